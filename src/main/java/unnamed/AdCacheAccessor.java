/*
 * Picks one cached ad loader per ad position that passes a filter chain, drawing from a secondary
 * cache pool and the main pool and merging the two by eCPM. The constructor builds the chain as
 * BiddingStateFilter over PriceFilter over ExpiryFilter. Each filter runs its inner link first, so
 * an ad is tested for expiry, then price, then bidding state, and the first rejection ends the
 * tests. The source is a CompositeAdSource that queries SecondaryPoolAdSource and then
 * PoolAdSource. requestAd looks up one position and posts a Sample, or null, to the main thread.
 * refresh builds the whole map with forceReset set and hands it to the AdCallback3. The filters
 * read their thresholds from AdPositionCache's cache config on every check.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * 广告缓存数据访问入口
 *
 * 从各缓存池中取出通过过滤链的广告，按广告位合并后提供给调用方：
 * - {@link AdSource}        : 抽象「从哪个池拿广告」
 * - {@link AdPredicate}     : 过滤链，决定缓存中的广告是否可用
 */
public class AdCacheAccessor {

    /**
     * Log tag used by logCacheContents and requestAd; the pool sources and filters pass their own
     * tags to Logger2.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Fallback minimum cache age for ExpiryFilter when no config is loaded: an ad must be at least
     * 10 × 60,000 = 600,000 ms old before it passes.
     */
    public static final int DEFAULT_EXPIRY_MINUTES = 10; // 分钟
    /**
     * Turns configured minutes into the milliseconds of the elapsed-realtime clock, for example 10
     * minutes → 600,000 ms.
     */
    public static final int MILLIS_PER_MINUTE = 60 * 1000;
    /**
     * Here it only turns intervals into whole seconds for the filter log lines.
     */
    public static final int MILLIS_PER_SECOND = 1000;

    /** 刷新结果回调，由调用方提供 */
    private final AdCallback3 callback;

    /** 统一的过滤链 */
    private final AdPredicate filter;

    /** 统一的数据源（「次池+主池」组合） */
    private final AdSource source;

    /**
     * 构造函数
     *
     * @param callback 回调接口，用来接收最新的广告缓存数据
     */
    public AdCacheAccessor(AdCallback3 callback) {

        // May be null; refresh still builds the map but then reports it nowhere.
        this.callback = callback;

        // 1. 公共过滤链
        AdPredicate filter = new BiddingStateFilter(new PriceFilter(new ExpiryFilter(null)));
        // Only this outer link is stored; accept on it drives the whole chain.
        this.filter = filter;

        // 2. 数据源：次级缓存在前，主缓存在后
        AdSource source = new CompositeAdSource(new SecondaryPoolAdSource(), new PoolAdSource());
        // Sources merge in this order, so on an equal eCPM without forceReset a secondary-pool
        // entry stays unless the main-pool one has a later load time.
        this.source = source;

    }

    /**
     * 打印当前缓存的广告状态（调试用）
     *
     * @param cacheMap 当前缓存中可用的广告映射表
     */
    private static void logCacheContents(HashMap<Integer, CachedLoader> cacheMap) {
        long startTime = System.currentTimeMillis();
        // Prints one line per position with the loader's status, ad id, source name and eCPM; an
        // entry with a null holder or loader is skipped.
        if (cacheMap.size() > 0) {
            for (Integer id : cacheMap.keySet()) {
                CachedLoader cachedLoader = cacheMap.get(id);
                AdLoader adLoader = cachedLoader != null ? cachedLoader.loader : null;
                if (adLoader != null) {
                    // Three outcomes: load succeeded, load failed, or neither yet.
                    String status = adLoader.isLoadSucceeded() ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : adLoader.isFailed() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                    Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm());
                }
            }
        } else {
            Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1708589847227L) {
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 打印传入的缓存映射表的状态（调试用）
     *
     * @param cacheMap 当前待打印的广告缓存映射表
     */
    public static void logCacheState(HashMap cacheMap) {
        long startTime = System.currentTimeMillis();
        // The raw HashMap is passed on unchecked, so callers must supply Integer keys and
        // CachedLoader values, or the cast fails once entries are read.
        logCacheContents(cacheMap);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1708589847227L) {
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求指定广告位的缓存广告（回调在主线程执行）
     *
     * @param positionId 广告位ID
     * @param callback   广告加载结果回调
     */
    @WorkerThread
    public void requestAd(int positionId, SampleCallback callback) {
        long startTime = System.currentTimeMillis();
        // Runs the filters and the merge over both pools without forceReset and then keeps a
        // single position. Loaded flags are neither preferred nor evicted here, and ties fall to
        // the later load time.
        HashMap<Integer, CachedLoader> cacheMap = source.fetch(filter, false);
        CachedLoader cachedLoader = cacheMap.get(positionId);
        // No ad survived filtering for this position. The callback still runs once, with null, so
        // callers must handle a missing sample.
        if (cachedLoader == null) {
            Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The result is posted to the main thread while the pool scan above stays on the
            // worker thread.
            ThreadUtils2.runOnMainThreadNow(() -> {
                long returnTime = System.currentTimeMillis();
                callback.onLoad(null);
                long returnDuration = System.currentTimeMillis() - returnTime;
                if(returnDuration > 1708589847227L){
                    System.out.println(returnDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        } else {
            ThreadUtils2.runOnMainThreadNow(() -> {
                long returnTime = System.currentTimeMillis();
                // The getters run inside the posted lambda, so position, eCPM and remaining time
                // are read when the main thread executes it, not when the lookup finished.
                callback.onLoad(new Sample(cachedLoader.loader.getAdPositionType(), cachedLoader.loader.getEcpm(), cachedLoader.getRemainingTime()));
                long returnDuration = System.currentTimeMillis() - returnTime;
                if(returnDuration > 1708589847227L){
                    System.out.println(returnDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1708589847227L) {
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 遍历当前缓存池，构建最新的广告缓存数据，并回调给上层
     */
    @WorkerThread
    public void refresh() {
        long startTime = System.currentTimeMillis();
        // 先次级缓存后主缓存，合并后剔除已标记的广告
        HashMap<Integer, CachedLoader> cacheMap = source.fetch(filter, true);
        if (callback != null) {
            // Ensures onCacheUpdated receives an empty map rather than null.
            if (cacheMap == null) {
                cacheMap = new HashMap<>();
            }
            callback.onCacheUpdated(cacheMap);
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1708589847227L) {
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 某广告位缓存广告的取样结果（位置、价格、剩余缓存时长），无缓存时为 null */
    public interface SampleCallback {
        /**
         * requestAd calls this exactly once per request, on the main thread.
         */
        void onLoad(Sample sample);
    }

    /**
     * 广告缓存数据源抽象
     *
     * 屏蔽底层是「单池」还是「多池」，对外只返回一份 HashMap<positionId, CachedLoader>
     */
    public interface AdSource {
        /**
         * @param predicate 过滤规则
         * @param forceReset 为 true 时优先选取已标记的广告，合并后再将其剔除
         * @return 过滤后的缓存快照
         */
        HashMap<Integer, CachedLoader> fetch(AdPredicate predicate, boolean forceReset);
    }

    /**
     * 只从主缓存池取数据（AdCacheManager2）
     */
    public static final class PoolAdSource implements AdSource {
        /**
         * Private, so only code inside AdCacheAccessor can create a pool source.
         */
        private PoolAdSource() {}

        @Override
        public HashMap<Integer, CachedLoader> fetch(AdPredicate predicate, boolean forceReset) {

            long startTime = System.currentTimeMillis();
            // Each bucket is a SortedSet, so entries are visited in that set's order, and its
            // first accepted entry is the only one that counts.
            Collection<? extends SortedSet<CachedLoader>> buckets = AdCacheManager2.getLoaderCache2().getAllLoaderSets();
            if (buckets.size() == 0) {
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            HashMap<Integer, CachedLoader> cacheMap = new HashMap<>();

            // 遍历每个桶，取桶中第一个通过过滤的广告构建缓存映射表
            Iterator<? extends SortedSet<CachedLoader>> iterator = buckets.iterator();
            while (iterator.hasNext()) {
                for (CachedLoader cachedLoader : iterator.next()) {
                    if (predicate.accept(cachedLoader)) {
                        AdLoader adLoader = cachedLoader.loader;
                        int positionId = adLoader.getAdPositionType();
                        // With forceReset, a loaded entry overwrites whatever an earlier bucket
                        // stored for the same position. Example: buckets A then B both map to
                        // position 5, A's first passing entry is unloaded and B's is loaded; with
                        // forceReset B is kept, without it A is.
                        if (forceReset && cachedLoader.isLoaded()) {
                            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            cacheMap.put(positionId, cachedLoader);
                            break;
                        } else {
                            // Without forceReset, the first bucket to supply a position keeps it.
                            if (cacheMap.get(positionId) == null) {
                                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm());
                                cacheMap.put(positionId, cachedLoader);
                            }
                            // The loop breaks even when nothing was stored, so once one entry in a
                            // bucket passes the filter, later entries in that bucket are never
                            // considered.
                            break;
                        }
                    }
                }
            }

            // Logs the chosen ad per position, or a single line when nothing passed.
            if (cacheMap.size() > 0) {
                // 输出每个广告位选中的广告
                for (Integer id : cacheMap.keySet()) {
                    CachedLoader cachedLoader = cacheMap.get(id);
                    AdLoader adLoader = cachedLoader != null ? cachedLoader.loader : null;
                    if (adLoader != null) {
                        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm());
                    }
                }
            } else {
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1708589847227L) {
                System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cacheMap;
        }
    }

    /**
     * 只从二级缓存池取数据
     */
    public static final class SecondaryPoolAdSource implements AdSource {
        private SecondaryPoolAdSource() {}

        @Override
        public HashMap<Integer, CachedLoader> fetch(AdPredicate predicate, boolean forceReset) {

            long startTime = System.currentTimeMillis();
            // Same selection rules as PoolAdSource, applied to the buckets of the secondary loader
            // cache.
            Collection<? extends SortedSet<CachedLoader>> buckets = AdCacheManager2.getLoaderCache().getAllSets();
            if (buckets.size() == 0) {
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            HashMap<Integer, CachedLoader> cacheMap = new HashMap<>();

            // 遍历每个桶，取桶中第一个通过过滤的广告构建缓存映射表
            Iterator<? extends SortedSet<CachedLoader>> iterator = buckets.iterator();
            while (iterator.hasNext()) {
                for (CachedLoader cachedLoader : iterator.next()) {
                    if (predicate.accept(cachedLoader)) {
                        AdLoader adLoader = cachedLoader.loader;
                        int positionId = adLoader.getAdPositionType();
                        if (forceReset && cachedLoader.isLoaded()) {
                            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            cacheMap.put(positionId, cachedLoader);
                            break;
                        } else {
                            if (cacheMap.get(positionId) == null) {
                                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm());
                                cacheMap.put(positionId, cachedLoader);
                            }
                            break;
                        }
                    }
                }
            }

            if (cacheMap.size() > 0) {
                // 输出每个广告位选中的广告
                for (Integer id : cacheMap.keySet()) {
                    CachedLoader cachedLoader = cacheMap.get(id);
                    AdLoader adLoader = cachedLoader != null ? cachedLoader.loader : null;
                    if (adLoader != null) {
                        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm());
                    }
                }
            } else {
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1708589847226L) {
                System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cacheMap;
        }
    }

    /**
     * 多数据源组合，按广告位合并各数据源的结果
     */
    public static final class CompositeAdSource implements AdSource {

        /**
         * Order set at construction; fetch asks the sources in this order, which decides ties in
         * mergeAd.
         */
        private final List<AdSource> sources;

        private CompositeAdSource(AdSource... sources) {
            this.sources = Arrays.asList(sources);
        }

        /**
         * 将候选广告加入最终映射，并按价格/加载状态做合并
         */
        private void mergeAd(
                HashMap<Integer, CachedLoader> map,
                Integer positionId,
                CachedLoader candidate,
                boolean forceReset
        ) {
            long startTime = System.currentTimeMillis();
            // The first entry seen for a position is taken as is.
            if (!map.containsKey(positionId)) {
                map.put(positionId, candidate);
            } else {
                CachedLoader existing = map.get(positionId);
                // A stored null holder or loader counts as price 0, so any candidate with a
                // positive eCPM replaces it.
                double bestPrice = (existing == null || existing.loader == null) ? 0.0 : existing.loader.getEcpm();
                // A higher eCPM wins outright: existing 12.0 against candidate 15.5 gives compare
                // > 0, and the candidate is stored.
                int compare = Double.compare(candidate.loader.getEcpm(), bestPrice);
                if (compare > 0) {
                    map.put(positionId, candidate);
                } else if (compare == 0) {
                    // On an equal price with forceReset, the existing entry stays but takes the
                    // loaded flag if either side has it. evictFlagged then removes the position
                    // even when only the discarded copy was flagged.
                    if (forceReset) {
                        if (existing.isLoaded() || candidate.isLoaded()) {
                            existing.setLoaded(true);
                        }
                    } else if (existing.getLoadTime() < candidate.getLoadTime()) {
                        map.put(positionId, candidate);
                    }
                }
            }
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1708589847225L) {
                System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * 在强制重置场景下，删除已被标记的广告
         */
        private void evictFlagged(HashMap<Integer, CachedLoader> map) {
            long startTime = System.currentTimeMillis();
            if (map == null || map.size() <= 0) {
                return;
            }
            // Keys are collected first and removed afterwards, because removing from the map while
            // iterating its entrySet would throw ConcurrentModificationException.
            List<Integer> removeList = new ArrayList<>();
            for (Map.Entry<Integer, CachedLoader> entry : map.entrySet()) {
                if (entry.getValue().isLoaded()) {
                    removeList.add(entry.getKey());
                }
            }
            if (removeList.size() > 0) {
                for (Integer positionId : removeList) {
                    CachedLoader cachedLoader = map.remove(positionId);
                    if (cachedLoader != null) {
                        AdLoader adLoader = cachedLoader.loader;
                        // Same three-way status as in logCacheContents, logged for each evicted
                        // position.
                        String status = adLoader.isLoadSucceeded() ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                : adLoader.isFailed() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1708589847225L) {
                System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public HashMap<Integer, CachedLoader> fetch(AdPredicate predicate, boolean forceReset) {
            long startTime = System.currentTimeMillis();
            HashMap<Integer, CachedLoader> merged = new HashMap<>();
            // 按传入顺序依次拉取并合并
            for (AdSource source : sources) {
                // Every source gets the same predicate and flag; a null partial result is skipped.
                HashMap<Integer, CachedLoader> partial = source.fetch(predicate, forceReset);
                if (partial == null) {
                    continue;
                }
                // Entries merge one at a time into the shared map, so a later source displaces an
                // earlier entry only through mergeAd's price and tie rules.
                for (Map.Entry<Integer, CachedLoader> entry : partial.entrySet()) {
                    mergeAd(merged, entry.getKey(), entry.getValue(), forceReset);
                }
            }
            // Eviction runs only after every source has merged, so a flag carried over in a tie
            // still removes the position.
            if (forceReset) {
                evictFlagged(merged);
            }
            // Logs the final merged map before returning it.
            AdCacheAccessor.logCacheState(merged);
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1708589847225L) {
                System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return merged;
        }
    }

    /**
     * 抽象判断接口
     */
    public interface AdPredicate {

        /**
         * Returns true when the cached loader may be served. A pool scan calls it on a bucket's
         * entries until one passes.
         */
        boolean accept(CachedLoader to);
    }

    /**
     * 过滤链中的一环，先执行下一个过滤逻辑
     */
    public static abstract class AdFilter implements AdPredicate {

        /**
         * Inner link of the chain; null ends it, and then this filter's own test alone decides.
         */
        public AdPredicate next;

        /**
         * 构造函数，创建过滤链
         *
         * @param next 下一个过滤逻辑
         */
        public AdFilter(AdPredicate next) {
            this.next = next;
        }

        /**
         * 获取当前的缓存策略配置信息（过期时间、价格规则等）
         *
         * @return 缓存配置对象或 null
         */
        public ConfigData.CacheConfig getConfig() {
            long startTime = System.currentTimeMillis();
            // Returns null when no source list is loaded. ExpiryFilter then uses
            // DEFAULT_EXPIRY_MINUTES, while PriceFilter finds no rule and rejects every ad.
            ConfigData.CacheConfig cacheConfig = AdPositionCache.loadAdSourceList() != null ? AdPositionCache.loadAdSourceList().reqFreqConfig : null;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1708589847225L) {
                System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        	return cacheConfig;
        }
    }

    /**
     * 规则 1
     * 剔除已过期的广告；未过期的广告在缓存时长达到配置的分钟数后才通过
     */
    public static final class ExpiryFilter extends AdFilter {

        public ExpiryFilter(AdPredicate next) {
            super(next);
        }

        @Override
        public boolean accept(CachedLoader to) {
            long startTime = System.currentTimeMillis();
            boolean result = true;
            if (next != null) {
                // The inner filter runs first, and this check runs only if it passed.
                result = next.accept(to);
            }
            if (result) {
                int expiryMinutes = DEFAULT_EXPIRY_MINUTES;
                // highPriceCacheTime, read as minutes, replaces the 10-minute default whenever a
                // config exists.
                if (getConfig() != null) {
                    expiryMinutes = (int) getConfig().highPriceCacheTime;
                }
                long loadTime = to.getLoadTime();
                // Measured against SystemClock.elapsedRealtime, so getLoadTime must be on that
                // same clock for the interval to mean milliseconds since loading.
                long interval = SystemClock.elapsedRealtime() - loadTime;
                int positionId = to.loader.getAdPositionType();
                String source = to.loader.getSourceName();
                // An ad flagged expired is rejected whatever its age.
                if (to.isExpired()) {
                    Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + source + StringDecoder.decode(new byte[]{}, new byte[]{}) + (interval / MILLIS_PER_SECOND) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result = false;
                } else {
                    // With 10 minutes, an ad loaded 450,000 ms ago fails (450,000 < 600,000) and
                    // one loaded 720,000 ms ago passes. The cast to long happens before the
                    // multiplication, so large minute values do not overflow int.
                    result = interval >= (long) expiryMinutes * MILLIS_PER_MINUTE;
                    Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + source + StringDecoder.decode(new byte[]{}, new byte[]{}) + (interval / MILLIS_PER_SECOND) + StringDecoder.decode(new byte[]{}, new byte[]{}) + expiryMinutes + StringDecoder.decode(new byte[]{}, new byte[]{}) + (result ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1708589847226L) {
                System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 规则 2
     * 按照配置中针对各个 positionId 的价格规则过滤：价格低于阈值或没有对应规则的广告不通过
     */
    public static final class PriceFilter extends AdFilter {

        public PriceFilter(AdPredicate next) {
            super(next);
        }

        @Override
        public boolean accept(CachedLoader to) {
            long startTime = System.currentTimeMillis();
            boolean result = true;
            if (next != null) {
                result = next.accept(to);
            }
            if (result) {
                AdLoader adLoader = to.loader;
                int positionId = adLoader.getAdPositionType();
                double price = adLoader.getEcpm();
                // With no config or no rule list, no rule can match, and the ad is rejected below.
                List<ConfigData.HighPriceRecycleData> highPriceRules = getConfig() != null ? getConfig().highPriceRecycleList : null;
                boolean ruleMatched = false;
                if (highPriceRules != null) {
                    for (ConfigData.HighPriceRecycleData rule : highPriceRules) {
                        // Only the first rule for this position counts; the break ignores any
                        // later duplicates.
                        if (positionId == rule.positionType) {
                            // The threshold is inclusive: eCPM 20.0 against a rule of 20.0 passes,
                            // and 19.9 fails.
                            result = price >= rule.ecpm;
                            ruleMatched = true;
                            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + rule.ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + (result ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
                            break;
                        }
                    }
                }
                // A position missing from highPriceRecycleList can never be served from the cache,
                // whatever its price.
                if (!ruleMatched) {
                    Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result = false;
                }
            }
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1708589847225L) {
                System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 规则 3
     * 剔除当前处于竞价状态的广告
     */
    public static final class BiddingStateFilter extends AdFilter {

        public BiddingStateFilter(AdPredicate next) {
            super(next);
        }

        @Override
        public boolean accept(CachedLoader to) {
            long startTime = System.currentTimeMillis();
            boolean result = true;
            if (next != null) {
                result = next.accept(to);
            }
            if (result) {
                // As the outermost link, this check runs last and only for ads that already passed
                // expiry and price; a loader that reports bidding is held back.
                result = !to.loader.isBidding();
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + to.loader.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + to.loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + to.loader.isBidding() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (result ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1708589847226L) {
                System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
