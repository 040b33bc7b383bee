/*
 * Returns the shared DebugModelManager for a context after calling clear() on it, timing that call
 * and printing the elapsed milliseconds only when it passes a fixed threshold.
 */
package unnamed;

import android.content.Context;

public class ConfigProvider {

    public static DebugModelManager getConfig(Context context) {
        long startTime = System.currentTimeMillis();
        DebugModelManager instance = DebugModelManager.getInstance(context).clear();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1708589848375L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }
}
