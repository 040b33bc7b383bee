/*
 * Holds tracking configuration: a channel number, a debug flag and three strings decoded when the
 * class initializes.
 */
package unnamed;

public final class TrackConstants {
    public static final int CHANNEL_ID = 30001; // 渠道ID

    /**
     * This is a compile-time constant, so uses of it are inlined.
     */
    public static final boolean DEBUG_ENABLED = false; // Debug模式

    public static final String SDK_TOKEN = StringDecoder.decode(new byte[]{}
            , new byte[]{});

    public static final String APP_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String SERVER_URL = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
