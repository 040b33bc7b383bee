/*
 * Holds build flags and three decoded strings. DEBUG and VERSION_CODE are compile-time constants
 * inlined where they are used, while the strings decode at class initialization.
 */
package unnamed;

public final class SdkConstants {

    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 3010003;

    public static final String BASE_URL = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String APP_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String APP_SECRET = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
