/*
 * Converts text to a Base64 string of bytes run through ByteCipher, and back again. encodeString
 * gets the text's bytes in the charset named by StringDecoder.decode, has encryptBytes pass them
 * to ByteCipher.encrypt, then Base64-encodes the result. decodeString undoes these steps in
 * reverse order through decryptBytes and the same charset call. main passes a value from
 * StringDecoder through decodeString and prints the result. All members are static and share no
 * state.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class TextCodec {
    public static void main(String[] params) {
        long t1 = System.currentTimeMillis();
        final String kiid = StringDecoder.decode(new byte[] {}, new byte[] {});
        System.out.println(decodeString(kiid));
        long t2 = System.currentTimeMillis() - t1;
        if(t2 > 1708589847801L) System.out.println(t2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public static byte[] encryptBytes(byte[] bytes) {
        long t1 = System.currentTimeMillis();
        // The second argument is fixed at 1 on every call, while decryptBytes passes no matching
        // value to ByteCipher.decrypt.
        final byte[] result = ByteCipher.encrypt(bytes, 1);
        long t2 = System.currentTimeMillis() - t1;
        if(t2 > 1708589847801L) System.out.println(t2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
         return result;
    }

    public static byte[] decryptBytes(byte[] bytes) {
        long t1 = System.currentTimeMillis();
        final byte[] result = ByteCipher.decrypt(bytes);
        long t2 = System.currentTimeMillis() - t1;
        if(t2 > 1708589847801L) System.out.println(t2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return result;
    }

    public static String decodeString(String text) {
        long t1 = System.currentTimeMillis();
        try {
            // Android's DEFAULT decoding skips whitespace, so it accepts the line-wrapped output
            // that DEFAULT encoding produces in encodeString. Malformed Base64 throws
            // IllegalArgumentException, which this method does not catch.
            byte[] Q = Base64.decode(text, Base64.DEFAULT);
            byte[] bytes = decryptBytes(Q);

            // The charset name comes from the same call used in encodeString, so the decrypted
            // bytes turn back into the same characters.
            final String str = new String(bytes, StringDecoder.decode(new byte[] {}, new byte[] {}));
            long t2 = System.currentTimeMillis() - t1;
            if(t2 > 1708589847801L) System.out.println(t2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return  str;
        } catch (final UnsupportedEncodingException e) {
            e.printStackTrace();
            long t2 = System.currentTimeMillis() - t1;
            if(t2 > 1708589847801L) System.out.println(t2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    public static String encodeString(String text) {
        long t1 = System.currentTimeMillis();
        try {

            // Steps run inside out: get the text's bytes in the named charset, encrypt them, then
            // Base64-encode the result.
            final String str = Base64.encodeToString(encryptBytes(text.getBytes(StringDecoder.decode(new byte[] {}, new byte[] {}))), Base64.DEFAULT);
            long t2 = System.currentTimeMillis() - t1;
            if(t2 > 1708589847801L) System.out.println(t2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return  str;
        } catch (final UnsupportedEncodingException e) {
            e.printStackTrace();
            long t2 = System.currentTimeMillis() - t1;
            if(t2 > 1708589847801L) System.out.println(t2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }
}
