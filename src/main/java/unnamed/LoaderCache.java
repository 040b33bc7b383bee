/*
 * Declares the cache the ad engine keeps loaders in. Loaders go in under a key and come back
 * singly or as that key's set. The cache can be trimmed for an ad slot or cleared by key, and
 * loaders can be built anew with preload and autoClose flags. buildPayload renders a key's state
 * as a string.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 按键存放加载器的缓存（每个键一组按价格排好的 {@link CachedLoader}），由 {@link AdLoaderCacheImpl} 实现。
 */
public interface LoaderCache {

    void trimLoaders(String adSlotId, AdProvider provider);

    void removeByKey(String key);

    boolean hasCachedLoaders(String key);

    Set<CachedLoader> getLoaders(String key);

    void putLoader(String key, AdLoader value);

    Collection<? extends SortedSet<CachedLoader>> getAllLoaderSets();

    Set<CachedLoader> getLoaderSet(String key, boolean trimOut);

    AdLoader buildDefaultLoader(String key, boolean preload);

    /**
     * A ConcurrentSkipListSet stays ordered and accepts concurrent adds and removals without
     * outside locking.
     */
    void setSortedLoaders(ConcurrentSkipListSet<CachedLoader> sortedLoaders);

    void addLoader(String key, AdLoader loader);

    AdLoader obtainLoader(String key, String label, int count);

    void cacheLoader(String key, AdLoader loader);

    AdLoader getLoader(String key);

    AdLoader buildLoader(String key, @Nullable AdLoader adLoader, boolean autoClose, boolean preload);

    AdLoader[] createLoaders(String key, @Nullable AdLoader adLoader, boolean autoClose);

    String buildPayload(String key);
}
