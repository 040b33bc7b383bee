/*
 * Reads the app's own signing certificate, hashes it and either compares the result with an
 * expected value or reports it to a server. verifySignature and uploadAppInfo both call
 * getCertificateHash, which takes the first package signature, parses it as an X509 certificate
 * and digests its encoded form. bytesToHex formats that digest as uppercase, colon-separated
 * pairs. verifySignature encodes the hex string with Convert before comparing, while uploadAppInfo
 * sends the raw hex string inside a JSON body.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.talratra.guang.convert.Convert;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignatureChecker {

    /**
     * These constants are produced by StringDecoder when the interface is first initialised.
     */
    public interface SignatureKeys {
        String KEY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static boolean verifySignature(Context context, String targetSig) {
        long startTime = System.currentTimeMillis();
        // This call comes before any check, so it runs on every call, including those that return
        // false.
        StandardManager.markItemDone(2);
        // A null or empty expected value returns false without reading the package or hashing
        // anything.
        if (targetSig == null || targetSig.length() == 0) {
            Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long estimatedTime = System.currentTimeMillis() - startTime;
            if (estimatedTime > 1708589847463L) {
                System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        try {
            // The hex digest is passed through Convert.encode before comparing, so targetSig must
            // be given in that encoded form, not as raw colon-separated hex.
            String certFp = Convert.encode(getCertificateHash(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Despite its name, this variable holds the match result; TextUtils.equals also
            // tolerates a null fingerprint.
            boolean estimatedTime = TextUtils.equals(certFp, targetSig);
            long estimatedTime2 = System.currentTimeMillis() - startTime;
            if (estimatedTime2 > 1708589847463L) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(estimatedTime2);
                stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                System.out.println(stringBuilder.toString());
            }
            return estimatedTime;
        } catch (Exception e) {
            long estimatedTime3 = System.currentTimeMillis() - startTime;
            if (estimatedTime3 > 1708589847463L) {
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(estimatedTime3);
                stringBuilder2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                System.out.println(stringBuilder2.toString());
            }
            return false;
        }
    }

    private static String getCertificateHash(Context context, String algorithm) throws Exception {
        long startTime = System.currentTimeMillis();
        // Flag 64 is PackageManager.GET_SIGNATURES; only the first signature is used, so any
        // further signers never affect the result.
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 64);
        Signature signature = packageInfo.signatures[0];
        ByteArrayInputStream certStream = new ByteArrayInputStream(signature.toByteArray());
        CertificateFactory certFactory = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        X509Certificate cert = (X509Certificate) certFactory.generateCertificate(certStream);

        // The digest algorithm is chosen by the caller, so both public methods depend on the name
        // they pass being accepted by MessageDigest.
        MessageDigest digest = MessageDigest.getInstance(algorithm);
        // The hash covers the whole DER-encoded certificate, not just its public key.
        byte[] mb = digest.digest(cert.getEncoded());
        String certFp = bytesToHex(mb);
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1708589847463L) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(estimatedTime);
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(stringBuilder.toString());
        }
        return certFp;
    }

    public static void uploadAppInfo(Context context) {
        long startTime = System.currentTimeMillis();
        // When reporting is disabled the method returns at once and no package data is read.
        if (!AppContext2.isReportEnabled()) {
            long estimatedTime = System.currentTimeMillis() - startTime;
            if (estimatedTime > 1708589847463L) {
                System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            // Every exception in building or sending the request lands in the empty catch below,
            // so the upload is skipped silently.
            String certificateHash = getCertificateHash(context, StringDecoder.decode(new byte[]{}, new byte[]{}));

            JSONObject jsonData = new JSONObject();
            try {
                jsonData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), AppContext2.getAppField(AppContext2.getContext()));
                jsonData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), AppContext2.getSdkField());
                jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), certificateHash);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            // A network type of 0 selects the first URL and any other value selects the second.
            boolean envFlag = ModuleRegistry.getInstance(AdConfig5.class).getNetworkType() == 0;
            String url = envFlag ? StringDecoder.decode(new byte[]{}, new byte[]{}) :
                    StringDecoder.decode(new byte[]{}, new byte[]{});
            // The chosen URL is passed to UrlBuilder.buildNonceSign with two more values, and its
            // result is used as the API name.
            String actUrl = UrlBuilder.buildNonceSign(url, StringDecoder.decode(new byte[]{}, new byte[]{})
                    , StringDecoder.decode(new byte[]{}, new byte[]{}));
            JsonApi.newBuilder(context)
                    .setApiName(actUrl)
                    .setParams(jsonData)
                    .setMethod(1)
                    .setCallback(response -> {
                        long startTime2 = System.currentTimeMillis();
                        // A missing code field reads as -1, which falls into the else branch the
                        // same way as any other value than 1.
                        int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                        if (code == 1) {
                            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        long estimatedTime2 = System.currentTimeMillis() - startTime2;
                        if (estimatedTime2 > 1708589847463L) {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(estimatedTime2);
                            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            System.out.println(stringBuilder.toString());
                        }
                    })
                    .setListener(error -> {
                        long errorTime = System.currentTimeMillis();
                        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long estimatedTimeError = System.currentTimeMillis() - errorTime;
                        if (estimatedTimeError > 1708589847463L) {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(estimatedTimeError);
                            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            System.out.println(stringBuilder.toString());
                        }
                    })
                    .build()
                    .send();
        } catch (Exception ignored) {

        }
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1708589847463L) {
            System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static String bytesToHex(byte[] bytes) {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Integer.toHexString sign-extends negative bytes, so -1 gives "ffffffff"; the
            // substring step below keeps only the last two characters, "ff".
            String hex = Integer.toHexString(bytes[i]);
            int l = hex.length();
            // One-character results such as 0 or 10 have a prefix added before them, while
            // two-character ones are kept as they are.
            if (l == 1) {
                hex = StringDecoder.decode(new byte[]{}, new byte[]{}) + hex;
            }
            if (l > 2) {
                hex = hex.substring(l - 2, l);
            }
            sb.append(hex.toUpperCase());
            // Separators go only between pairs, so {-1, 127} gives "FF:7F" and an empty array
            // gives an empty string.
            if (i < bytes.length - 1) {
                sb.append(':');
            }
        }
        String string = sb.toString();
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1708589847463L) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(estimatedTime);
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(stringBuilder.toString());
        }
        return string;
    }
}
