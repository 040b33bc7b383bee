/*
 * Declares a content launcher that joins SdkInitializer and ContentHandler and adds an isEnabled
 * check. It also supplies DefaultContentLauncher, built on DefaultSdkInitializer, which reports
 * itself disabled and, when asked to load a novel, only logs an error.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

/**
 * 内容的开启器
 */
public interface ContentLauncher extends SdkInitializer, ContentHandler {

    /**
     * Lets callers decide whether launching is possible before loading content; the default
     * implementation below returns false.
     */
    boolean isEnabled();

    final class DefaultContentLauncher extends DefaultSdkInitializer implements ContentLauncher {

        /**
         * Ignores activity, contentSpec and contentConfig and only logs a decoded message through
         * AppLog2, so no content is loaded.
         */
        @Override
        public void loadNovel(Activity activity, ContentSpec contentSpec, ContentConfig contentConfig) {
            long currentTimeMillis = System.currentTimeMillis();
            AppLog2.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589852763L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public boolean isEnabled() {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589852763L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }
}
