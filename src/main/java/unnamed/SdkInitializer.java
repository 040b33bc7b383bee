/*
 * Contract for an SDK initializer: init receives the application and options, and the initializer
 * reports a code name, a numeric code and an application context. The nested default
 * implementation inherits everything else from BaseContentInitializer and supplies only the name
 * and the code.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface SdkInitializer {
    void init(Application application, Options config);
    String codeName();
    Context getApplicationContent();
    int getCode();

    class DefaultSdkInitializer extends BaseContentInitializer {
        public DefaultSdkInitializer() {
        }

        @Override
        public String codeName() {
            long perfStart = System.currentTimeMillis();
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long perfEnd = System.currentTimeMillis();
            long perfCost = perfEnd - perfStart;
            if (perfCost > 1708589852763L) {
                java.lang.System.out.println(perfCost + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        @Override
        public int getCode() {
            long perfStart = System.currentTimeMillis();
            // Reports the largest possible int as this initializer's code.
            int result = Integer.MAX_VALUE;
            long perfEnd = System.currentTimeMillis();
            long perfCost = perfEnd - perfStart;
            if (perfCost > 1708589852763L) {
                java.lang.System.out.println(perfCost + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
