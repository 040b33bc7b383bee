/*
 * Builds text addresses from a signature key, decrypted fragments and user values, and hands each
 * one, with the caller's Context, to AdCheckChain.isAllowed. Most report methods read the user id
 * and one other value from the AdConfig5 instance that ModuleRegistry returns. They join these as
 * key, fragment, user id, fragment, value, then wrap the result between two more decrypted
 * fragments. None of the methods keep state between calls. Each method also measures its own run
 * time and prints it only when it passes a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.componentprovider.ComponentManager;

public class AppReporter {

    /**
     * Uses the configured primary URL when it is not empty and otherwise uses the composite of
     * key, user id and session id. Either way, that text is placed between two decrypted fragments
     * before it is passed on.
     */
    public static void reportUserAndDevice(Context context) {
        long startTime = System.currentTimeMillis();
        // The same registry lookup opens every method that reads user data. A null result would
        // make the next line throw before anything is built.
        AdConfig5 api = ModuleRegistry.getInstance(AdConfig5.class);
        String param1 = api.getUserId();
        String param2 = api.getSessionId();
        String param3 = api.getPrimaryUrl();
        StringBuilder sb = new StringBuilder();
        // StringBuilder.append writes "null" for a null String, so a missing user or session id
        // still produces text rather than an exception.
        sb.append(UrlBuilder.getSignatureKey()).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        sb.append(param1).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        sb.append(param2);
        String activity = sb.toString();
        // Fall back to the address built from the base, user and session when none is configured
        if (TextUtils.isEmpty(param3)) {
            param3 = activity;
        }
        // A new builder is used so the outer wrap does not carry over the composite text that is
        // still held in the old one.
        sb = new StringBuilder();
        sb.append(StringCipher.decrypt(new byte[]{}, new byte[]{})).append(param3).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        AdCheckChain.isAllowed(context, sb.toString());
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // Elapsed wall-clock milliseconds are printed, followed by a decrypted suffix, only when
        // they exceed this fixed constant.
        if (executionTime > 1708589847804L) {
            sb = new StringBuilder();
            sb.append(executionTime).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }

    /**
     * Follows the same steps as reportUserAndDevice, but the fallback target comes from
     * getSecondaryUrl instead of getPrimaryUrl.
     */
    public static void reportUserAndAltId(Context context) {
        long startTime = System.currentTimeMillis();
        AdConfig5 api = ModuleRegistry.getInstance(AdConfig5.class);
        String userId = api.getUserId();
        String sessionToken = api.getSessionId();
        String deviceId = api.getSecondaryUrl();
        StringBuilder sb = new StringBuilder();
        sb.append(UrlBuilder.getSignatureKey()).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        sb.append(userId).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        sb.append(sessionToken);
        String activity = sb.toString();
        // TextUtils.isEmpty is true for both null and "". For example, if getSecondaryUrl returns
        // null, deviceId takes the composite "key+frag+userId+frag+sessionToken".
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = activity;
        }
        sb = new StringBuilder();
        sb.append(StringCipher.decrypt(new byte[]{}, new byte[]{})).append(deviceId).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        AdCheckChain.isAllowed(context, sb.toString());
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1708589847804L) {
            sb = new StringBuilder();
            sb.append(executionTime).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }

    /**
     * Uses only the signature key and one fragment, without reading AdConfig5, then wraps that
     * text in the outer prefix and suffix.
     */
    public static void reportBaseInfo(Context context) {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append(UrlBuilder.getSignatureKey()).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        String activity = sb.toString();
        sb = new StringBuilder();
        sb.append(StringCipher.decrypt(new byte[]{}, new byte[]{})).append(activity).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        AdCheckChain.isAllowed(context, sb.toString());
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1708589847804L) {
            sb = new StringBuilder();
            sb.append(executionTime).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }

    /**
     * Builds key, user id and an encoded device id instead of a session id. The device id is
     * encoded only when one is configured.
     */
    public static void reportWithEncodedDeviceId(Context context) {
        long startTime = System.currentTimeMillis();
        AdConfig5 api = ModuleRegistry.getInstance(AdConfig5.class);
        String userId = api.getUserId();
        // Stays empty when getDeviceId returns null or "", so the composite then ends right after
        // the separator that follows the user id.
        String encodedDeviceId = "";
        if (!TextUtils.isEmpty(api.getDeviceId())) {
            try {
                // getDeviceId is called a second time here. The encoding comes from the OAID
                // provider that ComponentManager's singleton exposes.
                encodedDeviceId = ComponentManager.Companion.getInstance().getOaidProvider().encodeDeviceId(api.getDeviceId());
            } catch (Exception e) {
                // Any checked or unchecked failure from encoding is wrapped in a RuntimeException
                // and rethrown after the timing print. Nothing is built or passed to AdCheckChain
                // in that case.
                RuntimeException wrapped = new RuntimeException(e);
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1708589847804L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(executionTime).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                throw wrapped;
            }
        }
        // This runs only after encoding either succeeded or was skipped.
        StringBuilder sb = new StringBuilder();
        sb.append(UrlBuilder.getSignatureKey()).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        sb.append(userId).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        // The encoded id takes the place that the session id holds in the other report methods.
        sb.append(encodedDeviceId);
        String activity = sb.toString();
        sb = new StringBuilder();
        sb.append(StringCipher.decrypt(new byte[]{}, new byte[]{})).append(activity).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        AdCheckChain.isAllowed(context, sb.toString());
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1708589847804L) {
            sb = new StringBuilder();
            sb.append(executionTime).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }

    /**
     * Despite its name, this method reads both the user id and the session id. It builds the same
     * key, user, session composite as reportSessionInfo and wraps it the same way.
     */
    public static void reportUserOnly(Context context) {
        long startTime = System.currentTimeMillis();
        AdConfig5 api = ModuleRegistry.getInstance(AdConfig5.class);
        String param1 = api.getUserId();
        String param2 = api.getSessionId();
        StringBuilder sb = new StringBuilder();
        sb.append(UrlBuilder.getSignatureKey()).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        sb.append(param1).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        sb.append(param2);
        String activity = sb.toString();
        sb = new StringBuilder();
        sb.append(StringCipher.decrypt(new byte[]{}, new byte[]{})).append(activity).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        AdCheckChain.isAllowed(context, sb.toString());
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1708589847804L) {
            sb = new StringBuilder();
            sb.append(executionTime).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }

    /**
     * Opens this app's details page in the system settings through AppUtils. It does not need a
     * Context and builds no address.
     */
    public static void openAppDetailsSettings() {
        long startTime = System.currentTimeMillis();
        AppUtils.launchAppDetailsSettings();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1708589847804L) {
            StringBuilder sb = new StringBuilder();
            sb.append(executionTime).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }

    /**
     * The shortest path: the signature key is wrapped directly between two fragments, with no
     * middle separator and no AdConfig5 values.
     */
    public static void reportPrefixOnly(Context context) {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        // All three pieces go into one builder, so no intermediate composite string exists, unlike
        // the other report methods.
        sb.append(StringCipher.decrypt(new byte[]{}, new byte[]{})).append(UrlBuilder.getSignatureKey()).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        AdCheckChain.isAllowed(context, sb.toString());
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1708589847804L) {
            sb = new StringBuilder();
            sb.append(executionTime).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }

    /**
     * Uses the same call sequence as reportUserOnly and reportSessionInfoAlt, with key, user id
     * and session id wrapped in prefix and suffix, and no fallback URL.
     */
    public static void reportSessionInfo(Context context) {
        long startTime = System.currentTimeMillis();
        AdConfig5 api = ModuleRegistry.getInstance(AdConfig5.class);
        String param1 = api.getUserId();
        String param2 = api.getSessionId();
        StringBuilder sb = new StringBuilder();
        sb.append(UrlBuilder.getSignatureKey()).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        sb.append(param1).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        sb.append(param2);
        String activity = sb.toString();
        sb = new StringBuilder();
        sb.append(StringCipher.decrypt(new byte[]{}, new byte[]{})).append(activity).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        AdCheckChain.isAllowed(context, sb.toString());
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1708589847804L) {
            sb = new StringBuilder();
            sb.append(executionTime).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }

    /**
     * Only the local variable names differ from reportSessionInfo. The value called userName is
     * read from getUserId.
     */
    public static void reportSessionInfoAlt(Context context) {
        long startTime = System.currentTimeMillis();
        AdConfig5 api = ModuleRegistry.getInstance(AdConfig5.class);
        String userName = api.getUserId();
        String sessionId = api.getSessionId();
        StringBuilder sb = new StringBuilder();
        sb.append(UrlBuilder.getSignatureKey()).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        sb.append(userName).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        sb.append(sessionId);
        String info = sb.toString();
        sb = new StringBuilder();
        sb.append(StringCipher.decrypt(new byte[]{}, new byte[]{})).append(info).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        AdCheckChain.isAllowed(context, sb.toString());
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1708589847804L) {
            sb = new StringBuilder();
            sb.append(executionTime).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }
}
