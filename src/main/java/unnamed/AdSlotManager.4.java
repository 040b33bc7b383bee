package unnamed;
import android.content.Context;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdSlotManager {

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int BATCH_SIZE = 16;
    private static final int BUFFER_SIZE2 = 1024;

    public static long DEFAULT_TIMEOUT_MS = 5 * 1000;

    private final String positionKey;
    private final String positionKey2;

    private boolean enabled;

    private boolean initialized;
    private BaseAdChain listener;

    private final AdCacheManager adManager;

    private AdLoader currentLoader;
    private ViewStateStore loadListener;
    private CompositeAdListener adListener;
    private AdLoaderListener callback;
    private Context context;

    private String adPosName2;
    private BottomAdItemWrapper adSource;
    private DeviceInfo2 adConfig;
    private int priority;
    private ValueHolder adStats;
    private String adPosName;
    private long startTime;

    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;

    private List<AdListener2> observers = new CopyOnWriteArrayList<>();

    private final AtomicBoolean loadingFlag;

    private final AtomicBoolean isRunning = new AtomicBoolean();

    private int stateFlags = 0;

    private long lastRequestTime;
    private long lastRefreshTime;

    private static final int FLAG_ACTIVE = 1;
    private static final int FLAG_EXPOSED = 1 << 1; 
    private static final int FLAG_CLICKED = 1 << 2;
    private static final int FLAG_AUTO_RELOAD = 1 << 11; 

    private String logTag;

    private void dispatchRequest(LabeledCount z) {
        long start = System.currentTimeMillis();
        adManager.onAdResult(this, getCachedLoader(), z);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void addStateFlag(int flag) {
        long start = System.currentTimeMillis();
        stateFlags |= flag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847435L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchLoad() {
        long start = System.currentTimeMillis();

        ThreadUtils2.runOnMainThreadNow(this::notifyLoadResult);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847435L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyLoadResult() {
        long start = System.currentTimeMillis();

        if (highEcpmItem != null) {
            String newKey = EventReporter2.fetchId();
            createTracker(newKey).setSerial(startTime);
            if (highEcpmItem.isSuccess()) {
                new FailureHandler(this, newKey).onConfigLoaded(highEcpmItem);
            } else {
                new FailureHandler(this, newKey).log(-1, highEcpmItem.errorMsg);
            }
        } else if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportChainResult(String origin) {
        long start = System.currentTimeMillis();

        BaseAdChain chain = listener;
        boolean isLoadController = chain instanceof AdLoadController;

        boolean hasSingle = false;
        boolean missingSingle = false;

        // Walks the chain until both a small and a larger link have been seen
        BaseAdChain current = chain;
        while (current != null) {
            if (current.size() < 2) {
                hasSingle = true;
            } else {
                missingSingle = true;
            }
            if (hasSingle && missingSingle) {
                break;
            }
            current = current.getParent();
        }

        String tag;
        if (missingSingle) {

            tag = isLoadController ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {

            tag = isLoadController ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        createTracker(origin).setLabel(tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847435L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportBidInfo(PositionConfigBean bean, int price) {
        long start = System.currentTimeMillis();

        RecordData detail = new RecordData();

        if (loadListener != null) {
            detail.setTitle(loadListener.getTitle());
            detail.setAdPosId(positionKey2);
            detail.setLabel2(loadListener.getTitle());
            detail.setPayload(loadListener.getJsonData());
        }

        if (bean == null) {
            bean = AdPositionCache.getPositionConfig(positionKey2);
        }

        if (bean != null) {
            detail.setCpAdPosId(bean.getCpAdPosId());
            detail.setVAdPosId(bean.getVAdPosId());
            detail.setVAdPosName(bean.getVadPosName());

            detail.setAdPosName(bean.getAdPosName());
            detail.setAdPositionType(bean.getAdPositionType());
            detail.setAdPositionTypeName(bean.getAdPositionTypeName());

            detail.setVAdValue(StringDecoder.decode(new byte[]{}, new byte[]{}));

            detail.setAdPosLabel(String.valueOf(price));

            detail.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            
            detail.setAuthor(bean.getStgId());
            detail.setStgName(bean.getStgName());

            detail.setNote(bean.getCrowdId());
            detail.setTitle3(bean.getModuleId());
            detail.setSummary(bean.getModuleName());

            detail.setMaxCount(bean.getEcpmLimit());

            detail.setAdPosKey(adPosName);
        }

        EventReporter2.sendReport(detail, getSettings(), 701, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportLoad(PositionConfigBean bean, AdLoader adResult) {
        long start = System.currentTimeMillis();

        SessionConfig config = new SessionConfig();
        config.setSlotManager(this);
        config.setLabel(positionKey2);
        config.setListener(adListener);
        config.setContext(context);
        config.setViewState(loadListener);
        config.setNote(bean.getStgId());
        config.setPageSize(bean.getAdPositionType());
        

        int retryCount = adResult.getStatus() == 0 ? 0 : 1;

        config.setRetryCount(retryCount);
        config.setKey(adResult.getSessionKey());

        listener = AdLoadController4.create(config, adResult);

        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adResult.getOrigin().getLabel());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adResult.getStatus());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adResult.getAttemptCount());

        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));

        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adResult.isLoaded());
        adManager.bindDefaultStrategy(bean);
        listener.refresh();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847435L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchLoadInternal(PositionConfigBean bean, AdLoader adResult, String srcId) {
        long start = System.currentTimeMillis();

        SessionConfig config = new SessionConfig();
        config.setSlotManager(this);
        config.setLabel(positionKey2);
        config.setListener(adListener);
        config.setContext(context);
        config.setViewState(loadListener);
        config.setNote(bean.getStgId());
        config.setPageSize(bean.getAdPositionType());
        config.setKey(srcId);

        int retryCount = adResult.getStatus() == 0 ? 0 : 1;

        config.setRetryCount(retryCount);

        AdSlotManager manager = adResult.getSlotManager();

        if (manager != null) {
            manager.enabled = true;


            if (manager.isFlag4Set() || manager.isBlocked()) {

                if (manager.isBlocked()) {

                    RecordData dat = adResult.getRecord();

                    dat.setTitle3(bean.getModuleId());
                    dat.setSummary(bean.getModuleName());

                    dat.setAdPosName(bean.getAdPosName());
                    dat.setAdPositionType(bean.getAdPositionType());
                    dat.setAdPositionTypeName(bean.getAdPositionTypeName());
                }

            } else {

                if (bean.isLocalCacheConfig()) {
                    adResult.getRecord().setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    adResult.getRecord().setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        listener = AdLoadController4.create(config, adResult);
        enabled = true;

        
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adResult.getOrigin().getLabel());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adResult.getStatus());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adResult.getAttemptCount());

        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));

        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adResult.isLoaded());

        adManager.bindStrategyType(bean);
        
        listener.refresh();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847435L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void fillReportState(RecordData detail, RequestRecord reporter) {
        long start = System.currentTimeMillis();
        detail.setTagline(reporter.getRegion());
        

        if (isFlag4Set()) {
            detail.setAdapterId(3);
        } else if (isBlocked()) {
            detail.setAdapterId(4);
        } else if (!isReady() && !isExpired()) {
            detail.setAdapterId(0);
        } else if (isRetryEnabled()) {
            detail.setAdapterId(1);
        } else if (isFlag512Set()) {
            detail.setAdapterId(2);
        } else if (isFlag2048Set()) {
            detail.setAdapterId(2);
        } else {
            detail.setAdapterId(0);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847435L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void postPendingTask() {
        long start = System.currentTimeMillis();

        ThreadUtils2.runOnMainThreadNow(this::runPendingTask);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847435L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void finishLoading() {
        long start = System.currentTimeMillis();
        loadingFlag.compareAndSet(true, false);
        if (!initialized) {
            AdSlotPool.getInstance().release(this);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847435L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
