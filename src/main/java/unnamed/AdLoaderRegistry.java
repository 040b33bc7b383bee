/*
 * Caches ad loaders by string key on top of AdCacheManager2, adding the same decoded prefix to
 * each caller-supplied key before passing it to the inherited storage and lookup methods. Lookups
 * that need a loader build an AdStateHolder describing the request and hand it to obtainLoader or
 * obtainLoaders. Writes go through addLoader, putSet and clearSet. Methods that delegate to
 * another method of this class, such as registerLoader and findLoader, pass the raw name so the
 * prefix is applied once. isEnabled always reports false.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Loader cache whose keys are all namespaced with a fixed prefix before being handed to the base cache.
 */
public final class AdLoaderRegistry extends AdCacheManager2 implements AdLoaderRegistry2 {

    /**
     * Appends a decoded suffix to the inherited logTag.
     */
    public AdLoaderRegistry() {
        this.logTag += StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Builds a full request for the prefixed key: enabled, preload on, no label or slot id, and
     * defaultLoader as the loader. The enabled argument sets the auto-close flag, not withEnabled,
     * which is always true here. Returns whatever obtainLoaders yields.
     */
    @Override
    public AdLoader[] getLoaders(String loaderKey, @Nullable AdLoader defaultLoader, boolean enabled) {
        long l = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderKey;
        AdStateHolder holder = AdStateHolder.Builder.of(key)
                .withEnabled(true)
                .withLabel(null)
                .withSlotId(null)
                .withLoader(defaultLoader)
                .withAutoClose(enabled)
                .withPreload(true)
                .build();
        AdLoader[] loaders = obtainLoaders(holder);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaders;
    }

    /**
     * Only the storage key is prefixed. adProvider.getCacheSet receives the raw provider name, so
     * the set is fetched under one name and stored under the prefixed one.
     */
    @Override
    public void putCache(String provider, AdProvider adProvider) {
        long l = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + provider;
        putSet(key, adProvider.getCacheSet(provider));
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks the loader cached on the calling thread, then stores it under the prefixed key.
     * setLoader stores the same way without marking it.
     */
    @Override
    public void putLoader(String key, AdLoader loader) {
        long l = System.currentTimeMillis();
        loader.markCached();
        addLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, loader);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false in every case.
     */
    @Override
    public boolean isEnabled() {
        long l = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Reads the inherited cache map directly with the prefixed key. A missing key yields only the
     * opening text. Otherwise the key and each stored loader's position id are appended, each id
     * followed by a separator. ConcurrentSkipListSet iterates in its sort order and tolerates
     * concurrent changes, so the dump can reflect changes made during the walk.
     */
    @Override
    public String dumpCache(String loaderKey) {
        long l = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderKey;
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ConcurrentSkipListSet<CachedLoader> cachedLoaders = cache.get(key);
        if (cachedLoaders != null) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(key);
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (CachedLoader cachedLoader : cachedLoaders) {
                builder.append(cachedLoader.loader.getPositionId());
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String result = builder.toString();
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Delegates to getSetCopy under the prefixed key.
     */
    @Override
    public Set<CachedLoader> getCacheSet(String key) {
        long start = System.currentTimeMillis();
        String query = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        Set<CachedLoader> result = getSetCopy(query);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Clears the set stored under the prefixed key through clearSet. The name passed must be
     * unprefixed, as with the other key methods.
     */
    @Override
    public void removeLoader(String key) {
        long l = System.currentTimeMillis();
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        clearSet(str);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * defaultValue reaches hasLoaders unchanged along with the prefixed provider key.
     */
    @Override
    public boolean isLoaderEnabled(String providerName, boolean defaultValue) {
        long l = System.currentTimeMillis();
        String providerKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + providerName;
        boolean result = hasLoaders(providerKey, defaultValue);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Logs under this registry's tag and asks the BottomAdPoolManager singleton to refresh its
     * config. Nothing is stored here.
     */
    @Override
    public void saveCount(int priority) {
        long l = System.currentTimeMillis();
        Logger2.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        BottomAdPoolManager.getInstance().refreshConfig();
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No key is involved, so no prefix is added, and the base result is returned as is.
     */
    @Override
    public Collection<? extends SortedSet<CachedLoader>> getAllSets() {
        long l = System.currentTimeMillis();
        Collection<? extends SortedSet<CachedLoader>> all = super.getAllSets();
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return all;
    }

    /**
     * Prefixes the name and forwards the enabled flag to the base getSet.
     */
    @Override
    public Set<CachedLoader> getSet(String loaderName, boolean enabled) {
        long l = System.currentTimeMillis();
        String formatKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderName;
        Set<CachedLoader> loaders = super.getSet(formatKey, enabled);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaders;
    }

    /**
     * Minimal request with only the prefixed key and enabled set to false. Unlike
     * getOrCreateLoader, it supplies no loader or auto-close flag.
     */
    @Override
    public AdLoader getLoader(String name) {
        long l = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + name;

        AdStateHolder holder = AdStateHolder.Builder.of(key)
                .withEnabled(false)
                .build();
        AdLoader resolved = obtainLoader(holder);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resolved;
    }

    /**
     * Passes the raw name to putLoader, which adds the prefix and marks the loader cached, so the
     * prefix is not applied twice.
     */
    @Override
    public void registerLoader(String name, AdLoader loader) {
        long l = System.currentTimeMillis();
        putLoader(name, loader);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only loaderKey is prefixed. configKey and priority reach getFirstAvailable unchanged.
     */
    @Override
    public AdLoader getLoader(String loaderKey, String configKey, int priority) {
        long l = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderKey;
        AdLoader loader = getFirstAvailable(key, configKey, priority);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Goes through getOrCreateLoader with no existing loader and auto-close off. The name must be
     * unprefixed, because getOrCreateLoader adds the prefix.
     */
    @Override
    public AdLoader findLoader(String name) {
        long l = System.currentTimeMillis();
        AdLoader loader = getOrCreateLoader(name, null, false);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Stores defaultLoader under the prefixed key without calling markCached, which is the
     * difference from putLoader.
     */
    @Override
    public void setLoader(String loaderName, AdLoader defaultLoader) {
        long l = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderName;
        addLoader(key, defaultLoader);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the result of countLoaders for the prefixed key, with assumeEnabled passed through.
     */
    @Override
    public int getPriority(String name, boolean assumeEnabled) {
        long l = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + name;
        int priority = countLoaders(key, assumeEnabled);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return priority;
    }

    /**
     * The request is enabled, carries existingLoader, which may be null, and uses allowPartial as
     * the auto-close flag. Label, slot id and preload are left unset.
     */
    @Override
    public AdLoader getOrCreateLoader(String loaderKey, @Nullable AdLoader existingLoader, boolean allowPartial) {
        long l = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderKey;

        AdStateHolder holder = AdStateHolder.Builder.of(key)
                .withEnabled(true)
                .withLoader(existingLoader)
                .withAutoClose(allowPartial)
                .build();
        AdLoader loader = obtainLoader(holder);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Hands str to the base constructor. Unlike the no-argument constructor, it does not append to
     * logTag.
     */
    public AdLoaderRegistry(String str) {
        super(str);
    }
}
