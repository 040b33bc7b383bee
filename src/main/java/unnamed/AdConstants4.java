/*
 * Holds fixed values: a debug flag set to false, the request code 3001, and three strings built by
 * StringDecoder when the class initializes.
 */
package unnamed;

public final class AdConstants4 {

    public final static boolean DEBUG_ENABLED = false;

    public final static int REQUEST_CODE = 3001;

    public final static String TEXT_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String TEXT_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String TEXT_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});

}
