/*
 * Holds fixed values for the program: a version code, a debug flag set to false, and three strings
 * each produced by StringDecoder.decode when the class initializes.
 */
package unnamed;

public final class AdConstants3 {
    public static final int versionCode = 30014;
    public final static boolean debugEnabled = false;
    public final static String prefKeyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String prefKeyValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String prefKeyExtra = StringDecoder.decode(new byte[]{}, new byte[]{});

}
