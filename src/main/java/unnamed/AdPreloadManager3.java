/*
 * Keeps one shared preloader that fetches a preload configuration, requests ad slots in small
 * batches, and tracks which request keys are in flight. startInit sets the initialized flag
 * atomically and asks PositionConfigLoader for the configuration. On success, preloadPositions
 * stores the queue size and starts up to that many slot loads from the position list. Each load's
 * completion callback takes the next entry from the same list, then calls tryStartPreload, which
 * hands off to AdPreloadManager2 once pendingConfigs is empty. pendingIds, guarded by a read-write
 * lock, stops the same key being requested twice at once by loadAdRequest and loadPosition.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告预加载管理器，负责初始化、配置拉取、预加载调度。
 */
public class AdPreloadManager3 {
    /**
     * Log tag passed to most Logger2 calls in this class; preloadPositions logs its context error
     * with a null tag instead.
     */
    private static final String tag = StringDecoder.decode(new byte[]{},
            new byte[]{});
    // 待处理广告ID集合（广告位ID）
    private final Set<String> pendingIds = new HashSet<>();
    // 正在加载的广告位配置列表
    private final List<PreLoadBean.AdConfigBean> pendingConfigs = new CopyOnWriteArrayList<>();
    // 读写锁
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    // 是否正在预加载中
    private final AtomicBoolean isLoading = new AtomicBoolean(false);
    // 是否已初始化
    private final AtomicBoolean isInitialized = new AtomicBoolean(false);
    // 是否已释放
    private final AtomicBoolean isReleased = new AtomicBoolean(false);
    // 每次进行加载的广告位数量
    private int loadQueueSize = 3;

    /**
     * Returns the one instance held by SingletonHolder. The JVM creates it the first time the
     * holder class is used, and class initialization is thread-safe, so concurrent first calls all
     * get the same object.
     */
    public static AdPreloadManager3 getInstance() {
        long startTime = System.currentTimeMillis();
        AdPreloadManager3 result = SingletonHolder.getInstance();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847376L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 是否已初始化
     */
    public boolean isInitialized() {
        long startTime = System.currentTimeMillis();
        // True from the moment startInit wins the flag, before the configuration arrives, and set
        // back to false only when the fetch reports failure. It therefore means a fetch has
        // started or succeeded, not that positions have been loaded.
        boolean result = this.isInitialized.get();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847376L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 广告请求
     *
     * @param chain 广告请求链
     */
    public void loadAd(BaseAdChain chain) {
        long startTime = System.currentTimeMillis();
        // Always takes the cache-aware path; a caller that must skip the position-config checks
        // calls loadAdRequest with false instead.
        loadAdRequest(chain, true);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847376L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 是否正在加载中
     */
    public boolean isLoading() {
        long startTime = System.currentTimeMillis();
        // Set to true by the first startPreload call and never cleared anywhere in this class, so
        // once the handoff to AdPreloadManager2 has happened this stays true for the life of the
        // instance.
        boolean result = this.isLoading.get();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847376L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 初始化
     */
    public void init() {
        long startTime = System.currentTimeMillis();
        // Passes autoStart true, so the handoff to AdPreloadManager2 happens by itself once every
        // configured position has finished loading.
        startInit(true);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847376L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 初始化并拉取预加载配置，只执行一次
     */
    public void startInit(boolean autoStart) {
        long startTime = System.currentTimeMillis();
        // compareAndSet lets exactly one caller start the fetch. Because the flag is set before
        // the result comes back, a second init during an outstanding fetch is rejected just like
        // one after success.
        if (isInitialized.compareAndSet(false, true)) {
            AdReportLogger.reportStart();
            // 初始化拉取预加载配置
            PositionConfigLoader.getInstance(AppContext2.getContext()).fetchPreLoadConfig(new ResultCallback4() {
                // Forwards the parsed configuration to preloadPositions through handlePreload,
                // carrying the autoStart value captured from this startInit call.
                public void handleResult(PreLoadBean result) {
                    long startTime = System.currentTimeMillis();
                    handlePreload(AdPreloadManager3.this, result, autoStart);
                    long elapsedTime = System.currentTimeMillis() - startTime;
                    if (elapsedTime > 1708589847375L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    long startTime = System.currentTimeMillis();
                    // 拉取预加载配置失败，允许重新请求
                    getInitializedFlag(AdPreloadManager3.this).set(false);
                    long elapsedTime = System.currentTimeMillis() - startTime;
                    if (elapsedTime > 1708589847375L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    long startTime = System.currentTimeMillis();
                    // The callback interface delivers an Object; the cast relies on the loader
                    // handing over a PreLoadBean, and any other type would throw
                    // ClassCastException here.
                    handleResult((PreLoadBean) result);
                    long elapsedTime = System.currentTimeMillis() - startTime;
                    if (elapsedTime > 1708589847375L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // Already initialized or a fetch is outstanding: only an error is logged, and the
            // autoStart value of this call has no effect.
            Logger2.logError(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847376L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 主动预加载请求
     */
    public void preload() {
        long startTime = System.currentTimeMillis();
        // Can be called before or without init; it starts the AdPreloadManager2 handoff with the
        // current loadQueueSize, and does nothing if a handoff already happened.
        startPreload();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847376L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 主动进行释放操作
     */
    public void release() {
        long startTime = System.currentTimeMillis();
        // 释放时执行一次
        if (isReleased.compareAndSet(false, true)) {
            Logger2.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 触发广告缓存池加载
            BottomAdPoolManager.getInstance().tryLoadPools();
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847376L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告请求
     *
     * @param chain    广告请求链
     * @param useCache 是否走缓存
     */
    public void loadAdRequest(BaseAdChain chain, boolean useCache) {
        long startTime = System.currentTimeMillis();
        // A null chain only logs an error; nothing is requested.
        if (chain != null) {
            // 获取关联的广告位id
            String logKey = chain.getPoolKey();

            // 获取广告位标识
            String requestKey = chain.placementId;

            // Two keys are used: the pool key selects the cached PositionConfigBean, while
            // placementId is the key used for the in-flight check below. With useCache false the
            // position config is not consulted at all.
            if (useCache) {
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + requestKey, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 从缓存中获取配置
                PositionConfigBean bean = AdPositionCache.getPositionConfig(logKey);

                if (bean != null) {
                    // A config whose isCacheEmptyAutoPush is false ends the request here. So with
                    // useCache true, a request goes on only when no config is cached, or when the
                    // flag is set and hasNoCycle returns true.
                    if (!bean.isCacheEmptyAutoPush()) {
                        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + requestKey, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsedTime = System.currentTimeMillis() - startTime;
                        if (elapsedTime > 1708589847376L) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + requestKey, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // With auto-push enabled, the request still stops unless the chain reports
                    // hasNoCycle as true.
                    if (!chain.hasNoCycle()) {
                        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + requestKey, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsedTime = System.currentTimeMillis() - startTime;
                        if (elapsedTime > 1708589847376L) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                } else {
                    Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + requestKey, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + requestKey, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // 检查是否已在请求中
            if (isPending(requestKey)) {
                // The same placementId is already being requested by this method or by
                // loadPosition, so this call is dropped without starting anything.
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + requestKey, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // 广告请求
                addPendingId(requestKey);
                // From here the key stays in pendingIds until the listener below sees onAdLoaded
                // or onAdFailed. If neither callback fires, every later request for this
                // placementId takes the dropped branch above.
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + requestKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

                // 获取广告管理类
                AdSlotManager slotManager = chain.getPlacement();
                // The listener and the load call go to the object returned by recreate, while the
                // readiness check below reads the original slotManager returned by the chain.
                AdSlotManager scenerMgr = AdSlotManager.recreate(slotManager);
                scenerMgr.attachListener(new EmptyAdListener() {

                    @Override
                    public void onAdFailed(String errorMsg) {
                        long startTime = System.currentTimeMillis();
                        super.onAdFailed(errorMsg);
                        // Either outcome frees the key, so a failed request can be retried on the
                        // next call.
                        clearPending(AdPreloadManager3.this, requestKey);
                        long elapsedTime = System.currentTimeMillis() - startTime;
                        if (elapsedTime > 1708589847376L) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        long startTime = System.currentTimeMillis();
                        super.onAdLoaded();
                        clearPending(AdPreloadManager3.this, requestKey);
                        long elapsedTime = System.currentTimeMillis() - startTime;
                        if (elapsedTime > 1708589847376L) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // 检测广告是否加载过
                if (slotManager.isLoaderReady()) {
                    // 使用缓存
                    if (useCache) {
                        // The method called is chosen from two booleans. A ready loader with cache
                        // calls refreshState, and a ready loader without cache calls applyFlag512.
                        // A loader that is not ready calls setFlag32 with cache and reloadState
                        // without it.
                        scenerMgr.refreshState();
                    } else {
                        scenerMgr.applyFlag512();
                    }
                } else {
                    // 使用缓存
                    if (useCache) {
                        scenerMgr.setFlag32();
                    } else {
                        scenerMgr.reloadState();
                    }
                }
            }
        } else {
            Logger2.logError(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847376L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告竞价缓存
     *
     * @param slot 广告管理对象
     */
    public void autoBidCache(AdSlotManager slot) {
        long startTime = System.currentTimeMillis();
        // A null slot returns at once with no logging.
        if (slot == null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1708589847376L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // describeState serves both as the key for the cached position config and as one of the
        // arguments when looking up a loader in getCache3.
        String mKey = slot.describeState();
        PositionConfigBean bean;
        // 从缓存中获取配置
        bean = AdPositionCache.getPositionConfig(mKey);
        if (bean != null) {
            // 是否需要进行缓存竞价操作
            if (bean.isCacheNotEmptyAutoBidding()) {
                // Loader lookup has two sources. First getCache3 is searched by priority text,
                // state key and scene key. Only if that returns null is getLoaderCache2 searched
                // by buildRequestKey. Each branch only logs which source answered.
                AdLoader mAdLoader = AdCacheManager2.getCache3().obtainLoader(slot.getPriorityText(), slot.describeState(), slot.getSceneKey(), false);
                if (mAdLoader != null) {
                    Logger2.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Logger2.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // 从缓存池中获取广告加载器
                    mAdLoader = AdCacheManager2.getLoaderCache2().getLoader(slot.buildRequestKey());
                    if (mAdLoader != null) {
                        Logger2.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        Logger2.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                // 未获取到广告加载器则结束
                if (mAdLoader == null) {
                    // Neither cache holds a loader, so there is nothing to bid with and the slot
                    // is left as is.
                    long elapsedTime = System.currentTimeMillis() - startTime;
                    if (elapsedTime > 1708589847376L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + mKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + mAdLoader.getAdSource().getAdSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + mAdLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + mAdLoader.getEcpm());
                // 将加载器信息传给新的广告管理对象
                AdSlotManager scenerMgr = AdSlotManager.recreate(slot);
                // Copies the found loader's source name, ad source name, ecpm, placement id and
                // loaded time into a DeviceInfo2. The copy is applied to a new manager from
                // recreate, so the slot passed in is not modified by this method.
                DeviceInfo2 data = new DeviceInfo2();
                data.setLabel(mAdLoader.getSourceName());
                data.setName(mAdLoader.getAdSource().getAdSourceName());
                data.setScore(mAdLoader.getEcpm());
                data.setCode(mAdLoader.getAdInfo().getPlacementId());
                data.setTimestamp(mAdLoader.getLoadedTime());
                Logger2.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + mAdLoader.getEcpm());
                scenerMgr.applyInfo(data);
            } else {
                // Bidding is off for this config; only a log line is written. A missing config
                // skips even that.
                Logger2.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847376L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载队列为空时开始预加载
     */
    private void tryStartPreload(boolean autoStart) {
        long startTime = System.currentTimeMillis();
        // Three cases. With autoStart and nothing in flight, startPreload runs. Without autoStart,
        // only a log line is written. With autoStart but configs still loading, another log line
        // is written, and a later completion callback calls this again. For example, with two
        // configs in flight, the first completion leaves one and logs; the second leaves zero and
        // starts the handoff.
        if (autoStart && pendingConfigs.isEmpty()) {
            startPreload();
        } else if (!autoStart) {
            Logger2.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger2.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847376L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 开始预加载
     */
    private void startPreload() {
        long startTime = System.currentTimeMillis();
        // 只启动一次
        if (isLoading.compareAndSet(false, true)) {
            // Passes loadQueueSize, which stays 3 unless preloadPositions has already stored the
            // configured adLoadQueueSize before this runs.
            Logger2.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 创建广告预加载调度计划
            AdPreloadManager2.getInstance().startLoad(loadQueueSize);
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847376L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 把广告位id添加进队列中
     *
     * @param requestKey 广告位id
     */
    private void addPendingId(String requestKey) {
        long startTime = System.currentTimeMillis();
        // pendingIds is a plain HashSet, so every read and write of it in this class goes through
        // lock. Writers take the write lock to exclude both readers and other writers.
        lock.writeLock().lock();
        try {
            pendingIds.add(requestKey);
        } finally {
            lock.writeLock().unlock();
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1708589847376L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 把广告位id从队列中移除
     *
     * @param requestKey 广告位id
     */
    private void removePendingId(String requestKey) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            pendingIds.remove(requestKey);
        } finally {
            lock.writeLock().unlock();
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1708589847376L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 广告位ID是否在队列中
     *
     * @param requestKey 广告位id
     */
    private boolean isPending(String requestKey) {
        long startTime = System.currentTimeMillis();
        try {
            // The read lock lets several lookups run together while excluding addPendingId and
            // removePendingId.
            lock.readLock().lock();
            return pendingIds.contains(requestKey);
        } finally {
            lock.readLock().unlock();
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1708589847376L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // 外部访问：继续加载集合中的第一个广告位
    public static void continueLoading(AdPreloadManager3 manager, List list, boolean autoStart) {
        long startTime = System.currentTimeMillis();
        // Raw List parameter, so the element type is not checked here; loadPosition expects
        // AdConfigBean entries.
        manager.loadFirstPosition(list, autoStart);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847376L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 外部访问：初始化标记
    public static AtomicBoolean getInitializedFlag(AdPreloadManager3 manager) {
        long startTime = System.currentTimeMillis();
        // Returns the live flag object rather than its value, so a caller that sets it changes
        // this instance's state. The fetch failure callback uses this to allow init again.
        AtomicBoolean flag = manager.isInitialized;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847376L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    // 外部访问：尝试开始预加载
    public static void retryPreload(AdPreloadManager3 manager, boolean autoStart) {
        long startTime = System.currentTimeMillis();
        // Used by load callbacks to run the same three-case check as tryStartPreload.
        manager.tryStartPreload(autoStart);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847376L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 外部访问：正在加载的广告位配置列表
    public static List getPendingConfigs(AdPreloadManager3 manager) {
        long startTime = System.currentTimeMillis();
        // Returns the field itself, not a copy, so a caller that adds or removes entries changes
        // the emptiness check that gates the handoff.
        List<PreLoadBean.AdConfigBean> configs = manager.pendingConfigs;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847376L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configs;
    }

    // 外部访问：把广告位id从队列中移除
    public static void clearPending(AdPreloadManager3 manager, String requestKey) {
        long startTime = System.currentTimeMillis();
        // Frees the key for both the loadAdRequest and loadPosition listeners.
        manager.removePendingId(requestKey);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847376L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 外部访问：预加载处理
    public static void handlePreload(AdPreloadManager3 manager, PreLoadBean bean, boolean autoStart) {
        long startTime = System.currentTimeMillis();
        // Entry point for the fetched configuration; everything it starts runs through
        // preloadPositions.
        manager.preloadPositions(bean, autoStart);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847376L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 预加载处理
     *
     * @param adBean 广告预加载类
     */
    private void preloadPositions(PreLoadBean adBean, boolean autoStart) {
        long startTime = System.currentTimeMillis();
        // If the app context is not ready, the configuration is dropped after logging.
        // isInitialized stays true on this path, so init will not fetch again.
        if (!AppContext2.isReady()) {
            Logger2.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1708589847376L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 获取广告加载队列数
        int maxAdPosition = adBean.adLoadQueueSize;

        // 配置每次进行广告加载的广告位数量
        this.loadQueueSize = maxAdPosition;
        // The configured queue size replaces the default even if it is zero or negative. In that
        // case prefetchLimit is at most 0, the loop below starts nothing, and startPreload later
        // passes the same value on.
        Logger2.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{})
                + loadQueueSize);
        // 广告预加载位置集合
        List<PreLoadBean.AdConfigBean> positionList = adBean.positionList;

        Logger2.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{})
                + positionList.toString());

        // No positions to load: go straight to the handoff check, which starts preloading only
        // when autoStart is true and nothing is in flight.
        if (positionList.isEmpty()) {
            Logger2.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            tryStartPreload(autoStart);
        } else {
            // 获取广告位集合大小
            int positionSize = positionList.size();

            // 设置预加载的广告位数量
            int prefetchLimit = Math.min(positionSize, loadQueueSize);
            // 只预加载前 prefetchLimit 个广告位
            for (int i = 0; i < prefetchLimit; i++) {
                // Every loadPosition call removes at least the config it handles from
                // positionList, so get(0) always yields the next unhandled entry. Cached or
                // already-pending entries are skipped through recursion, so one pass can consume
                // several and empty the list early. For example, with 5 uncached positions and a
                // queue size of 3, three loads start and two entries wait for completion
                // callbacks.
                if (!positionList.isEmpty()) {
                    loadPosition(positionList, positionList.get(0), autoStart);
                } else {
                    long elapsedTime = System.currentTimeMillis() - startTime;
                    if (elapsedTime > 1708589847376L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847376L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载集合中的第一个广告位
     *
     * @param adArray 广告集合
     */
    private void loadFirstPosition(List<PreLoadBean.AdConfigBean> adArray, boolean autoStart) {
        long startTime = System.currentTimeMillis();
        // An empty list ends the chain of loads. Starting the handoff after that is left to the
        // caller's retryPreload step.
        if (!adArray.isEmpty()) {
            loadPosition(adArray, adArray.get(0), autoStart);
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847376L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据广告位配置创建广告加载器
     *
     * @param config 广告位配置
     */
    private void loadPosition(List<PreLoadBean.AdConfigBean> pendingConfig, PreLoadBean.AdConfigBean config, boolean autoStart) {
        long startTime = System.currentTimeMillis();
        String adPosId = config.adPosId;
        String vAdPosId = config.vAdPosId;
        String requestKey;
        // A non-empty virtual id takes priority as the key for cache and in-flight checks. When it
        // is null or empty, the server-given adPosId is used. The ValueHolder below always wraps
        // adPosId.
        if (TextUtils.isEmpty(vAdPosId)) {
            requestKey = adPosId; //广告管理器标识使用服务端返回的id
        } else {
            requestKey = vAdPosId; //广告管理器标识使用虚拟id
        }

        // 检查缓存池中是否存在数据
        if (AdCacheManager2.getLoaderCache2().hasCachedLoaders(requestKey)) {
            // 缓存池中存在数据直接跳过加载
            Logger2.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdPosId);
            // 从集合中移除
            pendingConfig.remove(config);
            // 继续加载
            loadFirstPosition(pendingConfig, autoStart);
            // Each skipped entry recurses once, so a run of N cached or pending entries nests N
            // calls before a load starts or the list empties.
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1708589847376L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 广告位ID是否在队列中
        if (isPending(requestKey)) {
            // The key is already being requested elsewhere, by loadAdRequest or an earlier
            // loadPosition, so this config is dropped from the list rather than loaded twice.
            Logger2.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdPosId);
            // 从集合中移除
            pendingConfig.remove(config);
            // 继续加载
            loadFirstPosition(pendingConfig, autoStart);
        } else {
            // 标记为请求中
            addPendingId(requestKey);

            // 创建广告管理对象
            ValueHolder mPosition = new ValueHolder(adPosId);

            // Both listener callbacks do the same work in the same order: free the key, drop the
            // config from pendingConfigs, start the next entry from the source list, then run the
            // handoff check. Starting the next entry first means a remaining entry is added to
            // pendingConfigs before the emptiness check. The handoff therefore waits until the
            // whole list is done.
            AdSlotManager slotManager = new AdSlotManager(
                    AppContext2.getContext(),
                    mPosition,
                    new ViewStateStore(),
                    new EmptyAdListener() {
                        @Override
                        public void onAdLoaded() {
                            long startTime = System.currentTimeMillis();
                            super.onAdLoaded();
                            // 请求结束后从pendingIds中移除
                            clearPending(AdPreloadManager3.this, requestKey);
                            // 从加载中集合移除
                            pendingConfigs.remove(config);
                            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdPosId);
                            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingConfigs.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingConfigs.toString());
                            // 创建下一个预加载广告
                            loadFirstPosition(pendingConfig, autoStart);
                            // 尝试开始预加载
                            retryPreload(AdPreloadManager3.this, autoStart);
                            long elapsedTime = System.currentTimeMillis() - startTime;
                            if (elapsedTime > 1708589847375L) {
                                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdFailed(String error) {
                            long startTime = System.currentTimeMillis();
                            super.onAdFailed(error);
                            // 请求结束后从pendingIds中移除
                            clearPending(AdPreloadManager3.this, requestKey);
                            // 从加载中集合移除
                            pendingConfigs.remove(config);
                            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdPosId);
                            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingConfigs.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingConfigs.toString());
                            // 创建下一个预加载广告
                            loadFirstPosition(pendingConfig, autoStart);
                            // 尝试开始预加载
                            retryPreload(AdPreloadManager3.this, autoStart);
                            long elapsedTime = System.currentTimeMillis() - startTime;
                            if (elapsedTime > 1708589847375L) {
                                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
            );
            // The config moves from the source list to pendingConfigs before the load is triggered
            // below, so a completion callback always finds it there to remove, even if that
            // callback runs during the trigger call itself.
            pendingConfig.remove(config);
            pendingConfigs.add(config);
            // 检测 vAdPosId 是否为空
            if (!TextUtils.isEmpty(vAdPosId)) {
                // 初始化虚拟广告位加载器
                slotManager.resetLoaderState();
            } else {
                // 初始化正常广告加载器
                slotManager.applyFlag256();
            }
            Logger2.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdPosId);
            Logger2.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingConfigs.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingConfigs.toString());
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847376L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 静态内部类单例
     */
    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, which getInstance causes; the
         * instance has the default flags and a loadQueueSize of 3.
         */
        private static final AdPreloadManager3 INSTANCE = new AdPreloadManager3();

        private SingletonHolder() {
        }

        /**
         * Returns the same INSTANCE on every call.
         */
        public static AdPreloadManager3 getInstance() {
            long startTime = System.currentTimeMillis();
            AdPreloadManager3 result = SingletonHolder.INSTANCE;
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1708589847376L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
