/*
 * Declares an AdProvider extension that stores and hands out AdLoader objects keyed by ad position
 * id, with lookups narrowed by slot, request id or ad id. Only the contract is defined here, so
 * implementations decide how each boolean option changes the result.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderCache3 extends AdProvider {

    String CACHE_KEY = StringDecoder.decode(new byte[]{},new byte[]{});

    boolean hasCachedAd(String adType, @Nullable String adPosId, @Nullable String slot);

    AdLoader obtainLoader(String adType, @Nullable String adPosId, @Nullable String slot, boolean useDefaultProvider);

    void cacheLoader(String adPosId, AdLoader loader);

    AdLoader fetchLoader(String adPosId, @Nullable String slot, @Nullable String adId, @Nullable AdLoader loader, boolean preloadNextIfNotCached, boolean getExtraCachedWhenExpire);

    AdLoader findLoader(String adPosId, @Nullable String requestId, @Nullable String adId);

    boolean hasLoader(String adPosId, String adId);

    void addLoader(String adPosId, AdLoader loader);

    /**
     * Array-returning counterpart of fetchLoader, with one extra flag in place of its preload and
     * expiry options.
     */
    AdLoader[] fetchLoaders(String adPosId, @Nullable String slot, @Nullable String adId, @Nullable AdLoader loader, boolean fetchExtra);

    void clearLoaders(String adPosId);
}
