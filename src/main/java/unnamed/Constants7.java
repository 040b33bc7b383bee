/*
 * Shared constants: a tag string and a key prefix, both built by StringDecoder when the interface
 * loads, plus five negative int error codes.
 */
package unnamed;

public interface Constants7 {

    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    interface ErrorCodes {

        int ERROR_CODE_1 = -11110001;
        int ERROR_CODE_2 = -11110002;
        int ERROR_CODE_3 = -11110003;
        int ERROR_CODE_4 = -11110004;
        int ERROR_CODE_5 = -11110005;
    }

    interface Keys {
        String PREFIX = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
