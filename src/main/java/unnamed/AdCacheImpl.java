/*
 * Keeps a cache of ad loaders grouped by scenario on top of the base cache manager, and adapts the
 * loader-cache interface to it. Each call builds a key by putting a decoded prefix in front of the
 * scenario name, then hands that key to an inherited lookup, store or clear routine. The inherited
 * `cache` map, which holds one sorted concurrent set per key, is the state every method shares.
 * Every method also times itself with the wall clock and prints the elapsed milliseconds only when
 * they pass a fixed threshold.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Methods without their own cache logic only turn a scenario into a prefixed key and delegate to
 * the base class, so any change to that prefix must be made in every method together.
 */
public final class AdCacheImpl extends AdCacheManager2 implements AdLoaderCache3 {
    
    /**
     * Adds a decoded suffix to the inherited log tag, so this cache's debug lines differ from
     * other users of the base class.
     */
    public AdCacheImpl() {
        logTag += StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
    
    /**
     * Fetches the provider's set for the bare scenario name and stores it in this cache under the
     * prefixed key.
     */
    @Override
    public void putCache(String scenario, AdProvider layer) {
        long startTime = System.currentTimeMillis();
        putSet(StringDecoder.decode(new byte[]{},
                new byte[]{}) +
                scenario, layer.getCacheSet(scenario));
        long duration = System.currentTimeMillis() - startTime;
        // The same start-and-elapsed timing pattern ends every method; it has no effect on the
        // return value and only adds console output when the elapsed time exceeds this constant.
        if (duration > 1708589847395L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
    }
    
    /**
     * Leaves the label and slot id matching to the base class and returns its answer without
     * further filtering.
     */
    @Override
    public boolean hasCachedAd(String scenario, @Nullable String label, @Nullable String value) {
        long startTime = System.currentTimeMillis();
        boolean result = hasMatchingCachedLoader(StringDecoder.decode(new byte[]{},
                new byte[]{}) + scenario, label, value);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847395L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return result;
    }
    
    /**
     * Builds a text dump of the set stored under the prefixed key, writing each loader's readiness
     * flag after the key. If nothing is stored, only the opening text is returned.
     */
    @Override
    public String dumpCache(String scenario) {
        long startTime = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        String key = StringDecoder.decode(new byte[]{},
                new byte[]{}) + scenario;
        // Reads the shared map directly rather than through a copy, so the loop sees whatever the
        // concurrent set holds while it iterates.
        ConcurrentSkipListSet<CachedLoader> loaders = cache.get(key);
        if (loaders != null) {
            builder.append(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            builder.append(key);
            builder.append(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // The skip-list set iterates in its sorted order, so the readiness values appear in
            // that order.
            for (CachedLoader loader : loaders) {
                builder.append(loader.loader.isReady())
                        .append(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
        }
        String result = builder.toString();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847395L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return result;
    }
    
    /**
     * Asks for a ready loader with matching enabled on. The label and slot id narrow the match,
     * and the flag is passed through as the preload option.
     */
    @Override
    public AdLoader obtainLoader(String scenario, @Nullable String label, @Nullable String value, boolean flag) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = obtainLoader(AdStateHolder.Builder.of(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + scenario).withEnabled(true)
                .withLabel(label).withSlotId(value).withPreload(flag).build());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847395L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return loader;
    }
    
    /**
     * Returns a copy from the base class, so callers can change the result without touching the
     * stored set.
     */
    @Override
    public Set<CachedLoader> getCacheSet(String scenario) {
        long startTime = System.currentTimeMillis();
        Set<CachedLoader> loaders = getSetCopy(StringDecoder.decode(new byte[]{}, new byte[]{}) + scenario);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847395L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return loaders;
    }
    
    /**
     * Calls the base add directly, so, unlike registerLoader, the loader is stored without being
     * released first.
     */
    @Override
    public void cacheLoader(String scenario, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        super.addLoader(StringDecoder.decode(new byte[]{},
                new byte[]{}) + scenario, loader);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847395L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
    }
    
    /**
     * Passes no scenario and adds no prefix, so the result covers every key in the map and not
     * only those this class created.
     */
    @Override
    public Collection<? extends SortedSet<CachedLoader>> getAllSets() {
        long startTime = System.currentTimeMillis();
        Collection result = super.getAllSets();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847395L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return result;
    }
    
    /**
     * Prefixes the key and passes the boolean through unchanged; the filtering rule belongs to the
     * base class.
     */
    @Override
    public Set<CachedLoader> getSet(String scenario, boolean type) {
        long startTime = System.currentTimeMillis();
        Set<CachedLoader> filtered = super.getSet(StringDecoder.decode(new byte[]{},
                new byte[]{}) + scenario, type);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847395L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return filtered;
    }
    
    /**
     * Like obtainLoader, but it also passes an existing loader and an auto-close option into the
     * request.
     */
    @Override
    public AdLoader fetchLoader(String scenario, @Nullable String label, @Nullable String value,
                                @Nullable AdLoader loader, boolean type, boolean flag) {
        long startTime = System.currentTimeMillis();
        AdLoader result = obtainLoader(AdStateHolder.Builder.of(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + scenario).withEnabled(true)
                .withLabel(label).withSlotId(value).withLoader(loader).withAutoClose(type).withPreload(flag).build());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847395L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return result;
    }
    
    /**
     * Builds the request with enabled set to false and without preload or an existing loader, so
     * only label and slot id matching applies.
     */
    @Override
    public AdLoader findLoader(String scenario, @Nullable String label, @Nullable String value) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = obtainLoader(AdStateHolder.Builder.of(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + scenario).withEnabled(false)
                .withLabel(label).withSlotId(value).build());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847395L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return loader;
    }
    
    /**
     * Dispatches to this class's addLoader override, which releases the loader before it is stored
     * under the prefixed key.
     */
    @Override
    public void registerLoader(String scenario, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        addLoader(scenario, loader);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847395L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
    }
    
    /**
     * The condition and state values go unchanged to the base class, which returns the first
     * loader that qualifies, or whatever it returns when none does.
     */
    @Override
    public AdLoader getLoader(String scenario, String condition, int state) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = super.getFirstAvailable(StringDecoder.decode(new byte[]{},
                new byte[]{}) + scenario, condition, state);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847395L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return loader;
    }
    
    /**
     * The two strings play different roles: target picks the stored set through the prefixed key,
     * while scenario must equal a loader slot manager's request key. For example, with target
     * "home" and scenario "feed", the method looks in the set for "home" for a loader whose
     * request key is "feed".
     */
    @Override
    public boolean hasLoader(String scenario, String target) {
        long startTime = System.currentTimeMillis();
        // A null target gives false right away, before any key is built.
        if (target == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847395L) {
                System.out.println(duration +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
            return false;
        }
        
        // Expired entries are removed from the live set before the search, so a stale loader
        // cannot produce a true result.
        String key = StringDecoder.decode(new byte[]{},
                new byte[]{}) + target;
        if (cache.containsKey(key)) {
            ConcurrentSkipListSet<CachedLoader> loaders = cache.get(key);
            Set<CachedLoader> validLoaders = loaders;
            // Checking for emptiness first skips the expiry sweep on an empty set.
            if (validLoaders != null && !loaders.isEmpty()) {
                cleanExpired(loaders);
            }
            
            if (AppContext2.isDebug()) {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + key + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loaders.toString());
            }
            
            Set<CachedLoader> filteredLoaders = validLoaders;
            // When the config manager reports blocking, excluded loaders are copied out into a new
            // HashSet for this check only, and the stored set stays unchanged.
            if (AdConfigManager.getInstance().isBlocked()) {
                HashSet<CachedLoader> unblockedLoaders = new HashSet<>();
                for (CachedLoader cachedLoader : loaders) {
                    if (isExcluded(cachedLoader.loader)) {
                        continue;
                    }
                    unblockedLoaders.add(cachedLoader);
                }
                filteredLoaders = unblockedLoaders;
            }
            
            // Returns on the first match. Loaders with no slot manager are skipped, so a set
            // holding only such loaders gives false.
            for (CachedLoader cachedLoader : filteredLoaders) {
                AdSlotManager slotManager = cachedLoader.loader.getSlotManager();
                if (slotManager != null && slotManager.buildRequestKey().equals(scenario)) {
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1708589847395L) {
                        System.out.println(duration +
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                    }
                    return true;
                }
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847395L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return false;
    }
    
    /**
     * Releases the loader before the base class stores it, so a registered loader always goes into
     * the cache in its released state.
     */
    @Override
    public void addLoader(String scenario, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.release();
        super.addLoader(StringDecoder.decode(new byte[]{},
                new byte[]{}) + scenario, loader);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847395L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
    }
    
    /**
     * Returns an array of loaders instead of one, and always asks for preload. Its boolean sets
     * the auto-close option.
     */
    @Override
    public AdLoader[] fetchLoaders(String scenario, @Nullable String label, @Nullable String value, @Nullable AdLoader loader, boolean flag) {
        long startTime = System.currentTimeMillis();
        AdLoader[] result = obtainLoaders(AdStateHolder.Builder.of(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + scenario).withEnabled(true)
                .withLabel(label).withSlotId(value).withLoader(loader).withAutoClose(flag).withPreload(true).build());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847395L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return result;
    }
    
    /**
     * Hands the prefixed key to the base class, which empties the set for that scenario.
     */
    @Override
    public void clearLoaders(String scenario) {
        long startTime = System.currentTimeMillis();
        clearSet(StringDecoder.decode(new byte[]{},
                new byte[]{}) + scenario);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847395L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
    }
}
