/*
 * Holds compile-time constants for the version code and debug flag, plus string values that
 * StringDecoder produces when the class initializes.
 */
package unnamed;

/**
 * 应用中常量类配置
 */
public final class AppConstants10 {
    public static final int VERSION_CODE = 1000200;
    public static final boolean IS_DEBUG = false;
    public static final String TAG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CHARSET_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String DATA_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
}
