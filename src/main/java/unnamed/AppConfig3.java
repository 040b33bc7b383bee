/*
 * Holds fixed build settings as static constants; the three text values are decoded from byte
 * arrays once, when the class initializes.
 */
package unnamed;

public final class AppConfig3 {

    public static final String appKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String channel = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int versionCode = 5010010;
    public static final boolean debug = false;
    public static final String serverUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

}
