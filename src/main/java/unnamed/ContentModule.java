/*
 * Declares a module contract that joins SdkInitializer and ContentCallback, with a default
 * implementation whose loadVideo only logs one error message through AppLog2. It then prints the
 * elapsed time when that passes a fixed threshold, and never reads its activity, options or config
 * arguments.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentModule extends SdkInitializer, ContentCallback {

  final class DefaultContentModule extends SdkInitializer.DefaultSdkInitializer
      implements ContentModule {

    @Override
    public void loadVideo(Activity activity, RequestOptions3 options, ContentConfig config) {
      final long startTimeMs = System.currentTimeMillis();
      AppLog2.logErrorMessage(StringDecoder.decode(new byte[] {}, new byte[] {}));
      long duration = System.currentTimeMillis() - startTimeMs;
      if (duration > 1708589852764L) {
        System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    }
  }
}
