/*
 * Holds app-wide constants: a fixed debug flag, a numeric platform id and three strings built by
 * StringDecoder when the class initializes.
 */
package unnamed;

public final class AdConstants2 {

    public static final boolean IS_DEBUG = false;

    public static final int PLATFORM_ID = 30014;

    public static final String textConstA = StringDecoder.decode(new byte[]{},new byte[]{});

    public static final String textConstB = StringDecoder.decode(new byte[]{},new byte[]{});

    public static final String textConstC = StringDecoder.decode(new byte[]{},new byte[]{});
}
