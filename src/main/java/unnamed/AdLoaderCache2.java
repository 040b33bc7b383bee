/*
 * Keeps ad loaders in string-keyed sets held by the inherited cache manager. Every key-based
 * method adds the same decoded prefix to the caller's key before handing off to a superclass
 * operation, so everything this class stores and reads sits under prefixed keys in the shared
 * `cache` map. Lookups build an AdStateHolder through its Builder and pass it to obtainLoader or
 * obtainLoaders. The flags on that holder (enabled, loader, autoClose, preload, label, slot id)
 * are the only difference between getLoader, peekLoader, getOrCreateLoader and getLoaders. Each
 * method times itself with the wall clock and prints the elapsed milliseconds to standard output
 * only when they exceed a fixed threshold.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.io.PrintStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class AdLoaderCache2 extends AdCacheManager2 implements AdLoaderCache {

    /**
     * The no-argument constructor adds a decoded suffix to the inherited logTag, so this instance
     * logs under a tag that differs from the one the superclass set.
     */
    public AdLoaderCache2() {
        logTag += StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void putCache(String key, AdProvider adProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        // The provider is asked with the raw key, but the result is stored under the prefixed key.
        // Reads through this class add the same prefix, so they reach this set.
        putSet(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, adProvider.getCacheSet(key));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // The same elapsed-time check ends every method below. It only prints and never changes
        // what the method returns.
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String dumpCache(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        // The prefix matches the one putCache uses, so the dump shows the set stored there.
        String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        StringBuilder dump = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // `cache` is the inherited map. A missing key gives null, and the dump then holds only the
        // opening text.
        ConcurrentSkipListSet<CachedLoader> concurrentSkipListSet = cache.get(cacheKey);
        if (concurrentSkipListSet != null) {
            dump.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            dump.append(cacheKey);
            dump.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // ConcurrentSkipListSet iterates in ascending sort order with a weakly consistent
            // iterator. Loaders added or removed during the dump may or may not appear, and no
            // ConcurrentModificationException is thrown.
            Iterator<CachedLoader> it = concurrentSkipListSet.iterator();
            while (it.hasNext()) {
                // A decoded separator follows each description. For loaders A and B the result is
                // opening text, header, key, header, A, separator, B, separator.
                dump.append(it.next().loader.getDescription());
                dump.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String result = dump.toString();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdLoader getLoader(String key, boolean preload) {
        long currentTimeMillis = System.currentTimeMillis();
        // This is an enabled lookup with no loader supplied and autoClose off. Only preload comes
        // from the caller, and obtainLoader decides which loader comes back for the prefixed key.
        AdLoader fetchLoader = obtainLoader(AdStateHolder.Builder.of(StringDecoder.decode(new byte[]{}, new byte[]{}) + key).withEnabled(true).withLoader(null).withAutoClose(false).withPreload(preload).build());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fetchLoader;
    }

    @Override
    public Set<CachedLoader> getCacheSet(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads through getSetCopy rather than handing out the map entry directly.
        Set<CachedLoader> findSet = getSetCopy(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findSet;
    }

    @Override
    public void saveCount(int count) {
        long currentTimeMillis = System.currentTimeMillis();
        // A count of zero or below skips both the debug log and the preload request.
        if (count > 0) {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The count is passed as its decimal text, so 3 becomes "3". The request goes to the
            // process-wide AdPreloadManager2 instance.
            AdPreloadManager2.getInstance().requestLoadIfNeeded(String.valueOf(count), "");
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Collection<? extends SortedSet<CachedLoader>> getAllSets() {
        long currentTimeMillis = System.currentTimeMillis();
        // The call must be qualified with super because this method overrides getAllSets with the
        // same signature; unqualified, it would call itself forever. No key is involved, so no
        // prefix is added.
        Collection<? extends SortedSet<CachedLoader>> allSets = super.getAllSets();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allSets;
    }

    @Override
    public Set<CachedLoader> getSet(String key, boolean trimOut) {
        long currentTimeMillis = System.currentTimeMillis();
        // Qualified with super for the same reason as getAllSets, because this override has the
        // same signature. trimOut is passed through unchanged.
        Set<CachedLoader> selectSet = super.getSet(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, trimOut);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selectSet;
    }

    @Override
    public AdLoader getOrCreateLoader(String key, @Nullable AdLoader adLoader, boolean autoClose, boolean preload) {
        long currentTimeMillis = System.currentTimeMillis();
        // Same path as getLoader(key, preload), but the caller also supplies a loader, which may
        // be null, and chooses autoClose.
        AdLoader fetchLoader = obtainLoader(AdStateHolder.Builder.of(StringDecoder.decode(new byte[]{}, new byte[]{}) + key).withEnabled(true).withLoader(adLoader).withAutoClose(autoClose).withPreload(preload).build());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fetchLoader;
    }

    @Override
    public void removeLoader(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        // Clears the set stored under the prefixed key.
        clearSet(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void registerLoader(String key, AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The raw key is passed on purpose. putLoaderIfAbsent adds the prefix itself, so prefixing
        // here would apply it twice and the loader would land under a key that no other method
        // reads.
        putLoaderIfAbsent(key, adLoader);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void putLoader(String key, AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Unlike putLoaderIfAbsent, this adds the loader without calling markCached first.
        super.addLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, adLoader);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader getLoader(String key, String baseToken, int loadStatus) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the result of getFirstAvailable for the prefixed key, passing baseToken and
        // loadStatus through unchanged.
        AdLoader findLoader = super.getFirstAvailable(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, baseToken, loadStatus);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findLoader;
    }

    @Override
    public void putLoaderIfAbsent(String key, AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // markCached runs before addLoader, so the loader is flagged whatever the add then does
        // with it.
        adLoader.markCached();
        addLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, adLoader);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasLoader(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        // True when hasCachedLoader reports an entry under the prefixed key.
        boolean containsKey = hasCachedLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return containsKey;
    }

    @Override
    public AdLoader peekLoader(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        // Unlike getLoader, the holder is built with enabled false and preload is never set, so
        // the builder's default for preload applies.
        AdLoader fetchLoader = obtainLoader(AdStateHolder.Builder.of(StringDecoder.decode(new byte[]{}, new byte[]{}) + key).withEnabled(false).withLoader(null).withAutoClose(false).build());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fetchLoader;
    }

    @Override
    public int countLoaders(String key, boolean hasExpStrategy) {
        long currentTimeMillis = System.currentTimeMillis();
        // The call must be qualified with super because this override shares the signature;
        // calling countLoaders unqualified here would recurse without end.
        int countEntries = super.countLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, hasExpStrategy);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countEntries;
    }

    @Override
    public AdLoader[] getLoaders(String key, @Nullable AdLoader adLoader, boolean autoClose) {
        long currentTimeMillis = System.currentTimeMillis();
        // Label and slot id are set to null and preload is forced on. obtainLoaders returns an
        // array, not a single loader.
        AdLoader[] findLoaders = obtainLoaders(AdStateHolder.Builder.of(StringDecoder.decode(new byte[]{}, new byte[]{}) + key).withEnabled(true).withLabel(null).withSlotId(null).withLoader(adLoader).withAutoClose(autoClose).withPreload(true).build());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findLoaders;
    }

    /**
     * This constructor keeps the given tag as it is and adds no decoded suffix, unlike the
     * no-argument constructor.
     */
    public AdLoaderCache2(String tag) {
        super(tag);
    }
}
