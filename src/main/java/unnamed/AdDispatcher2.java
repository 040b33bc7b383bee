/*
 * Routes page events to ContentLoader3. Each request callback builds a fresh loader for the given
 * Activity or Context, sets a config key taken from the incoming object, and attaches that object
 * as the matching request type before calling loadContent. onConfig hands its CacheConfig to
 * onContextConfig, so cache configs take one path whether they come with an Activity or a plain
 * Context. Loaders are created per call and not kept.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class AdDispatcher2 implements PageEventListener {
    private PageEventListener controller;

    @Override
    public void onRequest(Activity activity, RequestOptions3 videoRequest) {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        // A null request still reaches the loader: the key becomes null and null is passed as the
        // video request.
        new ContentLoader3(activity)
                .setActivity(activity)
                .setConfigKey(videoRequest == null ? null : videoRequest.getName())
                .setVideoRequest(videoRequest)
                .loadContent();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onConfig(Activity activity, CacheConfig cacheConfig) {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        // Delegates rather than building its own loader, so no Activity is set on the loader for
        // cache configs, unlike onRequest and onContentSpec.
        onContextConfig(activity, cacheConfig);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onContentSpec(Activity activity, ContentSpec contentSpec) {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        // Same chain as onRequest, but keyed by the content title and passed as the novel request.
        new ContentLoader3(activity)
                .setActivity(activity)
                .setConfigKey(contentSpec == null ? null : contentSpec.getTitle())
                .setNovelRequest(contentSpec)
                .loadContent();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onContextConfig(Context context, CacheConfig cacheConfig) {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        // Only the Context reaches this loader, and the key is the cache config's own key, or null
        // when the config is null.
        new ContentLoader3(context)
                .setConfigKey(cacheConfig == null ? null : cacheConfig.getKey())
                .setInfoRequest(cacheConfig)
                .loadContent();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
