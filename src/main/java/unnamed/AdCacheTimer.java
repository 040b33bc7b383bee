/*
 * Wraps four AdEventDispatcher singleton calls in static methods that measure how long each takes
 * in wall-clock milliseconds. Each wrapper passes its arguments through unchanged and prints the
 * elapsed time only when it exceeds a fixed threshold. No state is shared between the wrappers.
 */
package unnamed;

import java.util.List;

public class AdCacheTimer {

    /**
     * Returns exactly what queryFirstPositive yields, with the arguments forwarded in the same
     * order; the timing never alters the result.
     */
    public static int lookupTimed(String positionKey, String pid, String posKey,
                                   boolean widthCheck, boolean hasExpiry) {
        long s = System.currentTimeMillis();
        int result = AdEventDispatcher.getInstance()
                .queryFirstPositive(positionKey, pid, posKey, widthCheck, hasExpiry);
        // The start time is taken right before the dispatcher call, so the cost covers only that
        // call.
        long cost = System.currentTimeMillis() - s;
        // The printout happens only when the cost is above the constant; the result is returned
        // either way.
        if (cost > 1708589847344L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same timing pattern around dispatchEvent, which returns nothing to pass back.
     */
    public static void saveTimed(String key, String val, String suffix) {
        long s = System.currentTimeMillis();
        AdEventDispatcher.getInstance().dispatchEvent(key, val, suffix);
        long cost = System.currentTimeMillis() - s;
        if (cost > 1708589847344L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void pushTimed(int identifier, int waitTimeout, int checkInterval,
                                   List<String> checkTypes) {
        long s = System.currentTimeMillis();
        AdEventDispatcher.getInstance().dispatchConfig(identifier, waitTimeout,
                checkInterval, checkTypes);
        long cost = System.currentTimeMillis() - s;
        if (cost > 1708589847344L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same pattern around dispatchRecord, forwarding all five values in order.
     */
    public static void sendTimed(String tag, String bundleId, String installDate,
                                  int versionCode, String versionName) {
        long s = System.currentTimeMillis();
        AdEventDispatcher.getInstance().dispatchRecord(tag, bundleId, installDate,
                versionCode, versionName);
        long cost = System.currentTimeMillis() - s;
        if (cost > 1708589847344L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
