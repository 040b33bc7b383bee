/*
 * Defines the content loader contract, which joins SDK initialization, content info loading and
 * content callbacks and adds a readiness check. NoOpContentLoader is a final fallback that loads
 * nothing: its loadVideo and loadInfo only log an error message through AppLog2 and return, and
 * its isReady always returns false. A caller that checks readiness before showing content
 * therefore never goes ahead with this loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentLoader extends SdkInitializer, ContentInfoLoader, ContentCallback {
    boolean isReady();

    /**
     * Initialization behavior comes from DefaultSdkInitializer; only the content methods are
     * overridden here.
     */
    final class NoOpContentLoader extends SdkInitializer.DefaultSdkInitializer implements ContentLoader {
        @Override
        public void loadVideo(Activity activity, RequestOptions3 requestOptions, ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();
            AppLog2.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589852763L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        @Override
        public boolean isReady() {

            long startTime = System.currentTimeMillis();


            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589852763L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }


            return false;
        }

        @Override
        public void loadInfo(Context context, CacheConfig cacheConfig, ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();

            AppLog2.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589852763L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }
}
