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

    public AdLoaderRegistry() {
        this.logTag += StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public AdLoader[] getLoaderArray(String loaderKey, @Nullable AdLoader defaultLoader, boolean enabled) {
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
        AdLoader[] loaders = loadersFor(holder);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaders;
    }

    @Override
    public void storeSet(String provider, AdProvider adProvider) {
        long l = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + provider;
        putSet(key, adProvider.getLoaders(provider));
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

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

    @Override
    public boolean isEnabled() {
        long l = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public String describe(String loaderKey) {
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

    @Override
    public Set<CachedLoader> getLoaders(String key) {
        long start = System.currentTimeMillis();
        String query = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        Set<CachedLoader> result = getSet(query);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void removeLoader(String key) {
        long l = System.currentTimeMillis();
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        removeSet(str);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean checkEnabled(String providerName, boolean defaultValue) {
        long l = System.currentTimeMillis();
        String providerKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + providerName;
        boolean result = isProviderEnabled(providerKey, defaultValue);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void trimMemory(int priority) {
        long l = System.currentTimeMillis();
        Logger2.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        BottomAdPoolManager.getInstance().refreshConfig();
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Collection<? extends SortedSet<CachedLoader>> getAllSets() {
        long l = System.currentTimeMillis();
        Collection<? extends SortedSet<CachedLoader>> all = collectAllSets();
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return all;
    }

    @Override
    public Set<CachedLoader> getLoadersFor(String loaderName, boolean enabled) {
        long l = System.currentTimeMillis();
        String formatKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderName;
        Set<CachedLoader> loaders = getSetFor(formatKey, enabled);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaders;
    }

    @Override
    public AdLoader getLoader(String name) {
        long l = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + name;

        AdStateHolder holder = AdStateHolder.Builder.of(key)
                .withEnabled(false)
                .build();
        AdLoader resolved = resolveLoader(holder);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resolved;
    }

    @Override
    public void registerLoader(String name, AdLoader loader) {
        long l = System.currentTimeMillis();
        putLoader(name, loader);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader createLoader(String loaderKey, String configKey, int priority) {
        long l = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderKey;
        AdLoader loader = buildLoader(key, configKey, priority);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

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

    @Override
    public void setLoader(String loaderName, AdLoader defaultLoader) {
        long l = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderName;
        setLoaderOf(key, defaultLoader);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPriority(String name, boolean assumeEnabled) {
        long l = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + name;
        int priority = resolvePriority(key, assumeEnabled);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return priority;
    }

    @Override
    public AdLoader getOrCreateLoader(String loaderKey, @Nullable AdLoader existingLoader, boolean allowPartial) {
        long l = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderKey;

        AdStateHolder holder = AdStateHolder.Builder.of(key)
                .withEnabled(true)
                .withLoader(existingLoader)
                .withAutoClose(allowPartial)
                .build();
        AdLoader loader = resolveLoader(holder);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    public AdLoaderRegistry(String str) {
        super(str);
    }
}
