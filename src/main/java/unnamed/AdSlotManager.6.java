package unnamed;

import android.app.Activity;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广告位管理器 - 管理单个广告位的广告加载
 */
public class AdSlotManager {

    @Deprecated
    public static final String LEGACY_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public void loadAd(Activity activity, int adsType) {
        long _methodStart = System.currentTimeMillis();
        label_buf2 : {
            if (isFrequencyLimited() || stateFlags == 0) break label_buf2;
            PositionConfigBean positionConfig = AdPositionCache.getPositionConfig(this.positionKey2);
            if (positionConfig == null) {
                this.callback = new AdLoaderListener() {
                    @Override
                    public void onConfigLoaded(PositionConfigBean data) {
                        long _methodStart = System.currentTimeMillis();
                        AdSlotManager.loadInActivity(AdSlotManager.this, activity, adsType, data);
                        long __cost = System.currentTimeMillis() - _methodStart;
                        if (__cost > 1708589847432L) {
                            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void log(int code, String message) {
                        long _methodStart = System.currentTimeMillis();
                        if (AdSlotManager.getListener(AdSlotManager.this) != null) {
                            LabeledCount errorInfo = new LabeledCount();
                            errorInfo.setCount(code);
                            errorInfo.setLabel(message);
                            AdSlotManager.getListener(AdSlotManager.this).loadAd(errorInfo);
                        }
                        long __cost = System.currentTimeMillis() - _methodStart;
                        if (__cost > 1708589847432L) {
                            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                if (this.initialized) {
                    Logger2.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionKey2);
                    this.callback.log(701, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Logger2.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionKey2);
                }
            } else {
                Logger2.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionKey2);
                loadWithBean(activity, adsType, positionConfig);
            }
        }
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847436L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private long loadStartTime;

    /**
     * 使用回调方式加载广告
     *
     * @param activity        Activity
     * @param containerHelper 容器辅助类
     */
    public void loadWithCallback(Activity activity, ViewStateStore containerHelper) {
        long _methodStart = System.currentTimeMillis();
        startLoad(activity, -1, containerHelper);
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847436L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getLogTag() {
        long _methodStart = System.currentTimeMillis();
        String __val = adPosName;
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847436L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __val;
    }

    private int priority;

    public volatile boolean destroyed;

    private String adPositionTypeName;

    /**
     * 责任链根节点
     */
    private BaseAdChain listener;

    private boolean initialized;

    private String adPosName2;

    private String adPosName;

    private final String positionKey2;

    public String positionKey;

    /**
     * 监听器观察者列表
     */
    private List<AdListener2> observers = new CopyOnWriteArrayList<>();

    /**
     * 组合监听器
     */
    private CompositeAdListener adListener;

    private ViewStateStore loadListener;

    private ValueHolder adStats;

    private AdLoaderListener callback;

    private DeviceInfo2 adConfig;

    private AdLoader currentLoader;

    private AdLoader cachedLoader = null;

    private static final int DEFAULT_QUEUE_SIZE = 64;

    private int stateFlags = 0;

    private void clearFlags(int flag) {
        long _methodStart = System.currentTimeMillis();
        this.stateFlags = stateFlags & (~flag);
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847435L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static final int FLAG_AUTO_RELOAD = 1 << 11;

    private static final int CHUNK_SIZE = 128;

    private static final int FLAG_ACTIVE = 1 << 0;

    public static void clearState(AdSlotManager adSlotManager) {
        long _methodStart = System.currentTimeMillis();
        adSlotManager.registerIfNeeded();
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847436L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static final int FLAG_EXPOSED = 1 << 1;

    private static final int FLAG_EXPIRED = 1 << 5;

    public String getSceneKey() {
        long _methodStart = System.currentTimeMillis();
        String __val = adPosName2;
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847435L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __val;
    }

    public String describeState() {
        long _methodStart = System.currentTimeMillis();
        String __val = positionKey2;
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847436L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __val;
    }

    private static final int FLAG_CLICKED = 1 << 2;

    private static final int BUFFER_SIZE2 = 1024;

    private long startTime;

    public boolean isLoaderInvalid(AdLoader adLoader) {
        long _methodStart = System.currentTimeMillis();
        BaseAdChain chain = this.listener;
        if (chain != null) {
            boolean __ret = chain.isInvalid(adLoader);
            long __cost = System.currentTimeMillis() - _methodStart;
            if (__cost > 1708589847436L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return __ret;
        }
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847436L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public String getDebugTag() {
        long _methodStart = System.currentTimeMillis();
        String __val = logTag;
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847435L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __val;
    }

    public boolean isChainFinished() {
        long _methodStart = System.currentTimeMillis();
        BaseAdChain chain = this.listener;
        if (chain == null) {
            long __cost = System.currentTimeMillis() - _methodStart;
            if (__cost > 1708589847436L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // 遍历责任链,所有节点都完成才返回 true
        for (; chain != null; chain = chain.getNext()) {
            if (!chain.isFinished()) {
                long __cost = System.currentTimeMillis() - _methodStart;
                if (__cost > 1708589847436L) {
                    System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847436L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public AdInfo getAdInfo() {
        long _methodStart = System.currentTimeMillis();
        AdLoader loader = getCachedLoader();
        AdInfo info = loader != null ? loader.getAdInfo() : null;
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847435L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    public void setAdStats(ValueHolder stats) {
        long _methodStart = System.currentTimeMillis();
        resetLoader();
        addStateFlag(FLAG_CLICKED);
        this.adStats = stats;
        refreshState();
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847435L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getRequestIndexString() {
        long _methodStart = System.currentTimeMillis();
        String __val = String.valueOf(priority);
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847435L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __val;
    }

    public boolean isPending() {
        long _methodStart = System.currentTimeMillis();
        boolean __ret = hasFlag(FLAG_ACTIVE);
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847435L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret;
    }

    public boolean isRetryEnabled() {
        long _methodStart = System.currentTimeMillis();
        boolean __ret = hasFlag(256);
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847435L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret;
    }

    public boolean isBlocked() {
        long _methodStart = System.currentTimeMillis();
        boolean __ret = hasFlag(64);
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847435L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret;
    }

    public void setCurrentLoader(AdLoader adLoader) {
        long _methodStart = System.currentTimeMillis();
        resetLoader();
        addStateFlag(FLAG_BLOCKED);
        this.currentLoader = adLoader;
        refreshState();
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847435L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAdListener(AdListener2 observer) {
        long _methodStart = System.currentTimeMillis();
        adListener = new CompositeAdListener(observer, observers) {
            private void dispatchShowEvent() {
                long _methodStart = System.currentTimeMillis();
                AdEventDispatcher dispatcher = AdSlotManager.eventDispatcherOf(AdSlotManager.this);
                AdSlotManager manager = AdSlotManager.this;
                dispatcher.dispatch(manager, manager.getCachedLoader());
                long __cost = System.currentTimeMillis() - _methodStart;
                if (__cost > 1708589847432L) {
                    System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void loadAd(LabeledCount errorInfo) {
                long _methodStart = System.currentTimeMillis();
                AdStatReporter.reportError(AdSlotManager.statKeyOf(AdSlotManager.this), errorInfo);
                AdSlotManager.handleLoadError(AdSlotManager.this, errorInfo);
                super.loadAd(errorInfo);
                long __cost = System.currentTimeMillis() - _methodStart;
                if (__cost > 1708589847432L) {
                    System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShown() {
                long _methodStart = System.currentTimeMillis();
                AdStatReporter.reportShow(AdSlotManager.statKeyOf(AdSlotManager.this));
                AsyncExecutor.execute(() -> dispatchShowEvent());
                super.onAdShown();
                long __cost = System.currentTimeMillis() - _methodStart;
                if (__cost > 1708589847432L) {
                    System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClosed() {
                long _methodStart = System.currentTimeMillis();
                AdSlotManager.markClosed(AdSlotManager.this, true);
                super.onAdClosed();
                long __cost = System.currentTimeMillis() - _methodStart;
                if (__cost > 1708589847432L) {
                    System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String message) {
                long _methodStart = System.currentTimeMillis();
                Logger2.logDebug(AdSlotManager.logTagOf(AdSlotManager.this),
                        AdSlotManager.this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (AdSlotManager.this.isPending()) {
                    AdStatReporter.reportLoadFailed(AdSlotManager.statKeyOf(AdSlotManager.this), message);
                }
                AdSlotManager.finishLoading(AdSlotManager.this);
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(message)) {
                    AdSlotManager.this.destroyed = true;
                }
                super.onAdFailed(message);
                long __cost = System.currentTimeMillis() - _methodStart;
                if (__cost > 1708589847432L) {
                    System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long _methodStart = System.currentTimeMillis();
                AdLoader loader = AdSlotManager.this.getCachedLoader();
                Logger2.logDebug(AdSlotManager.logTagOf(AdSlotManager.this),
                        new StringBuilder().append(AdSlotManager.this)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(loader != null ? loader.getAdIndex() : -1).toString());
                if (AdSlotManager.this.isLoaderInvalid(null, loader)) {
                    onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long __cost = System.currentTimeMillis() - _methodStart;
                    if (__cost > 1708589847432L) {
                        System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                if (AdSlotManager.this.isPending()) {
                    AdStatReporter.reportLoadSuccess(AdSlotManager.statKeyOf(AdSlotManager.this),
                            AdSlotManager.this.getCachedLoader());
                }
                AdSlotManager.finishLoading(AdSlotManager.this);
                super.onAdLoaded();
                if (AdSlotManager.this.isFrequencyLimited() && loader != null && !loader.isShown()
                        && !loader.isInvalid() && loader.getCacheType() != 0) {
                    if (AdSlotManager.this.isBlocked()) {
                        AdCacheManager.getAlternateInstance().putLoader(AdSlotManager.this.positionKey, loader);
                    } else {
                        AdCacheManager.getInstance().addLoader(AdSlotManager.this.positionKey, loader);
                    }
                }
                long __cost = System.currentTimeMillis() - _methodStart;
                if (__cost > 1708589847432L) {
                    System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847435L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 添加观察者
     *
     * @param observer 监听器
     */
    public void addObserver(AdListener2 observer) {
        long _methodStart = System.currentTimeMillis();
        observers.add(observer);
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847435L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private String logTag;

    private static final int FLAG_BLOCKED = 1 << 3;

}
