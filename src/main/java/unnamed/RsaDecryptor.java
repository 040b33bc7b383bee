/*
 * Delegates to ConvertR.decryptByPrivate with the given data and key and returns its string result
 * unchanged, keeping no state between calls.
 */
package unnamed;

import com.talratra.guang.convert.ConvertR;

public final class RsaDecryptor {
    public static String decryptPrivate(String data, String key) {
        long j = System.currentTimeMillis();
        String decryptByPrivate = ConvertR.decryptByPrivate(data, key);
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1708589852775L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decryptByPrivate;
    }
}
