/*
 * Keyed by integer position in a HashMap, so iteration order is undefined.
 */
package unnamed;

import java.util.HashMap;

/**
 * 广告缓存快照回调：AdCacheAccessor 刷新后交出按广告位合并的可用缓存
 */
public interface AdCallback3 {

    void onCacheUpdated(HashMap<Integer, CachedLoader> cacheMap);
}
