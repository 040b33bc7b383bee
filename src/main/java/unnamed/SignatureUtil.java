/*
 * Signs a request JSONObject in place. attachSignature adds a cached, encoded key taken from the
 * app name and a signature computed over selected fields of the object. The signature is a
 * javax.crypto Mac over a payload from buildSignPayload, keyed with the value readSalt gets from
 * the AdConfig5 module's getServerUrl, and written as uppercase hex. Both fields are added only
 * when the key and the signature are non-empty; otherwise the object is left unchanged.
 */
package unnamed;

import android.text.TextUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class SignatureUtil {

    /**
     * Volatile so a key stored under the lock is seen by threads that read it without locking. It
     * stays null while the app name is empty or encoding throws, so those cases are tried again on
     * each call.
     */
    private static volatile String cachedKey;
    private static final String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String signKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String macAlgorithm = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String charset = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns null when the salt is empty or the Mac step throws, which makes attachSignature skip
     * both fields.
     */
    private static String computeSignature(JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        String readSalt = readSalt();
        if (TextUtils.isEmpty(readSalt)) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1708589847955L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String buildSignPayload = buildSignPayload(jSONObject);
        String str = null;
        try {
            str = hmacHex(readSalt, buildSignPayload);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1708589847955L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static void attachSignature(JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        String key = getKey();
        String computeSignature = computeSignature(jSONObject);
        // Both values must be non-empty, so a missing key or salt leaves the object without either
        // field.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(computeSignature)) {
            try {
                jSONObject.put(tokenKey, key);
                jSONObject.put(signKey, computeSignature);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847955L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static String buildSignPayload(JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        // The value comes from one field. When that is empty and a second field exists, it comes
        // from that field passed through StringCodec.decrypt; if decryption throws, the raw
        // second-field value is kept because the assignment never runs.
        String optString = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(optString)) {
            if (jSONObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                optString = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    optString = StringCodec.decrypt(optString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Joins three literal segments with a string field, the chosen value and a long field.
        // optString yields an empty string and optLong yields 0 for a missing field, so absent
        // fields still give a payload.
        String hashSaltPLusParams = new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}))).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(optString).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}))).toString();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847955L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hashSaltPLusParams;
    }

    private static String readRawKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String rawKey = ModuleRegistry.getInstance(AdConfig5.class).getAppName();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847955L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rawKey;
    }

    private static String getKey() {
        long currentTimeMillis = System.currentTimeMillis();
        if (cachedKey == null) {
            try {
                // The read and encode run under the class lock. An empty app name stores null, so
                // the next call tries again.
                synchronized (SignatureUtil.class) {
                    String readRawKey = readRawKey();
                    try {
                        cachedKey = TextUtils.isEmpty(readRawKey) ? null : StringCodec.encrypt(readRawKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Throwable th) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1708589847955L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw th;
            }
        }
        String str = cachedKey;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847955L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    private static String hmacHex(String str, String str2) throws Exception {
        long currentTimeMillis = System.currentTimeMillis();
        // The salt string becomes the key bytes under the configured charset, and the key spec and
        // Mac.getInstance use the same algorithm name.
        SecretKeySpec secretKeySpec = new SecretKeySpec(str.getBytes(charset), macAlgorithm);
        Mac instance = Mac.getInstance(macAlgorithm);
        instance.init(secretKeySpec);
        byte[] doFinal = instance.doFinal(str2.getBytes(charset));
        StringBuilder sb = new StringBuilder();
        for (byte b : doFinal) {
            // Setting bit 8 forces three hex digits, and substring(1, 3) keeps the last two, which
            // keeps leading zeros. Byte 0x0A becomes 266, "10a", then "0a"; byte -1 becomes 511,
            // "1ff", then "ff".
            sb.append(Integer.toHexString((b & 255) | 256).substring(1, 3));
        }
        // Uppercasing gives two characters per Mac byte, such as "0A" and "FF" above.
        String upperCase = sb.toString().toUpperCase();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847955L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return upperCase;
    }

    private static String readSalt() {
        long currentTimeMillis = System.currentTimeMillis();
        String saltText = ModuleRegistry.getInstance(AdConfig5.class).getServerUrl();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847955L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return saltText;
    }
}
