/*
 * Holds a fixed integer code and a string key decoded at class load.
 */
package unnamed;

public class AppConstants7 {

    public static final int CODE = 1008;
    public static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

}
