/*
 * Declares a store of ad loaders addressed by string key, extending AdProvider, with calls to
 * fetch, create, insert, peek, test, count, bulk-fetch and remove loaders. Only signatures appear
 * here, so what a lookup does on a miss is up to each implementation.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderCache extends AdProvider {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    AdLoader getLoader(String key, boolean preload);

    /**
     * The loader argument is nullable, so implementations must accept a call with no loader
     * supplied.
     */
    AdLoader getOrCreateLoader(String key, @Nullable AdLoader adLoader, boolean autoClose, boolean preload);

    void putLoader(String key, AdLoader adLoader);

    void putLoaderIfAbsent(String key, AdLoader adLoader);

    AdLoader peekLoader(String key);

    boolean hasLoader(String key);

    int countLoaders(String key, boolean hasExpStrategy);

    /**
     * Takes the same nullable loader argument as getOrCreateLoader.
     */
    AdLoader[] getLoaders(String key, @Nullable AdLoader adLoader, boolean autoClose);

    void removeLoader(String key);
}
