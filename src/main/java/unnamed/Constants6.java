/*
 * Static configuration: DEBUG is a false compile-time constant, so code guarded by it is dropped,
 * and the three strings are decoded once when the class loads.
 */
package unnamed;

public final class Constants6 {
    public static final boolean DEBUG = false;

    public static final int REQUEST_CODE = 3001;

    public static final String BASE_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String APP_ID = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
