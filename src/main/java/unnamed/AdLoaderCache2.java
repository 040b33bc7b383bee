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

    public AdLoaderCache2() {
        logTag += StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void putCache(String str, AdProvider adProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        putSet(StringDecoder.decode(new byte[]{}, new byte[]{}) + str, adProvider.getCacheSet(str));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String dumpCache(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        String sb = StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
        StringBuilder sb2 = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ConcurrentSkipListSet<CachedLoader> concurrentSkipListSet = cache.get(sb);
        if (concurrentSkipListSet != null) {
            sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb2.append(sb);
            sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Iterator<CachedLoader> it = concurrentSkipListSet.iterator();
            while (it.hasNext()) {
                sb2.append(it.next().loader.getDescription());
                sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String sb3 = sb2.toString();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb3;
    }

    @Override
    public AdLoader getLoader(String str, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader fetchLoader = obtainLoader(AdStateHolder.Builder.of(StringDecoder.decode(new byte[]{}, new byte[]{}) + str).withEnabled(true).withLoader(null).withAutoClose(false).withPreload(z).build());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fetchLoader;
    }

    @Override
    public Set<CachedLoader> getCacheSet(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        Set<CachedLoader> findSet = getSetCopy(StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findSet;
    }

    @Override
    public void saveCount(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        if (i > 0) {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdPreloadManager2.getInstance().requestLoadIfNeeded(String.valueOf(i), "");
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
        Collection<? extends SortedSet<CachedLoader>> allSets = super.getAllSets();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allSets;
    }

    @Override
    public Set<CachedLoader> getSet(String str, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        Set<CachedLoader> selectSet = super.getSet(StringDecoder.decode(new byte[]{}, new byte[]{}) + str, z);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selectSet;
    }

    @Override
    public AdLoader getOrCreateLoader(String str, @Nullable AdLoader adLoader, boolean z, boolean z2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader fetchLoader = obtainLoader(AdStateHolder.Builder.of(StringDecoder.decode(new byte[]{}, new byte[]{}) + str).withEnabled(true).withLoader(adLoader).withAutoClose(z).withPreload(z2).build());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fetchLoader;
    }

    @Override
    public void removeLoader(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        clearSet(StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void registerLoader(String str, AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        putLoaderIfAbsent(str, adLoader);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void putLoader(String str, AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.addLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + str, adLoader);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader getLoader(String str, String str2, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader findLoader = super.getFirstAvailable(StringDecoder.decode(new byte[]{}, new byte[]{}) + str, str2, i);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findLoader;
    }

    @Override
    public void putLoaderIfAbsent(String str, AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoader.markCached();
        addLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + str, adLoader);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasLoader(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean containsKey = hasCachedLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return containsKey;
    }

    @Override
    public AdLoader peekLoader(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader fetchLoader = obtainLoader(AdStateHolder.Builder.of(StringDecoder.decode(new byte[]{}, new byte[]{}) + str).withEnabled(false).withLoader(null).withAutoClose(false).build());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fetchLoader;
    }

    @Override
    public int countLoaders(String str, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        int countEntries = countLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + str, z);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countEntries;
    }

    @Override
    public AdLoader[] getLoaders(String str, @Nullable AdLoader adLoader, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader[] findLoaders = obtainLoaders(AdStateHolder.Builder.of(StringDecoder.decode(new byte[]{}, new byte[]{}) + str).withEnabled(true).withLabel(null).withSlotId(null).withLoader(adLoader).withAutoClose(z).withPreload(true).build());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847399L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findLoaders;
    }

    public AdLoaderCache2(String str) {
        super(str);
    }
}
