/*
 * Preloads ads for high-eCPM positions. It gets the position config list from the remote
 * PositionConfigLoader or from AdPositionCache, then starts an AdSlotManager load for each
 * position type whose loader cache holds fewer entries than the item's minCacheCount. startLoad
 * runs a batch: it starts up to limit loads first and feeds the rest from pendingItems as each
 * load reports back. requestLoad, preloadPosition and requestLoadIfNeeded each handle a single
 * position type. Each load result frees its type in loadedKeys and notifies listeners on success,
 * and it may ask scheduleLoad for a delayed retry whose wait grows with a per-type count. The
 * running flag, loadedKeys, loadingKeys, counts and the fetch timestamps are shared by these paths
 * on one singleton instance.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告预下载管理器
 * <p>
 * 按高ecpm广告位配置创建、管理预下载任务
 */
public final class AdPreloadManager2 {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Retry number per position type. scheduleLoad reads it to pick the next backoff step.
     * performLoad writes it only when a retry actually goes ahead. resetCount sets it back to 0
     * after a successful load or when a retry finds the cache already sufficient.
     */
    private final Map<String, Integer> counts = new HashMap<>();
    /**
     * Position types whose load has been started by loadItem or loadItemDirect and whose success
     * or failure callback has not yet run. It is always read and written under lock. isLoaded
     * checks it so a second load of a type in flight is skipped, and hasLoaded checks it so a
     * batch ends only when nothing is in flight.
     */
    private final Set<String> loadedKeys = new HashSet<>(); // 已启动加载的广告位集合
    /**
     * Position types that have a delayed retry posted by scheduleLoad that has not yet run.
     * performLoad removes the key before reloading. scheduleLoad and requestLoadIfNeeded both
     * refuse to queue another request for a key that is present.
     */
    private final Set<String> loadingKeys = Collections.synchronizedSet(new HashSet<>());
    /**
     * Guards loadedKeys only; counts, pendingItems and listeners are not covered by it.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Receivers of an AdSourceInfo each time a load succeeds, whether the load came from loadItem
     * or loadItemDirect.
     */
    private final List<AdListener3<AdSourceInfo>> listeners = new ArrayList<>();
    /**
     * Set by startLoad. It is cleared when the batch config fetch fails, or when the pending queue
     * is empty and no load is in flight. While it is set, requestLoadIfNeeded ignores
     * single-position requests.
     */
    private final AtomicBoolean running = new AtomicBoolean(false); // 预下载任务是否在执行
    /**
     * Batch queue, replaced wholesale by startLoad with the list from collectItems. Items are
     * taken from index 0 and removed by loadItem; loadPending also drops the ones whose cache is
     * already sufficient.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> pendingItems = new ArrayList<>();
    /**
     * Set at the start of every config fetch. Together with lastRequestTime it is passed into
     * AdSlotManager.setPositionConfig for every load.
     */
    private long lastFetchTime; // 最近一次获取配置的时刻
    private long lastRequestTime; // 最近一次配置请求结束的时刻
    /**
     * Set only when a remote fetch succeeds, and isConfigExpired measures its 12 hour window from
     * it. Its initial value of 0 makes the first expiry check in a process always report expired.
     */
    private long lastLoadTime;

    /**
     * 获取单例
     */
    public static AdPreloadManager2 getInstance() {
        long startTime = System.currentTimeMillis();
        AdPreloadManager2 manager;
        try {
            // InstanceHolder's static field is created when that class is first initialized, so
            // the instance is built once, on first use; the JVM runs that initialization only once
            // even with concurrent callers.
            manager = InstanceHolder.getInstance();
        } finally {
            // Runs on every return or exception and prints the elapsed milliseconds only when they
            // exceed the fixed threshold, so it never changes the result. Most methods and
            // callbacks below repeat this timing block.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847361L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return manager;
    }

    /**
     * 预加载指定广告位（仅请求，不调度）
     *
     * @param positionId 广告位 ID
     */
    public void requestLoad(String positionId) {
        long t1 = System.currentTimeMillis();
        try {
            Logger2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            // Always goes through fetchConfigAsync, which asks the remote loader every time
            // instead of reusing a config under 12 hours old the way fetchConfig does.
            fetchConfigAsync(new ResultCallback4<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
                @Override
                public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> value) {
                    long t2 = System.currentTimeMillis();
                    try {
                        // A null or empty list means neither the remote config nor a cached
                        // fallback had any items, so nothing is loaded.
                        if (value == null || value.isEmpty()) {
                            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : value) {
                            // Items are matched by their position type rendered as a string, and
                            // only the first match is used. For example, positionId "5" matches an
                            // item whose getAdPositionType() returns 5. Because collectItems puts
                            // poolConfigs before errorPoolConfigs, a type present in both resolves
                            // to the poolConfigs entry.
                            if (positionId.equals(String.valueOf(item.getAdPositionType()))) {
                                // Loading starts only when the loader cache is below the item's
                                // minCacheCount. Either way the loop returns after the first
                                // match, so later items of the same type are never looked at.
                                if (!hasEnoughCache(item)) {
                                    loadItemDirect(item);
                                } else {
                                    Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return;
                            }
                        }
                        // Reached only when no item in the list has the requested position type.
                        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } finally {
                        long t3 = System.currentTimeMillis();
                        long dur = t3 - t2;
                        if (dur > 1708589847360L) {
                            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    long t2 = System.currentTimeMillis();
                    try {
                        // Reached only when the remote fetch failed and there was no cached
                        // config. It only logs, and no retry is scheduled for this position.
                        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                    } finally {
                        long t3 = System.currentTimeMillis();
                        long dur = t3 - t2;
                        if (dur > 1708589847360L) {
                            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } finally {
            long t4 = System.currentTimeMillis();
            long dur = t4 - t1;
            if (dur > 1708589847361L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * 请求远程的高ecpm广告位配置
     *
     * @param callback 结果回调
     *                 1. 调用PositionConfigLoader获取远程高ecpm广告位配置，成功则应用、回调并缓存
     *                 2. 如果获取失败，上报错误，并使用上一次缓存的配置回调
     */
    public void fetchConfigAsync(final ResultCallback4<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        long t1 = System.currentTimeMillis();
        try {
            // Recorded before the request starts, so it marks when the fetch began rather than
            // when it finished.
            lastFetchTime = System.currentTimeMillis();
            // The cached config is read before the request goes out. On failure the fallback is
            // therefore whatever was saved before this call, and on success the cache is
            // overwritten only after the callback has run.
            final HighEcpmPositionConfigBean cached = AdPositionCache.loadHighEcpmConfig();

            // 先尝试加载远程广告位配置，失败了再使用上一次缓存的广告位配置
            PositionConfigLoader.getInstance(AppContext2.getContext()).fetchHighEcpmConfig(new ResultCallback4<HighEcpmPositionConfigBean>() {
                @Override
                public void onSuccess(final HighEcpmPositionConfigBean highEcpmCfg) {
                    long t2 = System.currentTimeMillis();
                    try {
                        // 配置加载成功后
                        // 1. 记录成功加载的时刻和配置请求时刻
                        // 2. 应用广告位配置
                        // 3. 收集广告位配置项，并回调
                        // 4. 配置缓存

                        // 记录 load 时刻
                        lastLoadTime = System.currentTimeMillis();
                        // Only a remote success refreshes lastLoadTime, which restarts the 12 hour
                        // validity window used by isConfigExpired.
                        lastRequestTime = System.currentTimeMillis();

                        // The config is applied to BottomAdPoolManager before the caller sees the
                        // item list, so pool state is already updated by the time the caller
                        // starts any loads.
                        BottomAdPoolManager.getInstance().applyHighEcpmConfig(highEcpmCfg);
                        callback.onSuccess(collectItems(highEcpmCfg));
                        // Saved last. While the callback runs, AdPositionCache still returns the
                        // previous config, which is what findItem would read at that moment.
                        AdPositionCache.saveHighEcpmConfig(highEcpmCfg);
                    } finally {
                        long t3 = System.currentTimeMillis();
                        long dur = t3 - t2;
                        if (dur > 1708589847360L) {
                            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    long t2 = System.currentTimeMillis();
                    try {

                        // 记录配置请求时刻
                        lastRequestTime = System.currentTimeMillis();
                        // 上传错误
                        ErrorReport error = new ErrorReport();
                        // The failure is reported through EventReporter2 whether or not a cached
                        // fallback exists. lastLoadTime is left unchanged, so a failed fetch does
                        // not extend the 12 hour validity window.
                        error.tag = StringDecoder.decode(new byte[]{}, new byte[]{});
                        error.detail = errorMsg;
                        EventReporter2.uploadSerialized(error);

                        // 加载失败，如果有缓存，则返回缓存的广告位配置数据
                        if (cached != null) {
                            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The fallback applies the previously cached config and reports it
                            // through onSuccess, so callers cannot tell a remote result from a
                            // cached one.
                            BottomAdPoolManager.getInstance().applyHighEcpmConfig(cached);
                            callback.onSuccess(collectItems(cached));
                        } else {
                            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The caller's onFailure runs only when there is no cached config at
                            // all.
                            callback.onFailure(errorMsg);
                        }
                    } finally {
                        long t3 = System.currentTimeMillis();
                        long dur = t3 - t2;
                        if (dur > 1708589847360L) {
                            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } finally {
            long t4 = System.currentTimeMillis();
            long dur = t4 - t1;
            if (dur > 1708589847361L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * 依次执行所有可执行的预下载任务
     *
     * @param limit 限制广告位数量
     */
    public void startLoad(final int limit) {
        long t1 = System.currentTimeMillis();
        try {
            Logger2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // compareAndSet from false leaves the flag set if a batch is already running. The
            // method continues either way and fetches the config again.
            running.compareAndSet(false, true);

            // Uses fetchConfig, so within 12 hours of a remote success the cached config is used
            // without a network request and the callback runs before this call returns.
            fetchConfig(new ResultCallback4<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
                @Override
                public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> value) {
                    long t2 = System.currentTimeMillis();
                    try {
                        // The list from collectItems is a new ArrayList, so loadPending and
                        // loadItem can remove items from it without touching the config object.
                        pendingItems = value;
                        loadPending(limit);
                    } finally {
                        long t3 = System.currentTimeMillis();
                        long dur = t3 - t2;
                        if (dur > 1708589847359L) {
                            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    long t2 = System.currentTimeMillis();
                    try {
                        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                        // Clearing the flag lets requestLoadIfNeeded serve single positions again;
                        // pendingItems keeps its previous contents.
                        running.compareAndSet(true, false);
                    } finally {
                        long t3 = System.currentTimeMillis();
                        long dur = t3 - t2;
                        if (dur > 1708589847359L) {
                            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } finally {
            long t4 = System.currentTimeMillis();
            long dur = t4 - t1;
            if (dur > 1708589847361L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * 单个优先预下载的广告位
     *
     * @param positionId 广告位类型
     */
    public void preloadPosition(final String positionId) {
        long t1 = System.currentTimeMillis();
        try {
            // This local variable shadows the field of the same name and reads AdPreloadManager3's
            // loading state, not this class's flag. When AdPreloadManager3 is not loading, the
            // request is dropped. That also ends any retry chain from scheduleLoad, because
            // performLoad reaches its loads through this method.
            boolean running = AdPreloadManager3.getInstance().isLoading();
            if (!running) {
                Logger2.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            Logger2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            // Same first-match lookup as requestLoad, but through fetchConfig, so a config under
            // 12 hours old is reused without a remote request.
            fetchConfig(new ResultCallback4<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
                @Override
                public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> value) {
                    long t2 = System.currentTimeMillis();
                    try {
                        if (value == null || value.isEmpty()) {
                            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }

                        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : value) {
                            if (positionId.equals(String.valueOf(item.getAdPositionType()))) {
                                if (!hasEnoughCache(item)) {
                                    loadItemDirect(item);
                                } else {
                                    Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return;
                            }
                        }

                        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } finally {
                        long t3 = System.currentTimeMillis();
                        long dur = t3 - t2;
                        if (dur > 1708589847359L) {
                            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    long t2 = System.currentTimeMillis();
                    try {
                        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                    } finally {
                        long t3 = System.currentTimeMillis();
                        long dur = t3 - t2;
                        if (dur > 1708589847359L) {
                            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } finally {
            long t4 = System.currentTimeMillis();
            long dur = t4 - t1;
            if (dur > 1708589847361L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * 广告位缓存不足时触发单个广告位的预加载
     *
     * @param positionType 广告位类型
     * @param source       触发来源，仅用于日志
     */
    public void requestLoadIfNeeded(String positionType, String source) {
        long t1 = System.currentTimeMillis();
        try {
            // While a batch is running, single-position requests are ignored; the batch's own load
            // callbacks schedule refills through scheduleLoad.
            if (running.get()) {
                Logger2.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // A retry already queued for this type will reload it when it runs, so no second
            // request is made.
            if (loadingKeys.contains(positionType)) {
                Logger2.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // findItem returns null when the stored config is missing or expired, or has no item
            // for this type. Null is treated the same as an insufficient cache, so the request
            // goes through requestLoad, which always fetches the config remotely.
            HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = findItem(positionType);
            if (item == null || !hasEnoughCache(item)) {
                Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + source + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // getInstance() returns this same singleton, so this is a call on the current
                // object.
                getInstance().requestLoad(positionType);
            }
        } finally {
            long t2 = System.currentTimeMillis();
            long dur = t2 - t1;
            if (dur > 1708589847361L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    public void addListener(AdListener3<AdSourceInfo> listener) {
        long t1 = System.currentTimeMillis();
        try {
            // Listeners are kept in a plain ArrayList. The same listener added twice is notified
            // twice, and each remove call takes out one occurrence.
            listeners.add(listener);
        } finally {
            long t2 = System.currentTimeMillis();
            long dur = t2 - t1;
            if (dur > 1708589847361L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    public boolean removeListener(AdListener3<AdSourceInfo> listener) {
        long t1 = System.currentTimeMillis();
        try {
            // Returns true only if the listener was present.
            return listeners.remove(listener);
        } finally {
            long t2 = System.currentTimeMillis();
            long dur = t2 - t1;
            if (dur > 1708589847361L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Expiry-aware variant of fetchConfigAsync. It contacts the remote loader only when
     * isConfigExpired reports the cache as missing or older than 12 hours. Otherwise it applies
     * the cached config and calls back synchronously, before this method returns.
     */
    private void fetchConfig(final ResultCallback4<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        long t1 = System.currentTimeMillis();
        try {
            lastFetchTime = System.currentTimeMillis();
            final HighEcpmPositionConfigBean cached = AdPositionCache.loadHighEcpmConfig();
            // Example: with lastLoadTime 3 hours ago and a cached config present, the check is
            // false and the else branch runs. In a new process lastLoadTime is 0, so the first
            // call always goes remote.
            if (isConfigExpired(cached)) {
                // 过期就尝试获取新的配置
                // 加载远程广告位配置
                PositionConfigLoader.getInstance(AppContext2.getContext()).fetchHighEcpmConfig(new ResultCallback4<HighEcpmPositionConfigBean>() {
                    @Override
                    public void onSuccess(final HighEcpmPositionConfigBean highEcpmCfg) {
                        long t2 = System.currentTimeMillis();
                        try {
                            // 更新 lastLoadTime 和 lastRequestTime
                            lastLoadTime = System.currentTimeMillis();
                            lastRequestTime = System.currentTimeMillis();

                            // 应用配置，并回调高价待预加载配置列表
                            BottomAdPoolManager.getInstance().applyHighEcpmConfig(highEcpmCfg);
                            callback.onSuccess(collectItems(highEcpmCfg));

                            // 保存广告配置
                            AdPositionCache.saveHighEcpmConfig(highEcpmCfg);
                        } finally {
                            long t3 = System.currentTimeMillis();
                            long dur = t3 - t2;
                            if (dur > 1708589847360L) {
                                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        long t2 = System.currentTimeMillis();
                        try {
                            // 更新 lastRequestTime
                            lastRequestTime = System.currentTimeMillis();

                            // 上传错误
                            ErrorReport error = new ErrorReport();
                            error.tag = StringDecoder.decode(new byte[]{}, new byte[]{});
                            error.detail = msg;
                            EventReporter2.uploadSerialized(error);

                            // 加载失败，如果有缓存，则返回缓存的广告位配置数据
                            if (cached != null) {
                                // Unlike the fresh-cache branch, this fallback applies a cached
                                // config that was already judged older than 12 hours, because the
                                // remote fetch failed.
                                BottomAdPoolManager.getInstance().applyHighEcpmConfig(cached);
                                callback.onSuccess(collectItems(cached));
                            } else {
                                callback.onFailure(msg);
                            }
                        } finally {
                            long t3 = System.currentTimeMillis();
                            long dur = t3 - t2;
                            if (dur > 1708589847360L) {
                                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                });
            } else {
                // 更新 lastRequestTime
                lastRequestTime = System.currentTimeMillis();
                // 配置有效，则直接使用缓存的广告位配置
                // 应用配置，并回调高价待预加载配置列表
                BottomAdPoolManager.getInstance().applyHighEcpmConfig(cached);
                // cached is non-null here because isConfigExpired returns true for null.
                callback.onSuccess(collectItems(cached));
            }
        } finally {
            long t4 = System.currentTimeMillis();
            long dur = t4 - t1;
            if (dur > 1708589847361L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    public boolean isConfigExpired(HighEcpmPositionConfigBean defConfig) {
        long t1 = System.currentTimeMillis();
        try {
            // 12 hours is 1000 * 60 * 60 * 12 = 43,200,000 ms, which fits in an int. A null config
            // counts as expired through the second operand even when lastLoadTime is recent.
            return System.currentTimeMillis() - lastLoadTime > 1000 * 60 * 60 * 12 || defConfig == null;
        } finally {
            long t2 = System.currentTimeMillis();
            long dur = t2 - t1;
            if (dur > 1708589847361L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    private boolean hasLoaded() {
        long t1 = System.currentTimeMillis();
        try {
            lock.readLock().lock();
            try {
                // True while any load started by loadItem or loadItemDirect is still waiting for
                // its callback. processNextPending uses it to decide whether the batch is
                // finished.
                return loadedKeys.size() > 0;
            } finally {
                lock.readLock().unlock();
            }
        } finally {
            long t2 = System.currentTimeMillis();
            long dur = t2 - t1;
            if (dur > 1708589847361L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    private void addLoaded(String key) {
        long t1 = System.currentTimeMillis();
        try {
            // The write lock keeps isLoaded and hasLoaded readers out while the set changes;
            // removeLoaded below does the same.
            lock.writeLock().lock();
            try {
                loadedKeys.add(key);
            } finally {
                lock.writeLock().unlock();
            }
        } finally {
            long t2 = System.currentTimeMillis();
            long dur = t2 - t1;
            if (dur > 1708589847361L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    private void removeLoaded(String key) {
        long t1 = System.currentTimeMillis();
        try {
            lock.writeLock().lock();
            try {
                loadedKeys.remove(key);
            } finally {
                lock.writeLock().unlock();
            }
        } finally {
            long t2 = System.currentTimeMillis();
            long dur = t2 - t1;
            if (dur > 1708589847361L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Queues one delayed retry for a position whose cache is still short. The stored retry number
     * plus one drives calculateDelay, so repeated failures wait longer, up to maxDuration. A
     * success resets the number first, so the next wait starts again at minDuration.
     */
    private void scheduleLoad(final boolean success, final String key, final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long t1 = System.currentTimeMillis();
        try {
            if (success) {
                resetCount(key);
            }

            // Checked after the reset, so a success that filled the cache ends the chain here with
            // the count already at 0.
            if (hasEnoughCache(item)) {
                Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            } else if (loadingKeys.contains(key)) {
                // Only one retry per key may be queued. A further failure while a retry is waiting
                // does nothing and does not raise the count.
                Logger2.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            // Example: after two failed retries counts holds 2, so count is 3 and the delay is
            // minDuration + 2 * step seconds.
            final int count = getCount(key) + 1;
            final int delay = calculateDelay(count, item);
            Logger2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + delay + StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
            // 延迟后检查缓存状态再执行
            ThreadUtils2.postMainDelayed(() -> performLoad(item, key, count), delay);
            // performLoad removes this mark when the posted task runs, whichever branch it takes.
            loadingKeys.add(key);
        } finally {
            long t4 = System.currentTimeMillis();
            long dur = t4 - t1;
            if (dur > 1708589847361L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Runs on the main thread after the delay chosen by scheduleLoad. The cache is checked again
     * because other loads may have filled it during the wait.
     */
    private void performLoad(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, String key, int count) {
        long t1 = System.currentTimeMillis();
        try {
            // 再次检查缓存
            Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (hasEnoughCache(item)) {
                Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 有足够缓存则重置count并移除loading
                resetCount(key);
                loadingKeys.remove(key);
                return;
            }
            // 更新计数并继续加载
            putCount(key, count);
            // 移除loading标记并加载
            loadingKeys.remove(key);
            // The count is stored only when a retry goes ahead. The loading mark is cleared before
            // preloadPosition so that the next failure's scheduleLoad is not blocked by it.
            // preloadPosition itself drops the request when AdPreloadManager3 is not loading.
            preloadPosition(key);
        } finally {
            long t2 = System.currentTimeMillis();
            long dur = t2 - t1;
            if (dur > 1708589847362L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    private int getCount(String key) {
        long t1 = System.currentTimeMillis();
        try {
            // ensureCount guarantees a non-null value, so unboxing cannot throw for an unseen key;
            // the first lookup of a key yields 0.
            ensureCount(key);
            return counts.get(key);
        } finally {
            long t2 = System.currentTimeMillis();
            long dur = t2 - t1;
            if (dur > 1708589847361L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    private void putCount(String key, int count) {
        long t1 = System.currentTimeMillis();
        try {
            counts.put(key, count);
        } finally {
            long t2 = System.currentTimeMillis();
            long dur = t2 - t1;
            if (dur > 1708589847361L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    private void resetCount(String key) {
        long t1 = System.currentTimeMillis();
        try {
            // Stores 0 instead of removing the key, so getCount finds an entry without inserting
            // one.
            counts.put(key, 0);
            Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            long t2 = System.currentTimeMillis();
            long dur = t2 - t1;
            if (dur > 1708589847361L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Starts up to limit loads from the front of pendingItems after discarding items whose cache
     * is already sufficient. The rest wait for processNextPending, which each finished load calls.
     * Both early exits clear running and release AdPreloadManager3, the same end state
     * processNextPending reaches when the queue drains.
     */
    private void loadPending(int limit) {
        long t1 = System.currentTimeMillis();
        try {
            // An empty config list ends the batch at once.
            if (pendingItems == null || pendingItems.isEmpty()) {
                Logger2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                running.compareAndSet(true, false);
                AdPreloadManager3.getInstance().release();
                return;
            }

            // 过滤已有缓存的任务
            List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> toRemove = new ArrayList<>();
            for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : pendingItems) {
                if (hasEnoughCache(item)) {
                    toRemove.add(item);
                }
            }
            // The cache is checked only here. Items started later by processNextPending go to
            // loadItem, which does not look at the cache again.
            pendingItems.removeAll(toRemove);

            if (pendingItems.isEmpty()) {
                Logger2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdPreloadManager3.getInstance().release();
                running.compareAndSet(true, false);
                return;
            }

            // Example: 5 items with 2 already cached leaves 3. A limit of 2 gives loadCount 2, so
            // the first two start now and the third starts when one of them reports back. A limit
            // of zero or less starts nothing here.
            int loadCount = Math.min(pendingItems.size(), limit);

            for (int i = 0; i < loadCount; i++) {
                if (pendingItems.isEmpty()) {
                    break;
                }
                // Always index 0 because loadItem removes the item it handles, so each iteration
                // sees the next one.
                loadItem(pendingItems.get(0));
            }
        } finally {
            long t2 = System.currentTimeMillis();
            long dur = t2 - t1;
            if (dur > 1708589847361L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Called from each loadItem callback after removeLoaded, so the finished type no longer counts
     * as in flight. With items left it starts the next one. With none left and nothing in flight
     * it clears running and releases AdPreloadManager3.
     */
    private void processNextPending() {
        long t1 = System.currentTimeMillis();
        try {
            if (!pendingItems.isEmpty()) {
                loadItem(pendingItems.get(0));
            } else if (!hasLoaded()) {
                Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                running.compareAndSet(true, false);
                AdPreloadManager3.getInstance().release();
            }
        } finally {
            long t2 = System.currentTimeMillis();
            long dur = t2 - t1;
            if (dur > 1708589847361L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Batch variant of a single load. It skips a type already in flight; otherwise it builds an
     * AdSlotManager for the item's pool id, attaches callbacks and configures it. It then moves
     * the item from the queue into loadedKeys. Each callback frees the type and advances the queue
     * before doing anything else.
     */
    private void loadItem(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long t1 = System.currentTimeMillis();
        try {
            final String positionType = String.valueOf(item.getAdPositionType());
            final String poolId = item.getAdPoolId();

            // 1. 检查是否已加载
            if (isLoaded(positionType)) {
                // A load of the same type is already in flight, so this item is dropped from the
                // queue and the next one is started instead, which keeps the batch moving.
                Logger2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                pendingItems.remove(item);
                processNextPending();
                return;
            }

            // 2. 创建 AdSource 并配置
            ValueHolder params = new ValueHolder(poolId);
            // Unlike loadItemDirect, this passes a ViewStateStore as the third constructor
            // argument.
            final AdSlotManager adSource = new AdSlotManager(AppContext2.getContext(), params, new ViewStateStore());
            // Attached before setPositionConfig, so the listener is already in place when the slot
            // is configured.
            adSource.attachListener(new EmptyAdListener() {
                @Override
                public void onAdLoaded() {
                    long t2 = System.currentTimeMillis();
                    try {
                        // removeLoaded has to come before processNextPending; otherwise hasLoaded
                        // would still count this type and the batch could not end when the queue
                        // is empty.
                        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                        // 移除loaded标记
                        removeLoaded(positionType);

                        // 处理下一个任务
                        processNextPending();

                        // 通知监听器
                        notifyListeners(adSource.getCurrentAd(), item.getAdPositionType());

                        // 请求调度加载补充缓存
                        scheduleLoad(true, positionType, item);
                    } finally {
                        long t3 = System.currentTimeMillis();
                        long dur = t3 - t2;
                        if (dur > 1708589847359L) {
                            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    long t2 = System.currentTimeMillis();
                    try {
                        Logger2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                        // 移除loaded标记
                        removeLoaded(positionType);

                        // 处理下一个任务
                        processNextPending();

                        // 如果有更多配置，请求延迟加载
                        boolean hasAdConfig = item.getAdConfig() != null && !item.getAdConfig().isEmpty();
                        boolean hasBidConfig = item.getBidConfigs() != null && !item.getBidConfigs().isEmpty();
                        // A retry is scheduled only when the item carries a non-empty ad config or
                        // bid config list. An item with neither is simply dropped after the
                        // failure.
                        if (hasAdConfig || hasBidConfig) {
                            scheduleLoad(false, positionType, item);
                        }
                    } finally {
                        long t3 = System.currentTimeMillis();
                        long dur = t3 - t2;
                        if (dur > 1708589847359L) {
                            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });

            // 3. 设置请求标记并开始加载
            Logger2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
            adSource.setLogTag(StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
            // lastFetchTime and lastRequestTime come from the most recent config fetch, whichever
            // method made it.
            adSource.setPositionConfig(item, lastFetchTime, lastRequestTime);

            // The item leaves the queue and its type is marked in flight only after configuration;
            // from this point isLoaded reports the type to other callers.
            pendingItems.remove(item);
            addLoaded(positionType);
        } finally {
            long t4 = System.currentTimeMillis();
            long dur = t4 - t1;
            if (dur > 1708589847361L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Single-position variant used by requestLoad and preloadPosition. It has no queue, no
     * processNextPending and no log tag, and passes a null third constructor argument. Its failure
     * callback always schedules a retry, without the config check that loadItem makes.
     */
    private void loadItemDirect(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long t1 = System.currentTimeMillis();
        try {
            final String positionType = String.valueOf(item.getAdPositionType());
            final String poolId = item.getAdPoolId();
            ValueHolder params = new ValueHolder(poolId);

            // 1. 检查是否已加载
            if (isLoaded(positionType)) {
                // A load of this type is already in flight, so this call does nothing; unlike
                // loadItem there is no queue to advance.
                Logger2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                return;
            }

            // 2. 创建 AdSource 并配置
            final AdSlotManager adSource = new AdSlotManager(AppContext2.getContext(), params, null);
            adSource.attachListener(new EmptyAdListener() {
                @Override
                public void onAdLoaded() {
                    long t2 = System.currentTimeMillis();
                    try {
                        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                        // 移除loaded标记
                        removeLoaded(positionType);

                        // 通知监听器
                        notifyListeners(adSource.getCurrentAd(), item.getAdPositionType());

                        // 请求调度加载补充缓存
                        scheduleLoad(true, positionType, item);
                    } finally {
                        long t3 = System.currentTimeMillis();
                        long dur = t3 - t2;
                        if (dur > 1708589847360L) {
                            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    long t2 = System.currentTimeMillis();
                    try {
                        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                        // 移除loaded标记
                        removeLoaded(positionType);
                        // 请求延迟加载
                        scheduleLoad(false, positionType, item);
                    } finally {
                        long t3 = System.currentTimeMillis();
                        long dur = t3 - t2;
                        if (dur > 1708589847360L) {
                            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });

            // 3. 开始加载
            Logger2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
            adSource.setPositionConfig(item, lastFetchTime, lastRequestTime);
            // Marks the type in flight after configuration, as loadItem does; both callbacks clear
            // it with removeLoaded.
            addLoaded(positionType);

        } finally {
            long t4 = System.currentTimeMillis();
            long dur = t4 - t1;
            if (dur > 1708589847361L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Covers both a missing key and a key mapped to null. HashMap allows null values, so
     * containsKey alone would not catch the second case.
     */
    private void ensureCount(String key) {
        long t1 = System.currentTimeMillis();
        try {
            if (counts.containsKey(key)) {
                if (counts.get(key) == null) {
                    counts.put(key, 0);
                }
            } else {
                counts.put(key, 0);
            }
        } finally {
            long t2 = System.currentTimeMillis();
            long dur = t2 - t1;
            if (dur > 1708589847361L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Returns a new list, never null, with poolConfigs first and errorPoolConfigs after; cfg
     * itself must be non-null. The order decides which entry wins when both lists hold the same
     * position type, since every lookup in this class takes the first match.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> collectItems(HighEcpmPositionConfigBean cfg) {
        long t1 = System.currentTimeMillis();
        try {
            List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> all = new ArrayList<>();

            // 添加成功池
            if (cfg.poolConfigs != null && !cfg.poolConfigs.isEmpty()) {
                all.addAll(cfg.poolConfigs);
            }

            // 添加失败池
            if (cfg.errorPoolConfigs != null && !cfg.errorPoolConfigs.isEmpty()) {
                all.addAll(cfg.errorPoolConfigs);
            }

            return all;
        } finally {
            long t2 = System.currentTimeMillis();
            long dur = t2 - t1;
            if (dur > 1708589847361L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    private boolean isLoaded(String key) {
        long t1 = System.currentTimeMillis();
        try {
            lock.readLock().lock();
            try {
                // The read lock lets isLoaded and hasLoaded checks run together while keeping
                // addLoaded and removeLoaded out.
                return loadedKeys.contains(key);
            } finally {
                lock.readLock().unlock();
            }
        } finally {
            long t2 = System.currentTimeMillis();
            long dur = t2 - t1;
            if (dur > 1708589847361L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Reads only the stored config, never the network, and returns null when that config is
     * missing or expired by isConfigExpired. The argument is compared with each item's position
     * type as a string, and the first match wins.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem findItem(String poolId) {
        long t1 = System.currentTimeMillis();
        try {
            HighEcpmPositionConfigBean cfg = AdPositionCache.loadHighEcpmConfig();
            if (isConfigExpired(cfg)) {
                return null;
            }

            List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> all = collectItems(cfg);

            // 按广告位类型匹配
            for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : all) {
                if (String.valueOf(item.getAdPositionType()).equals(poolId)) {
                    return item;
                }
            }
        } finally {
            long t2 = System.currentTimeMillis();
            long dur = t2 - t1;
            if (dur > 1708589847361L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // Reached when no item matches the argument.
        return null;
    }

    /**
     * Each listener gets its own AdSourceInfo, built from the ad the slot currently holds and the
     * item's position type.
     */
    private void notifyListeners(AdConfig2 willUseAd, int positionType) {
        long t1 = System.currentTimeMillis();
        try {
            for (AdListener3<AdSourceInfo> l : listeners) {
                l.onEvent(new AdSourceInfo(willUseAd, 2, positionType));
            }
        } finally {
            long t2 = System.currentTimeMillis();
            long dur = t2 - t1;
            if (dur > 1708589847361L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Counts the loaders held for the position type in AdCacheManager2's loader cache, passing
     * true as the flag, and compares that count with the item's minCacheCount. Example: 1 cached
     * loader with minCacheCount 2 gives false, so a load is wanted. A minCacheCount of 0 or less
     * always gives true.
     */
    private boolean hasEnoughCache(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long t1 = System.currentTimeMillis();
        try {
            String positionType = String.valueOf(item.getAdPositionType());
            int cacheCount = AdCacheManager2.getLoaderCache().countLoaders(positionType, true);
            boolean hasEnough = cacheCount >= item.minCacheCount;
            Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.minCacheCount);
            return hasEnough;
        } finally {
            long t2 = System.currentTimeMillis();
            long dur = t2 - t1;
            if (dur > 1708589847361L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Linear backoff from minDuration to maxDuration over stepCount steps, worked in seconds and
     * returned in milliseconds. Example: min 5, max 30 and stepCount 6 give stepDuration 5 and
     * step 5. Count 1 then gives 5000 ms and count 3 gives 15000 ms; count 7 would be 35 s, capped
     * to 30000 ms.
     */
    public static int calculateDelay(int count, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long t1 = System.currentTimeMillis();
        try {
            // 计算每步延迟时间
            int stepDuration = Math.max(1, item.stepCount - 1); // 至少1步
            // A stepCount of 1 or less makes stepDuration 1, so step is the whole range and count
            // 2 already reaches maxDuration.
            int totalDelta = item.maxDuration - item.minDuration;
            // Integer division can drop a remainder, so the last step may fall short of
            // maxDuration and only the cap reaches it. Example: min 0, max 10 and stepCount 4 give
            // step 3, so count 4 is 9 s and count 5 is capped at 10 s.
            int step = totalDelta / stepDuration;

            // 计算当前延迟时间
            int delay = item.minDuration + (count - 1) * step;
            delay = Math.min(delay, item.maxDuration);

            Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + item.minDuration + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.maxDuration + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.stepCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + step + StringDecoder.decode(new byte[]{}, new byte[]{}) + delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return delay * 1000; // 转换为毫秒
        } finally {
            long t2 = System.currentTimeMillis();
            long dur = t2 - t1;
            if (dur > 1708589847361L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Decides whether a pool id may be preloaded for itemCfg's position type. It uses
     * highPoolConfigList from the stored ad source list as a per-type exclusion list. Every path
     * without a usable rule returns true, so the default is to allow.
     */
    public boolean checkPositionAllowed(String poolId, PositionConfigBean itemCfg) {
        long t1 = System.currentTimeMillis();
        // 没获取到广告位或未获取到有效的广告源则不做处理
        ConfigData bean = AdPositionCache.loadAdSourceList();
        // A missing item config or an empty source list means no rule applies.
        if (itemCfg == null || bean == null || bean.highPoolConfigList == null || bean.highPoolConfigList.size() == 0) {
            Logger2.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long dur = System.currentTimeMillis() - t1;
            if (dur > 1708589847361L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Only in debug mode: builds one log line listing each entry's adType and positionIds. It
        // does not affect the result.
        if (AppContext2.isDebugMode()) {
            // 输出广告源配置
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (ConfigData.PoolConfigData config : bean.highPoolConfigList) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(config.adType);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (config.positionIds != null) {
                    for (String placementId : config.positionIds) {
                        sb.append(placementId);
                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Logger2.logDebug(TAG, sb.toString());
        }

        int positionType = itemCfg.getAdPositionType();
        // The first entry whose adType equals the position type decides; later entries with the
        // same adType are ignored.
        for (ConfigData.PoolConfigData config : bean.highPoolConfigList) {
            if (positionType == config.adType) {
                // An entry with no ids excludes nothing for its type.
                if (config.positionIds == null || config.positionIds.isEmpty()) {
                    Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long dur = System.currentTimeMillis() - t1;
                    if (dur > 1708589847361L) {
                        System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
                // 列表中的广告源不进行预加载
                boolean allow = !config.positionIds.contains(poolId);
                // Example: for an entry with adType 3 and ids ["a", "b"], pool id "b" gives false
                // and "c" gives true.
                Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + allow);
                long dur = System.currentTimeMillis() - t1;
                if (dur > 1708589847361L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return allow;
            }
        }
        // No entry covers this position type, so the pool id is allowed.
        Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long dur = System.currentTimeMillis() - t1;
        if (dur > 1708589847362L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Public, so callers can also reach the instance through InstanceHolder.getInstance(); both
     * paths return the same object.
     */
    public static class InstanceHolder {
        private static final AdPreloadManager2 instance = new AdPreloadManager2();

        public static AdPreloadManager2 getInstance() {
            long t1 = System.currentTimeMillis();
            try {
                return instance;
            } finally {
                long t2 = System.currentTimeMillis();
                long dur = t2 - t1;
                if (dur > 1708589847361L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }
}
