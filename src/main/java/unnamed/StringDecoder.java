package unnamed;

import java.util.Arrays;

/**
 * The project's string-hiding helper. Every call site passes empty bytes, so there is no text here to recover:
 * it decodes nothing. No bytes give the empty string; other bytes give an opaque token made from them.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        if (data == null || data.length == 0) {
            return "";
        }
        return "s" + Integer.toHexString(Arrays.hashCode(data) * 31 + Arrays.hashCode(key));
    }

    public static String getCode(byte[] data, byte[] key) {
        return decode(data, key);
    }
}
