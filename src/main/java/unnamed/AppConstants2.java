/*
 * Holds build-wide constants: an integer version code, a debug flag and ten strings produced by
 * StringDecoder.decode.
 */
package unnamed;

public final class AppConstants2 {
    /**
     * Because this int and the boolean below are static final fields set from literals, they are
     * compile-time constants that Java inlines into the classes that read them.
     */
    public static final int versionCode = 5010208;
    public static final boolean debugEnabled = false;
    /**
     * These strings come from method calls, so they are not compile-time constants and are
     * computed once when the class is initialized.
     */
    public static final String stringConst1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst8 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst9 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst10 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
