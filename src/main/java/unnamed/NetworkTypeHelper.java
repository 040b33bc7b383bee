/*
 * Turns the connection type reported by NetworkUtils.getNetworkType into a display string. There
 * is one decoded string per listed enum constant and one more for any value the switch does not
 * name. The type is read on each call, so the answer reflects the connection at that moment.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

public class NetworkTypeHelper {
    public static String getNetworkTypeName(Context context) {
        long startTime = System.currentTimeMillis();
        // Nothing is cached between calls; two calls can give different names if the connection
        // changes in between.
        NetworkUtils.NetworkType currentNetWorkType = NetworkUtils.getNetworkType();
        String name;
        // A switch on an enum throws NullPointerException when the value is null, before any case
        // runs.
        switch (currentNetWorkType) {
            // Only the ethernet case and the default case store into name and break to the shared
            // return at the end; every other case returns from inside its own block with its own
            // decoded string.
            case NETWORK_ETHERNET: {
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847552L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            }
            case NETWORK_WIFI: {
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847552L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case NETWORK_4G: {
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847552L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case NETWORK_3G: {
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847552L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case NETWORK_2G: {
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847552L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case NETWORK_UNKNOWN: {
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847552L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case NETWORK_NO: {
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847552L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            // Reached by any constant not named above, so such a value still yields a string
            // rather than an exception.
            default: {
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847552L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            }
        }
        // name is definitely assigned here because only the ethernet and default branches fall
        // through to this point, and both set it.
        return name;
    }

}
