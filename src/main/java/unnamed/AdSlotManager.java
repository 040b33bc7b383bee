/*
 * Drives one ad slot from request to show. stateFlags holds mode bits, and each mode setter
 * (restart, setAdStats, setCurrentLoader, setAdSource, setPositionConfig and the applyFlag
 * methods) clears it, sets its bits and calls requestAd, which branches on those bits. A branch
 * may reuse a loader picked from the caches by eCPM and bind it into the BaseAdChain kept in
 * listener. It may instead send a config request that carries a FailureHandler, which rebuilds the
 * chain and reports. Show calls run through loadAd, loadInternal and showAd, and loadAd(String)
 * reports a shown result once per tracker key. After destroy(), isFrequencyLimited() is true and
 * the entry points return early.
 */
package unnamed;

import com.blankj.utilcode.util.NetworkUtils;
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
import android.app.Activity;
import android.text.TextUtils;
import com.blankj.utilcode.util.ToastUtils;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.Collections;
import android.os.Looper;

// 一个广告位请求和展示的流程全部在这个类，可以理解为一个广告位管理类。
/**
 * 广告位管理类
 * 广告位管理器 - 管理单个广告位的广告加载
 */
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

    // 广告加载状态位
    private static final int FLAG_ACTIVE = 1;

    /**
     * Same bit value as STATE_FLAG_IDLE. isReady() tests it, and reloadState, applyFlag512,
     * applyFlag128, applyFlag256 and applyFlags2048And2 set it through STATE_FLAG_IDLE.
     */
    private static final int FLAG_EXPOSED = 2;

    /**
     * Bit 4, the bit setAdStats sets. isFlag4Set() and hasFlag4() test the same bit;
     * fillReportState checks it before bit 64, while getLoadTimeout checks it right after bit 64.
     */
    private static final int FLAG_CLICKED = 4;

    /**
     * Same bit as STATE_FLAG_PAUSED, and isExpired() tests it. Inside requestAd's bit-1 path, a
     * set bit skips the early return that would reuse an already loaded cached loader.
     */
    private static final int FLAG_EXPIRED = 32;

    /**
     * Same value as STATE_FLAG_INTERNAL, which applyFlags2048And2 sets and isFlag2048Set() tests
     * through the literal 2048.
     */
    private static final int FLAG_AUTO_RELOAD = 2048;

    // 默认
    private final AtomicBoolean isRunning = new AtomicBoolean();

    /** 加载状态标记 */
    private final AtomicBoolean loadingFlag;

    /**
     * Random id from IdGenerator, made once in the constructor. It is the name of both
     * ScoreRecords requestAd sends, and getSlotId and getPositionCode return it for log and report
     * records.
     */
    private final String slotId;

    /**
     * Virtual position id copied from the position config (getVAdPosId) on each branch that
     * applies a config. buildRequestKey prefers it over positionKey2, PageCache.addRequest is
     * keyed by it, and getSceneKey returns it for the scene cache lookup.
     */
    private String adPosName2;
    /**
     * Per-position AdCacheManager built from positionKey2 in the constructor. requestAd resets it
     * and binds config and strategy into it, and its getState() feeds getSettings() for reports.
     */
    private final AdCacheManager adManager;
    /**
    * 广告位key
    */
    private final String positionKey2;
    /**
     * Main-looper Handler. FailureHandler.onConfigLoaded posts the delayed clearState on it, and
     * both that method and stop() remove every pending message, so a newer chain timeout replaces
     * the previous one.
     */
    private final Handler mainHandler;
    /**
     * Item handed in by setAdSource. reportCurrentAd, reached through bit 1024, feeds it to a
     * fresh FailureHandler as a config success or a failure.
     */
    private BottomAdItemWrapper adSource;
    /**
     * Built in the constructor from a fixed prefix plus positionKey2. setLogTag can replace it,
     * while the tag field keeps the value from construction.
     */
    private String logTag;
    /**
     * Set by the constructor and nulled by destroy(); recreate falls back to
     * AppContext2.getContext() when it finds null here.
     */
    private Context context;
    /**
     * Loader supplied by setCurrentLoader. requestAd's bit-8 branch and FailureHandler bind it
     * into a new chain with reportLoad, and the static getLoader exposes it.
     */
    private AdLoader currentLoader;
    private AdLoader pendingLoader = null;
    /**
     * Position type name copied from the config together with adPosName2 and priority whenever a
     * config is applied.
     */
    private String adPositionTypeName;
    /**
     * Position type number from the config. getRetryCount, getPriorityText and
     * getRequestIndexString all return it as text, so the position-cache key and the scene-cache
     * key in createLoader are the same string.
     */
    private int priority;

    /**
     * Bit mask of request modes. Mode setters clear it with resetState first, so only the bits of
     * the latest setter remain, except markSixteen, which adds bit 16. A value of 0 makes
     * loadInternal and loadAd(Activity,int) do nothing.
     */
    private int stateFlags = 0;

    /**
     * Key the current request's loader is stored under. requestAd sets it from buildRequestKey,
     * createLoader overwrites it by the winner's cache level, and FailureHandler sets it from the
     * config. onAdLoaded puts late loaders back under it, and getPageName returns it for
     * findBestLoader.
     */
    public String positionKey;
    /**
     * Optional view and config holder from the constructor or startLoad. Its title and JSON data
     * go into reports, and createLoader skips the position-cache candidate when its getSelected()
     * is true.
     */
    private ViewStateStore adConfigHolder;
    /**
     * Position holder given to the constructor and replaced by setAdStats. rebuildAdChain passes
     * it as the chain callback, and recreate hands it to the new manager.
     */
    private ValueHolder adStats;
    /**
     * Set by loadAd(Activity,int) when no position config is cached. FailureHandler forwards
     * onConfigLoaded and onFailure to it before its own handling, so a config that arrives later
     * resumes the waiting show.
     */
    private AdLoaderListener callback;
    private StringBuilder logBuilder;
    /**
     * Set true by stop() and by the listener's onAdClosed. While true, loadInternal shows an
     * existing chain loader directly, and loadAd(Activity,int) without a config fails at once with
     * 701 instead of waiting.
     */
    private boolean initialized;
    private boolean adShown;
    private boolean preloaded = false;
    private long loadBeginTime;
    private long loadEndTime;
    private long showTime;

    // 广告位信息缓存：Key 为广告位 ID，Value 为运行快照
    private final Map<String, AdCacheItem> pendingConfigs = new ConcurrentHashMap<>();
    /** 广告位名称 */
    private String adPosName;
    /**
     * High-eCPM pool item from setPositionConfig. notifyLoadResult turns it into a config success
     * or a failure, and isOutOfTimeRange and getBidLimitEcpm read its durations and bid limit.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    /**
     * Written through setAdReady: FailureHandler sets it false just before refreshing a new chain,
     * and StatsReporter.isActive reads it.
     */
    private boolean adReady;
    /**
    * 组合监听器
    */
    private CompositeAdListener adListener;
    /**
     * Reset to false by each requestAd call that passes the network and frequency checks; the
     * listener's onAdFailed sets it true for one specific failure message.
     */
    public volatile boolean destroyed;
    /**
     * Info pushed in through applyInfo. getEcpm returns its score, null while unset; reports copy
     * its JSON data, and the bit-4 reporting in loadAd(String) reads its timestamp, label, name,
     * score and code.
     */
    private DeviceInfo2 adConfig;
    private AdTracker currentTracker;
    /**
     * Start time given to setPositionConfig. notifyLoadResult stores it as a tracker serial, and
     * isOutOfTimeRange measures elapsed wall-clock time from it.
     */
    private long startTime;

    /**
     * Builds a manager with no view holder and a null observer; the four-argument constructor
     * resolves the position id.
     */
    public AdSlotManager(Context context, @NonNull ValueHolder adPosConfig) {
        this(context, adPosConfig, null, null);
    }

    /**
     * Bit-1024 path of requestAd, run through AsyncExecutor. With an adSource item it makes a
     * fresh trace id and stamps that id's tracker with uptime. It then feeds the item to a new
     * FailureHandler as success or failure by isSuccess(). With no item only onAdFailed is
     * reported.
     */
    private void reportCurrentAd() {
        long st = System.currentTimeMillis();
        Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        BottomAdItemWrapper adSource = this.adSource;
        if (adSource != null && adSource.getItem() != null) {
            // A new id per call gives each replay its own tracker in pendingConfigs rather than
            // reusing the original request's tracker.
            String adtraceid = IdGenerator.generateId();
            // loadAd(String) later reads this timestamp as the request time when it computes the
            // request duration.
            createTracker(adtraceid).setTimestamp(SystemClock.uptimeMillis());

            if (this.adSource.getItem().isSuccess()) {
                new FailureHandler(this, adtraceid).onConfigLoaded(this.adSource.getItem());
            } else {
                new FailureHandler(this, adtraceid).onFailure(-1, this.adSource.getItem().errorMsg);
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

    /**
     * Static entry to reportChainResult: labels the tracker stored under message with a tag chosen
     * from the chain's shape.
     */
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
        // requestKey (adPosName2, or positionKey2 when that is empty) keys the memory cache. The
        // position and scene keys below both come out as String.valueOf(priority), read through
        // different getters.
        String requestKey = buildRequestKey();
        String positionCacheKey = getRetryCount();
        String sceneCacheKey = getPriorityText();
        // A selected view holder removes the position-cache candidate entirely; the scene and
        // memory caches are still consulted.
        boolean configReady = getAdConfigHolder() != null && getAdConfigHolder().getSelected();
        AdLoader positionLoader;
        // The position cache is tried only when the holder is not selected and AdPreloadManager2
        // allows this position for the given config.
        if (!configReady && AdPreloadManager2.getInstance().checkPositionAllowed(positionKey2, beanConfig)) {
            Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            positionLoader = AdCacheManager2.getLoaderCache().getLoader(positionCacheKey, false);
            if (positionLoader != null) {
                Logger2.logInfo(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionLoader.getCacheKey());
                Logger2.logInfo(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        + positionLoader.getEcpm());
            } else {
                Logger2.logInfo(logTag,
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // A miss in an allowed position cache starts a preload for that key, so a later
                // request may find a loader there. This request goes on without one.
                AdPreloadManager2.getInstance().preloadPosition(positionCacheKey);
            }
        } else {
            if (configReady) {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            positionLoader = null;
        }
        // The scene candidate is looked up whatever the holder state, keyed by priority text,
        // positionKey2 and adPosName2.
        AdLoader sceneLoader = AdCacheManager2.getCache3().obtainLoader(sceneCacheKey, describeState(), getSceneKey(), false);
        // hasLoader is asked separately from obtainLoader. Its answer, not sceneLoader, decides
        // below whether the caches count as having content at all.
        boolean hasSceneLoader = AdCacheManager2.getCache3().hasLoader(requestKey, sceneCacheKey);
        if (sceneLoader != null) {
            Logger2.logInfo(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + sceneLoader.getCacheKey());
            Logger2.logInfo(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneLoader.getEcpm());
        } else {
            Logger2.logInfo(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        AdLoader memCacheLoader;
        // The memory cache is consulted only when the position config enables caching; otherwise
        // its candidate is null.
        if (beanConfig.isEnableCache()) {
            Logger2.logInfo(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            memCacheLoader = AdCacheManager2.getLoaderCache2().getLoader(requestKey);
            if (memCacheLoader != null) {
                Logger2.logInfo(logTag,
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}) + memCacheLoader.getCacheKey());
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
        // Higher eCPM wins and a tie goes to the first argument, so position beats scene on a tie
        // and memory beats that winner on a tie. Example: position 3.0, scene 5.0 and memory 5.0
        // give scene in the inner call and memory in the outer one.
        AdLoader selected = selectBetterLoader(memCacheLoader, selectBetterLoader(positionLoader, sceneLoader));
        // A non-null scene loader is still dropped here when hasLoader reports no entry for the
        // request key and the other two candidates are null.
        if (positionLoader == null && memCacheLoader == null && !hasSceneLoader) {
            Logger2.logDebug(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            selected = null;
        }
        if (selected != null) {
            // When the position-cache loader lost, its record keeps its own eCPM and the winning
            // eCPM for reporting.
            if (positionLoader != null && selected != positionLoader) {
                positionLoader.getRecordData().setOwnEcpm(positionLoader.getEcpm());
                double winnerEcpm = selected.getEcpm();
                positionLoader.getRecordData().setWinEcpm(winnerEcpm);
            }

            Logger2.logInfo(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + selected.getCacheKey());
            // Marks the winner used; loadInternal refuses to show loaders whose isUsed() is true.
            selected.markUsed();
            // positionKey follows the winner's cache level: 1 selects the position key, 2 the
            // scene key, and any other level the request key. onAdLoaded later puts loaders back
            // under this key.
            if (selected.getCacheLevel() == 1) {
                positionKey = positionCacheKey;
            } else if (selected.getCacheLevel() == 2) {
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

    /**
     * Tears the slot down. It marks the slot limited and detaches the primary listener. It frees a
     * non-reusable chain loader while PageCache still reports this slot loadable, and it drops the
     * context and holder. The chain in listener is left as it is.
     */
    public void destroy() {
        long st = System.currentTimeMillis();
        Logger2.logDebug(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // isRunning is set only here and no shown code clears it. From now on isFrequencyLimited()
        // is true, so requestAd, showAd, loadInternal, loadAd(Activity,int) and both
        // FailureHandler callbacks return early.
        isRunning.set(true);

        CompositeAdListener listener = this.adListener;
        if (listener != null) {
            listener.setPrimaryListener(null);
        }

        AdLoader cachedLoader = getCachedLoader();
        if (cachedLoader != null) {
            // A loader is released only when PageCache.isLoadable is true for this slot and the
            // loader is not reusable; reusable loaders are kept.
            if (!PageCache.getInstance().isLoadable(this)) {
                Logger2.logDebug(logTag,
                        this + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else if (!cachedLoader.isReusable()) {
                Logger2.logDebug(logTag,
                        this + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader);
                releaseLoader(cachedLoader);
            }
        }
        // recreate substitutes the application context when it later finds this field null.
        context = null;
        adConfigHolder = null;
        long tt3 = System.currentTimeMillis() - st;
        if (tt3 > 1708589847436L) {
            System.out.println(tt3
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Static setter for FailureHandler; it returns the value it stored.
     */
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

    /**
     * Static read of slotId for callers outside the instance.
     */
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

    /**
     * Static setter for FailureHandler; it returns the value it stored.
     */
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

    /**
     * Asks adManager to load for this slot. If loadingFlag is still set afterwards, it sends a
     * LabeledCount with count 500 to adManager.onAdResult through runOnWorker.
     */
    private void handleLoaderResult(AdLoader loader) {
        long st = System.currentTimeMillis();
        adManager.loadAd(this);
        if (loadingFlag.get()) {
            runOnWorker(new LabeledCount(500,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{})));
        }
        long tt3 = System.currentTimeMillis() - st;
        if (tt3 > 1708589847436L) {
            System.out.println(tt3
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static setter for adReady; FailureHandler calls it with false before each chain refresh and
     * returns the stored value.
     */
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

    /**
     * Static read of adPosName2, which FailureHandler uses as the log tag for its messages.
     */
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

    /**
     * Static access to the main-thread Handler; FailureHandler uses it to cancel and reschedule
     * clearState.
     */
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


    /** 展示组件 */
    private BaseAdChain listener;

    /**
     * 将缓存的加载器与展示组件绑定并加载
     *
     * @param stub 广告位配置对象
     */
    private void attachLoader(PositionConfigBean stub) {
        long begin = System.currentTimeMillis();
        // 若已缓存加载器和展示组件，则直接绑定并加载
        if (cachedLoader != null && listener != null) {
            cachedLoader.attachChain(listener); // 将加载器与展示组件绑定
            // If attachChain leaves getAdChain() null, only a log line is written and no load
            // starts.
            if (cachedLoader.getAdChain() != null) {
                // The load is keyed by the pool key of the chain the loader now holds.
                cachedLoader.loadWithKey(cachedLoader.getAdChain().getPoolKey());
            } else {
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // 否则记录错误日志
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader + StringDecoder.decode(new byte[]{}, new byte[]{}) + listener);
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 缓存的加载器 */
    private AdLoader cachedLoader = null;

    private boolean enabled;

    /**
     * 比较两个加载器的得分，返回得分更高的一个（相同时取第一个）
     *
     * @param candidate1 第一个加载器
     * @param candidate2 第二个加载器
     * @return 得分更高的加载器
     */
    private AdLoader selectBetterLoader(AdLoader candidate1, AdLoader candidate2) {
        long begin = System.currentTimeMillis();
        // A null candidate loses to the other one; with both null the result is null.
        if (candidate2 == null) {
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1708589847435L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return candidate1;
        }
        if (candidate1 == null) {
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1708589847435L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return candidate2;
        }
        // Example: candidate1 2.0 against candidate2 2.5 returns candidate2; at 2.5 against 2.5,
        // candidate1 is returned.
        if (candidate1.getEcpm() >= candidate2.getEcpm()) {
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1708589847435L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return candidate1;
        } else {
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1708589847435L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return candidate2;
        }
    }

    /**
     * 存储广告配置
     *
     * @param policyId 配置键
     * @param config   广告位配置
     */
    public static void storeConfig(AdSlotManager manager, String policyId, PositionConfigBean config) {
        long begin = System.currentTimeMillis();
        // Only delegates: policyId becomes the chain's position id in rebuildAdChain.
        manager.rebuildAdChain(policyId, config);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Scheduled by FailureHandler after the chain timeout and reachable through clearState. It
     * drops every pending message on mainHandler and clears loadingFlag so a new bit-1 request can
     * start, and it sets initialized.
     */
    private void stop() {
        long begin = System.currentTimeMillis();
        mainHandler.removeCallbacksAndMessages(null); // 清除所有待处理任务
        loadingFlag.compareAndSet(true, false);       // 重置加载状态
        // With initialized true, the next loadInternal shows a chain loader directly, and
        // loadAd(Activity,int) with no config fails immediately.
        initialized = true;
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows through the current chain: it reports the request start and the placement id before
     * calling listener.show. With no chain or after destroy() nothing happens.
     */
    private void showAd(Activity activity, int variant) {
        long begin = System.currentTimeMillis();
        if (isFrequencyLimited()) {
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1708589847436L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The variant value goes unchanged to the chain's show call; loadWithCallback and
        // loadWithActivity pass -1.
        if (listener != null) {
            adManager.onRequestStart(this, positionKey2, listener.getPlacementId());
            EventReporter2.reportKeyValue(positionKey2, listener.getPlacementId());
            listener.show(activity, variant);
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static read of the loader given to setCurrentLoader.
     */
    public static AdLoader getLoader(AdSlotManager manager) {
        long begin = System.currentTimeMillis();
        AdLoader result = manager.currentLoader;
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 查找当前得分最高的可用加载器
     *
     * @return 最佳加载器
     */
    private AdLoader findBestLoader() {
        long begin = System.currentTimeMillis();
        // 1. 获取候选加载器中的第一个
        AdLoader[] candidates = AdLoaderSelector.selectBestLoaders(positionKey2, this, null, true, false);
        // Only the first candidate from AdLoaderSelector is considered; a null or empty array
        // leaves it null.
        AdLoader smartLoader = (candidates != null && candidates.length > 0) ? candidates[0] : null;
        if (smartLoader != null) {

            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + smartLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + smartLoader.isLoaded() + StringDecoder.decode(new byte[]{}, new byte[]{}) + smartLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + smartLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + smartLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + smartLoader.getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}) + smartLoader.getLoadTimeout() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosName);
        }
        // 2. 获取当前页面对应的两个加载器
        String pageCode = getPageName();
        // Two page-level loaders come from getProvider(), versions 0 and 1, keyed by positionKey
        // and the request id held in adPosName.
        AdLoader refreshLoader1 = null,refreshLoader2=null;

        // positionKey is null until a request or a config set it; then only the selector candidate
        // can be returned.
        if (pageCode != null) {
            refreshLoader2 = createLoader(pageCode, adPosName, 0);
            if (refreshLoader2!=null){
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshLoader2.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshLoader2.isLoaded() + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshLoader2.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshLoader2.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshLoader2.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshLoader2.getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshLoader2.getLoadTimeout() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosName);
            }
            refreshLoader1 = createLoader(pageCode,adPosName, 1);
            if (refreshLoader1!=null){
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{})
                        , StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshLoader1.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshLoader1.isLoaded() + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshLoader1.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshLoader1.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshLoader1.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshLoader1.getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshLoader1.getLoadTimeout() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosName);
            }
        }

        // 3. 比较得分，返回得分更高的加载器（得分相同时取页面加载器）
        if (refreshLoader1 == null ||
                (refreshLoader2!= null &&
                        refreshLoader2.getEcpm() >refreshLoader1.getEcpm())) {
            // Between the two page loaders, version 1 is kept unless version 0 is strictly higher.
            // Example: v0 3.0 and v1 3.0 keep v1, while v0 3.5 and v1 3.0 take v0.
            refreshLoader1 = refreshLoader2;
        }
        // Example: selector 4.0 against page 3.9 returns the selector; page 4.1 returns the page
        // loader.
        if (refreshLoader1 != null && (smartLoader == null || !(smartLoader.getEcpm() > refreshLoader1.getEcpm()))) {
            smartLoader = refreshLoader1;
        }

        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return smartLoader;
    }

    /**
     * 通过线程工具执行请求分发
     *
     * @param errorMessage 传给分发方法的参数
     */
    private void runOnWorker(LabeledCount errorMessage) {
        long begin = System.currentTimeMillis();
        // The dispatch is handed to ThreadUtils2.runOnMainThreadNow; dispatchRequest then reports
        // the result together with the current chain loader.
        ThreadUtils2.runOnMainThreadNow(() -> dispatchRequest(errorMessage));
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1708589847435L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Refresh time given to setPositionConfig and returned by getLastRefreshTime.
     */
    private long lastRefreshTime;
    /**
     * Uptime of the last requestAd call that reached the config lookup. rebuildAdChain and the
     * mode-64 reports measure from it, and isWithinLoadInterval compares it with the config
     * interval; 0 means no request yet.
     */
    private long lastRequestTime;
    /**
     * 兜底开关，默认关
     */
    private boolean fallbackEnabled = false;

    /**
     * Checks run in this order: network, destroyed state, the closed-position list, bit 64, bit
     * 1024, the bit-1 main path, bit 8, bit 128, then a fresh config request. Every step before
     * the bit-1 path ends the call. The bit-1 path falls through to the later steps when it finds
     * no usable loader, and only it takes loadingFlag.
     */
    public void requestAd() {
        long startTime = System.currentTimeMillis();

        // 无网不加载，直接错误回调
        if (!AppContextHolder2.isNetworkAvailable()) {
            // Failure is reported without touching loadingFlag or stateFlags, so the mode stays
            // set for a later retry.
            CompositeAdListener adLoadListener = adListener;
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
        // Cleared only after the early exits, so a destroyed flag from an earlier failure survives
        // a call stopped by the network or limit checks.
        destroyed = false;
        // Only loadInternal turns this back on; until then getCachedLoader returns only what the
        // chain hands out.
        fallbackEnabled = false;
        // The closed list comes from the cached ad source list. A null config, a null list or an
        // empty list lets the request continue.
        ConfigData adConfig = AdPositionCache.loadAdSourceList();
        List<String> ids = adConfig != null ? adConfig.closePositionList : null;
        if (null != ids && ids.size() > 0 && ids.contains(positionKey2)) {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});

            Logger2.logWarn(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            CompositeAdListener adLoadListener2 = this.adListener;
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
        // adManager is reset before the mode branches, including the two that hand work to
        // AsyncExecutor.
        adManager.reset();
        if (isBlocked()) {
            Logger2.logDebug(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                    + positionKey2);
            // Bit 64, set by setPositionConfig: the high-eCPM item is replayed through
            // dispatchLoad and notifyLoadResult instead of a network request.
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
            // Bit 1024, set by setAdSource: the stored item is replayed through reportCurrentAd.
            AsyncExecutor.getInstance()
                    .post(() -> reportCurrentAd());
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847435L) {
                System.out.println(
                        duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Uptime is used so that the other uptime stamps compared with this value share one clock.
        lastRequestTime = SystemClock.uptimeMillis();
        PositionConfigBean config = AdPositionCache.getPositionConfig(positionKey2);
        // Without a position config the bid type is 0; ScoreRecord.isOne decides whether the bit-1
        // path also sends a ScoreRecord.
        int bidType = config != null ? config.getBidStrategyType() : 0;
        Logger2.logDebug(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{})
                + describeState()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + ScoreRecord.typeName(bidType));
        String requestId = EventReporter2.fetchId();
        // adPosName now holds this call's request id. findBestLoader keys page loaders by it,
        // reportBidInfo writes it, and getLogTag returns it.
        adPosName = requestId;
        // Bit 1, set by restart: the full request path with a request report, PageCache
        // registration and the loadingFlag guard.
        if (isPending()) {
            //在此处报告有关广告管理器的信息
            RecordData configItem = new RecordData();
            configItem.setPositionKey(positionKey2);
            configItem.setSlotKey(requestId);
            EventReporter2.reportRequest(configItem);
            if (config != null) {
                adPosName2 = config.getVAdPosId();
                priority = config.getAdPositionType();
                adPositionTypeName = config.getAdPositionTypeName();
                adManager.bindConfig(config, requestId);
                positionKey = buildRequestKey();
                if (!TextUtils.isEmpty(this.adPosName2)) {
                    // A true result from PageCache.addRequest ends the call here without taking
                    // loadingFlag; a false result goes on to load.
                    boolean canRequest = PageCache.getInstance()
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
            // Only one bit-1 load may run. The flag stays set until finishLoading (the listener's
            // onAdLoaded or onAdFailed) or stop() clears it, and a second call meanwhile logs and
            // returns.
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

            // When bit 32 is also set, the ready-loader shortcut is skipped and a new loader is
            // chosen even if one is already loaded.
            if (isExpired()) {
            } else {
                AdLoader cachedAd = getCachedLoader();
                // A loaded chain loader is reused only if its bid is not under the config floor
                // and CachedLoader does not report it expired. In that case success is reported
                // without any new load.
                if (cachedAd != null
                    && cachedAd.isLoaded()
                    && !isLoaderInvalid(config, cachedAd)
                    && !CachedLoader.isLoaderExpired(cachedAd)) {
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
            // holderKey is null when no holder is attached.
            String holderKey = getAdConfigHolder() != null ? getAdConfigHolder().getTitle()
                    : null;

            adManager.saveAndMark(holderKey);
            if (config != null) {
                adPosName2 = config.getVAdPosId();
                priority = config.getAdPositionType();
                adPositionTypeName = config.getAdPositionTypeName();
                // Picks from the three caches. A null or under-floor result falls through to the
                // bit-8, bit-128 and config-request steps below, with loadingFlag still held.
                AdLoader position = createLoader(config);
                if (position == null || isLoaderInvalid(config, position)) {
                } else {
                    // The chosen loader is bound into a new chain keyed by the request id. For bid
                    // types where ScoreRecord.isOne is false, a ScoreRecord without a
                    // FailureHandler is also sent.
                    dispatchLoadInternal(config, position, requestId);
                    if (!ScoreRecord.isOne(bidType)) {
                        ScoreRecord request = ScoreRecord.builder().withName(slotId)
                                .withLabel(positionKey2).withTitle(requestId)
                                .withRatio(getEcpm()).withCount(getLoadTimeout())
                                .withStatus(bidType).build();
                        PositionConfigLoader.getInstance(context).loadPosition(request);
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
            // With bit 8 but no loader set, only the config fields and positionKey are updated
            // before the call returns.
            if (adLoader != null) {
                reportLoad(config, adLoader);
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
            // The bit-128 branch looks only in loader cache 2 under the request key; a miss or an
            // under-floor loader goes on to the config request.
            AdLoader cachedAdLoader = AdCacheManager2.getLoaderCache2().getLoader(key);
            if (cachedAdLoader != null && !isLoaderInvalid(config, cachedAdLoader)) {
                Logger2.logDebug(logTag,
                        positionKey2 + " " + adPosName2
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // Success is reported without building a chain; the existing chain and its loader
                // are left unchanged.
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
        // The tracker for this request id records the request uptime, which loadAd(String) reads
        // back as the request time unless FailureHandler restamps it.
        createTracker(requestId).setTimestamp(SystemClock.uptimeMillis());
        // The ScoreRecord carries slotId, positionKey2, the request id, getEcpm() (null without
        // applyInfo), the mode code from getLoadTimeout(), the bid type and a FailureHandler bound
        // to this request id.
        ScoreRecord request = ScoreRecord.builder().withName(slotId)
                .withLabel(positionKey2).withTitle(requestId).withRatio(getEcpm())
                .withCount(getLoadTimeout()).withStatus(bidType)
                .withDetail(
                        new AdSlotManager.FailureHandler(this, requestId)).build();
        PositionConfigLoader.getInstance(context).loadPosition(request);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847435L) {
            System.out.println(
                    duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
    * 监听器观察者列表
    */
    private List<AdListener2> observers = new CopyOnWriteArrayList<>();

    /**
     * Passes the result to adManager.onAdResult with the loader getCachedLoader returns at that
     * moment, which may come from findBestLoader when fallbackEnabled is set.
     */
    private void dispatchRequest(LabeledCount result) {
        long start = System.currentTimeMillis();
        adManager.onAdResult(this, getCachedLoader(), result);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears every mode bit; each mode setter calls it before setting its own bits.
     */
    private void resetState() {
        stateFlags = 0;
    }

    /**
     * Any-bit test, unlike hasFlag, which needs all bits; for the single-bit values passed here
     * both give the same answer.
     */
    private boolean hasStateFlag(int flag) {
        return (stateFlags & flag) != 0;
    }

    /** 换了加载方式（状态位）后按它发起请求：requestAd 按状态位走对应的分支 */
    private void notifyStateChanged() {
        Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + stateFlags);
        // requestAd runs directly in the caller's thread, so each mode setter returns only after
        // the request branch has run.
        requestAd();
    }

    /**
     * ORs the bit in without clearing others, so two calls build combined modes such as 512|2 =
     * 514.
     */
    private void addStateFlag(int flag) {
        long start = System.currentTimeMillis();
        stateFlags |= flag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847435L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Bit-64 hand-off: requestAd posts this method to AsyncExecutor, and it forwards
     * notifyLoadResult to ThreadUtils2.runOnMainThreadNow.
     */
    private void dispatchLoad() {
        long start = System.currentTimeMillis();

        ThreadUtils2.runOnMainThreadNow(this::notifyLoadResult);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847435L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With a high-eCPM item, a new trace id gets a tracker whose serial is the setPositionConfig
     * start time, and the item goes to a new FailureHandler as success or failure by isSuccess().
     * Without an item only onAdFailed is sent.
     */
    private void notifyLoadResult() {
        long start = System.currentTimeMillis();

        if (highEcpmItem != null) {
            String newKey = EventReporter2.fetchId();
            createTracker(newKey).setSerial(startTime);
            if (highEcpmItem.isSuccess()) {
                new FailureHandler(this, newKey).onConfigLoaded(highEcpmItem);
            } else {
                new FailureHandler(this, newKey).onFailure(-1, highEcpmItem.errorMsg);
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

    /**
     * Walks the chain from head to root through getParent. A link with size() under 2 sets
     * hasSingle, any other link sets missingSingle, and the walk stops once both are set. Example:
     * link sizes 1 then 3 stop after two links with both true. A null chain leaves both false.
     */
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
        // The tag depends on missingSingle and on whether the head is an AdLoadController; it is
        // written to the tracker keyed by origin.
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

    /**
     * Builds a report record from the holder and the position config and sends it with event code
     * 701. loadInternal passes its gravity value as price, which ends up as the position label.
     */
    private void reportBidInfo(PositionConfigBean bean, int price) {
        long start = System.currentTimeMillis();

        RecordData detail = new RecordData();

        if (adConfigHolder != null) {
            detail.setTitle(adConfigHolder.getTitle());
            detail.setAdPosId(positionKey2);
            detail.setLabel2(adConfigHolder.getTitle());
            detail.setPayload(adConfigHolder.getJsonData());
        }

        // With no argument and no cached config, only the holder fields are filled before sending.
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

        // The report goes out with the adManager state from getSettings() even when neither holder
        // nor config filled any field.
        EventReporter2.sendReport(detail, getSettings(), 701, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps an existing loader in a new AdLoadController4 chain that replaces listener, keyed by
     * the loader's own request id, and refreshes it after bindAutoStrategy. requestAd's bit-8
     * branch and FailureHandler call it.
     */
    private void reportLoad(PositionConfigBean bean, AdLoader adResult) {
        long start = System.currentTimeMillis();

        SessionConfig config = new SessionConfig();
        config.setSource(this);
        config.setLabel(positionKey2);
        config.setHandler(adListener);
        config.setContext(context);
        config.setProvider(adConfigHolder);
        config.setNote(bean.getStgId());
        config.setPageSize(bean.getAdPositionType());
        

        // Loader status 0 maps to retry count 0; any other status maps to 1.
        int retryCount = adResult.getStatus() == 0 ? 0 : 1;

        config.setRetryCount(retryCount);
        config.setKey(adResult.getRequestId());

        listener = AdLoadController4.create(config, adResult);

        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adResult.getSourceName());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adResult.getStatus());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adResult.getIndex());

        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));

        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adResult.isLoaded());
        adManager.bindAutoStrategy(bean);
        listener.refresh();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847435L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same chain construction as reportLoad, but keyed by the caller's request id and bound
     * through bindStrategyType. It also marks this slot and the loader's owning slot enabled, and
     * it annotates the loader's record for reporting.
     */
    private void dispatchLoadInternal(PositionConfigBean bean, AdLoader adResult, String srcId) {
        long start = System.currentTimeMillis();

        SessionConfig config = new SessionConfig();
        config.setSource(this);
        config.setLabel(positionKey2);
        config.setHandler(adListener);
        config.setContext(context);
        config.setProvider(adConfigHolder);
        config.setNote(bean.getStgId());
        config.setPageSize(bean.getAdPositionType());
        config.setKey(srcId);

        int retryCount = adResult.getStatus() == 0 ? 0 : 1;

        config.setRetryCount(retryCount);

        // getSlotManager is the slot that produced the loader, possibly another instance; its mode
        // bits, not this slot's, decide how the record is annotated.
        AdSlotManager manager = adResult.getSlotManager();

        if (manager != null) {
            manager.enabled = true;


            // For an owner in mode 4 or 64 the notes stay as they are; mode 64 also copies this
            // config's module and position fields into the record.
            if (manager.isFlag4Set() || manager.isBlocked()) {

                if (manager.isBlocked()) {

                    RecordData dat = adResult.getRecordData();

                    dat.setTitle3(bean.getModuleId());
                    dat.setSummary(bean.getModuleName());

                    dat.setAdPosName(bean.getAdPosName());
                    dat.setAdPositionType(bean.getAdPositionType());
                    dat.setAdPositionTypeName(bean.getAdPositionTypeName());
                }

            } else {

                // For any other owner, the notes record whether the config came from local cache.
                if (bean.isLocalCacheConfig()) {
                    adResult.getRecordData().setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    adResult.getRecordData().setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        listener = AdLoadController4.create(config, adResult);
        // isEnabled() reports this flag; it is set on both this slot and the owning slot.
        enabled = true;

        
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adResult.getSourceName());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adResult.getStatus());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adResult.getIndex());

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

    /**
     * Adapter id by precedence: bit 4 gives 3, bit 64 gives 4, neither bit 2 nor 32 gives 0, bit
     * 256 gives 1, bit 512 or 2048 gives 2, and anything else gives 0. Example: resetLoaderState
     * (256|32) gives 1, and applyFlag128 (2|128) gives 0.
     */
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

    /**
     * Re-runs requestAd by handing it to ThreadUtils2.runOnMainThreadNow.
     */
    private void postPendingTask() {
        long start = System.currentTimeMillis();

        ThreadUtils2.runOnMainThreadNow(this::requestAd);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847435L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void finishLoading() {
        long start = System.currentTimeMillis();
        // Releases the bit-1 loading guard; the listener's onAdLoaded and onAdFailed call this
        // before notifying observers.
        loadingFlag.compareAndSet(true, false);
        if (!initialized) {
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847435L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Cache provider chosen on the first getProvider() call from the mode bits at that time; later
     * mode changes do not replace it.
     */
    private AdProvider adProvider;
    /**
     * Per-key results written by putResult and read through hasResult and removeResult.
     */
    private final Map<String, AdSelector.AdResult> adResults = new ConcurrentHashMap<>();
    /**
     * rebuildAdChain reads it to suppress the debug warning and resets it to false.
     */
    private boolean loadingInBackground;
    private ValueHolder posHolder;
    /**
     * Second IdGenerator id, fixed at construction and passed as the trace id of every chain
     * request rebuildAdChain builds.
     */
    private final String traceId;

    /**
     * Static entry used by the config callback from loadAd(Activity,int) to resume a show once the
     * config is known.
     */
    public static void loadAd(AdSlotManager manager, Activity activity, int gravity, PositionConfigBean positionConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        manager.loadInternal(activity, gravity, positionConfig);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static read of the holder; unlike the instance getter it is used where only a manager
     * reference is at hand.
     */
    public static ViewStateStore getAdConfigHolder(AdSlotManager manager) {
        long currentTimeMillis = System.currentTimeMillis();
        ViewStateStore store = manager.adConfigHolder;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return store;
    }

    /**
     * Static setter for initialized, called by the listener's onAdClosed; it returns the stored
     * value.
     */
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

    /**
     * Static access to the three-cache createLoader, used by FailureHandler in mode 1.
     */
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

    /**
     * Replaces the chain for a newly loaded config. It returns early when the config has no ad
     * config and is not a bid strategy. Otherwise it destroys the old chain and builds a new one
     * through AdDispatcher.buildAdChain.
     */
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
            // In debug mode, destroying a chain whose loader was never used and is not a
            // background load is logged and shown as a toast.
            if (AppContext2.isDebugMode()) {
                AdLoader loader = getCachedLoader();
                if (loader != null && !loader.isUsed() && !loadingInBackground) {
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
            // The old chain is destroyed before the new one is built, so listener points at a
            // destroyed chain until the assignment below.
            this.listener.destroy();
        }
        // Uptime since the last requestAd. Example: a request at 10000 and a rebuild at 10450 give
        // 450, passed as the request's loadTimeout.
        long sinceLastRequest = SystemClock.uptimeMillis() - lastRequestTime;
        // preload is true in modes 4, 64, 1024, 512 and 2048; defaultState is false, so every
        // other mode gets false.
        boolean hasState = isFlag4Set() || isBlocked() || isLoadingInBackground() || isFlag512Set() || isFlag2048Set() ? true : defaultState;
        AdDispatcher.AdRequest params = new AdDispatcher.AdRequest();
        params.positionId = positionId;
        params.traceId = traceId;
        params.preload = hasState;
        params.context = context;
        params.adSlot = this;
        params.positionConfig = positionConfig;
        params.callback = adStats;
        params.loadTimeout = sinceLastRequest;
        // FailureHandler checks getBidManager() for null right after this and fails the load in
        // that case.
        this.listener = AdDispatcher.buildAdChain(params);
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

    /**
     * Builds a replacement manager for the same position holder and view holder, clearing the
     * holder's JSON data first. The new manager gets fresh ids, an empty tracker map and a null
     * observer.
     */
    public static AdSlotManager recreate(AdSlotManager manager) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = manager.context;
        // destroy() nulls the context, so a destroyed manager is recreated with the application
        // context.
        if (context == null) {
            context = AppContext2.getContext();
        }
        ViewStateStore store = manager.adConfigHolder;
        if (store != null) {
            store.clearJsonData();
        }
        AdSlotManager copy = new AdSlotManager(context, manager.adStats, manager.adConfigHolder);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847434L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return copy;
    }

    /**
     * Static read of logTag for the anonymous listener's log lines.
     */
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

    /**
     * Show path once the config is known; it needs an active slot, a non-zero mode and a config.
     * After an earlier close or stop it shows the chain loader at once. Otherwise it shows
     * findBestLoader's pick. With nothing usable it sends a 701 bid report and passes a 701
     * LabeledCount to adListener.loadAd.
     */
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
            // The loader found here is stored in cachedLoader, which attachLoader and
            // loadAd(String) read.
            if (initialized && loader != null) {
                // From now on getCachedLoader falls back to findBestLoader whenever the chain has
                // no valid loader, until the next requestAd clears the flag.
                fallbackEnabled = true;
                cachedLoader = loader;
                showAd(activity, gravity);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1708589847436L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            // The same three config fields requestAd copies are applied before the best loader is
            // chosen.
            adPosName2 = positionConfig.getVAdPosId();
            priority = positionConfig.getAdPositionType();
            adPositionTypeName = positionConfig.getAdPositionTypeName();
            AdLoader bestAdLoader = findBestLoader();
            Logger2.logInfo(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + bestAdLoader);
            // A used loader or one under the bid floor is not shown; the 701 report path follows
            // instead.
            if (bestAdLoader != null && !bestAdLoader.isUsed() && !isLoaderInvalid(positionConfig, bestAdLoader)) {
                Logger2.logInfo(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + bestAdLoader.getAdStyle()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + bestAdLoader.getAdSource()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + bestAdLoader.getPriority()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + bestAdLoader.isShared()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + bestAdLoader.getPositionId()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + bestAdLoader.getEcpm()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + bestAdLoader.getRequestId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosName);
                // A shared loader is copied for this activity and slot and given the current
                // chain; a null copy falls through to the 701 report.
                if (bestAdLoader.isShared()) {
                    bestAdLoader = bestAdLoader.createLoader(activity, this, adConfigHolder, adPosName, adListener);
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
                    // The reporting key is the chain's placement id, or the request id in
                    // adPosName when there is no chain; the tracker under that key decides whether
                    // attachLoader runs.
                    if (chain != null) {
                        logKey = chain.getPlacementId();
                    } else {
                        logKey = getLogTag();
                    }
                    EventReporter2.reportKeyValue(positionKey2, logKey);
                    bestAdLoader.show(activity, gravity, true);
                    AdCacheItem tracker = createTracker(logKey);
                    // attachLoader runs only if that key's tracker is already marked running,
                    // which loadAd(String) does after its report.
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
            // gravity is passed as the price argument and ends up as the position label of the bid
            // report.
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
        // Example: stateFlags 514 (512|2) with flag 2 gives true, and flag 6 gives false because
        // bit 4 is clear.
        boolean set = (stateFlags & flag) == flag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847435L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    /**
     * Disables the loader before destroying it; a null loader is ignored.
     */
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
        loader.setEnabled(false);
        loader.destroy();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same effect as resetState: every mode bit is cleared and no request follows.
     */
    private void clearFlags() {
        long currentTimeMillis = System.currentTimeMillis();
        stateFlags = 0;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847435L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static setter for FailureHandler; it returns its argument.
     */
    public static String setAdPosName2(AdSlotManager manager, String adPosName2) {
        manager.adPosName2 = adPosName2;
        return adPosName2;
    }

    /**
     * Static access to the per-position AdCacheManager for FailureHandler and StatsReporter.
     */
    public static AdCacheManager getAdManager(AdSlotManager manager) {
        return manager.adManager;
    }

    /**
     * Returns positionKey, the key of the last cache decision, not the value buildRequestKey()
     * computes now.
     */
    public static String getRequestKey(AdSlotManager manager) {
        return manager.positionKey;
    }

    /**
     * Static read of the info from applyInfo; null until applyInfo is called.
     */
    public static DeviceInfo2 getAdConfig(AdSlotManager manager) {
        return manager.adConfig;
    }

    /**
     * Static read of the callback installed by loadAd(Activity,int); null until then.
     */
    public static AdLoaderListener getCallback(AdSlotManager manager) {
        return manager.callback;
    }

    /**
     * Static read of lastRequestTime; FailureHandler uses it as the expire time of records in mode
     * 64.
     */
    public static long getLastRequestTime(AdSlotManager manager) {
        return manager.lastRequestTime;
    }

    /**
     * Returns positionKey2, the position id resolved in the constructor.
     */
    public static String getPosition(AdSlotManager manager) {
        return manager.positionKey2;
    }

    /**
     * Returns slotId, the random per-instance id.
     */
    public static String getPositionCode(AdSlotManager manager) {
        return manager.slotId;
    }

    /**
     * Static read of the context; null after destroy().
     */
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

    /**
     * Static read of the composite listener for FailureHandler; it is null-checked at each use.
     */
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


    @Deprecated
    public static final String LEGACY_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Show entry for callers. It does nothing after destroy() or while no mode is set, and with a
     * cached config it goes straight to loadInternal. Without one it installs a callback for
     * FailureHandler, which resumes the show or reports onError; if initialized is already true
     * that callback fails at once with 701.
     */
    public void loadAd(Activity activity, int adsType) {
        long _methodStart = System.currentTimeMillis();
        label_buf2 : {
            if (isFrequencyLimited() || stateFlags == 0) break label_buf2;
            PositionConfigBean positionConfig = AdPositionCache.getPositionConfig(this.positionKey2);
            if (positionConfig == null) {
                // Replaces any earlier callback, so only the most recent show waits for the
                // config.
                this.callback = new AdLoaderListener() {
                    @Override
                    public void onConfigLoaded(PositionConfigBean data) {
                        long _methodStart = System.currentTimeMillis();
                        // Runs when FailureHandler.onConfigLoaded forwards the config, before
                        // FailureHandler applies the config fields to this slot.
                        AdSlotManager.loadAd(AdSlotManager.this, activity, adsType, data);
                        long __cost = System.currentTimeMillis() - _methodStart;
                        if (__cost > 1708589847432L) {
                            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        long _methodStart = System.currentTimeMillis();
                        // Errors reach the listener's onError, which reports the code and passes
                        // it to adManager.onAdResult.
                        if (AdSlotManager.getAdListener(AdSlotManager.this) != null) {
                            LabeledCount errorInfo = new LabeledCount();
                            errorInfo.setCount(code);
                            errorInfo.setLabel(message);
                            AdSlotManager.getAdListener(AdSlotManager.this).onError(errorInfo);
                        }
                        long __cost = System.currentTimeMillis() - _methodStart;
                        if (__cost > 1708589847432L) {
                            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                if (this.initialized) {
                    Logger2.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionKey2);
                    this.callback.onFailure(701, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Without initialized, the callback just waits for FailureHandler to call it.
                    Logger2.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionKey2);
                }
            } else {
                Logger2.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionKey2);
                loadInternal(activity, adsType, positionConfig);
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
        // Shows the chain loader with variant -1 and the given holder.
        startLoad(activity, -1, containerHelper);
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847436L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adPosName, the request id of the last requestAd, or the id FailureHandler assigned
     * after a chain build.
     */
    public String getLogTag() {
        long _methodStart = System.currentTimeMillis();
        String __val = adPosName;
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847436L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __val;
    }

    /**
     * Clears only the given bits. Example: flags 514 with flag 2 leaves 512.
     */
    private void clearFlags(int flag) {
        long _methodStart = System.currentTimeMillis();
        this.stateFlags = stateFlags & (~flag);
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847435L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static wrapper for stop(), posted by FailureHandler after the chain timeout.
     */
    public static void clearState(AdSlotManager adSlotManager) {
        long _methodStart = System.currentTimeMillis();
        adSlotManager.stop();
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847436L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adPosName2, the scene key used with the scene cache and BidCache.
     */
    public String getSceneKey() {
        long _methodStart = System.currentTimeMillis();
        String __val = adPosName2;
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847435L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __val;
    }

    /**
     * Returns positionKey2; createLoader passes it to the scene cache.
     */
    public String describeState() {
        long _methodStart = System.currentTimeMillis();
        String __val = positionKey2;
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847436L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __val;
    }

    /**
     * Without a chain no loader is treated as invalid; otherwise the chain's isLoaderValid
     * decides.
     */
    public boolean isLoaderInvalid(AdLoader adLoader) {
        long _methodStart = System.currentTimeMillis();
        BaseAdChain chain = this.listener;
        if (chain != null) {
            boolean __ret = !chain.isLoaderValid(adLoader);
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
        // A null chain counts as finished.
        if (chain == null) {
            long __cost = System.currentTimeMillis() - _methodStart;
            if (__cost > 1708589847436L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // 遍历责任链,所有节点都完成才返回 true
        for (; chain != null; chain = chain.getParent()) {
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

    /**
     * Null when no chain loader or fallback loader exists.
     */
    public AdConfig2 getAdInfo() {
        long _methodStart = System.currentTimeMillis();
        AdLoader loader = getCachedLoader();
        AdConfig2 info = loader != null ? loader.getAdInfo() : null;
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847435L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Mode 4: replaces adStats, then runs requestAd; rebuildAdChain later passes the new holder to
     * the chain.
     */
    public void setAdStats(ValueHolder stats) {
        long _methodStart = System.currentTimeMillis();
        resetState();
        addStateFlag(FLAG_CLICKED);
        this.adStats = stats;
        notifyStateChanged();
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847435L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same string as getRetryCount and getPriorityText; pickBestLoader uses it as the registry
     * key.
     */
    public String getRequestIndexString() {
        long _methodStart = System.currentTimeMillis();
        String __val = String.valueOf(priority);
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847435L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __val;
    }

    /**
     * Tests mode bit 1, which only restart sets.
     */
    public boolean isPending() {
        long _methodStart = System.currentTimeMillis();
        boolean __ret = hasFlag(FLAG_ACTIVE);
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847435L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret;
    }

    /**
     * Tests bit 256, which applyFlag256 and resetLoaderState set.
     */
    public boolean isRetryEnabled() {
        long _methodStart = System.currentTimeMillis();
        boolean __ret = hasFlag(STATE_FLAG_RETRY_BUSY);
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847435L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret;
    }

    /**
     * Tests bit 64, which setPositionConfig sets, not FLAG_BLOCKED.
     */
    public boolean isBlocked() {
        long _methodStart = System.currentTimeMillis();
        boolean __ret = hasFlag(64);
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847435L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret;
    }

    /**
     * Sets bit 8, which hasExistingLoader tests, so when a config is cached requestAd binds
     * adLoader into a chain through reportLoad.
     */
    public void setCurrentLoader(AdLoader adLoader) {
        long _methodStart = System.currentTimeMillis();
        resetState();
        addStateFlag(FLAG_BLOCKED);
        this.currentLoader = adLoader;
        notifyStateChanged();
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847435L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces adListener with a CompositeAdListener around the observer and the shared observers
     * list. Its overridden callbacks report and update slot state before calling super. Observers
     * added through addObserver stay in place.
     */
    public void attachListener(AdListener2 observer) {
        long _methodStart = System.currentTimeMillis();
        adListener = new CompositeAdListener(observer, observers) {
            // Reached only through AsyncExecutor.execute from onAdShowed.
            private void dispatchShowEvent() {
                long _methodStart = System.currentTimeMillis();
                AdEventDispatcher dispatcher = AdEventDispatcher.getInstance();
                AdSlotManager manager = AdSlotManager.this;
                AdLoader loader = manager.getCachedLoader();
                // The record carries positionKey, the key the loader was taken from.
                dispatcher.dispatchRecord(manager.positionKey2, loader != null ? loader.getSourceId() : null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}), 0, manager.positionKey);
                AdTaskRunner.getInstance().preload(loader); // 展示后重算价格、收益与次数统计
                // The preload and bid marking run only when a loader exists.
                if (loader != null) {
                    AdPreloadController.startPreload(AppContext2.getContext(), loader.getEcpm()); // 展示的 ecpm 达风控阈值时预加载风控广告源
                    BidCache.getInstance().markShowed(manager.getSceneKey(), loader.getSourceName(), loader.getAdStyle()); // 出价记为已展示（session 同 loadAd 存时）
                }
                long __cost = System.currentTimeMillis() - _methodStart;
                if (__cost > 1708589847432L) {
                    System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(LabeledCount errorInfo) {
                long _methodStart = System.currentTimeMillis();
                AdReportLogger.reportErrorCode(errorInfo.getCount(), AdSlotManager.getPosition(AdSlotManager.this));
                // The error goes to adManager.onAdResult with the current loader before the
                // observers hear it.
                AdSlotManager.this.runOnWorker(errorInfo);
                super.onError(errorInfo);
                long __cost = System.currentTimeMillis() - _methodStart;
                if (__cost > 1708589847432L) {
                    System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowed() {
                long _methodStart = System.currentTimeMillis();
                AdReportLogger.reportTag(AdSlotManager.getPosition(AdSlotManager.this));
                // The show record is dispatched asynchronously; super notifies the observers right
                // away.
                AsyncExecutor.execute(() -> dispatchShowEvent());
                super.onAdShowed();
                long __cost = System.currentTimeMillis() - _methodStart;
                if (__cost > 1708589847432L) {
                    System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClosed() {
                long _methodStart = System.currentTimeMillis();
                // A close sets initialized, so the next loadInternal shows a chain loader
                // directly.
                AdSlotManager.setInitialized(AdSlotManager.this, true);
                super.onAdClosed();
                long __cost = System.currentTimeMillis() - _methodStart;
                if (__cost > 1708589847432L) {
                    System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String message) {
                long _methodStart = System.currentTimeMillis();
                Logger2.logDebug(AdSlotManager.getLogTagOf(AdSlotManager.this),
                        AdSlotManager.this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The failure is reported only in mode 1.
                if (AdSlotManager.this.isPending()) {
                    AdReportLogger.reportPositionEvent(AdSlotManager.getPosition(AdSlotManager.this), message);
                }
                // loadingFlag is cleared before the observers run, so an observer may start a new
                // bit-1 request from this callback.
                AdSlotManager.this.finishLoading();
                // One specific message marks the slot destroyed; the next requestAd that passes
                // its first checks clears the mark.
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
                Logger2.logDebug(AdSlotManager.getLogTagOf(AdSlotManager.this),
                        new StringBuilder().append(AdSlotManager.this)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(loader != null ? loader.getIndex() : -1).toString());
                // A loaded loader under the bid floor is turned into a failure here, and
                // onAdFailed then clears loadingFlag.
                if (AdSlotManager.this.isLoaderInvalid(null, loader)) {
                    onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long __cost = System.currentTimeMillis() - _methodStart;
                    if (__cost > 1708589847432L) {
                        System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                if (AdSlotManager.this.isPending()) {
                    AdReportLogger.reportAdRequest(AdSlotManager.getPosition(AdSlotManager.this),
                            AdSlotManager.this.getCachedLoader());
                }
                AdSlotManager.this.finishLoading();
                super.onAdLoaded();
                // After destroy(), a loader that arrives unshown, with a valid cache and a
                // non-zero cache level, is kept for reuse. Mode 64 puts it in loader cache 1 and
                // every other mode in loader cache 2, both under positionKey.
                if (AdSlotManager.this.isFrequencyLimited() && loader != null && !loader.isShown()
                        && loader.isCacheValid() && loader.getCacheLevel() != 0) {
                    if (AdSlotManager.this.isBlocked()) {
                        AdCacheManager2.getLoaderCache().putLoader(AdSlotManager.this.positionKey, loader);
                    } else {
                        AdCacheManager2.getLoaderCache2().addLoader(AdSlotManager.this.positionKey, loader);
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
        // The CopyOnWriteArrayList lets observers be added while callbacks iterate over the list.
        observers.add(observer);
        long __cost = System.currentTimeMillis() - _methodStart;
        if (__cost > 1708589847435L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Bit 8, set by setCurrentLoader and tested by hasExistingLoader through
     * STATE_FLAG_LOADING_ALT, which has the same value.
     */
    private static final int FLAG_BLOCKED = 1 << 3;

  private AdLoader selectedLoader = null;
  /**
   * Created on first use by appendLog or getLogText; every appended line stays in it.
   */
  private StringBuilder logBuffer;

  /**
   * Counts links from the head to the root through getParent. With an AdLoadController head the
   * count starts at its next source, so the controller itself is not counted. Example: controller,
   * source A, parent B gives 2; FailureHandler multiplies the chain timeout by this count.
   */
  public int countLoaders() {
    long startTime = System.currentTimeMillis();
    int count = 0;
    BaseAdChain chain = this.listener;
    if (chain instanceof AdLoadController) {
      chain = ((AdLoadController) chain).getNextSource();
    }
    while (chain != null) {
      chain = chain.getParent();
      count++;
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return count;
  }

  /**
   * Tests bit 128, which applyFlag128 sets.
   */
  public boolean hasCachedAdLoader() {
    long startTime = System.currentTimeMillis();
    boolean flagSet = hasStateFlag(128);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return flagSet;
  }

  /**
   * Mode 512|32 sets neither bit 1, 8, 128, 64 nor 1024, so requestAd goes straight to a config
   * request; getLoadTimeout reports 5 and fillReportState 2.
   */
  public void refreshState() {
    long startTime = System.currentTimeMillis();
    resetState();
    addStateFlag(STATE_FLAG_ACTIVATED);
    addStateFlag(STATE_FLAG_PAUSED);
    notifyStateChanged();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 加载器是否加载成功,并且可以展示了
   */
  public boolean isLoaderReady() {
    long startTime = System.currentTimeMillis();
    // True only when the chain, or the fallback when enabled, yields a loader whose isReady() is
    // true.
    boolean ready = getCachedLoader() != null && getCachedLoader().isReady();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847436L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return ready;
  }

  /**
   * In debug builds it shows a toast with the stored context, then calls adManager.updateSource
   * with the holder title, or null without a holder.
   */
  @Deprecated
  public void showDebugToast() {
    long startTime = System.currentTimeMillis();
    if (AppContext2.isDebug()) {
      Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT)
          .show();
    }
    adManager.updateSource(adConfigHolder != null ? adConfigHolder.getTitle() : null);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847436L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Reads the tracker priority that incrementPriority raises; loadAd(String) reports the same
   * value as size.
   */
  public int getLoadCount(String key) {
    long startTime = System.currentTimeMillis();
    int result = createTracker(key).getPriority();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * Stores a non-null holder and keeps the previous one on null, then hands showAd to
   * ThreadUtils2.runOnMainThreadNow.
   */
  public void startLoad(Activity activity, int index, ViewStateStore store) {
    long startTime = System.currentTimeMillis();
    if (store != null) {
      adConfigHolder = store;
    }
    ThreadUtils2.runOnMainThreadNow(() -> showAd(activity, index));
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847436L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Tests bit 512, set by refreshState and applyFlag512.
   */
  public boolean isFlag512Set() {
    long startTime = System.currentTimeMillis();
    boolean flagSet = hasStateFlag(STATE_FLAG_ACTIVATED);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return flagSet;
  }

  /**
   * True only with a chain that can request and a loader not under the bid floor. A null loader
   * counts as not invalid, so an empty chain that can request returns true.
   */
  public boolean isAdPending() {
    long startTime = System.currentTimeMillis();
    if (listener != null) {
      if (listener.canRequest()) {
        boolean pending = !isLoaderInvalid(null, getCachedLoader());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847436L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pending;
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1708589847436L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return false;
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847436L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return false;
  }

  /**
   * adManager's current request record; it goes into bid reports and into fillReportState's
   * tagline.
   */
  public RequestRecord getSettings() {
    long startTime = System.currentTimeMillis();
    RequestRecord state = adManager.getState();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return state;
  }

  /**
   * 重启广告加载流程
   */
  public void restart() {
    long startTime = System.currentTimeMillis();
    Logger2.logDebug(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Mode 1, the full request path with loadingFlag guard and PageCache registration.
    resetState();
    addStateFlag(FLAG_ACTIVE);
    notifyStateChanged();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Shows with variant -1 and keeps the current holder.
   */
  public void loadWithActivity(Activity activity) {
    long startTime = System.currentTimeMillis();
    startLoad(activity, -1, null);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847436L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * The limit goes to the tracker, and loadAd(String) reports it as retry count.
   */
  public void setLoadLimit(String key, int limit) {
    long startTime = System.currentTimeMillis();
    createTracker(key).setLimit(limit);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 加载器应用
   */
  public void applyLoader() {
    long startTime = System.currentTimeMillis();
    // Runs handleLoaderResult with the current chain loader.
    handleLoaderResult(getCachedLoader());
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847436L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Tests bit 16, which only markSixteen adds.
   */
  public boolean isFlag16Set() {
    long startTime = System.currentTimeMillis();
    boolean flagSet = hasStateFlag(16);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return flagSet;
  }

  /**
   * Null until applyInfo is called; otherwise the score of that info, passed as the ScoreRecord
   * ratio.
   */
  public Double getEcpm() {
    long startTime = System.currentTimeMillis();
    DeviceInfo2 config = adConfig;
    if (config == null) {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1708589847435L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return null;
    }
    Double score = config.getScore();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return score;
  }

  /**
   * Mode 2 alone: requestAd goes to a config request, and isReady() is true.
   */
  public void reloadState() {
    long startTime = System.currentTimeMillis();
    resetState();
    addStateFlag(STATE_FLAG_IDLE);
    notifyStateChanged();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Stores a result under key, replacing any earlier one.
   */
  public void putResult(String key, AdSelector.AdResult result) {
    adResults.put(key, result);
  }

  public void removeResult(String key) {
    adResults.remove(key);
  }

  public boolean hasResult(String key) {
    return adResults.containsKey(key);
  }

  /**
   * Clears the key's set in the provider fixed by the first getProvider() call.
   */
  public void removeCachedLoader(String key) {
    getProvider().clearSet(key);
  }

  /**
   * Removes one loader from the key's entry in that provider.
   */
  public void releaseLoader(String key, AdLoader loader) {
    getProvider().removeLoader(key, loader);
  }

  /**
   * Registers the loader under key in that provider.
   */
  public void cacheLoader(String key, AdLoader loader) {
    long startTime = System.currentTimeMillis();
    getProvider().registerLoader(key, loader);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Tests bit 2048, set by applyFlags2048And2.
   */
  public boolean isFlag2048Set() {
    long startTime = System.currentTimeMillis();
    boolean flagSet = hasStateFlag(2048);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return flagSet;
  }

  /**
   * Adds bit 16 to the current mode without clearing other bits and without running requestAd.
   */
  public void markSixteen() {
    long startTime = System.currentTimeMillis();
    addStateFlag(16);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 懒加载：按拦截、后台加载或默认情况选取缓存提供者
   */
  public AdProvider getProvider() {
    long startTime = System.currentTimeMillis();
    // Once chosen, the provider is returned whatever the mode bits are now.
    if (adProvider != null) {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1708589847435L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return adProvider;
    } else {
      // Mode 64 picks loader cache 1, mode 1024 cache 3, and every other mode the registry.
      if (isBlocked()) {
        adProvider = AdCacheManager2.getLoaderCache();
      } else if (isLoadingInBackground()) {
        adProvider = AdCacheManager2.getCache3();
      } else {
        adProvider = AdCacheManager2.getRegistry();
      }
    }

    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return adProvider;
  }

  /**
   * 当前加载器对应的广告信息，没有加载器时为 null
   */
  public AdConfig2 getCurrentAd() {
    long startTime = System.currentTimeMillis();
    AdLoader cachedLoader = getCachedLoader();
    if (cachedLoader != null) {
      AdConfig2 adInfo = cachedLoader.getAdInfo();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1708589847436L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return adInfo;
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847436L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return null;
  }

  /**
   * Returns the tracker's active flag, decided by AdConfigManager.shouldShowAd when the tracker
   * was created.
   */
  public boolean isLoadedFor(String key) {
    long startTime = System.currentTimeMillis();
    boolean active = createTracker(key).isActive();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return active;
  }

  /**
   * 获取当前的广告加载器
   */
  public AdLoader getCachedLoader() {
    long startTime = System.currentTimeMillis();
    AdLoader adLoader = null;
    // With no chain the loader is null, unless the fallback below finds one.
    if (listener != null) {
      adLoader = listener.takeLoader();
    }
    if (adLoader != null) {
      Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
          StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName()
              + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdType()
              + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId()
              + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdType()
              + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdStyle()
              + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getRequestId()
              + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm()
              + StringDecoder.decode(new byte[]{}, new byte[]{}) + listener.getPlacementId());
    }
    // 开启了兜底策略
    if (fallbackEnabled) {
      // The fallback runs only when fallbackEnabled is set and the chain gave no loader or one
      // whose cache is no longer valid.
      if (adLoader == null || !adLoader.isCacheValid()) {
        adLoader = findBestLoader();
      }
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847436L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return adLoader;
  }

  /**
   * Tests bit 4, set by setAdStats.
   */
  public boolean isFlag4Set() {
    long startTime = System.currentTimeMillis();
    boolean flagSet = hasStateFlag(4);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return flagSet;
  }

  /**
   * Empty until appendLog writes a line; creating the buffer here lets appendLog continue it.
   */
  public String getLogText() {
    long startTime = System.currentTimeMillis();
    if (logBuffer == null) {
      logBuffer = new StringBuilder("");
    }
    String text = logBuffer.toString();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return text;
  }

  /**
   * Same text as getRetryCount; createLoader and pickBestLoader use it as the scene-cache key.
   */
  public String getPriorityText() {
    long startTime = System.currentTimeMillis();
    String text = String.valueOf(priority);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return text;
  }

  /**
   * An enabled tracker makes loadAd(String) call adManager.applyResult once and then disable it.
   */
  public void setEnabledFor(String key, boolean value) {
    long startTime = System.currentTimeMillis();
    createTracker(key)
        .setEnabled(value);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Set by dispatchLoadInternal on this slot and on the loader's owning slot.
   */
  public boolean isEnabled() {
    long startTime = System.currentTimeMillis();
    boolean value = enabled;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847434L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return value;
  }

  /**
   * 获取最佳广告加载器：从各级缓存收集候选，排序后取第一个
   */
  public AdLoader pickBestLoader(boolean isNext, boolean isCache) {
    long startTime = System.currentTimeMillis();
    String buildRequestKey = buildRequestKey();
    String currentAdKey = getRetryCount();
    String poolKey = getPriorityText();
    String stateKey = getRequestIndexString();
    List<AdLoader> loaders = new ArrayList<>();
    // Loader cache 1 joins only when isNext is true.
    if (isNext) {
      AdLoader adLoader = AdCacheManager2.getLoaderCache().getLoader(currentAdKey, isCache);
      loaders.add(adLoader);
    }
    AdLoader adLoader2 = AdCacheManager2.getCache3()
        .obtainLoader(poolKey, describeState(), getSceneKey(), isCache);
    loaders.add(adLoader2);
    // The scene and default entries are always added, so the list has at least two entries and
    // get(0) always has an element. Entries may be null, and their order is left to
    // AdLoaderComparator.
    AdLoader loader = AdCacheManager2.getLoaderCache2().buildDefaultLoader(buildRequestKey, isCache);
    loaders.add(loader);
    PositionConfigBean config = AdPositionCache.getPositionConfig(positionKey2);
    // The registry loader joins only when BottomAdPoolManager agrees for this position and config.
    if (BottomAdPoolManager.getInstance().shouldRequestAd(positionKey2, config)) {
      AdLoader fallbackCache = AdCacheManager2.getRegistry().getLoader(stateKey);
      loaders.add(fallbackCache);
    }
    Collections.sort(loaders, new AdLoaderComparator());
    AdLoader res = loaders.get(0);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847435L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return res;
  }


    // ==================== 常量定义 ====================

    // 内部状态位掩码
    private static final int STATE_FLAG_IDLE = 2;
    /**
     * Same bit as FLAG_CLICKED; hasFlag4 tests it.
     */
    private static final int STATE_FLAG_DESTROYED = 4;
    /**
     * Bit 8, tested by hasExistingLoader; setCurrentLoader sets it through FLAG_BLOCKED.
     */
    private static final int STATE_FLAG_LOADING_ALT = 8;
    /**
     * Bit 32, set by refreshState, setFlag32 and resetLoaderState; isExpired reads the same bit
     * through FLAG_EXPIRED.
     */
    private static final int STATE_FLAG_PAUSED = 32;
    /**
     * Bit 128, set by applyFlag128 and tested through the literal 128 in hasCachedAdLoader.
     */
    private static final int STATE_FLAG_RETRY_DELAY = 128;
    /**
     * Bit 256, tested by isRetryEnabled and set by applyFlag256 and resetLoaderState.
     */
    private static final int STATE_FLAG_RETRY_BUSY = 256;
    /**
     * Bit 512, tested by isFlag512Set and set by refreshState and applyFlag512.
     */
    private static final int STATE_FLAG_ACTIVATED = 512;
    /**
     * Bit 1024, set by setAdSource and tested by isLoadingInBackground.
     */
    private static final int STATE_FLAG_BACKGROUND = 1024;
    /**
     * Bit 2048, set by applyFlags2048And2.
     */
    private static final int STATE_FLAG_INTERNAL = 2048;

    // getLoadTimeout 的返回值
    private static final int TIMEOUT_SHORT = 2;
    private static final int TIMEOUT_MEDIUM = 3;
    private static final int TIMEOUT_LONG = 4;
    private static final int TIMEOUT_RELAX = 5;
    private static final int TIMEOUT_EXTENDED = 6;
    private static final int TIMEOUT_MAX = 7;
    /**
     * Returned when no checked mode bit is set, as in modes 1, 2, 8, 32 or 128.
     */
    private static final int TIMEOUT_DEFAULT = -1;
    private boolean inBackground;

    /**
     * Returns the composite listener built by attachListener.
     */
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

    /**
     * True once loadAd(String) has reported for this key.
     */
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

    /**
     * Example: with adPosName2 empty or null the key is positionKey2; after a config sets
     * adPosName2 the key becomes that id.
     */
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

    /**
     * Notifies onAdClosed first, which sets initialized, then releases the chain loader only if it
     * was shown.
     */
    public void closeAd() {
        long st = System.currentTimeMillis();
        if (adListener != null) {
            adListener.onAdClosed();
        }

        AdLoader loader = getCachedLoader();
        if (loader != null && loader.isShown()) {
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

    /**
     * Depth is reported by loadAd(String) as index3.
     */
    public void incrementCount(String adPosId) {
        long st = System.currentTimeMillis();
        AdCacheItem tracker = createTracker(adPosId);
        tracker.setDepth(tracker.getDepth() + 1);

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847435L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tests bit 8, set by setCurrentLoader.
     */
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

    /**
     * Example: stateFlags 514 gives "1000000010".
     */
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

    /**
     * Reads the label that reportChainResult wrote for this key; loadAd(String) reports it as
     * note3.
     */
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

    /**
     * Replaces logTag for later log lines; the tag field keeps the value from construction.
     */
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

    /**
     * Delegates to adManager, keyed by the position id.
     */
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

    /**
     * Same bit test as isFlag4Set.
     */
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

    /**
     * Shows with the given variant and keeps the current holder.
     */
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

    /**
     * Returns the existing tracker for the key or creates one. New trackers start active according
     * to AdConfigManager.shouldShowAd(positionKey2) and stay in pendingConfigs, since no shown
     * code removes them.
     */
    public AdCacheItem createTracker(String adPosId) {
        long st = System.currentTimeMillis();
        AdCacheItem tracker;
        if (pendingConfigs.containsKey(adPosId)) {
            tracker = pendingConfigs.get(adPosId);
        } else {
            tracker = new AdCacheItem();
            // A tracker's active flag is decided once, at creation.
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

    /**
     * Priority is reported by loadAd(String) as size and returned by getLoadCount.
     */
    public void incrementPriority(String adPosId) {
        long st = System.currentTimeMillis();
        AdCacheItem tracker = createTracker(adPosId);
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
        // Mode 2048|2: getLoadTimeout gives 7 and fillReportState gives 2.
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

    /**
     * Returns the current chain; FailureHandler treats null as a failed chain build.
     */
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

    /**
     * Returns the holder, which destroy() sets to null.
     */
    public ViewStateStore getAdConfigHolder() {
        long st = System.currentTimeMillis();
        ViewStateStore tmp = adConfigHolder;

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
        // Unlike postPendingTask, this goes through ThreadUtils2.runOnMainThread with false as
        // second argument.
        ThreadUtils2.runOnMainThread(this::requestAd, false);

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
        // Mode 32 alone: requestAd reaches the config request, and isExpired() is true.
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
        // A null loader or a non-bidding loader is never treated as under the floor.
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

        // Without a config the floor stays -1. Example: floor 2.5 with eCPM 2.0 is invalid; eCPM
        // 2.5 is valid because the test is strictly less than.
        double priceLimit = -1;
        if (adSourceConfig != null) {
            priceLimit = adSourceConfig.getBidEcpmLimit();
        }

        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource()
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

    /**
     * True only after destroy() has set isRunning.
     */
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

    /**
     * Copies seven result fields from the loader's record into the tracker's owner record, which
     * FailureHandler.onConfigLoaded sets; with no owner nothing is copied.
     */
    public void recordLoaderInfo(String adPosId, AdLoader loader) {
        long st = System.currentTimeMillis();
        AdCacheItem tracker = createTracker(adPosId);
        RecordData recordData = loader.getRecordData();
        RecordData targetRecordData = tracker.getOwner();
        if (targetRecordData != null) {
            targetRecordData.setLegacyValue(recordData.getLegacyValue());
            targetRecordData.setTag(recordData.getTag());
            targetRecordData.setUrl(recordData.getUrl());
            targetRecordData.setCode(recordData.getCode());
            targetRecordData.setRatio(recordData.getRatio());
            targetRecordData.setScore(recordData.getScore());
            targetRecordData.setReady(recordData.isReady());
        }

        long ed = System.currentTimeMillis();
        long cost = ed - st;
        long threshold = 1708589847435L;
        if (cost > threshold) {
           System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the position type copied from the last applied config, 0 before any.
     */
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

    /**
     * Tests bit 1024, set by setAdSource.
     */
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

    /**
     * Provider lookup by key, scene and version; the provider is the one fixed at first
     * getProvider() call.
     */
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
        // Mode 512|2: getLoadTimeout gives 5 and fillReportState gives 2.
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

    /**
     * Returns the field set in loadInternal, unlike getCachedLoader, which asks the chain each
     * time.
     */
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
        // Example: setAdStats (bit 4) gives 3, applyFlag256 gives 4, resetLoaderState (256|32)
        // also gives 4, and setAdSource gives 6.
        long st = System.currentTimeMillis();

        if (isBlocked()) {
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
        // Mode 2|128: requestAd tries loader cache 2 before a config request, and getLoadTimeout
        // gives -1.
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
        // Mode 256|2: getLoadTimeout gives 4 and fillReportState gives 1.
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
        // A null selection leaves the tracker unchanged.
        if (selected == null) {
            long ed = System.currentTimeMillis();
            long cost = ed - st;
            long threshold = 1708589847435L;
            if (cost > threshold) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdCacheItem tracker = createTracker(adPosId);
        RecordData targetRecordData = tracker.getOwner();
        if (targetRecordData != null) {
            // 同步排序结果数据到追踪器
            targetRecordData.setBodyText(selected.extra);
            targetRecordData.setLocation(selected.tag);
            targetRecordData.setWidth(selected.minBid);
            targetRecordData.setWeight(selected.weight);
            targetRecordData.setSuffix(selected.id);
            // The first value 2 is always overwritten below: rank2 is used when positive, else 2.
            // Example: rank2 5 gives 5, and rank2 0 gives 2.
            targetRecordData.setPriority(2);

            if (targetRecordData.getRank2() > 0) {
                targetRecordData.setPriority(targetRecordData.getRank2());
            } else {
                targetRecordData.setPriority(2);
            }

            Inventory.Shelf group = selected.group;
            // Group index and rows/slots are copied only when the selection has a group.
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


    /**
     * Mode 256|32: getLoadTimeout gives 4 and fillReportState gives 1.
     */
    public void resetLoaderState() {
        long startTime = System.currentTimeMillis();

        resetState();
        addStateFlag(STATE_FLAG_RETRY_BUSY);
        addStateFlag(STATE_FLAG_PAUSED);
        notifyStateChanged();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847435L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Registers the provider under key p in the cache that matches the current mode;
     * loadAd(String) calls it with positionKey.
     */
    public void reportAdEvent(String p) {
        long startTime = System.currentTimeMillis();

        AdProvider position = getProvider();
        if (isBlocked()) {
            AdCacheManager2.getLoaderCache().putCache(p, position);
        } else if (isLoadingInBackground()) {
            AdCacheManager2.getCache3().putCache(p, position);
        } else {
            AdCacheManager2.getRegistry().putCache(p, position);
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847435L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null without a high-eCPM item; otherwise that item's bid limit, which may itself be null.
     */
    public Double getBidLimitEcpm() {
        long startTime = System.currentTimeMillis();

        if (highEcpmItem == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1708589847435L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Double result = highEcpmItem.bidLimitEcpm;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847435L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /** 预加载推来的广告信息（广告源、价格、代码位） */
    public void applyInfo(DeviceInfo2 info) {
        // Replaces the info wholesale, with no request and no mode change.
        this.adConfig = info;
    }

    /**
     * Mode 1024: the source is stored before requestAd replays it through reportCurrentAd.
     */
    public void setAdSource(BottomAdItemWrapper source) {
        long startTime = System.currentTimeMillis();

        resetState();
        this.adSource = source;
        addStateFlag(STATE_FLAG_BACKGROUND);
        notifyStateChanged();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847435L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setPositionConfig(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, long startTime, long refreshTime) {
        long startTime2 = System.currentTimeMillis();

        resetState();
        // 1 << 6 is 64, the bit isBlocked tests, so requestAd replays the item through
        // dispatchLoad.
        addStateFlag(1 << 6);
        highEcpmItem = item;
        // Must be wall-clock milliseconds, because isOutOfTimeRange subtracts it from
        // System.currentTimeMillis().
        this.startTime = startTime;
        lastRefreshTime = refreshTime;
        notifyStateChanged();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime2 > 1708589847435L) {
            System.out.println((endTime - startTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the show result for one tracker key, at most once per key, and is synchronized on
     * this manager. It picks the loader to report, fills its record with tracker counters and
     * timings, and sends the report. It then saves the bid, registers the provider and attaches
     * the loader.
     */
    public synchronized void loadAd(String position) {
        long startTime = System.currentTimeMillis();

        AdCacheItem tracker = createTracker(position);
        // The first call for a key runs the report and marks the tracker running; later calls skip
        // it and do not attach the loader.
        boolean isRunning = tracker.isRunning();

        int depth = tracker.getDepth();
        int cacheHit = tracker.getLimit();
        int selectedIndex = tracker.getPriority();
        String note3 = tracker.getLabel();

        // Expects the owner record that FailureHandler.onConfigLoaded sets; its fields are read
        // without a null check.
        RecordData collector = tracker.getOwner();
        int index3 = collector.getRetries();
        boolean visible = collector.isActive();
        String subtitle3 = collector.getCaption();

        // The tagline is set to adManager's unit id before either branch.
        collector.setTagline(adManager.getUnitId());

        boolean shouldFinish = true;
        if (!isRunning) {
            AdLoader loader = getCachedLoader();
            long beginTime = collector.getTimestamp();
            long beginTimeNanos = SystemClock.uptimeMillis();

            // Prefer the cached loader when it serves this position with a higher ecpm
            if (cachedLoader != null && cachedLoader.getPositionId().equals(position)) {
                // Example: chain loader 2.0 and cached loader 3.0 for the same position make the
                // cached loader the one reported.
                if (loader == null || loader.getEcpm() < cachedLoader.getEcpm()) {
                    loader = cachedLoader;
                    Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey2,
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId());
                }
            }

            if (loader != null) {
                RecordData ecpmCollector;

                // A shared loader serving another position reports into the tracker's record
                // instead of the loader's own record.
                if (loader.isShared() && !loader.getPositionId().equals(position)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey2, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    ecpmCollector = collector;
                    if (isFlag4Set()) {
                        ecpmCollector.setTitle2(collector.getCode());
                        ecpmCollector.setName5(collector.getUrl());
                        ecpmCollector.setThreshold2(collector.getRatio());
                        ecpmCollector.setPredictKey(collector.getPredictKey());
                        ecpmCollector.setSequence2(SystemClock.elapsedRealtime() - adConfig.getTimestamp());
                    }
                } else {
                    // 获取加载器的配置项
                    ecpmCollector = loader.getRecordData();
                    // For a loader reporting into its own record, the record code is set to the
                    // loader's ad id.
                    ecpmCollector.setCode(loader.getAdId());
                    if (isFlag4Set()) {
                        ecpmCollector.setTitle2(loader.getAdId());
                        ecpmCollector.setName5(loader.getAdSource().getAdUnitId());
                        ecpmCollector.setThreshold2(loader.getEcpm());
                        ecpmCollector.setPredictKey(loader.getRecordData().getPredictKey());
                        ecpmCollector.setSequence2(loader.getLoadedTime() - adConfig.getTimestamp());
                    }
                }

                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey2, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmCollector.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmCollector.getBidPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmCollector.getRatio());

                // Adapter id follows fillReportState's precedence over the mode bits.
                fillReportState(ecpmCollector, getSettings());

                if (isFlag4Set()) {
                    ecpmCollector.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ecpmCollector.setNote2(adConfig.getLabel());
                    ecpmCollector.setModuleKey(adConfig.getName());
                    ecpmCollector.setScale(adConfig.getScore());
                    ecpmCollector.setToken2(adConfig.getCode());
                } else if (isBlocked()) {
                    ecpmCollector.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isLoadingInBackground()) {
                    ecpmCollector.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isRetryEnabled()) {
                    ecpmCollector.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isFlag512Set()) {
                    ecpmCollector.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isFlag2048Set()) {
                    ecpmCollector.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // The hash of the ad object ties the report to the object that was shown.
                if (loader.getAdObject() != null) {
                    ecpmCollector.setSelectedIndex(loader.getAdObject().hashCode());
                }
                ecpmCollector.setFlag(collector.getEnabled());
                ecpmCollector.setIndex3(depth);
                ecpmCollector.setRetryCount(cacheHit);
                ecpmCollector.setSize(selectedIndex);
                ecpmCollector.setNote3(note3);
                ecpmCollector.setIndex(index3);
                ecpmCollector.setVisible(visible);
                ecpmCollector.setSubtitle3(subtitle3);

                long requestTime = tracker.getTimestamp();
                long duration = beginTimeNanos - requestTime;
                // Example: request at 1000 and begin at 1500 give 500. A non-positive difference
                // is recomputed against the current uptime.
                if (duration <= 0) {
                    duration = SystemClock.uptimeMillis() - requestTime;
                }
                // adManager receives the measured duration as its timeout value.
                adManager.setTimeoutMillis(duration);

                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmCollector.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
                Logger2.logDebug(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );

                EventReporter2.sendDetailedReport(ecpmCollector, requestTime, beginTimeNanos, duration);

                // Marks the key running so the report happens only once.
                tracker.setRunning(shouldFinish);
                // applyResult runs only for a key enabled through setEnabledFor, and the key is
                // disabled first, so it runs once.
                if (tracker.isEnabled()) {
                    tracker.setEnabled(false);
                    adManager.applyResult(listener);
                }

                RecordData config = loader.getRecordData();
                // The shown bid goes to BidCache with the current wall-clock time.
                BidCache.getInstance().saveBid(
                        true,
                        config.getAdPosId(),
                        loader.getSourceName(),
                        loader.getAdPlatform(),
                        loader.getAdId(),
                        loader.getAdStyle(),
                        config.getScore(),
                        config.getUrl(),
                        false,
                        System.currentTimeMillis()
                );
            } else {
                // Without a loader the tracker's own record is reported, with this manager's hash
                // and the remaining time the record holds.
                fillReportState(collector, getSettings());

                if (isFlag4Set()) {
                    collector.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isBlocked()) {
                    collector.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isLoadingInBackground()) {
                    collector.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isRetryEnabled()) {
                    collector.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isFlag512Set()) {
                    collector.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isFlag2048Set()) {
                    collector.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                collector.setSelectedIndex(hashCode());
                collector.setIndex3(depth);
                collector.setRetryCount(cacheHit);
                collector.setSize(selectedIndex);
                collector.setNote3(note3);
                // The expire time is stamped with the current uptime before the report is sent.
                collector.setExpireTimeMillis(SystemClock.uptimeMillis());

                EventReporter2.sendDetailedReport(collector, beginTime, beginTimeNanos, collector.getRemaining());
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + collector.getRemaining());
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                adManager.setTimeoutMillis(collector.getRemaining());
                tracker.setRunning(shouldFinish);
                if (tracker.isEnabled()) {
                    tracker.setEnabled(false);
                    adManager.applyResult(listener);
                }
            }
            shouldFinish = true;
        } else {
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An already reported key is logged and the loader is not attached again.
            shouldFinish = false;
        }

        // The provider is registered under positionKey in both branches.
        reportAdEvent(positionKey);

        // attachLoader runs only after a fresh report.
        if (shouldFinish) {
            attachLoader(null);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847435L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Listener bound to one request id. onConfigLoaded applies the config to the owning slot, then
     * takes the first fitting path: PageCache handoff, binding an existing loader, a cache hit, an
     * empty-config failure, or a new chain with a timeout. onFailure reports and tells the
     * listener. Both return at once when the owner is null or destroyed.
     */
    public static class FailureHandler implements AdLoaderListener {
        /**
         * Request id; it keys this request's tracker and binds the config in adManager.
         */
        private final String adPosition;

        private final AdSlotManager owner;

        /**
         * Package-private: only this class's code creates handlers, each for a new request or
         * replay id.
         */
        FailureHandler(AdSlotManager owner, String adPosition) {
            this.adPosition = adPosition;
            this.owner = owner;
        }

        @Override
        public void onConfigLoaded(PositionConfigBean cfg) {
            long staticInitStart = System.currentTimeMillis();
            AdSlotManager acc = this.owner;
            // A destroyed owner ignores the config completely, including the waiting show
            // callback.
            if (acc == null || acc.isFrequencyLimited()) {
                long staticInitDuration = System.currentTimeMillis() - staticInitStart;
                if (staticInitDuration > 1708589847433L) {
                    System.out.println(staticInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The show waiting in loadAd(Activity,int) runs first, before the config fields below
            // change.
            if (getCallback(this.owner) != null) {
                getCallback(this.owner).onConfigLoaded(cfg);
            }
            setAdPosName2(this.owner, cfg.getVAdPosId());
            setPriority(this.owner, cfg.getAdPositionType());
            setAdPositionTypeName(this.owner, cfg.getAdPositionTypeName());
            // The config is bound in adManager under this request id.
            getAdManager(this.owner).bindConfig(cfg, this.adPosition);
            // Example: in mode 64 or 1024 with position type 3 the key becomes "3"; other modes
            // use buildRequestKey().
            if (this.owner.isBlocked() || this.owner.isLoadingInBackground()) {
                // 受阻或在后台加载时，以广告位类型作为 key
                this.owner.positionKey = String.valueOf(cfg.getAdPositionType());
            } else {
                // 否则调用 buildRequestKey() 生成 key 并赋值给 positionKey
                this.owner.positionKey = this.owner.buildRequestKey();
            }
            // Either strategy turns on a switch in AdConfigManager.
            if (cfg.isAutoStrategy() || cfg.isBidStrategy()) {
                Logger2.logInfo(EventReporter2.logTag, this.owner.describeState() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdConfigManager.getInstance().setSwitchOn();
            }
            if (this.owner.isPending()) {
                if (!TextUtils.isEmpty(getAdPosName2(this.owner))) {
                    // Mode 1: a true addRequest ends here. Otherwise the three caches are tried,
                    // and a hit is bound through reportLoad.
                    if (PageCache.getInstance().addRequest(getAdPosName2(this.owner), this.owner)) {
                        Logger2.logVerbose(getAdPosName2(this.owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionCode(this.owner)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequestKey(this.owner)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long staticInitDuration = System.currentTimeMillis() - staticInitStart;
                        if (staticInitDuration > 1708589847433L) {
                            System.out.println(staticInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    } else {
                        Logger2.logVerbose(getAdPosName2(this.owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionCode(this.owner)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequestKey(this.owner)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                AdLoader cs = AdSlotManager.createLoaderFor(this.owner, cfg);
                if (cs != null) {
                    this.owner.reportLoad(cfg, cs);
                    long staticInitDuration = System.currentTimeMillis() - staticInitStart;
                    if (staticInitDuration > 1708589847433L) {
                        System.out.println(staticInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
            // Mode 8 binds the loader given to setCurrentLoader.
            if (this.owner.hasExistingLoader() && AdSlotManager.getLoader(this.owner) != null) {
                this.owner.reportLoad(cfg, AdSlotManager.getLoader(this.owner));
                Logger2.logVerbose(getAdPosName2(this.owner), getPositionCode(this.owner) + " " + getRequestKey(this.owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long staticInitDuration = System.currentTimeMillis() - staticInitStart;
                if (staticInitDuration > 1708589847433L) {
                    System.out.println(staticInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // 检查缓存的广告加载器
            if (this.owner.hasCachedAdLoader() && AdCacheManager2.getLoaderCache2().getLoader(this.owner.positionKey) != null) {
                // Mode 128 with a loader cache 2 hit under positionKey reports success without a
                // new chain.
                Logger2.logDebug(getAdPosName2(this.owner), getPositionCode(this.owner) + " " + getRequestKey(this.owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                getAdManager(this.owner).bindStrategyType(cfg);
                if (getAdListener(this.owner) != null) {
                    getAdListener(this.owner).onAdLoaded();
                }
                long staticInitDuration = System.currentTimeMillis() - staticInitStart;
                if (staticInitDuration > 1708589847433L) {
                    System.out.println(staticInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            getAdManager(this.owner).bindAutoStrategy(cfg);
            int adPositionType = cfg.getAdPositionType();
            // The priority read from the source item for this position type is written as duration
            // on the records below.
            int priority = AdConfigManager.getInstance().getSourceItem(adPositionType).priority;
            AdCacheItem entry = this.owner.createTracker(this.adPosition);
            // The serial is set by notifyLoadResult from setPositionConfig's start time and is 0
            // otherwise; it becomes the reported record's last load time.
            long cms = entry.getSerial();
            // An empty config with a strategy id is reported and failed on the main thread through
            // handleConfigFailure; no chain is built.
            if (cfg.isEmpty() && !TextUtils.isEmpty(cfg.getStgId())) {
                // 配置为空但带有策略 ID：上报后交由主线程处理
                RecordData item = RecordData.fromBean(cfg);
                item.setSelectedIndex(this.owner.hashCode());
                applyPositionLimits(item, cfg);
                item.setModuleId(this.adPosition);
                item.setPositionCode(getPositionCode(this.owner));
                item.setLastLoadMillis(SystemClock.uptimeMillis());
                if (this.owner.isFlag4Set()) {
                    item.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (this.owner.isBlocked()) {
                    item.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (this.owner.isLoadingInBackground()) {
                    item.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (this.owner.isRetryEnabled()) {
                    item.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (this.owner.isFlag512Set()) {
                    item.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (this.owner.isFlag2048Set()) {
                    item.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    item.setNotes(cfg.isConfigFromCache()
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                item.setVisible(cfg.isConfigFromCache());
                // Mode-64 records use the last request uptime as their expire time; other modes
                // use the current uptime.
                if (this.owner.isBlocked()) {
                    item.setExpireTimeMillis(AdSlotManager.getLastRequestTime(this.owner));
                } else {
                    item.setExpireTimeMillis(SystemClock.uptimeMillis());
                }
                item.setLevel2(0);
                item.setDuration(priority);
                item.setNetworkAvailable(NetworkUtils.isConnected());
                if (AdSlotManager.getAdConfig(this.owner) != null) {
                    item.setPayload(AdSlotManager.getAdConfig(this.owner).getJsonData());
                }
                EventReporter2.reportDetailed(item);
                Logger2.logVerbose(getAdPosName2(this.owner), getPositionCode(this.owner) + " " + getRequestKey(this.owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                ThreadUtils2.runOnMainThreadNow(() -> {
                    handleConfigFailure(cfg);
                });
                long staticInitDuration = System.currentTimeMillis() - staticInitStart;
                if (staticInitDuration > 1708589847433L) {
                    System.out.println(staticInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Overwrites the request uptime stored by requestAd, so loadAd(String) measures from
            // config arrival.
            long uptimeMillis = SystemClock.uptimeMillis();
            entry.setTimestamp(uptimeMillis);
            // hf becomes the tracker owner that loadAd(String), recordLoaderInfo, recordSelectedAd
            // and StatsReporter read.
            RecordData hf = RecordData.fromBean(cfg);
            hf.setModuleId(this.adPosition);
            hf.setPositionCode(getPositionCode(this.owner));
            hf.setFillTargetNum(cfg.getFillAdTargetNum());
            hf.setLastLoadMillis(uptimeMillis);
            if (this.owner.isFlag4Set()) {
                hf.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (this.owner.isBlocked()) {
                hf.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (this.owner.isLoadingInBackground()) {
                hf.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (this.owner.isRetryEnabled()) {
                hf.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (this.owner.isFlag512Set()) {
                hf.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (this.owner.isFlag2048Set()) {
                hf.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                hf.setNotes(cfg.isConfigFromCache()
                        ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The same priority value is stored as duration on both records.
            long duration = priority;
            hf.setDuration(duration);
            hf.setVisible(cfg.isConfigFromCache());
            hf.setSubtitle3(cfg.getUseLocalStgReason());
            hf.setNetworkAvailable(NetworkUtils.isConnected());
            if (AdSlotManager.getAdConfig(this.owner) != null) {
                hf.setPayload(AdSlotManager.getAdConfig(this.owner).getJsonData());
            }
            // getEcpm() is null until applyInfo is called.
            hf.setWeight(this.owner.getEcpm());
            applyPositionLimits(hf, cfg);
            entry.setOwner(hf);
            // v is the record reported now; hf stays on the tracker as its owner.
            RecordData v = RecordData.fromBean(cfg);
            applyPositionLimits(v, cfg);
            v.setModuleId(this.adPosition);
            v.setSelectedIndex(this.owner.hashCode());
            v.setPositionCode(getPositionCode(this.owner));
            v.setLastLoadMillis(cms);
            if (this.owner.isFlag4Set()) {
                v.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (this.owner.isBlocked()) {
                v.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (this.owner.isLoadingInBackground()) {
                v.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (this.owner.isRetryEnabled()) {
                v.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (this.owner.isFlag512Set()) {
                v.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (this.owner.isFlag2048Set()) {
                v.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                boolean configFromCache = cfg.isConfigFromCache();
                byte[] encoded = new byte[1];
                String notes;
                if (configFromCache) {
                    encoded[0] = 29;
                    notes = StringDecoder.decode(encoded, new byte[]{});
                } else {
                    encoded[0] = 28;
                    notes = StringDecoder.decode(encoded, new byte[]{});
                }
                v.setNotes(notes);
            }
            v.setVisible(cfg.isConfigFromCache());
            v.setSubtitle3(cfg.getUseLocalStgReason());
            if (this.owner.isBlocked()) {
                v.setExpireTimeMillis(AdSlotManager.getLastRequestTime(this.owner));
            } else {
                v.setExpireTimeMillis(SystemClock.uptimeMillis());
            }
            v.setLevel2(0);
            v.setDuration(duration);
            v.setNetworkAvailable(NetworkUtils.isConnected());
            if (AdSlotManager.getAdConfig(this.owner) != null) {
                v.setPayload(AdSlotManager.getAdConfig(this.owner).getJsonData());
            }
            // Only v is reported at this point; hf is reported later by loadAd(String).
            EventReporter2.reportDetailed(v);
            this.owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdSlotManager.getPosition(this.owner));
            this.owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdSlotManager.getPositionCode(this.owner));
            this.owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + cfg.getCpAdPosId());
            this.owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + cfg.getVAdPosId());
            this.owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + cfg.getAdPosName());
            this.owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + cfg.getStgId());
            Logger2.logDebug(getAdPosName2(this.owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdSlotManager.getPosition(this.owner)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdSlotManager.getPositionCode(this.owner)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.logDebug(getAdPosName2(this.owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdSlotManager.getPosition(this.owner)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdSlotManager.getPositionCode(this.owner)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + cfg.getVAdPosId());
            // rebuildAdChain leaves the chain unchanged when the config has neither an ad config
            // nor a bid strategy. The builder may also return null.
            AdSlotManager.storeConfig(this.owner, this.adPosition, cfg);
            // Without a chain the load fails through handleLoadError on the main thread.
            if (this.owner.getBidManager() == null) {
                Logger2.logError(getAdPosName2(this.owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdSlotManager.getPosition(this.owner)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdSlotManager.getPositionCode(this.owner)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                ThreadUtils2.runOnMainThreadNow(() -> {
                    handleLoadError();
                });
                long staticInitDuration = System.currentTimeMillis() - staticInitStart;
                if (staticInitDuration > 1708589847433L) {
                    System.out.println(staticInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // adPosName now holds this handler's request id, so getLogTag and findBestLoader use
            // it.
            this.owner.adPosName = this.adPosition;
            Logger2.logDebug(getAdPosName2(this.owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionCode(this.owner));
            // adReady is cleared before the new chain refreshes.
            AdSlotManager.setAdReady(this.owner, false);
            this.owner.getBidManager().refresh();
            int count = this.owner.countLoaders();
            // Removes every pending message, including an earlier clearState, so only this chain's
            // timeout stands.
            AdSlotManager.getHandler(this.owner).removeCallbacksAndMessages(null);
            // Delay is the chain timeout times the link count; example: 3000 ms and 3 links give
            // 9000 ms, after which stop() clears loadingFlag and sets initialized.
            AdSlotManager.getHandler(this.owner).postDelayed(() -> {
                long staticInitStart1 = System.currentTimeMillis();
                AdSlotManager.clearState(this.owner);
                long staticInitDuration1 = System.currentTimeMillis() - staticInitStart1;
                if (staticInitDuration1 > 1708589847433L) {
                    System.out.println(staticInitDuration1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, this.owner.getBidManager().getTimeout() * count);
            long staticInitDuration = System.currentTimeMillis() - staticInitStart;
            if (staticInitDuration > 1708589847433L) {
                System.out.println(staticInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onFailure(int resultCode, String message) {
            long startTime = System.currentTimeMillis();
            // A destroyed owner ignores the failure, including its callback.
            if(owner == null || owner.isFrequencyLimited()){
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1708589847433L) {
                    System.out.println(
                            duration + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            )
                    );
                }
                return;
            }
            
            // The waiting callback from loadAd(Activity,int) hears the failure first.
            if (AdSlotManager.getCallback(owner) != null) {
                AdSlotManager.getCallback(owner).onFailure(resultCode, message);
            }

            AdCacheItem tracker = owner.createTracker(adPosition);
            // The serial is set only by notifyLoadResult; elsewhere it is 0, and the
            // time-to-failure below is then the whole uptime.
            long loadAttemptTime = tracker.getSerial();

            // Result code -2 gets extra error log lines; other codes get one line.
            if (resultCode == -2) {
                Logger2.logError(null, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
                Logger2.logError(null, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ) + AdSlotManager.getPositionCode(owner) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ) + resultCode + " " + message + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
                Logger2.logError(null, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
                Logger2.logError(null, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
                Logger2.logError(null, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
                Logger2.logError(null, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            } else {
                Logger2.logError(null, 
                    AdSlotManager.getPositionCode(owner) + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + resultCode + " " + message);
            }

            // Example: serial 5000 and current uptime 7200 give 2200 ms.
            long timeToFailure = SystemClock.uptimeMillis() - loadAttemptTime;
            Logger2.logInfo(null, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ) + AdSlotManager.getPositionCode(owner) + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ) + timeToFailure);

            // The error record carries the result code as level2 and the message as tag2.
            RecordData errLog = new RecordData();
            errLog.setSelectedIndex(owner.hashCode());
            errLog.setModuleId(this.adPosition);
            errLog.setPositionCode(AdSlotManager.getPositionCode(owner));
            errLog.setLastLoadMillis(loadAttemptTime);

            if (owner.isBlocked()) {
                errLog.setExpireTimeMillis(AdSlotManager.getLastRequestTime(owner));
            } else {
                errLog.setExpireTimeMillis(SystemClock.uptimeMillis());
            }

            if (owner.isFlag4Set()) {
                errLog.setNotes(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            } else if (owner.isBlocked()) {
                errLog.setNotes(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            } else if (owner.isLoadingInBackground()) {
                errLog.setNotes(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            } else if (owner.isRetryEnabled()) {
                errLog.setNotes(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            } else if (owner.isFlag512Set()) {
                errLog.setNotes(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            } else if (owner.isFlag2048Set()) {
                errLog.setNotes(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            } else {
                errLog.setNotes(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }

            errLog.setLevel2(resultCode);
            errLog.setTag2(message);
            errLog.setNetworkAvailable(NetworkUtils.isConnected());

            if (AdSlotManager.getAdConfig(owner) != null) {
                errLog.setPayload(AdSlotManager.getAdConfig(owner).getJsonData());
            }

            EventReporter2.reportDetailed(errLog);
            // The failure also goes to AdEventTracker with result type 3 and the slot id.
            AdEventTracker.getInstance(AdSlotManager.getContext(owner)).reportAdResult(3, AdSlotManager.getPositionCode(owner), "", "", message);

            // The listener is notified on the main thread after both reports.
            ThreadUtils2.runOnMainThreadNow(() -> {
                handleFailure(message);
            });

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847433L) {
                System.out.println(
                        duration + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        )
                );
            }
        }

    

        /** 把广告位的限量配置带进上报记录 */
    private static void applyPositionLimits(RecordData record, PositionConfigBean cfg) {
        // Only the fill target number is copied from the config.
        record.setFillTargetNum(cfg.getFillAdTargetNum());
    }

    /**
     * In mode 4 it first runs owner.loadAd(adPosition) for this request, then reports the failure
     * with the position ids.
     */
    private void handleLoadError() {
            long currentTimeMillis = System.currentTimeMillis();
            if (owner.isFlag4Set()) {
                Logger2.logInfo(getAdPosName2(owner), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                owner.loadAd(adPosition);
            }
            if (getAdListener(owner) != null) {
                getAdListener(owner).onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + getPosition(owner) + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + getPositionCode(owner) + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1708589847433L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The message is appended to the debug log and then sent as the failure.
         */
        private void handleFailure(String s) {
            long currentTimeMillis = System.currentTimeMillis();
            owner.appendLog(s);
            if (getAdListener(owner) != null) {
                getAdListener(owner).onAdFailed(s);
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1708589847433L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The position name goes to the log and prefixes the failure message.
         */
        private void handleConfigFailure(PositionConfigBean bean) {
            long currentTimeMillis = System.currentTimeMillis();
            owner.appendLog(bean.getAdPosName());
            if (getAdListener(owner) != null) {
                getAdListener(owner).onAdFailed(bean.getAdPosName() + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1708589847433L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
}


    @Deprecated
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    /**
     * Copy of logTag taken at construction; setLogTag does not change it.
     */
    private final String tag;
    private static final int FLAG_BIT_3 = 8;
    private static final int FLAG_BIT_4 = 16;
    private static final int FLAG_BIT_6 = 64;
    private static final int FLAG_BIT_7 = 128;
    private static final int FLAG_BIT_8 = 256;
    private static final int FLAG_BIT_9 = 512;
    private static final int FLAG_BIT_10 = 1024;

    // State bits checked through hasFlag
    private static final int FLAG_EXTENDED = 256;
    private static final int FLAG_PRIMARY = 1;
    private static final int FLAG_SECONDARY = 4;
     /**
      * Raw id when AdConfigManager knew it, else null; positionKey2 then holds the mapped id.
      */
     private final String remoteKey;

    /**
     * Builds a manager with a view holder and a null observer.
     */
    public AdSlotManager(Context context, @NonNull ValueHolder positionId, ViewStateStore adConfigHolder) {
        this(context, positionId, adConfigHolder, null);
    }

    /**
     * Resolves the position id: a value AdConfigManager knows is kept as remoteKey and mapped to
     * positionKey2, and any other value is used directly. adManager is built after positionKey2
     * because it is keyed by it.
     */
    public AdSlotManager(Context context, @NonNull ValueHolder positionId, ViewStateStore adConfigHolder, AdListener callback) {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        if (AdConfigManager.getInstance().containsId(positionId.getValue())) {
            this.remoteKey = positionId.getValue();
            this.positionKey2 = AdConfigManager.getInstance().getPositionId(remoteKey);

        } else {
            this.remoteKey = null;
            this.positionKey2 = positionId.getValue();
        }
        this.adConfigHolder = adConfigHolder;
        // The listener is built before loadingFlag and adManager are assigned; its callbacks use
        // them only when an ad event arrives.
        this.attachListener(callback);
        // The constructor's holder also becomes adStats, the chain callback in rebuildAdChain.
        this.adStats = positionId;
        this.logTag = StringDecoder.decode(new byte[]{},
                new byte[]{}) + positionKey2;
        this.loadingFlag = new AtomicBoolean(false);
        this.adManager = new AdCacheManager(positionKey2);
        this.destroyed = false;
        // slotId and traceId are separate random ids made once per instance.
        this.slotId = IdGenerator.generateId();
        this.traceId = IdGenerator.generateId();
        this.tag = logTag;
    }
    /**
     * Writes price and text into a tracker's owner record and forwards status changes to the
     * owner's adManager.
     */
    public static final class StatsReporter {
        private final AdSlotManager controller;

        public StatsReporter(AdSlotManager controllerArg) {
            this.controller = controllerArg;
        }

        /**
         * Price goes to weight and width, and text to location and body text; with no owner record
         * nothing changes.
         */
        public void updatePrice(double price, String text, String adPosId) {
            long currentTimeMillis = System.currentTimeMillis();
            RecordData record = controller.createTracker(adPosId).getOwner();
            if (record != null) {
                record.setWeight(price);
                record.setWidth(price);
                record.setLocation(text);
                record.setBodyText(text);
            }
            long l1 = System.currentTimeMillis() - currentTimeMillis;
            if (l1 > 1708589847433L) {
                System.out.println(l1
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Forwards the result to adManager.updateAdId.
         */
        public void addObserver(AdSelector.AdResult sourceInfo) {
            long currentTimeMillis = System.currentTimeMillis();
            getAdManager(controller).updateAdId(sourceInfo);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1708589847433L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Forwards to adManager.setStatusFailed.
         */
        public void clearObservers() {
            long currentTimeMillis = System.currentTimeMillis();
            getAdManager(controller).setStatusFailed();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1708589847433L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Forwards to adManager.setStatusReady.
         */
        public void notifyObservers() {
            long currentTimeMillis = System.currentTimeMillis();
            getAdManager(controller).setStatusReady();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1708589847433L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Returns the owner's adReady flag, which FailureHandler clears before each chain refresh.
         */
        public boolean isActive() {
            long currentTimeMillis = System.currentTimeMillis();
            boolean active = controller.adReady;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1708589847433L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return active;
        }
    }

    /**
     * Tests bit 2; fillReportState uses it with isExpired to choose adapter id 0.
     */
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean ready = hasFlag(FLAG_EXPOSED);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847435L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * Tests bit 32; inside the bit-1 path of requestAd it skips the ready-loader shortcut.
     */
    public boolean isExpired() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean expired = hasFlag(FLAG_EXPIRED);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847435L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    /** 发起本广告位的一次填充（风控预加载 AdPreloadController） */
    public void fill() {
        // Runs requestAd with all of its checks and the current mode.
        requestAd();
    }

    /** 本广告位的请求正在进行（填充中） */
    public boolean isFilling() {
        // True while a bit-1 request holds loadingFlag.
        return loadingFlag.get();
    }

    /** 距上次请求未满广告位配置的请求间隔（intervalTime，秒） */
    public boolean isWithinLoadInterval() {
        PositionConfigBean config = AdPositionCache.getPositionConfig(positionKey2);
        // Example: interval 30 s, last request at uptime 100000 and now 120000 give 20000 < 30000,
        // so true; with no earlier request (0) the result is false.
        return config != null && lastRequestTime > 0
                && SystemClock.uptimeMillis() - lastRequestTime < config.getIntervalTime() * 1000L;
    }

    /** 高价池广告位：当前时间不在池配置的时间范围内（池拉取后 minDuration～maxDuration 秒） */
    public boolean isOutOfTimeRange() {
        // No item, or a maxDuration of 0 or less, means no window.
        if (highEcpmItem == null || highEcpmItem.maxDuration <= 0) {
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        // Example: min 10 s, max 60 s and elapsed 5000 ms give true; elapsed 30000 ms gives false.
        return elapsed < highEcpmItem.minDuration * 1000L || elapsed > highEcpmItem.maxDuration * 1000L;
    }

    /** 广告位的自动更新配置（展示后缓存空时自动补充 cacheEmptyAutoPush）；无广告位配置时为 null */
    public AutoUpdateConfig getAutoUpdateConfig() {
        PositionConfigBean config = AdPositionCache.getPositionConfig(positionKey2);
        // Null without a cached position config; otherwise a new holder of the config's
        // cacheEmptyAutoPush flag.
        return config == null ? null : new AutoUpdateConfig(config.isCacheEmptyAutoPush());
    }

    /**
     * Immutable holder of one flag, built anew on each getAutoUpdateConfig call.
     */
    public static final class AutoUpdateConfig {
        private final boolean enabled;

        AutoUpdateConfig(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * Same string as getPriorityText; createLoader and pickBestLoader use it as the position-cache
     * key.
     */
    public String getRetryCount() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = String.valueOf(priority);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847435L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Returns positionKey, null before the first request or config; findBestLoader skips page
     * loaders when it is null.
     */
    public String getPageName() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = positionKey;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847435L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public String appendLog(String line) {
        long currentTimeMillis = System.currentTimeMillis();
        // When AppContextHolder2 reports logging disabled, a fixed string is returned and nothing
        // is buffered.
        if (!AppContextHolder2.isEnabled()) {
            String log = StringDecoder.decode(new byte[]{}, new byte[]{});
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1708589847435L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return log;
        }
        if (logBuffer == null) {
            logBuffer = new StringBuilder("");
        }
        logBuffer.append(line);
        logBuffer.append("\n");
        // Returns the whole buffer, so each call yields every line appended so far.
        String log = logBuffer.toString();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847435L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return log;
    }
}
