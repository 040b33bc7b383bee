/*
 * Holds shared constants: three labels decoded by StringDecoder when the class loads, a
 * compile-time debug flag fixed at false, and a status code.
 */
package unnamed;

public final class AdConstants {
    public static final String labelPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String labelMiddle = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String labelSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final boolean debugEnabled = false;
    public static final int statusCode = 30014;
}
