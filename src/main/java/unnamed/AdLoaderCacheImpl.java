/*
 * A loader cache that puts operations inherited from AdCacheManager2 behind the LoaderCache
 * interface. Each overridden method times its own run and prints the elapsed milliseconds to
 * standard output only when they exceed a fixed threshold. Apart from that timing, most methods
 * forward to a superclass method. The loader-building methods pack their arguments into an
 * AdStateHolder made through its Builder before calling obtainLoader. Only trimLoaders has logic
 * of its own: it reads a slot's loader set from an AdProvider, moves the qualifying loaders into
 * the cache returned by AdCacheManager2.getLoaderCache2, and passes both the remaining loaders and
 * the removed ones to putAll.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class AdLoaderCacheImpl extends AdCacheManager2 implements LoaderCache {
    public AdLoaderCacheImpl() {
        // Appends a decoded suffix to the inherited logTag instead of passing a tag to the
        // superclass constructor.
        this.logTag = this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public AdLoaderCacheImpl(String tag) {
        super(tag);
    }

    public AdLoaderCacheImpl(String tag, boolean enabled) {
        super(tag);
        // Sets the inherited enabled flag after the superclass constructor has run; the other
        // constructors leave it as the superclass sets it.
        this.enabled = enabled;
    }

    // Takes loaders that are already loaded, or priced at or above the price floor, out of the slot's set.
    @Override
    public void trimLoaders(String adSlotId, AdProvider cache2) {
        // Start time for the elapsed-time check at the end of the method; every overridden method
        // below uses the same pattern.
        long currentTimeMillis = System.currentTimeMillis();
        Set<CachedLoader> loaders = cache2.getCacheSet(adSlotId);
        // A null or empty set skips all trimming and also skips putAll, only logging the slot id.
        if (loaders != null && (!loaders.isEmpty())) {
            // Collects the loaders to drop; they are removed only after the loop, so the set being
            // iterated is not changed during iteration.
            Set<CachedLoader> hashSet = new HashSet<>();
            // When the feature flag is off or no price factor is configured, hashSet stays empty,
            // so putAll still runs but nothing is removed.
            if (!AdConfigManager.isFeatureEnabled()) {
                Logger2.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Double d = AdConfigManager.getPriceFactor();
                if (d != null) {
                    double doubleValue = d.doubleValue();
                    Logger2.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + doubleValue);
                    for (CachedLoader cachedLoader : loaders) {
                        AdLoader loader = cachedLoader.loader;
                        // A loaded loader is dropped from the slot without being moved anywhere
                        // else.
                        if (loader.isLoaded()) {
                            hashSet.add(cachedLoader);
                        } else {
                            int id = loader.getAdType();
                            // Example: with a price factor of 2.0, an enabled, unloaded loader at
                            // eCPM 3.5 is moved out, while one at 1.0 stays in the slot. A
                            // disabled loader stays regardless of price and is only logged with
                            // its status.
                            if (loader.isEnabled() && loader.getEcpm() >= doubleValue) {
                                Logger2.logDebug(this.logTag, loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + doubleValue);
                                // The moved loader is registered in the shared cache under its ad
                                // type converted to a string, not under adSlotId.
                                AdCacheManager2.getLoaderCache2().addLoader(String.valueOf(id), cachedLoader.loader);
                                hashSet.add(cachedLoader);
                            } else if (!loader.isEnabled()) {
                                Logger2.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getStatus()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                    // removeAll returns false only when the set did not change; in that case each
                    // collected loader is removed again one at a time.
                    if (!hashSet.isEmpty() && !loaders.removeAll(hashSet)) {
                        for (CachedLoader cachedLoader2 : hashSet) {
                            loaders.remove(cachedLoader2);
                        }
                    }
                    Logger2.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loaders.size()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Logger2.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // Runs in the trimmed and the untrimmed branches alike, passing the loaders that
            // remain along with the ones taken out.
            putAll(adSlotId, loaders, hashSet);
        } else {
            Logger2.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // Only durations above this constant reach the println; shorter calls return without
        // output.
        if (currentTimeMillis2 <= 1708589847393L) {
            return;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void removeByKey(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        // clearSet does the removal; this override adds only the timing.
        clearSet(key);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1708589847393L) {
            return;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean hasCachedLoaders(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates to the superclass hasCachedLoader (singular) and returns its answer unchanged.
        boolean hasCachedLoaders = hasCachedLoader(key);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1708589847393L) {
            return hasCachedLoaders;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return hasCachedLoaders;
    }

    @Override
    public Set<CachedLoader> getLoaders(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns what getSetCopy produces for the key, not the getSet result that getLoaderSet
        // returns.
        Set<CachedLoader> loaders = getSetCopy(key);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1708589847393L) {
            return loaders;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return loaders;
    }

    @Override
    public void putLoader(String key, AdLoader value) {
        long currentTimeMillis = System.currentTimeMillis();
        // Calls the superclass addLoader directly, bypassing this class's addLoader and
        // cacheLoader overrides; all three paths end in the same superclass call.
        super.addLoader(key, value);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1708589847393L) {
            return;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public Collection<? extends SortedSet<CachedLoader>> getAllLoaderSets() {
        long currentTimeMillis = System.currentTimeMillis();
        // Passes on whatever getAllSets returns, with no filtering by key.
        Collection allSets = getAllSets();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1708589847393L) {
            return allSets;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return allSets;
    }

    @Override
    public Set<CachedLoader> getLoaderSet(String key, boolean trimOut) {
        long currentTimeMillis = System.currentTimeMillis();
        // trimOut is passed through unchanged to the superclass getSet.
        Set<CachedLoader> loaders = super.getSet(key, trimOut);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1708589847393L) {
            return loaders;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return loaders;
    }

    @Override
    public AdLoader buildDefaultLoader(String key, boolean preload) {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds a state with a null loader and autoClose false. With preload false, these are the
        // same values that getLoader produces through buildLoader.
        AdLoader buildLoaderInternal = obtainLoader(AdStateHolder.Builder.of(key).withEnabled(true).withLoader(null).withAutoClose(false).withPreload(preload).build());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1708589847393L) {
            return buildLoaderInternal;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return buildLoaderInternal;
    }

    @Override
    public void setSortedLoaders(ConcurrentSkipListSet<CachedLoader> sortedLoaders) {
        long currentTimeMillis = System.currentTimeMillis();
        // The given set is handed to the superclass cleanExpired; this method stores nothing
        // itself.
        super.cleanExpired(sortedLoaders);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1708589847393L) {
            return;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void addLoader(String key, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Routes through the cacheLoader override, which in turn calls the superclass addLoader,
        // so the timing check runs twice on this path.
        cacheLoader(key, loader);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1708589847393L) {
            return;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public AdLoader obtainLoader(String key, String label, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        // Forwards key, label and i unchanged to getFirstAvailable.
        AdLoader obtainLoaderInternal = getFirstAvailable(key, label, i);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1708589847393L) {
            return obtainLoaderInternal;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return obtainLoaderInternal;
    }

    @Override
    public void cacheLoader(String key, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.addLoader(key, loader);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1708589847393L) {
            return;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public AdLoader getLoader(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        // Same as calling buildLoader with no existing loader, autoClose false and preload false.
        AdLoader buildLoader = buildLoader(key, null, false, false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1708589847393L) {
            return buildLoader;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return buildLoader;
    }

    @Override
    public AdLoader buildLoader(String key, @Nullable AdLoader adLoader, boolean autoClose, boolean preload) {
        long currentTimeMillis = System.currentTimeMillis();
        // Unlike createLoaders, slot id and label are not set on the builder here, so they keep
        // whatever the Builder holds by default.
        AdLoader buildLoaderInternal = obtainLoader(AdStateHolder.Builder.of(key).withEnabled(true).withLoader(adLoader).withAutoClose(autoClose).withPreload(preload).build());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1708589847393L) {
            return buildLoaderInternal;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return buildLoaderInternal;
    }

    @Override
    public AdLoader[] createLoaders(String key, @Nullable AdLoader adLoader, boolean autoClose) {
        long currentTimeMillis = System.currentTimeMillis();
        // Sets slot id and label explicitly to null and always requests preload, then asks
        // obtainLoaders for an array instead of a single loader.
        AdLoader[] adLoaderArr = obtainLoaders(AdStateHolder.Builder.of(key).withEnabled(true).withSlotId(null).withLabel(null).withLoader(adLoader)
                .withAutoClose(autoClose).withPreload(true).build());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1708589847393L) {
            return adLoaderArr;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adLoaderArr;
    }
}
