/*
 * Declares four callbacks that pass a request, content spec or cache config together with the
 * Activity or Context they concern. NoOpListener implements all four with empty behaviour, so it
 * can serve as a default listener or as a base class whose subclasses override only some
 * callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * 页面事件监听器
 */
public interface PageEventListener {

    /**
     * Receives the request options along with the Activity they belong to.
     */
    void onRequest(Activity activity, RequestOptions3 spec);

    @Deprecated
    void onConfig(Activity activity, CacheConfig config);

    /**
     * Receives a content spec together with its Activity.
     */
    void onContentSpec(Activity activity, ContentSpec spec);

    /**
     * Takes a Context rather than an Activity, so it can be called where no Activity is at hand.
     */
    void onContextConfig(Context activity, CacheConfig config);

    /**
     * Every method only runs the timing check and returns, so using this listener has no effect on
     * the caller's state.
     */
    class NoOpListener implements PageEventListener {
        @Override
        public void onRequest(Activity activity, RequestOptions3 adSpec) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847791L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onConfig(Activity activity, CacheConfig cfg) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847791L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onContentSpec(Activity activity, ContentSpec adSpec) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847791L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onContextConfig(Context activity, CacheConfig cfg) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847791L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
