/*
 * Keeps a bottom ad pool filled. For each configured ad position it compares the number of cached
 * loaders with a configured minimum and loads one pool item at a time until no position is short.
 * A config arrives through setConfig or applyHighEcpmConfig. refreshConfig, sometimes after an
 * async HighEcpm config fetch, calls tryLoadPools, which flattens the success and error items into
 * one list for applyPoolItems. applyPoolItems and requestPoolAd form a loop: each pass takes the
 * head item and either skips it or starts a load whose callback re-enters applyPoolItems with the
 * same list. Once the list is empty, refillPositions either schedules a delayed refreshConfig or
 * resets the retry count.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Singleton with a private constructor, so callers reach it only through getInstance; every field
 * below is shared by all callers of that one instance.
 */
public class BottomAdPoolManager {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created eagerly when the class is initialized, so getInstance never returns null.
     */
    private static final BottomAdPoolManager instance = new BottomAdPoolManager();
    // 延迟加载重试间隔（毫秒）
    private static final int retryDelayMillis = 30 * 1000;
    // 计算最大重试次数时，在最小缓存数量之上额外增加的次数
    private static final int extraCacheSlots = 2;
    // 最小重试次数（最大重试次数的初始值）
    public static final int minRetryCount = 2;

    // 底部广告池配置
    private BottomAdPoolConfig config;
    // 标记是否已安排延迟加载任务
    private boolean delayPending = false;
    // 当前重试计数器
    private final AtomicInteger retryCount = new AtomicInteger(0);
    // 读写锁，保护各广告位的在途请求计数
    private final java.util.concurrent.locks.ReadWriteLock lock = new java.util.concurrent.locks.ReentrantReadWriteLock();
    // 存储所有配置中的广告位类型
    private final java.util.Set<Integer> positionTypes = new java.util.HashSet<>();
    // 各广告位正在进行的广告请求数
    private final Map<String, Integer> failureCounts = new HashMap<>();
    // 标记广告池项是否正在处理中
    private final java.util.concurrent.atomic.AtomicBoolean poolReady = new java.util.concurrent.atomic.AtomicBoolean(false);
    // 最大重试次数，默认为最小重试次数，可按配置调大
    private int maxRetryCount = minRetryCount;

    private BottomAdPoolManager() {
        // 单例模式，防止外部实例化
    }

    /**
     * 延迟执行回调
     * 
     * 延迟时间到达后，清除延迟标记并重新刷新配置。
     */
    private void onDelayElapsed() {
        final long startTime = System.currentTimeMillis();
        // 重置延迟标记
        delayPending = false;
        Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // delayPending is already cleared at this point; tryLoadPools returns early while it is
        // set, so clearing it after this call would make the retry do nothing.
        refreshConfig();
        final long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589847384L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查广告池项是否正在处理中
     * 
     * <p>使用原子性操作确保线程安全。</p>
     * 
     * @return true 如果广告池项正在处理中，false 否则
     */
    private boolean isPoolReady() {
        final long startTime = System.currentTimeMillis();
        // Read through the AtomicBoolean so a value written by a load callback on another thread
        // is visible here.
        final boolean result = poolReady.get();
        final long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589847383L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 逐个处理池项；若已没有待处理项，则检查各广告位并在需要时安排重试。
     */
    private void applyPoolItems(List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        final long startTime = System.currentTimeMillis();
        // An empty or null list means the pass is over. tryLoadPools never passes an empty list,
        // but the load callbacks reach this branch after the last item. Clearing poolReady first
        // lets the retry that refillPositions may schedule start a new pass later.
        if (items == null || items.isEmpty()) {
            // 如果项被耗尽，重置处理标志以允许再次加载
            poolReady.set(false);
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 检查是否仍有广告位需要补充
            refillPositions();
            final long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1708589847384L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 标记池项正在处理中，阻止重复加载
        poolReady.set(true);
        // 一次请求一个单一广告
        requestPoolAd(items);
        final long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589847384L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 合并配置中的成功项和错误项到单个列表中进行处理
     */
    private List<BottomAdPoolConfig.BottomAdPoolConfigItem> collectConfigItems(BottomAdPoolConfig config) {
        final long startTime = System.currentTimeMillis();
        // A LinkedList keeps removing the head item cheap. Success items go in before error items,
        // and that order is the order in which requestPoolAd visits them.
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> list = new LinkedList<>();
        // 添加成功项
        List<BottomAdPoolConfig.SuccessPositionConfigItem> successItems = config.poolConfigs;
        if (successItems != null && !successItems.isEmpty()) {
            list.addAll(successItems);
        }
        // 添加错误项
        List<BottomAdPoolConfig.ErrorPositionConfigItem> errorItems = config.errorPoolConfigs;
        // Error items are queued too. Unless a success item has the same position type,
        // getMinCacheCount gives them 0, the check cached < 0 fails in needsMoreAds, and
        // requestPoolAd skips them without loading.
        if (errorItems != null && !errorItems.isEmpty()) {
            list.addAll(errorItems);
        }
        final long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589847383L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * 安排重试任务，达到最大重试次数时放弃并重置计数
     */
    private void scheduleRetry() {
        final long startTime = System.currentTimeMillis();
        // The counter is incremented before the comparison. With maxRetryCount 2, the first call
        // gets attempt 1 and schedules a 30 s delay, and the next call gets attempt 2, logs, and
        // resets to 0 without scheduling. With maxRetryCount 5, attempts 1 to 4 each schedule a
        // delay.
        int attempt = retryCount.incrementAndGet();
        if (attempt >= maxRetryCount) {
            // 达到最大重试次数，放弃并重置计数
            Logger2.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + maxRetryCount + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // After giving up nothing is scheduled, so filling stops until another caller runs
            // refreshConfig or tryLoadPools. The reset gives that later round the full budget
            // again.
            retryCount.set(0);
        } else {
            scheduleDelay(retryDelayMillis);
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + attempt + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxRetryCount);
        }
        final long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589847383L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过 AdController 处理池中的单个广告
     */
    private void requestPoolAd(final List<BottomAdPoolConfig.BottomAdPoolConfigItem> currentlyProcessing) {
        final long startTime = System.currentTimeMillis();
        // Always called from applyPoolItems after its emptiness check, so the list has at least
        // one item and get(0) is its head.
        final BottomAdPoolConfig.BottomAdPoolConfigItem item = currentlyProcessing.get(0);
        final int adPositionType = item.getAdPositionType();
        final String poolId = item.getAdPoolId();
        Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType);
        // The string form of the type is the key for the in-flight counts. getCachedAdCount builds
        // the same String.valueOf form for the loader cache.
        final String typeKey = String.valueOf(adPositionType);
        // Two reasons skip the item: the cache already holds the minimum, or the in-flight loads
        // for this type already number at least the minimum. For example, with a minimum of 3, one
        // cached ad and three loads in flight, the item is skipped even though the cache is short.
        // With two in flight, a load starts and the count becomes 3.
        final boolean needsMore = needsMoreAds(adPositionType);
        // 检查此广告位是否需要补充广告，且在途请求数尚未达到上限
        if (!needsMore || isPoolExhausted(typeKey, adPositionType)) {
            // Picks the log text that says which of the two skip conditions applied.
            String reason = !needsMore ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType);
            // 跳过此项并继续到下一个
            currentlyProcessing.remove(item);
            // Moves on to the next item on the same call stack, so a run of skipped items recurses
            // once per skipped item before the pass either starts a load or ends.
            applyPoolItems(currentlyProcessing);
            final long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1708589847384L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 增加该广告位的在途请求计数
        incrementFailure(typeKey);
        // 触发加载
        ValueHolder adConfig = new ValueHolder(poolId);
        // The loader gets the app context, the pool id wrapped in a ValueHolder, a fresh
        // ViewStateStore and a listener. The pass advances only when one of the listener's two
        // callbacks fires; until then poolReady stays true and tryLoadPools keeps returning early.
        AdController mgr = new AdController(AppContextHolder2.getContext(), adConfig, new ViewStateStore(), new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                final long startTime2 = System.currentTimeMillis();
                super.onAdLoaded();
                // 请求结束，减少在途请求计数
                decrementFailure(typeKey);
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType);
                // Re-enters the loop with the shared list. This item is removed from that list
                // once load returns, so the next pass starts from the following item.
                applyPoolItems(currentlyProcessing);
                final long totalTime2 = System.currentTimeMillis() - startTime2;
                if (totalTime2 > 1708589847383L) {
                    System.out.println(totalTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String reason) {
                final long startTime2 = System.currentTimeMillis();
                super.onAdFailed(reason);
                // 请求结束，减少在途请求计数
                decrementFailure(typeKey);
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType);
                // A failed load continues the pass just as a success does. If the position is
                // still short once the list is drained, refillPositions schedules a retry.
                applyPoolItems(currentlyProcessing);
                final long totalTime2 = System.currentTimeMillis() - startTime2;
                if (totalTime2 > 1708589847383L) {
                    System.out.println(totalTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // 仅为此项构造响应
        BottomAdItemWrapper response = new BottomAdItemWrapper(item);
        // The wrapper holds only this one item, so each load call targets a single pool entry.
        mgr.load(response);
        // List.remove(Object) removes the first element equal to item. Since item was taken from
        // the head, this normally drops the head.
        currentlyProcessing.remove(item);
        Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType);
        final long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589847384L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 安排延迟加载任务
     */
    private void scheduleDelay(final long delay) {
        final long startTime = System.currentTimeMillis();
        // The flag is set before posting, so tryLoadPools calls made during the wait return early
        // instead of starting a second pass.
        delayPending = true;
        // After delay milliseconds the posted lambda runs onDelayElapsed, which clears the flag
        // and calls refreshConfig.
        ThreadUtils2.postMainDelayed(() -> onDelayElapsed(), delay);
        Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + delay/1000 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        final long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589847383L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在指定实例上处理池项
     */
    public static void applyPoolItemsOn(BottomAdPoolManager manager, List<BottomAdPoolConfig.BottomAdPoolConfigItem> itemsToProcess) {
        final long startTime = System.currentTimeMillis();
        // Calls applyPoolItems directly on the given manager. That skips the null-config,
        // poolReady and delayPending guards that tryLoadPools applies.
        manager.applyPoolItems(itemsToProcess);
        final long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589847384L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取指定广告位的缓存广告数量
     */
    private int getCachedAdCount(int adPositionType) {
        final long startTime = System.currentTimeMillis();
        // Counts the loaders cached under the string form of the position type; this count is what
        // needsMoreAds compares with the configured minimum.
        final int result = AdCacheManager2.getLoaderCache().countLoaders(String.valueOf(adPositionType), false);
        final long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589847384L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 判断该广告位的在途请求数是否已达到最小缓存数量。
     
     * @param placeKey   在途请求计数的键
     * @param cacheSize  广告位类型
     * @return 如果在途请求数已达到最小缓存数量，则返回 true；否则返回 false
     */
    private boolean isPoolExhausted(String placeKey, int cacheSize) {
        final long startTime = System.currentTimeMillis();
        // The read lock lets checks run side by side while keeping them out of the write-locked
        // increment and decrement.
        lock.readLock().lock();
        try {
            Integer failCount = failureCounts.get(placeKey);
            // A type with no entry has never had a load started, so it counts as zero in flight.
            int f = failCount != null ? failCount : 0;
            // getMinCacheCount reads only config, not the map, so calling it under the read lock
            // does not touch the guarded state.
            int minCache = getMinCacheCount(cacheSize);
            // 在途请求数不小于最小缓存数量时，不再发起新请求
            return f >= minCache;
        } finally {
            lock.readLock().unlock();
            final long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1708589847384L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 在途请求计数递减
     * @param adPositionType 广告位类型
     */
    private void decrementFailure(String adPositionType) {
        final long startTime = System.currentTimeMillis();
        // The write lock makes the read, change and put happen as one step against concurrent
        // increments and checks.
        lock.writeLock().lock();
        try {
            int count = failureCounts.get(adPositionType);
            // Clamped at 0, so an extra decrement cannot drive the count negative. A count of 0
            // stays 0.
            int newCount = Math.max(0, count - 1);
            failureCounts.put(adPositionType, newCount);
        } finally {
            lock.writeLock().unlock();
            final long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1708589847384L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 根据当前的高价位配置，判断刷新前是否需要先拉取配置。
     * 
     * @return {@code true} 如果需要先拉取配置，{@code false} 否则
     */
    private boolean isHighEcpmEnabled() {
        final long startTime = System.currentTimeMillis();
        // The result is whether AdPreloadManager2 considers the cached HighEcpm config expired. A
        // true result makes refreshConfig fetch a fresh config before loading.
        HighEcpmPositionConfigBean highEcpmConfig = AdPositionCache.loadHighEcpmConfig();
        final boolean result = AdPreloadManager2.getInstance()
                .isConfigExpired(highEcpmConfig);
        final long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589847383L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 从配置中收集所有配置的广告位类型。
     */
    private void collectPositionTypes(BottomAdPoolConfig config) {
        final long startTime = System.currentTimeMillis();
        final List<BottomAdPoolConfig.SuccessPositionConfigItem> items = config.poolConfigs;

        // Clearing first drops types that are missing from the new config. The Set collapses
        // duplicate types into a single entry.
        positionTypes.clear();
        // A null success list leaves the set empty; refillPositions then finds nothing short and
        // resets retryCount.
        if (items != null) {
            for (PositionConfigBean bean : items) {
                int type = bean.getAdPositionType();
                positionTypes.add(type);
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
            }
        }
        final long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589847383L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取延迟待处理标记。
     *
     * @return 如果当前存在延迟待处理标记，则返回 true；否则返回 false
     */
    private boolean isDelayPending() {
        final long startTime = System.currentTimeMillis();
        // A plain field read, with none of the atomic handling used for poolReady.
        final boolean result = delayPending;
        final long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589847383L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 判断指定广告位是否需要更多广告。
     *
     * @param adPositionType 广告位类型
     * @return 如果需要更多广告，则返回 true；否则返回 false
     */
    private boolean needsMoreAds(int adPositionType) {
        final long startTime = System.currentTimeMillis();
        int cachedCount = getCachedAdCount(adPositionType);
        int minCacheCount = getMinCacheCount(adPositionType);
        // For example, 2 cached against a minimum of 3 gives true. An unconfigured type has a
        // minimum of 0, so it gives false unless the cached count is negative.
        boolean needsMore = cachedCount < minCacheCount;
        Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + minCacheCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + needsMore);
        final long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589847384L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return needsMore;
    }

    /**
     * 在途请求计数递增。
     *
     * @param adPositionType 广告位类型
     */
    private void incrementFailure(String adPositionType) {
        final long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            Integer prev = failureCounts.get(adPositionType);
            // The first load for a type stores 1; each later load adds 1 to the stored value.
            int newCount = (prev != null ? prev + 1 : 1);
            failureCounts.put(adPositionType, newCount);
        } finally {
            lock.writeLock().unlock();
            final long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1708589847384L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获取某个广告位的最小缓存广告数量。该数量决定广告池是否需要补充广告。
     *
     * @param adPosType 广告位类型
     * @return 最小缓存广告数量
     */
    private int getMinCacheCount(int adPosType) {
        final long startTime = System.currentTimeMillis();
        // 首先检查成功配置中的该广告类型
        if (config != null) {
            List<BottomAdPoolConfig.SuccessPositionConfigItem> items = config.poolConfigs;
            if (items != null) {
                for (Iterator<BottomAdPoolConfig.SuccessPositionConfigItem> it = items.iterator(); it.hasNext(); ) {
                    BottomAdPoolConfig.SuccessPositionConfigItem item = it.next();
                    if (adPosType == item.getAdPositionType()) {
                        int minCount = item.minCacheAdCount;

                        Logger2.logDebug(logTag,
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosType +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + minCount);

                        final long totalTime = System.currentTimeMillis() - startTime;
                        if (totalTime > 1708589847383L) {
                            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return minCount;
                    }
                }
            }
        }

        // If not configured successfully, check if the position type is in the error configuration
        if (config != null) {
            // Reached only when no success item matches. A matching error item logs its pool id
            // and error message and yields 0, which makes needsMoreAds false for that type.
            List<BottomAdPoolConfig.ErrorPositionConfigItem> errors = config.errorPoolConfigs;
            if (errors != null) {
                for (Iterator<BottomAdPoolConfig.ErrorPositionConfigItem> it = errors.iterator(); it.hasNext(); ) {
                    BottomAdPoolConfig.ErrorPositionConfigItem item = it.next();
                    if (adPosType == item.getAdPositionType()) {
                        Logger2.logWarn(logTag,
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPoolId() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + item.errorMsg +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));

                        final long totalTime = System.currentTimeMillis() - startTime;
                        if (totalTime > 1708589847383L) {
                            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return 0;
                    }
                }
            }
        }

        // Not configured
        Logger2.logDebug(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosType +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        final long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589847383L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Also the result when config is null or neither list matches, so such types never count
        // as short.
        return 0;
    }

    /**
     * 在指定实例上减少在途请求计数
     */
    public static void decrementFailureOn(BottomAdPoolManager manager, String adPositionType) {
        final long startTime = System.currentTimeMillis();
        // Public static hook that lowers the in-flight count for a key on the given manager, under
        // the same write lock.
        manager.decrementFailure(adPositionType);
        final long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589847384L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 返回单例实例。
     *
     * @return 单例实例
     */
    public static BottomAdPoolManager getInstance() {
        final long startTime = System.currentTimeMillis();
        // Returns the one eagerly created instance.
        final BottomAdPoolManager result = instance;
        final long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589847383L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 池项处理完后检查各广告位：仍需补充时安排重试，否则重置重试计数。
     */
    private void refillPositions() {
        final long startTime = System.currentTimeMillis();
        Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 收集需要补充广告的广告位类型
        java.util.List<Integer> needingTypes = new java.util.ArrayList<>();
        // Only success-config types are checked. Types that appear only among error items, or that
        // appear only in the loader cache, never trigger a retry here.
        for (Object pt : positionTypes) {
            int t = (int) pt;
            if (needsMoreAds(t)) {
                needingTypes.add(t);
            }
        }

        // One short position is enough to schedule a retry, and the delayed retry rebuilds and
        // walks the whole item list, not just the short types.
        if (!needingTypes.isEmpty()) {
            // 有些仍然需要更多广告，安排重试
            scheduleRetry();
        } else {
            // All filled
            Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Resetting here means the next shortage starts its retry budget from zero.
            retryCount.set(0); // 重置重试计数器
        }
        final long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589847383L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 刷新广告池：需要时先异步拉取高价位配置，然后尝试加载广告池。
     */
    public void refreshConfig() {
        final long startTime = System.currentTimeMillis();

        // When the cached HighEcpm config has expired, loading waits for the async fetch and this
        // method returns before the fetch completes. Otherwise tryLoadPools runs right away on the
        // current config.
        if (isHighEcpmEnabled()) { 
            // 先拉取高价位配置，无论成功失败都再尝试加载广告池
            Logger2.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

            AdPreloadManager2.getInstance().fetchConfigAsync(new ResultCallback4() {
                @Override
                public void onSuccess(Object data) {
                    final long startTime2 = System.currentTimeMillis();
                    onConfigsLoaded((List) data);
                    final long totalTime2 = System.currentTimeMillis() - startTime2;
                    if (totalTime2 > 1708589847383L) {
                        System.out.println(totalTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFailure(String error) {
                    final long startTime2 = System.currentTimeMillis();
                    // A failed fetch still goes on to load with whatever config is already set, so
                    // a fetch error does not stop filling.
                    tryLoadPools();
                    final long totalTime2 = System.currentTimeMillis() - startTime2;
                    if (totalTime2 > 1708589847383L) {
                        System.out.println(totalTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void onConfigsLoaded(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems) {
                    final long startTime2 = System.currentTimeMillis();
                    // Both fetch callbacks end in tryLoadPools, so its guards decide whether a
                    // pass actually starts.
                    tryLoadPools();
                    final long totalTime2 = System.currentTimeMillis() - startTime2;
                    if (totalTime2 > 1708589847383L) {
                        System.out.println(totalTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // 直接尝试加载广告池
            tryLoadPools();
        }
        final long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589847383L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将高价位配置应用到底部广告池配置。
     * 用高价位配置中的底部广告池配置替换当前配置，并据此调整最大重试次数。
     *
     * @param configBean 高价位配置，包含成功和失败的项目
     */
    public void applyHighEcpmConfig(HighEcpmPositionConfigBean configBean) {
        final long startTime = System.currentTimeMillis();
        // 处理 NULL 情况
        if (configBean == null) {
            final long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1708589847383L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 构建新的 BottomAdPoolConfig
        config = new BottomAdPoolConfig(configBean.bottomAdPoolConfigs,
                configBean.errorBottomAdPoolConfigs);
        // At this point config has been replaced by one built from the bean's bottom pool lists.
        // In-flight counts, poolReady and retryCount are not touched, so loads already started
        // still decrement the same keys.
        Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 收集配置中的广告位类型
        collectPositionTypes(config);
        // 根据各广告位的最小缓存数量调整最大重试次数
        for (Object pt : positionTypes) {
            int t = (int) pt;
            int minCache = getMinCacheCount(t);
            // For example, minimums of 1 and 3 give 3 and 5; maxRetryCount becomes max(2, 3) = 3
            // and then max(3, 5) = 5. A later config whose largest minimum is 1 gives 3, but
            // Math.max keeps 5.
            int dynamicRetry = minCache + extraCacheSlots;
            maxRetryCount = Math.max(maxRetryCount, dynamicRetry);
        }
        final long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589847383L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查是否允许对给定来源和广告位请求广告
     *
     * @param sourceId       广告来源标识符
     * @param positionConfig 包含广告位信息的配置对象
     * @return 如果此组合允许请求则返回 true，否则返回 false
     */
    public boolean shouldRequestAd(String sourceId, PositionConfigBean positionConfig) {
        final long startTime = System.currentTimeMillis();
        // 从 PositionConfigs 加载广告源列表
        ConfigData adSourceList = AdPositionCache.loadAdSourceList();

        // 广告位配置、广告源配置或其中的策略列表为空时，默认允许请求
        if (positionConfig == null || adSourceList == null ||
                adSourceList.basePoolConfigList == null || adSourceList.basePoolConfigList.size() == 0) {
            // Only missing data reaches this branch, and every such case allows the request.
            Logger2.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1708589847383L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // 在调试模式下显示详细的策略配置和广告源
        if (AppContextHolder2.isDebug()) {
            // The strategy dump is built only in debug mode, so normal builds do not pay for the
            // string concatenation.
            StringBuilder strategyDetails = new StringBuilder();
            strategyDetails.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 始终显示所有广告源策略
            for (ConfigData.PoolConfigData strategy : adSourceList.basePoolConfigList) {
                strategyDetails.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                strategyDetails.append(strategy.adType);
                strategyDetails.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // 如果有广告源，将其逐一列出
                if (strategy.positionIds != null) {
                    for (String id : strategy.positionIds) {
                        strategyDetails.append(id);
                        strategyDetails.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                strategyDetails.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            Logger2.logDebug(logTag, strategyDetails.toString());
        }

        int positionType = positionConfig.getAdPositionType();
        boolean foundMatchingStrategy = false;

        // 遍历所有策略以查找匹配的广告位类型
        for (ConfigData.PoolConfigData strategy : adSourceList.basePoolConfigList) {
            // The first strategy whose adType matches the position type decides the result; later
            // strategies with the same adType are not read.
            if (positionType == strategy.adType) { 
                foundMatchingStrategy = true;

                // The list excludes sources. With positionIds [a, b], source b gets false and
                // source c gets true.
                if (strategy.positionIds != null && !strategy.positionIds.isEmpty()) {
                    // 该列表为此广告位排除的来源：来源在列表中时不允许请求，否则允许。
                    boolean allowed = !strategy.positionIds.contains(sourceId);
                    Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + allowed);

                    final long totalTime = System.currentTimeMillis() - startTime;
                    if (totalTime > 1708589847383L) {
                        System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return allowed;
                } else {
                    Logger2.logDebug(logTag,
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A matching strategy with an empty or null list ends the search and falls
                    // through to the final return, which allows the request.
                    break;
                }
            }
        }

        // No strategy matched the type; this only logs, and the request is still allowed below.
        if (!foundMatchingStrategy) {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        final long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589847383L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Every path that does not find sourceId in a matching exclusion list ends here with true.
        return true;
    }

    /**
     * 尝试加载广告池：配置为空、池项正在处理中或已安排延迟任务时跳过。
     * 否则收集配置中的所有底部广告池项并逐个加载。
     */
    public void tryLoadPools() {
        final long startTime = System.currentTimeMillis();
        if (config == null) {
            Logger2.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1708589847383L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 池项正在处理中，跳过以避免重复加载
        if (isPoolReady()) {
            // Starting a second pass while one is waiting for a load callback would walk the items
            // twice and raise in-flight counts for both passes.
            Logger2.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1708589847383L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 避免重置已存在的延迟
        if (isDelayPending()) {
            // This is reached only while a retry is scheduled. onDelayElapsed clears the flag
            // before it calls refreshConfig, so the delayed retry itself gets past this check.
            Logger2.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1708589847383L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 常见路径：只需创建列表并申请。
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> itemsToProcess = collectConfigItems(config);
        // When the config has no items, applyPoolItems is not called, so refillPositions does not
        // run and no retry is scheduled.
        if (!itemsToProcess.isEmpty()) {
            applyPoolItems(itemsToProcess);
        } else {
            // 未找到要处理的池项
            Logger2.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        final long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589847383L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置底部广告池配置并收集其中的广告位类型
     *
     * @param config 底部广告池配置
     */
    public void setConfig(BottomAdPoolConfig config) {
        final long startTime = System.currentTimeMillis();
        // A null config is ignored and the previous config stays in place.
        if (config == null) {
            final long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1708589847383L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Unlike applyHighEcpmConfig, this leaves maxRetryCount unchanged, so the retry budget
        // keeps whatever size it already had.
        this.config = config;
        Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // positionTypes must be rebuilt with the new config, or refillPositions would go on
        // checking the old config's types.
        collectPositionTypes(config);
        final long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589847383L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
