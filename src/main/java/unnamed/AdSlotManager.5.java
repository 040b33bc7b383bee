package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdSlotManager {
    private static final int CHUNK_SIZE = 128;
    private static final int FLAG_EXPOSED = 1 << 1;
    private static final int DEFAULT_QUEUE_SIZE = 64;
    private static final int FLAG_EXPIRED = 1 << 5;
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static long DEFAULT_TIMEOUT_MS = 5000;
    private boolean initialized;
    private boolean enabled;
    private AdCache2 adProvider;
    private long lastRequestTime;
    private BaseAdChain listener;
    private String adPosName;
    private boolean loadingInBackground;
    private CompositeAdListener adListener;
    private String adPositionTypeName;
    private ValueHolder posHolder;
    private String adPosName2;
    private long lastRefreshTime;
    private int priority;
    private int stateFlags = 0;
    private final Map<String, Snapshot> pendingConfigs = new ConcurrentHashMap<>();
    private boolean fallbackEnabled = false;
    private AdLoader cachedLoader = null;
    private Context context;
    private final String traceId;
    private final String positionKey2;
    private ViewStateStore loadListener;
    private AdLoaderListener callback;
    private String logTag;
    private final AdCacheManager adManager;

    public static void loadAd(AdSlotManager manager, Activity activity, int gravity, PositionConfigBean positionConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        manager.loadInternal(activity, gravity, positionConfig);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static ViewStateStore getLoadListener(AdSlotManager manager) {
        long currentTimeMillis = System.currentTimeMillis();
        ViewStateStore store = manager.loadListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return store;
    }

    public static boolean setInitialized(AdSlotManager manager, boolean value) {
        long currentTimeMillis = System.currentTimeMillis();
        manager.initialized = value;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static AdLoader createLoaderFor(AdSlotManager manager, PositionConfigBean positionConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader loader = manager.createLoader(positionConfig);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    private void rebuildAdChain(String positionId, PositionConfigBean positionConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        if (positionConfig.getAdConfig() == null && !positionConfig.isBidStrategy()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589847435L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        BaseAdChain oldChain = this.listener;
        boolean defaultState = false;
        if (oldChain != null) {
            if (SdkEnv.isDebugMode()) {
                AdLoader loader = getCachedLoader();
                if (loader != null && !loader.isUnavailable() && !loadingInBackground) {
                    Logger2.logError(logTag,
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    Logger2.logError(logTag,
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            loadingInBackground = false;
            this.listener.destroy();
        }
        long sinceLastRequest = SystemClock.uptimeMillis() - lastRequestTime;
        boolean hasState = isLoading() || isLoaded() || isShowing() || isShown() || isClosed() ? true : defaultState;
        AdChainFactory.Params params = new AdChainFactory.Params();
        params.positionId = positionId;
        params.traceId = traceId;
        params.hasState = hasState;
        params.context = context;
        params.manager = this;
        params.config = positionConfig;
        params.callback = callback;
        params.sinceLastRequest = sinceLastRequest;
        this.listener = AdChainFactory.create(params);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847435L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getLastRefreshTime(AdSlotManager manager) {
        long currentTimeMillis = System.currentTimeMillis();
        long refreshTime = manager.lastRefreshTime;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return refreshTime;
    }

    public static AdSlotManager recreate(AdSlotManager manager) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = manager.context;
        if (context == null) {
            context = SdkEnv.getAppContext();
        }
        ViewStateStore store = manager.loadListener;
        if (store != null) {
            store.reset();
        }
        AdSlotManager copy = new AdSlotManager(context, manager.callback, manager.loadListener);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847434L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return copy;
    }

    public static String getLogTagOf(AdSlotManager manager) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = manager.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    private void loadInternal(Activity activity, int gravity, PositionConfigBean positionConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger2.logInfo(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(positionKey2)
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(this.listener != null)
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(initialized)
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(this).toString());
        if (!isFrequencyLimited() && stateFlags != 0 && positionConfig != null) {
            AdLoader loader = getCachedLoader();
            if (initialized && loader != null) {
                fallbackEnabled = true;
                cachedLoader = loader;
                showCachedAd(activity, gravity);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1708589847436L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            adPosName2 = positionConfig.getVAdPosId();
            priority = positionConfig.getAdPositionType();
            adPositionTypeName = positionConfig.getAdPositionTypeName();
            AdLoader bestAdLoader = findBestLoader();
            Logger2.logInfo(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + bestAdLoader);
            if (bestAdLoader != null && !bestAdLoader.isUnavailable() && !isLoaderInvalid(positionConfig, bestAdLoader)) {
                Logger2.logInfo(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + bestAdLoader.getAdStyle()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + bestAdLoader.getSource()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + bestAdLoader.getPriority()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + bestAdLoader.isGroupLoader()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + bestAdLoader.getPositionId()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + bestAdLoader.getEcpm()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + bestAdLoader.getSessionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosName);
                if (bestAdLoader.isGroupLoader()) {
                    bestAdLoader = bestAdLoader.resolveLoader(activity, this, loadListener, adPosName, adListener);
                    if (bestAdLoader != null) {
                        BaseAdChain chain = this.listener;
                        if (chain != null) {
                            bestAdLoader.setAdChain(chain);
                        }
                    }
                }
                if (bestAdLoader != null) {
                    adManager.onRequestStart(this, positionKey2, adPosName);
                    fallbackEnabled = true;
                    cachedLoader = bestAdLoader;
                    BaseAdChain chain = this.listener;
                    String logKey;
                    if (chain != null) {
                        logKey = chain.getPlacementId();
                    } else {
                        logKey = getLogTag();
                    }
                    EventReporter2.reportKeyValue(positionKey2, logKey);
                    bestAdLoader.show(activity, gravity, true);
                    Snapshot tracker = createTracker(logKey);
                    if (tracker != null && tracker.isRunning()) {
                        attachLoader(positionConfig);
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1708589847436L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
            }
            reportBidInfo(positionConfig, gravity);
            if (adListener != null) {
                LabeledCount labeledCount = new LabeledCount();
                labeledCount.setCount(701);
                labeledCount.setLabel(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adListener.loadAd(labeledCount);
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589847436L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // True when every bit of the given flag is set in stateFlags.
    private boolean hasFlag(int flag) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean set = (stateFlags & flag) == flag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847435L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    private void releaseLoader(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589847436L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loader.cancel();
        loader.destroy();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void clearFlags() {
        long currentTimeMillis = System.currentTimeMillis();
        stateFlags = 0;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847435L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Context getContext(AdSlotManager manager) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = manager.context;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    public static CompositeAdListener getAdListener(AdSlotManager manager) {
        long currentTimeMillis = System.currentTimeMillis();
        CompositeAdListener listener = manager.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
}
