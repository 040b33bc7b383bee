package unnamed;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdSlotManager {

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final int MAX_RETRY_COUNT = 8;

    private static final int BATCH_SIZE = 16;

    private static final int CHUNK_SIZE = 128;

    private static final int BUFFER_SIZE = 256;

    private static final int DEFAULT_QUEUE_SIZE = 64;

    private static final int BUFFER_SIZE2 = 1024;

    private static final int MAX_CHUNK_SIZE = 512;

    public static long DEFAULT_TIMEOUT_MS = 5000L;

    private static final int FLAG_ACTIVE = 1;

    private static final int FLAG_EXPOSED = 2;

    private static final int FLAG_CLICKED = 4;

    private static final int FLAG_EXPIRED = 32;

    private static final int FLAG_AUTO_RELOAD = 2048;

    private final AtomicBoolean isRunning = new AtomicBoolean();

    private final AtomicBoolean loadingFlag;

    private final String slotId;

    private String adPosName2;
    private final AdCacheManager adManager;
    private final String positionKey2;
    private final Handler mainHandler;
    private AdResponse adSource;
    private String logTag;
    private Context context;
    private AdLoader currentLoader;
    private AdLoader pendingLoader = null;
    private String adPositionTypeName;
    private int priority;

    private int stateFlags = 0;

    public String positionKey;
    private AdConfigHolder loadListener;
    private AdPosConfig adStats;
    private AdCallback2 callback;
    private StringBuilder logBuilder;
    private AdStrategy strategy;
    private List<AdLoadStep> loadSteps = new CopyOnWriteArrayList<>();
    private boolean initialized;
    private boolean adShown;
    private boolean preloaded = false;
    private long loadBeginTime;
    private long loadEndTime;
    private long showTime;

    private final Map<String, AdBidInfoTracker> pendingConfigs = new ConcurrentHashMap<>();
    private String adPosName;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    private boolean adReady;
    private CompositeAdListener adListener;
    public volatile boolean destroyed;
    private AdStateHolder adConfig;
    private AdTracker currentTracker;
    private long startTime;

    public AdSlotManager(Context context, @NonNull AdPosConfig adPosConfig) {
        this(context, adPosConfig, null, null);
    }

    private void reportCurrentAd() {
        long st = System.currentTimeMillis();
        Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdResponse adSource = this.adSource;
        if (adSource != null && adSource.getItem() != null) {
            String adtraceid = IdGenerator.generateId();
            createTracker(adtraceid).setTimestamp(SystemClock.uptimeMillis());

            if (this.adSource.getItem().isSuccess()) {
                new FailureHandler(this, adtraceid).onConfigLoaded(this.adSource.getItem());
            } else {
                new FailureHandler(this, adtraceid).log(-1, this.adSource.getItem().errorMsg);
            }
        } else {
            CompositeAdListener listener = this.adListener;
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long tt3 = System.currentTimeMillis() - st;
        if (tt3 > 1708589847436L) {
            System.out.println(tt3
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportError(AdSlotManager slotManager, String message) {
        long st = System.currentTimeMillis();
        slotManager.reportChainResult(message);
        long tt3 = System.currentTimeMillis() - st;
        if (tt3 > 1708589847436L) {
            System.out.println(tt3
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Picks the best loader among the position cache, the scene cache and the memory cache.
    private AdLoader createLoader(PositionConfigBean beanConfig) {
        long st = System.currentTimeMillis();
        String requestKey = buildRequestKey();
        String positionCacheKey = getRetryCount();
        String sceneCacheKey = getPriorityText();
        boolean configReady = getAdConfigHolder() != null && getAdConfigHolder().isReady();
        AdLoader positionLoader;
        if (!configReady && PositionCachePolicy.getInstance().checkPositionAllowed(positionKey2, beanConfig)) {
            Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            positionLoader = AdLoaderCache.getInstance().getLoader(positionCacheKey, false);
            if (positionLoader != null) {
                Logger2.logInfo(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionLoader.getKey());
                Logger2.logInfo(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        + positionLoader.getEcpm());
            } else {
                Logger2.logInfo(logTag,
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                PositionCachePolicy.getInstance().clearPosition(positionCacheKey);
            }
        } else {
            if (configReady) {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            positionLoader = null;
        }
        AdLoader sceneLoader = AdLoaderCache.getSceneCache().getLoader(sceneCacheKey, describeState(), getSceneKey(), false);
        boolean hasSceneLoader = AdLoaderCache.getSceneCache().hasCachedLoader(requestKey, sceneCacheKey);
        if (sceneLoader != null) {
            Logger2.logInfo(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + sceneLoader.getKey());
            Logger2.logInfo(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneLoader.getEcpm());
        } else {
            Logger2.logInfo(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        AdLoader memCacheLoader;
        if (beanConfig.isEnableCache()) {
            Logger2.logInfo(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            memCacheLoader = AdLoaderCache.getBidCache().getLoaderByKey(requestKey);
            if (memCacheLoader != null) {
                Logger2.logInfo(logTag,
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}) + memCacheLoader.getKey());
                Logger2.logInfo(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + memCacheLoader.getEcpm());
            } else {
                Logger2.logInfo(logTag,
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        } else {
            Logger2.logInfo(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            memCacheLoader = null;
        }
        AdLoader selected = selectBetterLoader(memCacheLoader, selectBetterLoader(positionLoader, sceneLoader));
        if (positionLoader == null && memCacheLoader == null && !hasSceneLoader) {
            Logger2.logDebug(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            selected = null;
        }
        if (selected != null) {
            if (positionLoader != null && selected != positionLoader) {
                positionLoader.getStatisticsBean().setOwnEcpm(positionLoader.getEcpm());
                double winnerEcpm = selected.getEcpm();
                positionLoader.getStatisticsBean().setWinEcpm(winnerEcpm);
            }

            Logger2.logInfo(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + selected.getKey());
            selected.markUsed();
            if (selected.isFromPositionCache()) {
                positionKey = positionCacheKey;
            } else if (selected.isFromSceneCache()) {
                positionKey = sceneCacheKey;
            } else {
                positionKey = requestKey;
            }

            long tt3 = System.currentTimeMillis() - st;
            if (tt3 > 1708589847435L) {
                System.out.println(tt3
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return selected;
        }
        long tt3 = System.currentTimeMillis() - st;
        if (tt3 > 1708589847435L) {
            System.out.println(tt3
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    private void destroy() {
        long st = System.currentTimeMillis();
        Logger2.logDebug(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        isRunning.set(true);

        CompositeAdListener listener = this.adListener;
        if (listener != null) {
            listener.setPrimaryListener(null);
        }

        AdLoader cachedLoader = getCachedLoader();
        if (cachedLoader != null) {
            if (!AdPositionRegistry.getInstance().isLoadable(this)) {
                Logger2.logDebug(logTag,
                        this + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else if (cachedLoader.isReleasable()) {
                Logger2.logDebug(logTag,
                        this + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader);
                releaseLoader(cachedLoader);
            }
        }
        context = null;
        loadListener = null;
        long tt3 = System.currentTimeMillis() - st;
        if (tt3 > 1708589847436L) {
            System.out.println(tt3
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static String setAdPositionTypeName(AdSlotManager slotManager, String typeName) {
        long st = System.currentTimeMillis();
        slotManager.adPositionTypeName = typeName;
        long tt3 = System.currentTimeMillis() - st;
        if (tt3 > 1708589847436L) {
            System.out.println(tt3
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return typeName;
    }

    public static String getSlotId(AdSlotManager slotManager) {
        long st = System.currentTimeMillis();
        String slotId = slotManager.slotId;
        long tt3 = System.currentTimeMillis() - st;
        if (tt3 > 1708589847436L) {
            System.out.println(tt3
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return slotId;
    }

    public static int setPriority(AdSlotManager slotManager, int priority) {
        long st = System.currentTimeMillis();
        slotManager.priority = priority;
        long tt3 = System.currentTimeMillis() - st;
        if (tt3 > 1708589847436L) {
            System.out.println(tt3
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return priority;
    }

    private void handleLoaderResult(AdLoader loader) {
        long st = System.currentTimeMillis();
        adManager.loadAd(this);
        if (loadingFlag.get()) {
            runOnWorker(new AdError2(500,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{})));
        }
        long tt3 = System.currentTimeMillis() - st;
        if (tt3 > 1708589847436L) {
            System.out.println(tt3
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean setAdReady(AdSlotManager slotManager, boolean ready) {
        long st = System.currentTimeMillis();
        slotManager.adReady = ready;
        long tt3 = System.currentTimeMillis() - st;
        if (tt3 > 1708589847436L) {
            System.out.println(tt3
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ready;
    }

    public static String getAdPosName2(AdSlotManager slotManager) {
        long st = System.currentTimeMillis();
        String posName = slotManager.adPosName2;
        long tt3 = System.currentTimeMillis() - st;
        if (tt3 > 1708589847436L) {
            System.out.println(tt3
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return posName;
    }

    public static Handler getHandler(AdSlotManager slotManager) {
        long st = System.currentTimeMillis();
        Handler handler = slotManager.mainHandler;
        long tt3 = System.currentTimeMillis() - st;
        if (tt3 > 1708589847436L) {
            System.out.println(tt3
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return handler;
    }
}
