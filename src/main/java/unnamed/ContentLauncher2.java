/*
 * Joins SdkInitializer and ContentHandler into one launcher contract and supplies
 * DefaultContentLauncher as a fallback. Its loadNovel loads nothing and only writes an error
 * message through AppLog2. Its other behaviour comes from SdkInitializer.DefaultSdkInitializer.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentLauncher2 extends SdkInitializer, ContentHandler {

    final class DefaultContentLauncher extends SdkInitializer.DefaultSdkInitializer implements ContentLauncher2 {
        @Override
        public void loadNovel(Activity activity, ContentSpec contentSpec, ContentConfig contentConfig) {
            long j = System.currentTimeMillis();
            AppLog2.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - j;
            if (elapsed > 1708589852764L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
