/*
 * Holds constants read elsewhere: a debug flag and two strings computed once, at class
 * initialization, by StringDecoder.decode.
 */
package unnamed;

public final class AppConfig2 {

    public static final String SERVER_URL = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final boolean DEBUG_MODE = false;

    public static final String SIGN_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
