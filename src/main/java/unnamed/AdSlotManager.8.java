package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告位管理器
 */
public class AdSlotManager {

    // ==================== 常量定义 ====================

    // 内部状态位掩码
    private static final int STATE_FLAG_IDLE = 2;
    private static final int STATE_FLAG_DESTROYED = 4;
    private static final int STATE_FLAG_LOADING_ALT = 8;
    private static final int STATE_FLAG_PAUSED = 32;
    private static final int STATE_FLAG_RETRY_DELAY = 128;
    private static final int STATE_FLAG_RETRY_BUSY = 256;
    private static final int STATE_FLAG_ACTIVATED = 512;
    private static final int STATE_FLAG_BACKGROUND = 1024;
    private static final int STATE_FLAG_INTERNAL = 2048;

    // getLoadTimeout 的返回值
    private static final int TIMEOUT_SHORT = 2;
    private static final int TIMEOUT_MEDIUM = 3;
    private static final int TIMEOUT_LONG = 4;
    private static final int TIMEOUT_RELAX = 5;
    private static final int TIMEOUT_EXTENDED = 6;
    private static final int TIMEOUT_MAX = 7;
    private static final int TIMEOUT_DEFAULT = -1;   // 默认

    private final AtomicBoolean isRunning = new AtomicBoolean();
    private int stateFlags = 0;
    private AdLoader cachedLoader = null;
    private final Handler mainHandler;
    private final AdLoadCache adManager;
    private String logTag;
    private StringBuilder logBuffer;
    private String adPosName;
    private AdCache2 adProvider;
    private BaseAdChain listener;
    private ViewStateStore loadListener;
    private String adPosName2;
    private BottomAdItemWrapper adSource;
    private boolean inBackground;
    private CompositeAdListener adListener;
    private AdLoader currentLoader;
    private int priority;
    private final String positionKey2;

    // 广告位信息缓存：Key 为广告位 ID，Value 为运行快照
    private final Map<String, Snapshot> pendingConfigs = new ConcurrentHashMap<>();
    public volatile boolean destroyed;

    public AdListener getAdListener() {
        long st = System.currentTimeMillis();
        CompositeAdListener tmp = adListener;

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847435L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public boolean isRunningFor(String adPosId) {
        long st = System.currentTimeMillis();
        boolean tmp = createTracker(adPosId).isRunning();

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847435L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public String buildRequestKey() {
        long st = System.currentTimeMillis();
        if (TextUtils.isEmpty(adPosName2)) {
            String tmp = positionKey2;

            long ed = System.currentTimeMillis();
            long cost = ed - st;
            long threshold = 1708589847435L;
            if (cost > threshold) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tmp;
        }

        String tmp = adPosName2;

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847435L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public void closeAd() {
        long st = System.currentTimeMillis();
        if (adListener != null) {
            adListener.onAdClosed();
        }

        AdLoader loader = getCachedLoader();
        if (loader != null && loader.shouldRelease()) {
            // 释放当前持有的加载器
            releaseLoader(loader);
        }

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847436L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void incrementCount(String adPosId) {
        long st = System.currentTimeMillis();
        Snapshot tracker = createTracker(adPosId);
        tracker.setDepth(tracker.getDepth() + 1);

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847435L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasExistingLoader() {
        long st = System.currentTimeMillis();
        boolean tmp = hasFlag(STATE_FLAG_LOADING_ALT);

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847435L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public String stateFlagsBinary() {
        long st = System.currentTimeMillis();
        String tmp = Integer.toBinaryString(stateFlags);

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847435L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public String getLabelFor(String adPosId) {
        long st = System.currentTimeMillis();
        String tmp = createTracker(adPosId).getLabel();

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847435L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public void setLogTag(String adPosCode) {
        long st = System.currentTimeMillis();
        logTag = adPosCode;

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847434L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getAdStartTime(String adPosId) {
        long st = System.currentTimeMillis();
        long res = adManager.getStartTime(adPosId);

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847436L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public boolean hasFlag4() {
        long st = System.currentTimeMillis();
        boolean tmp = hasFlag(STATE_FLAG_DESTROYED);

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847435L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public void startLoadDefault(Activity activity, int advCode) {
        long st = System.currentTimeMillis();
        startLoad(activity, advCode, null);

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847436L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Snapshot createTracker(String adPosId) {
        long st = System.currentTimeMillis();
        Snapshot tracker;
        if (pendingConfigs.containsKey(adPosId)) {
            tracker = pendingConfigs.get(adPosId);
        } else {
            tracker = new Snapshot();
            tracker.setActive(AdConfigManager.getInstance().shouldShowAd(positionKey2));
            pendingConfigs.put(adPosId, tracker);
        }

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847435L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tracker;
    }

    public void incrementPriority(String adPosId) {
        long st = System.currentTimeMillis();
        Snapshot tracker = createTracker(adPosId);
        tracker.setPriority(tracker.getPriority() + 1);

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847435L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 重置状态后置位 2048 与 2
    public void applyFlags2048And2() {
        long st = System.currentTimeMillis();
        resetState();
        addStateFlag(STATE_FLAG_INTERNAL);
        addStateFlag(STATE_FLAG_IDLE);
        notifyStateChanged();

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847435L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public BaseAdChain getBidManager() {
        long st = System.currentTimeMillis();
        BaseAdChain tmp = listener;

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847435L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public ViewStateStore getAdConfigHolder() {
        long st = System.currentTimeMillis();
        ViewStateStore tmp = loadListener;

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847436L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public void scheduleRefresh() {
        long st = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(this::refreshOnMain, false);

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847436L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 重置状态后置位 32
    public void setFlag32() {
        long st = System.currentTimeMillis();
        resetState();
        addStateFlag(STATE_FLAG_PAUSED);
        notifyStateChanged();

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847435L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载器的 ECPM 低于广告位配置的竞价下限时返回 true
     */
    public boolean isLoaderInvalid(PositionConfigBean adSourceConfig, AdLoader loader) {
        long st = System.currentTimeMillis();
        if (loader == null || !loader.isBidding()) {
            long ed = System.currentTimeMillis();
            long cost = ed - st;
            long threshold = 1708589847436L;
            if (cost > threshold) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // 获取配置中的最低价限制
        if (adSourceConfig == null) {
            adSourceConfig = AdPositionCache.getPositionConfig(positionKey2);
        }

        double priceLimit = -1;
        if (adSourceConfig != null) {
            priceLimit = adSourceConfig.getBidEcpmLimit();
        }

        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceInfo()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceLimit);

        // 加载器的 ECPM 低于下限，视为无效
        boolean tmp = loader.getEcpm() < priceLimit;

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847436L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public boolean isFrequencyLimited() {
        long st = System.currentTimeMillis();
        boolean tmp = isRunning.get();

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847436L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public void recordLoaderInfo(String adPosId, AdLoader loader) {
        long st = System.currentTimeMillis();
        Snapshot tracker = createTracker(adPosId);
        RecordData recordData = loader.getRecordData();
        RecordData targetRecordData = tracker.getOwner();
        if (targetRecordData != null) {
            targetRecordData.setLegacyValue(recordData.getLegacyValue());
            targetRecordData.setTag(recordData.getStgLabel());
            targetRecordData.setUrl(recordData.getUrl());
            targetRecordData.setCode(recordData.getName3());
            targetRecordData.setRatio(recordData.getRate());
            targetRecordData.setScore(recordData.getEffectiveRate());
            targetRecordData.setReady(recordData.isDefaultFlag());
        }

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847435L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getPriority() {
        long st = System.currentTimeMillis();
        int tmp = priority;

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847435L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public boolean isLoadingInBackground() {
        long st = System.currentTimeMillis();
        boolean tmp = hasFlag(STATE_FLAG_BACKGROUND);

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847435L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public AdLoader createLoader(String positionKey, String scene, int version) {
        long st = System.currentTimeMillis();
        AdLoader loader = getProvider().getLoader(positionKey, scene, version);

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847435L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    // 重置状态后置位 512 与 2
    public void applyFlag512() {
        long st = System.currentTimeMillis();
        resetState();
        addStateFlag(STATE_FLAG_ACTIVATED);
        addStateFlag(STATE_FLAG_IDLE);
        notifyStateChanged();

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847435L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoader getCachedAd() {
        long st = System.currentTimeMillis();
        AdLoader tmp = cachedLoader;

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847436L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    // 按状态检查的先后顺序返回对应的类型值，均不满足时返回 -1
    public int getLoadTimeout() {
        long st = System.currentTimeMillis();

        if (hasFlag4()) {
            long ed = System.currentTimeMillis();
            long cost = ed - st;
            long threshold = 1708589847436L;
            if (cost > threshold) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return TIMEOUT_SHORT;
        }

        if (isFlag4Set()) {
            long ed = System.currentTimeMillis();
            long cost = ed - st;
            long threshold = 1708589847436L;
            if (cost > threshold) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return TIMEOUT_MEDIUM;
        }

        if (isRetryEnabled()) {
            long ed = System.currentTimeMillis();
            long cost = ed - st;
            long threshold = 1708589847436L;
            if (cost > threshold) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return TIMEOUT_LONG;
        }

        if (isFlag512Set()) {
            long ed = System.currentTimeMillis();
            long cost = ed - st;
            long threshold = 1708589847436L;
            if (cost > threshold) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return TIMEOUT_RELAX;
        }

        if (isLoadingInBackground()) {
            long ed = System.currentTimeMillis();
            long cost = ed - st;
            long threshold = 1708589847436L;
            if (cost > threshold) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return TIMEOUT_EXTENDED;
        }

        if (isFlag2048Set()) {
            long ed = System.currentTimeMillis();
            long cost = ed - st;
            long threshold = 1708589847436L;
            if (cost > threshold) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return TIMEOUT_MAX;
        }

        // 默认
        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847436L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return TIMEOUT_DEFAULT;
    }

    // 重置状态后置位 2 与 128
    public void applyFlag128() {
        long st = System.currentTimeMillis();
        resetState();
        addStateFlag(STATE_FLAG_IDLE);
        addStateFlag(STATE_FLAG_RETRY_DELAY);
        notifyStateChanged();

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847435L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 重置状态后置位 256 与 2
    public void applyFlag256() {
        long st = System.currentTimeMillis();
        resetState();
        addStateFlag(STATE_FLAG_RETRY_BUSY);
        addStateFlag(STATE_FLAG_IDLE);
        notifyStateChanged();

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847435L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void recordSelectedAd(String adPosId, AdSelector.AdResult selected) {
        long st = System.currentTimeMillis();
        if (selected == null) {
            long ed = System.currentTimeMillis();
            long cost = ed - st;
            long threshold = 1708589847435L;
            if (cost > threshold) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Snapshot tracker = createTracker(adPosId);
        RecordData targetRecordData = tracker.getOwner();
        if (targetRecordData != null) {
            // 同步排序结果数据到追踪器
            targetRecordData.setBodyText(selected.extra);
            targetRecordData.setLocation(selected.tag);
            targetRecordData.setWidth(selected.minBid);
            targetRecordData.setWeight(selected.weight);
            targetRecordData.setSuffix(selected.id);
            targetRecordData.setPriority(2);

            if (targetRecordData.getRank2() > 0) {
                targetRecordData.setPriority(targetRecordData.getRank2());
            } else {
                targetRecordData.setPriority(2);
            }

            Inventory.Shelf group = selected.group;
            if (group != null) {
                targetRecordData.setIndex4(group.getIndex());
                targetRecordData.combine(group.getRows(), group.getSlots());
            }
        }

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847435L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
