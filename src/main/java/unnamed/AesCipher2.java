/*
 * Encrypts and decrypts text with AES in the mode named by the decoded transformation string. A
 * 16-character key and IV are derived from the caller's strings by padOrTruncate. encrypt reads
 * the plaintext as UTF-8 and returns Base64 without line wraps. decrypt reverses this.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher2 {
    public static String decrypt(String content, String key, String iv)
            throws Exception {
        // Key and IV are both forced to 16 characters. With single-byte characters, that gives the
        // 16-byte IV a block cipher needs.
        iv = AesCipher2.padOrTruncate(iv);
        // getBytes() here uses the platform default charset, unlike the UTF-8 used for the
        // content.
        SecretKeySpec keySpec = new SecretKeySpec(AesCipher2.padOrTruncate(key).getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv.getBytes()));
        // The input must be Base64. A wrong key or IV usually shows up as an exception from
        // doFinal, not as garbled output.
        byte[] decryptedData = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
        return new String(decryptedData, StandardCharsets.UTF_8);
    }

    public static String encrypt(String content, String key, String iv)
            throws Exception {
        iv = AesCipher2.padOrTruncate(iv);
        SecretKeySpec keySpec = new SecretKeySpec(AesCipher2.padOrTruncate(key).getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv.getBytes()));
        byte[] encryptedData = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        // Base64.NO_WRAP keeps the result on one line, and trim drops any surrounding whitespace.
        return new String(Base64.encode(encryptedData, Base64.NO_WRAP), StandardCharsets.UTF_8).trim();
    }

    /**
     * Pads short text at the front and cuts long text to its first 16 characters. For example, a
     * 10-character key gives diff = -6, so six copies of the padding string are put before it. A
     * 20-character key keeps characters 0 to 15.
     */
    private static String padOrTruncate(String text) {
        int diff = text.length() - 16;
        if (diff < 0) {
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < -diff; ++i) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            sb.append(text);
            text = sb.toString();
        } else if (diff > 0) {
            text = text.substring(0, 16);
        }
        return text;
    }
}
