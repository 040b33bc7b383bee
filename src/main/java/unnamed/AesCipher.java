/*
 * Encrypts and decrypts strings with a cipher transformation, key algorithm, key string and IV
 * string that the caller chooses, and carries ciphertext as Base64 text. getInstance creates one
 * instance on first use and returns it afterwards. The instance holds no state, so encrypt and
 * decrypt can be called in any order. encrypt passes cipher errors on to its caller. decrypt
 * catches them, reports the message and the input to the AdConfig5 module if one is registered,
 * and returns null.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class AesCipher {

    private static AesCipher instance;

    private AesCipher() {
    }

    public static AesCipher getInstance() {
        // The elapsed time is only compared with a fixed limit and perhaps printed; the result
        // never depends on it, and the same pattern recurs in every method.
        long startTime = System.currentTimeMillis();
        if (null == instance) {
            instance = new AesCipher();
        }
        AesCipher aesCipher = instance;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847979L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aesCipher;
    }

    public String encrypt(String data, String cipherKey, String cipherIv, String transformation, String algorithm) throws Exception {
        long startTime = System.currentTimeMillis();
        // TextUtils.isEmpty treats null and "" alike, so both return "" before the key or IV is
        // touched.
        if (TextUtils.isEmpty(data)) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847979L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        Cipher cipher = Cipher.getInstance(transformation);
        // Key bytes use the platform default charset, and their count must suit the algorithm; for
        // example, a 16-character ASCII key gives 16 bytes, a 128-bit key for "AES".
        byte[] keyByte = cipherKey.getBytes();
        Key secretKey = new SecretKeySpec(keyByte, algorithm);
        // With a CBC transformation on a 16-byte block cipher, the IV string must give exactly 16
        // bytes, or init throws.
        AlgorithmParameterSpec algorithmParameterSpec = new IvParameterSpec(cipherIv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, algorithmParameterSpec);
        String charset = StandardCharsets.UTF_8.name();
        byte[] cipherData = cipher.doFinal(data.getBytes(charset));
        // NO_WRAP keeps the Base64 text on one line, so it can go into request bodies or JSON
        // without line breaks.
        String encrpyValue = new String(Base64.encode(cipherData, Base64.NO_WRAP), charset).trim();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847979L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return encrpyValue;
    }

    public String decrypt(String cipherData, String cipherKey, String cipherIv, String transformation, String algorithm) throws Exception {
        long startTime = System.currentTimeMillis();
        // Empty input yields "", but a failed decryption below yields null, so callers can tell
        // the two apart.
        if (TextUtils.isEmpty(cipherData)) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847979L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String result;
        try {
            // Here the key bytes use the charset name returned by StringDecoder. A null key string
            // throws inside the try and is handled like any other decryption failure.
            byte[] dataByte = cipherKey.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            SecretKeySpec key = new SecretKeySpec(dataByte, algorithm);
            Cipher cipher = Cipher.getInstance(transformation);
            IvParameterSpec ivspec = new IvParameterSpec(cipherIv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, key, ivspec);
            // DEFAULT decoding accepts Base64 with or without line breaks, so output from encrypt
            // decodes here unchanged.
            byte[] plaintText = cipher.doFinal(Base64.decode(cipherData, Base64.DEFAULT));
            String charset = StandardCharsets.UTF_8.name();
            result = new String(plaintText, charset);
        } catch (Exception e) {
            // report the decryption failure together with the input
            AdConfig5 module = ModuleRegistry.getInstance(AdConfig5.class);
            // When the registry holds no AdConfig5 module, the failure is not reported and only
            // null comes back.
            if (module != null) {
                try {
                    JSONObject data = new JSONObject();

                    String exStr = e.getMessage();

                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), exStr);
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cipherData);
                    module.reportConfig(data);
                } catch (JSONException ignored) {
                }
            }

            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847979L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847979L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
