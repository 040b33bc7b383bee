/*
 * Static analytics helpers that take an Android Context; getChannel returns the literal empty
 * string for every context, so callers get no channel value from it and must accept an empty
 * result.
 */
package unnamed;

import android.content.Context;

public class AnalyticsHelper {

    public static void trackEvent(Context context, String eventName) {
        long animStart = System.currentTimeMillis();
        long animEnd = System.currentTimeMillis() - animStart;
        if(animEnd > 1708589848379L) {
            System.out.println(animEnd
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getChannel(Context context) {
        long animStart = System.currentTimeMillis();
        long animEnd = System.currentTimeMillis() - animStart;
        if(animEnd > 1708589848379L) {
            System.out.println(animEnd
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return "";
    }
}
