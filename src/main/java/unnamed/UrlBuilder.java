/*
 * Builds the shared payload for outgoing requests and returns strings chosen by the configured
 * network type. buildDeviceJson collects identifiers from the AdConfig5 and AccountService modules
 * in ModuleRegistry, from DeviceInfo4 and from android.os.Build into one JSONObject, encrypting
 * identifiers with StringCodec. attachDeviceInfo nests that object inside a caller's request and
 * wraps the result with wrapInData, while unwrapData reads one nested object back out. The getters
 * such as getTypedId and getSignatureKey fetch AdConfig5 again on every call through
 * getSdkProvider, so a change of network type shows up on the next call. The class keeps no state
 * between calls.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.convert.Convert;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Assembles common request parameters (device and SDK info) and values that depend on the SDK mode.
 */
public class UrlBuilder {

    /**
     * Returns one of four decoded strings, picked by the network type from AdConfig5. Types 0, 2
     * and 3 have their own branches and any other value, such as 1 or 7, goes to the default
     * branch. The start time is taken first so that each branch can print the elapsed milliseconds
     * when they pass the fixed threshold.
     */
    public static String getTypedId() {
        long acctId = System.currentTimeMillis();
        switch (getSdkProvider().getNetworkType()) {
            case 0:
                String tracker = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - acctId > 1708589847953L) {
                    System.out.println((System.currentTimeMillis() - acctId) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return tracker;

            case 2:
                String groupId = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - acctId > 1708589847953L) {
                    System.out.println((System.currentTimeMillis() - acctId) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return groupId;

            case 3:
                String alias = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - acctId > 1708589847953L) {
                    System.out.println((System.currentTimeMillis() - acctId) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return alias;

            default:
                String sub = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - acctId > 1708589847953L) {
                    System.out.println((System.currentTimeMillis() - acctId) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return sub;

        }
    }

    /**
     * Never returns null. With a null context it skips all collection and returns an empty object.
     * Both modules are looked up once here, so every field in one call comes from the same
     * AdConfig5 instance.
     */
    public static JSONObject buildDeviceJson(Context context) {
        long param = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        AdConfig5 sdkProvider = ModuleRegistry.getInstance(AdConfig5.class);
        AccountService accountService = ModuleRegistry.getInstance(AccountService.class);
        if (context != null) {
            try {
                String uniqueIdentifier;
                // With auto upload on, a fixed decoded value takes the place of the real
                // identifier. Otherwise the configured device id is used, and the identifier from
                // DeviceInfo4 only when the configured one is empty.
                if (sdkProvider.isAutoUpload()) {
                    uniqueIdentifier = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    uniqueIdentifier = sdkProvider.getDeviceId();
                    if (TextUtils.isEmpty(uniqueIdentifier)) {
                        uniqueIdentifier = DeviceInfo4.getUniqueIdentifier(context);
                    }
                }
                // The identifier is written twice under two keys, once encrypted by StringCodec
                // and once encoded by Convert. An empty identifier gives "" for both and is never
                // passed to either encoder. This inner catch keeps a failed encryption from
                // stopping the rest of the fields.
                try {
                    String deviceId = TextUtils.isEmpty(uniqueIdentifier) ? "" : StringCodec.encrypt(uniqueIdentifier);
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
                    String androidId = TextUtils.isEmpty(uniqueIdentifier) ? "" : Convert.encode(uniqueIdentifier);
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The IMEI has its own try block, so if DeviceInfo4 or the encryption throws, only
                // this key is missing.
                try {
                    String deviceImei = DeviceInfo4.getImei(context);
                    String imei = TextUtils.isEmpty(deviceImei) ? "" : StringCodec.encrypt(deviceImei);
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), imei);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The puts from here to the region share the outer try. The first exception stops
                // all later puts, and the caller gets a partial object that holds only the fields
                // written before the failure.
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkProvider.getAppName());
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkProvider.getChannel());
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkProvider.getUserId());
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkProvider.getAppVersion());
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkProvider.getSDKVersionCode());
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils3.getVersionName(context, context.getPackageName()));
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkProvider.getRomVersion());
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkProvider.getBuildType());
                // The extra tag is optional. The key is left out entirely when the tag is empty,
                // and an encryption failure drops only this key.
                try {
                    String encryptCode = sdkProvider.getExtraTag();
                    if (!TextUtils.isEmpty(encryptCode)) {
                        String encryptCodeRaw = StringCodec.encrypt(encryptCode);
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptCodeRaw);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The country is URL-encoded with the decoded charset name. If that name is not a
                // supported charset, UnsupportedEncodingException is caught by the outer handler
                // and every field after this one is left out.
                String countryCode = sdkProvider.getCountry();
                String countryBody = TextUtils.isEmpty(countryCode) ? "" : URLEncoder.encode(countryCode, StringDecoder.decode(new byte[]{}, new byte[]{}));
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), countryBody);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                // The session id is written only when non-empty. getSessionId is called twice, so
                // a value that changes between the check and the put would be written as it stands
                // at the second call.
                if (!TextUtils.isEmpty(sdkProvider.getSessionId())) {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkProvider.getSessionId());
                }
                // The user id goes in only when both the AccountService module and its UserInfo
                // exist. A guest or logged-out state therefore simply leaves out the key.
                if (accountService != null) {
                    UserInfo userInfo = accountService.getUserInfo();
                    if (userInfo != null) {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.getUserId());
                    }
                }
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkProvider.getRegion());
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            } catch (UnsupportedEncodingException encodingException) {
                encodingException.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The start time is read at entry, so the elapsed value printed here covers all of the
        // collection above.
        if (System.currentTimeMillis() - param > 1708589847953L) {
            System.out.println((System.currentTimeMillis() - param) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * Mutates the given object by adding the device JSON under a decoded key, then returns a new
     * wrapper produced by wrapInData. A null transform throws NullPointerException, since only
     * JSONException is caught. A JSONException leaves the request without device data, but it is
     * still wrapped.
     */
    public static JSONObject attachDeviceInfo(JSONObject transform, Context context) {
        long viewStyle = System.currentTimeMillis();
        try {
            transform.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildDeviceJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject attachInfo = wrapInData(transform);
        if (System.currentTimeMillis() - viewStyle > 1708589847953L) {
            System.out.println((System.currentTimeMillis() - viewStyle) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return attachInfo;
    }

    /**
     * Same selection as getTypedId: network types 0, 2 and 3 each return their own decoded string,
     * and every other value returns the default one.
     */
    public static String getVersionTag() {
        long feature = System.currentTimeMillis();
        switch (getSdkProvider().getNetworkType()) {
            case 0:
                String tracker = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - feature > 1708589847953L) {
                    System.out.println((System.currentTimeMillis() - feature) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return tracker;

            case 2:
                String mobile = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - feature > 1708589847953L) {
                    System.out.println((System.currentTimeMillis() - feature) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return mobile;

            case 3:
                String subReq = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - feature > 1708589847953L) {
                    System.out.println((System.currentTimeMillis() - feature) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return subReq;

            default:
                String refer = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - feature > 1708589847953L) {
                    System.out.println((System.currentTimeMillis() - feature) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return refer;

        }
    }

    /**
     * Returns null when obj is null, when the decoded key is absent, or when its value is not a
     * JSONObject, because optJSONObject returns null in those cases. Callers must check the
     * result.
     */
    @Nullable
    public static JSONObject unwrapData(JSONObject obj) {
        long policyHeader = System.currentTimeMillis();
        JSONObject stream = null;
        if (obj != null) {
            stream = obj.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (System.currentTimeMillis() - policyHeader > 1708589847953L) {
            System.out.println((System.currentTimeMillis() - policyHeader) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stream;
    }

    /**
     * Picks the string for the current network type. A type of 1 has no case of its own and
     * returns the same value as any other unlisted type.
     */
    public static String getSignatureKey() {
        long lines = System.currentTimeMillis();
        switch (getSdkProvider().getNetworkType()) {
            case 0:
                String tracker = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - lines > 1708589847953L) {
                    System.out.println((System.currentTimeMillis() - lines) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return tracker;

            case 2:
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - lines > 1708589847953L) {
                    System.out.println((System.currentTimeMillis() - lines) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;

            case 3:
                String subReq = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - lines > 1708589847953L) {
                    System.out.println((System.currentTimeMillis() - lines) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return subReq;

            default:
                String profile = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - lines > 1708589847953L) {
                    System.out.println((System.currentTimeMillis() - lines) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return profile;

        }
    }

    /**
     * Follows the same four-way switch on the network type. The mode is read through
     * getSdkProvider on each call, so switching the type in AdConfig5 changes the result right
     * away.
     */
    public static String getSecretCode() {
        long tracker = System.currentTimeMillis();
        switch (getSdkProvider().getNetworkType()) {
            case 0:
                String session = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - tracker > 1708589847953L) {
                    System.out.println((System.currentTimeMillis() - tracker) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return session;

            case 2:
                String tokenReq = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - tracker > 1708589847953L) {
                    System.out.println((System.currentTimeMillis() - tracker) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return tokenReq;

            case 3:
                String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - tracker > 1708589847953L) {
                    System.out.println((System.currentTimeMillis() - tracker) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return decode;

            default:
                String subReq = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - tracker > 1708589847953L) {
                    System.out.println((System.currentTimeMillis() - tracker) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return subReq;

        }
    }

    /**
     * The result joins the three inputs, one of two decoded suffixes, another decoded segment, and
     * the current epoch milliseconds. It differs from call to call, so the string cannot be cached
     * or compared across calls. The suffix depends on whether the decoded marker already appears
     * anywhere in account+password+nsecret. A null argument is appended as the text "null" by
     * StringBuilder.
     */
    public static String buildNonceSign(String account, String password, String nsecret) {
        long payload = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        builder.append(account);
        builder.append(password);
        builder.append(nsecret);
        // indexOf returns -1 when the marker is absent, which selects the first suffix. A marker
        // found anywhere, even inside the account alone, selects the second.
        if (builder.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The timestamp is appended last, after the search, so digits in it can never affect which
        // suffix was chosen.
        builder.append(System.currentTimeMillis());
        String result = builder.toString();
        if (System.currentTimeMillis() - payload > 1708589847953L) {
            System.out.println((System.currentTimeMillis() - payload) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Each network type maps to its own decoded value. Types other than 0, 2 and 3 all fall to the
     * default branch.
     */
    public static String getAccessToken() {
        long param = System.currentTimeMillis();
        switch (getSdkProvider().getNetworkType()) {
            case 0:
                String type = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - param > 1708589847953L) {
                    System.out.println((System.currentTimeMillis() - param) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return type;

            case 2:
                String bookmark = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - param > 1708589847953L) {
                    System.out.println((System.currentTimeMillis() - param) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return bookmark;

            case 3:
                String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - param > 1708589847953L) {
                    System.out.println((System.currentTimeMillis() - param) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return decode;

            default:
                String longMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - param > 1708589847953L) {
                    System.out.println((System.currentTimeMillis() - param) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return longMessage;

        }
    }

    /**
     * Looks up AdConfig5 again on every call rather than caching it. The mode getters call
     * getNetworkType on the result directly, so they require the module to be registered before
     * they are used.
     */
    private static AdConfig5 getSdkProvider() {
        long count = System.currentTimeMillis();
        AdConfig5 chain = ModuleRegistry.getInstance(AdConfig5.class);
        if (System.currentTimeMillis() - count > 1708589847953L) {
            System.out.println((System.currentTimeMillis() - count) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return chain;
    }

    /**
     * Puts msg under a decoded key in a new object and returns that wrapper. If the put throws,
     * the exception is swallowed and the original msg is returned as it stands. Callers therefore
     * cannot tell from the result whether wrapping took place.
     */
    public static JSONObject wrapInData(JSONObject msg) {
        long msgId = System.currentTimeMillis();
        JSONObject wrap = new JSONObject();
        try {
            wrap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            // msg is reassigned only after a successful put, so the return below yields the
            // wrapper on success and the input on failure.
            msg = wrap;
        } catch (Exception ignored) {
        }
        if (System.currentTimeMillis() - msgId > 1708589847953L) {
            System.out.println((System.currentTimeMillis() - msgId) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // falls back to the unwrapped object if wrapping failed
        return msg;
    }

    /**
     * Returns the decoded string for the current network type. Type 1 and any unlisted type share
     * the default branch.
     */
    public static String getUserAgent() {
        long ctx = System.currentTimeMillis();
        switch (getSdkProvider().getNetworkType()) {
            case 0:
                String group = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - ctx > 1708589847953L) {
                    System.out.println((System.currentTimeMillis() - ctx) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return group;

            case 2:
                String host = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - ctx > 1708589847953L) {
                    System.out.println((System.currentTimeMillis() - ctx) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return host;

            case 3:
                String remote = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - ctx > 1708589847953L) {
                    System.out.println((System.currentTimeMillis() - ctx) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return remote;

            default:
                String subReq = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - ctx > 1708589847953L) {
                    System.out.println((System.currentTimeMillis() - ctx) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return subReq;

        }
    }

    /**
     * Unlike wrapInData, a failed put here is not replaced by the input. The caller gets an empty
     * object instead of the array.
     */
    public static JSONObject wrapArray(JSONArray stream) {
        long listener = System.currentTimeMillis();
        JSONObject endpoint = new JSONObject();
        try {
            endpoint.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stream);
        } catch (Exception ignored) {
        }
        if (System.currentTimeMillis() - listener > 1708589847953L) {
            System.out.println((System.currentTimeMillis() - listener) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return endpoint;
    }

    /**
     * Uses the same fallback as the non-auto-upload branch of buildDeviceJson: the configured
     * device id first, then DeviceInfo4 when it is empty. It ignores isAutoUpload and returns the
     * raw identifier without encryption, so the result can differ from what goes into the device
     * JSON.
     */
    public static String getDeviceOaid(Context ctx) {
        long param = System.currentTimeMillis();
        String cachedUdid = ModuleRegistry.getInstance(AdConfig5.class).getDeviceId();
        if (TextUtils.isEmpty(cachedUdid)) {
            cachedUdid = DeviceInfo4.getUniqueIdentifier(ctx);
        }
        if (System.currentTimeMillis() - param > 1708589847953L) {
            System.out.println((System.currentTimeMillis() - param) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedUdid;
    }

    /**
     * The last of the mode getters. Types 0, 2 and 3 get dedicated strings, and any other type
     * gets the default one.
     */
    public static String getDisplayName() {
        long tracker = System.currentTimeMillis();
        switch (getSdkProvider().getNetworkType()) {
            case 0:
                String user = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - tracker > 1708589847953L) {
                    System.out.println((System.currentTimeMillis() - tracker) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return user;

            case 2:
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - tracker > 1708589847953L) {
                    System.out.println((System.currentTimeMillis() - tracker) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;

            case 3:
                String subReq = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - tracker > 1708589847953L) {
                    System.out.println((System.currentTimeMillis() - tracker) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return subReq;

            default:
                String complexName = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (System.currentTimeMillis() - tracker > 1708589847953L) {
                    System.out.println((System.currentTimeMillis() - tracker) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return complexName;

        }
    }

    /**
     * Has the same value as FLAG_NONE, so code comparing against either constant behaves the same.
     */
    @Deprecated
    public static final int LEGACY_NONE = 0;
    /**
     * Zero, the value that means no flag is set.
     */
    public static final int FLAG_NONE = 0;


}
