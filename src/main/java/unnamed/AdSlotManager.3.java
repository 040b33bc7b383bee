package unnamed;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

// 一个广告位请求和展示的流程全部在这个类，可以理解为一个广告位管理类。
public class AdSlotManager {

    private final String slotId;

    /**
     * 广告位key
     */
    private final String positionKey2;

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private Context context;
    private AdLoadListener adListener;
    private String adPositionTypeName;
    private String logTag;
    private String adPosName;
    private String adPosName2;
    private int priority;
    private static final int MAX_CHUNK_SIZE = 512;
    private static final int BUFFER_SIZE2 = 1024;
    private static final int MAX_RETRY_COUNT = 8;
    private static final int CHUNK_SIZE = 128;
    private static final int FLAG_ACTIVE = 1;
    private static final int FLAG_EXPOSED = 2;
    private static final int FLAG_CLICKED = 4;
    private static final int FLAG_EXPIRED = 32;
    private static final int FLAG_AUTO_RELOAD = 2048;
    private long startTime;
    private static final int BATCH_SIZE = 16;
    public String positionKey;
    public volatile boolean destroyed;

    private static final int DEFAULT_QUEUE_SIZE = 64;
    private long lastRefreshTime;
    private long lastRequestTime;
    private AdStateHolder adConfig;
    private AdLoader currentLoader;
    private final AtomicBoolean loadingFlag;
    private final AdSlotRecorder adManager;

    public static long DEFAULT_TIMEOUT_MS = 5000;
    /**
     * 兜底开关，默认关
     */
    private boolean fallbackEnabled = false;

    private void requestAd() {
        long startTime = System.currentTimeMillis();

        // 无网不加载，直接错误回调
        if (!AppContextHolder2.isNetworkAvailable()) {
            AdLoadListener adLoadListener = adListener;
            if (adLoadListener != null) {
                adLoadListener.onAdFailed(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847435L) {
                System.out.println(
                        duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }


        // 先判断有没有失败帧控
        if (isFrequencyLimited()) {
            Logger2.logError(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847435L) {
                System.out.println(
                        duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        destroyed = false;
        fallbackEnabled = false;
        AdConfig2 adConfig = PositionConfigs.loadAdSourceList();
        List<String> ids = adConfig != null ? adConfig.sourceIds : null;
        if (null != ids && ids.size() > 0 && ids.contains(positionKey2)) {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});

            Logger2.logWarn(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            AdLoadListener adLoadListener2 = this.adListener;
            if (adLoadListener2 != null) {
                adLoadListener2.onAdFailed(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847435L) {
                System.out.println(
                        duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        adManager.reset();
        if (isBlocked()) {
            Logger2.logDebug(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                    + positionKey2);
            AsyncExecutor.getInstance()
                    .post(() -> dispatchLoad());
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847435L) {
                System.out.println(
                        duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (isLoadingInBackground()) {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + positionKey2);
            AsyncExecutor.getInstance()
                    .post(() -> dispatchAsync());
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847435L) {
                System.out.println(
                        duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        lastRequestTime = SystemClock.uptimeMillis();
        PositionConfigBean config = PositionConfigs.getPositionConfig(positionKey2);
        int bidType = config != null ? config.getBidStrategyType() : 0;
        Logger2.logDebug(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{})
                + describeState()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + AdRequest.typeName(bidType));
        String requestId = AdIdGenerator.fetchId();
        adPosName = requestId;
        if (isPending()) {
            //在此处报告有关广告管理器的信息
            AdConfigItem configItem = new AdConfigItem();
            configItem.setPositionKey(positionKey2);
            configItem.setSlotKey(requestId);
            AdIdGenerator.reportInfo(configItem);
            if (config != null) {
                adPosName2 = config.getVAdPosId();
                priority = config.getAdPositionType();
                adPositionTypeName = config.getAdPositionTypeName();
                adManager.bindConfig(config, requestId);
                positionKey = buildRequestKey();
                if (!TextUtils.isEmpty(this.adPosName2)) {
                    boolean canRequest = AdPositionRegistry.getInstance()
                            .addRequest(this.adPosName2, this);
                    if (!canRequest) {
                        Logger2.logVerbose(logTag,
                                positionKey2 + " " + adPosName2
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    } else {
                        Logger2.logVerbose(logTag,
                                positionKey2 + " " + adPosName2
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        long duration = System.currentTimeMillis() - startTime;
                        if (duration > 1708589847435L) {
                            System.out.println(
                                    duration
                                    + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                        return;
                    }
                }
            }
            if (!loadingFlag.compareAndSet(false, true)) {
                Logger2.logError(logTag,
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1708589847435L) {
                    System.out.println(
                            duration
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (isCacheStale()) {
            } else {
                AdLoader cachedAd = getCachedLoader();
                if (cachedAd != null
                    && !cachedAd.isEmpty()
                    && !isLoaderInvalid(config, cachedAd)
                    && !AdSlot2.isLoaderExpired(cachedAd)) {
                    Logger2.logError(logTag,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1708589847435L) {
                        System.out.println(
                                duration
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
            String holderKey = getAdConfigHolder() != null ? getAdConfigHolder().getKey()
                    : null;

            adManager.saveAndMark(holderKey);
            if (config != null) {
                adPosName2 = config.getVAdPosId();
                priority = config.getAdPositionType();
                adPositionTypeName = config.getAdPositionTypeName();
                AdLoader position = createLoader(config);
                if (position == null || isLoaderInvalid(config, position)) {
                } else {
                    onLoaderReady(config, position, requestId);
                    if (!AdRequest.isOne(bidType)) {
                        AdRequest request = AdRequest.newBuilder().setSourceId(slotId)
                                .setPositionKey(positionKey2).setSlotKey(requestId)
                                .setEcpm(getEcpm()).setTimeout(getLoadTimeout())
                                .setBidType(bidType).build();
                        AdRequestDispatcher.getInstance(context).loadPosition(request);
                    }
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1708589847435L) {
                        System.out.println(
                                duration
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
        }

        // 存在已加载的广告器时
        if (hasExistingLoader() && config != null) {
            adPosName2 = config.getVAdPosId();
            priority = config.getAdPositionType();
            adPositionTypeName = config.getAdPositionTypeName();
            positionKey = buildRequestKey();
            // 广告器非空时才执行
            AdLoader adLoader = this.currentLoader;
            if (adLoader != null) {
                loadWithLoader(config, adLoader);
                Logger2.logVerbose(logTag,
                        positionKey2 + " " + adPosName2
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847435L) {
                System.out.println(
                        duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 从缓存中获取广告加载器
        if (hasCachedAdLoader() && config != null) {
            adPosName2 = config.getVAdPosId();
            String key = buildRequestKey();
            AdLoader cachedAdLoader = LoaderCache.getInstance().get(key);
            if (cachedAdLoader != null && !isLoaderInvalid(config, cachedAdLoader)) {
                Logger2.logDebug(logTag,
                        positionKey2 + " " + adPosName2
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                this.adManager.bindStrategyType(config);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1708589847435L) {
                    System.out.println(
                            duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        Logger2.logVerbose(logTag, StringDecoder.decode(new byte[]{},
                new byte[]{}) + positionKey2
                                   + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        createTracker(requestId).setStartTime(SystemClock.uptimeMillis());
        AdRequest request = AdRequest.newBuilder().setSourceId(slotId)
                .setPositionKey(positionKey2).setSlotKey(requestId).setEcpm(getEcpm())
                .setTimeout(getLoadTimeout()).setBidType(bidType)
                .setListener(
                        new AdSlotManager.FailureHandler(this, requestId)).build();
        AdRequestDispatcher.getInstance(context).loadPosition(request);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847435L) {
            System.out.println(
                    duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
