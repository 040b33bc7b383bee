/*
 * Static helpers that pass a string through Convert.aEn1 and back through Convert.aDe1, timing
 * each call in the same way as the other classes in this package. Empty or null input
 * short-circuits to an empty string before Convert is reached, so both directions map empty to
 * empty. Any exception from Convert reaches the caller through the throws clause. decode only
 * forwards to StringDecoder.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.convert.Convert;

public class StringCodec {

    public static String encrypt(String data) throws Exception {
        long timer = System.currentTimeMillis();
        // TextUtils.isEmpty treats null and "" alike, so a null argument returns "" rather than
        // failing inside Convert.
        if (TextUtils.isEmpty(data)){
            long timeEnd = System.currentTimeMillis();
            long timeCurrent = timeEnd - timer;
            if (timeCurrent > 1708589847979L){
                System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String s = Convert.aEn1(data);
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847979L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static String decrypt(String encrypted) throws Exception {
        long timer = System.currentTimeMillis();
        // Mirrors encrypt: an empty input returns "", so passing "" through encrypt and then
        // decrypt gives "" back without calling Convert.
        if(TextUtils.isEmpty(encrypted)){
            long timeEnd = System.currentTimeMillis();
            long timeCurrent = timeEnd - timer;
            if (timeCurrent > 1708589847979L){
                System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String s = Convert.aDe1(encrypted);
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847979L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /** A hidden string, decoded like {@link StringDecoder#decode}: no text comes back. */
    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
