/*
 * The per-key groups are typed as SortedSet of CachedLoader, so iterating a group follows its
 * set's comparator. registerLoader, removeLoader and clearSet change one key's group, and
 * getLoader picks a loader from it by label and count.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/**
 * 一层加载器缓存（按键一组按价格排好的 {@link CachedLoader}）：可把另一层的某组并进来，按键取出或导出说明。
 */
public interface AdProvider {

    void putCache(String key, AdProvider provider);

    String dumpCache(String key);

    Set<CachedLoader> getCacheSet(String key);

    Collection<? extends SortedSet<CachedLoader>> getAllSets();

    Set<CachedLoader> getSet(String key, boolean trimOut);

    /**
     * The default does nothing, so implementations that keep no count need not override it.
     */
    default void saveCount(int count) {
    }

    boolean isEnabled();

    void registerLoader(String key, AdLoader loader);

    void removeLoader(String key, AdLoader loader);

    void clearSet(String key);

    AdLoader getLoader(String key, String label, int count);
}
