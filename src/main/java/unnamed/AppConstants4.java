/*
 * Holds static constants: a debug flag set to false, three strings built by StringDecoder when the
 * class loads, and an integer status code.
 */
package unnamed;

public final class AppConstants4 {

    public static final boolean DEBUG_ENABLED = false;

    public static final String FIRST_VALUE = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String SECOND_VALUE =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});

    public static final String THIRD_VALUE =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});


    public static final int STATUS_CODE = 30014;
}
