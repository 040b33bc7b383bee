/*
 * Builds a JSON description of the device and the app for outgoing requests, either fresh on every
 * call or through a static cache that keeps stable fields and refreshes the changing ones.
 * getFullDeviceInfo, getBasicDeviceInfo, getDeviceInfoOptional and getWrappedDeviceInfo all reach
 * buildDeviceInfo, which hands off to the synchronized buildCachedInfo once setCacheEnabled(true)
 * has been called. Identifier values come from getDeviceIdentifier and getOaid2. Both return an
 * empty string unless a stored AppSettings flag is set, and in debug builds a SettingsStore2
 * property can override them. A second group of static helpers builds identifier strings by
 * joining a prefix or tag with a value, a code, a flag digit and the current time. The prefix or
 * tag comes from the ServerConfig host or from AppConstants9 defaults.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.encode.encode24.AESUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static. The cache fields below are shared process-wide, and only buildCachedInfo
 * holds the class lock while it reads and writes them.
 */
public class DeviceInfoCollector {

    /**
     * Starts false, so buildDeviceInfo assembles a new object on each call until
     * setCacheEnabled(true) switches every later call to the cached path.
     */
    private static boolean cacheEnabled;
    /**
     * Created lazily by the first buildCachedInfo call with a non-null context, then mutated in
     * place on every later cached call. Callers normally receive a re-parsed copy rather than this
     * object.
     */
    private static JSONObject cachedInfo;
    /**
     * Encoded device identifier for the cached path. It is filled only while empty, so the
     * encoding runs once. After clearCachedOaid sets it back to empty, the next cached build
     * encodes again.
     */
    private static String cachedOaid;
    private static StringBuilder sharedBuilder;

    public static void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }

    public static void clearCachedOaid() {
        cachedOaid = "";
    }

    /**
     * Returns an empty string whenever the stored flag is off. With the flag on, a debug build
     * returns a non-empty override property if one exists, and otherwise
     * DeviceInfoUtil.getDeviceId supplies the value. The cached path treats an empty result as
     * having no identifier.
     */
    public static String getDeviceIdentifier(Context context) {
        if (AppSettings.getInstance().readStoredFlagDefaultFalse()) {
            if (DebugConfig.isDebug()) {
                String debugId = SettingsStore2.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                if (!TextUtils.isEmpty(debugId)) {
                    return debugId;
                }
            }
            return DeviceInfoUtil.getDeviceId(context);
        }
        return "";
    }

    /**
     * Same as getWrappedDeviceInfo with withOaid true, so the encoded identifier field is included
     * inside the wrapper.
     */
    public static JSONObject getFullDeviceInfo(Context context) {
        return getWrappedDeviceInfo(context, true);
    }

    /**
     * Passes false as buildDeviceInfo's second argument and true as its third. The encoded
     * identifier field is therefore always written, and the extra raw identifier field never is.
     */
    public static JSONObject getBasicDeviceInfo(Context context) {
        return getDeviceInfoOptional(context, false);
    }

    /**
     * The boolean becomes buildDeviceInfo's second argument, while withOaid is fixed at true. The
     * raw identifier field is added exactly when the argument is true.
     */
    public static JSONObject getDeviceInfoOptional(Context context, boolean skipOaid) {
        return buildDeviceInfo(context, skipOaid, true);
    }

    /**
     * Nests the device object under a single key and always passes false as the second argument,
     * so the raw identifier field is never added. If the put throws JSONException, the empty outer
     * object is returned.
     */
    public static JSONObject getWrappedDeviceInfo(Context context, boolean withOaid) {
        JSONObject device = new JSONObject();
        try {
            device.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildDeviceInfo(context, false, withOaid));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return device;
    }

    /**
     * With a null context the uncached path returns an empty JSONObject. A JSONException part way
     * through stops filling the remaining fields, but the partly filled object is still returned.
     * Every value is read again on each call.
     */
    public static JSONObject buildDeviceInfo(Context context, boolean skipNonOaid, boolean withOaid) {
        if (cacheEnabled) {
            return buildCachedInfo(context, skipNonOaid, withOaid);
        }

        long startTime = SystemClock.elapsedRealtime();
        JSONObject depRoot = new JSONObject();
        if (context != null) {
            try {
                depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getVersionFlag());
                // The raw identifier is written only when both flags are true. It sits alongside
                // the encoded identifier written just below.
                if (skipNonOaid && withOaid) {
                    depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceIdentifier(context));
                }
                if (withOaid) {
                    // If the provider lookup or encodeDeviceId throws, the identifier is fetched
                    // again and stored unencoded under the same key. The field is present either
                    // way.
                    try {
                        String id = getDeviceIdentifier(context);
                        depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getOaidProvider().encodeDeviceId(id));
                    } catch (Exception ex) {
                        String id = getDeviceIdentifier(context);
                        depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
                    }
                }
                depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionName(context, context.getPackageName()));
                depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(context, context.getPackageName()));
                depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelUtil.getChannel(context));
                depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getUserProvider().getUserId());
                depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
                depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                // Four fields are always sent with the fixed value -1.
                depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConstants9.PRODUCT_ID);
                depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtil.getTimeZoneName());
                depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtil.getTimeZoneId());
                depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getAndroidId(context));
                depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getProviderId());
                depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getNetworkType(context));
                depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getSimOperator2(context));
                // The OAID and CDID fields appear only when the provider returns a bean whose
                // matching getter is non-null. The OAID value comes from getOaid2, which can still
                // be empty if the stored flag is off.
                MdidInfoBean mdidInfoBean = ComponentManager.Companion.getInstance().getOaidProvider().getMdidInfo();
                if (mdidInfoBean != null) {
                    if (mdidInfoBean.getOaid() != null) {
                        depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getOaid2(context));
                    }
                    if (mdidInfoBean.getCdid() != null) {
                        depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfoBean.getCdid());
                    }
                }
                depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        DisplayInfoHelper.getInstance().getScreenInfo(AppHelper.getApplication().getResources()));
                // The timestamp is read once, and the same value goes into both the field and the
                // hash input, so the two always agree.
                long timestamp = System.currentTimeMillis();
                depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);

                // The hash input is a decoded piece, the product id, another piece, the device
                // identifier (only when withOaid is true), a piece, the timestamp and two more
                // pieces. When withOaid is false the pieces on either side of the identifier
                // simply join together.
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(AppConstants9.PRODUCT_ID);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (withOaid) {
                    sb.append(getDeviceIdentifier(context));
                }
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(timestamp);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The hash text is lowercased before storage, so the field never carries uppercase
                // characters whatever case HashUtils.hash returns.
                String hashedId = HashUtils.hash(sb.toString()).toLowerCase();
                depRoot.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hashedId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // elapsed time message, built but never logged
        String timeMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startTime);
        return depRoot;
    }

    // Static values are collected once; per-call values are refreshed and a copy is returned
    public static synchronized JSONObject buildCachedInfo(Context context, boolean skipNonOaid, boolean withOaid) {
        long startTime = SystemClock.elapsedRealtime();
        if (context != null) {
            try {
                if (cachedInfo == null) {
                    cachedInfo = new JSONObject();
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getVersionFlag());
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionName(context, context.getPackageName()));
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(context, context.getPackageName()));
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelUtil.getChannel(context));
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConstants9.PRODUCT_ID);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtil.getTimeZoneName());
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtil.getTimeZoneId());
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getAndroidId(context));
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                }
                // The old value is removed before the conditional put, so an identifier written by
                // an earlier call with both flags true does not remain when this call passes
                // false.
                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (skipNonOaid && withOaid) {
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceIdentifier(context));
                }
                // Cleared first for the same reason: when withOaid is false, the encoded
                // identifier from an earlier call must not stay in the cache.
                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (withOaid) {
                    String id = getDeviceIdentifier(context);
                    // Encoding happens only when nothing is cached yet and an identifier is
                    // available. For example, the first call with id "abc" stores its encoding,
                    // and later calls reuse it unchanged until clearCachedOaid runs. An empty id
                    // leaves cachedOaid untouched.
                    if (TextUtils.isEmpty(cachedOaid) && !TextUtils.isEmpty(id)) {
                        cachedOaid = ComponentManager.Companion.getInstance().getOaidProvider().encodeDeviceId(id);
                    }
                    // Only the put is guarded here. If storing the cached encoding throws, the raw
                    // identifier is written under the same key instead.
                    try {
                        cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedOaid);
                    } catch (Exception ex) {
                        cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
                    }
                }
                // User id and provider id are fetched only while the cached field is empty. Once
                // they are non-empty they stay for the life of the cache and are never re-read.
                String s = cachedInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                if (TextUtils.isEmpty(s)) {
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getUserProvider().getUserId());
                }
                s = cachedInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                if (TextUtils.isEmpty(s)) {
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getProviderId());
                }
                // Network type and SIM operator can change between calls, so they are dropped and
                // read again every time.
                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getNetworkType(context));
                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getSimOperator2(context));
                // The OAID and CDID fields are not removed first. A value written by an earlier
                // call therefore stays when the bean or its getter later returns null.
                MdidInfoBean mdidInfoBean = ComponentManager.Companion.getInstance().getOaidProvider().getMdidInfo();
                if (mdidInfoBean != null) {
                    if (mdidInfoBean.getOaid() != null) {
                        cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getOaid2(context));
                    }
                    if (mdidInfoBean.getCdid() != null) {
                        cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfoBean.getCdid());
                    }
                }
                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        DisplayInfoHelper.getInstance().getScreenInfo(AppHelper.getApplication().getResources()));
                // A fresh timestamp replaces the previous one, and the hash below is recomputed
                // from it.
                long timestamp = System.currentTimeMillis();
                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
                // Same layout as the uncached hash input, except that one decoded piece follows
                // the timestamp instead of two. The two paths can therefore produce different
                // hashes for the same product id, identifier and time.
                StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppConstants9.PRODUCT_ID
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (withOaid) {
                    sb.append(getDeviceIdentifier(context));
                }
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(timestamp);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String sha1Id = HashUtils.hash(sb.toString()).toLowerCase();
                cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sha1Id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long endTime = SystemClock.elapsedRealtime();
        JSONObject copy;
        try {
            // Serializing and re-parsing gives callers an independent deep copy, so their edits
            // cannot change the cache. If parsing fails, the live cached object itself is
            // returned.
            copy = new JSONObject(cachedInfo.toString());
        } catch (JSONException ex) {
            return cachedInfo;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // elapsed time message, built but never logged
        String timeMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + (endTime - startTime);
        return copy;
    }

    /**
     * Wraps body in a new KeyedBuilder with a fixed 0, a flag value (0 when hasOaid is true, 1
     * otherwise) and the body itself. If any step throws, the unwrapped body is returned.
     */
    public static KeyedBuilder encodeWithKey(KeyedBuilder body, boolean hasOaid) {
        KeyedBuilder result = new KeyedBuilder();
        try {
            result.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            result.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), hasOaid ? 0 : 1);
            result.putBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}), body);
        } catch (Exception e) {
            e.printStackTrace();
            result = body;
        }
        return result;
    }

    /**
     * JSONObject counterpart of encodeWithKey, using the same three entries, the same 0/1 rule and
     * the same fallback to the bare body on any exception.
     */
    public static JSONObject encodeJsonWithKey(JSONObject body, boolean hasOaid) {
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hasOaid ? 0 : 1);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), body);
        } catch (Exception e) {
            e.printStackTrace();
            result = body;
        }
        return result;
    }

    /**
     * Adds a separator and the current milliseconds only when the URL lacks the decoded marker, so
     * a URL that already has it is returned unchanged. A null URL is also returned as is.
     */
    public static String appendTimestamp(String url) {
        if (url != null && !url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return url + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
        }
        return url;
    }

    /**
     * Release builds always report AppConstants9.DEFAULT_VERSION_FLAG. Only debug builds read the
     * configurable value from AppSettings.
     */
    public static int getVersionFlag() {
        if (!DebugConfig.isDebug()) {
            return AppConstants9.DEFAULT_VERSION_FLAG;
        }
        return AppSettings.getInstance().getVersionFlag();
    }

    /**
     * Each of the three mode checks compares getIdPrefix for the current debug state with a
     * decoded constant. In release builds they therefore test AppConstants9.DEFAULT_ID_PREFIX.
     */
    public static boolean isDefaultIdMode() {
        return getIdPrefix(DebugConfig.isDebug()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isPrefixIdMode() {
        return getIdPrefix(DebugConfig.isDebug()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isSuffixIdMode() {
        return getIdPrefix(DebugConfig.isDebug()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Uses getIdPrefix(flag) as the leading tag in assembleIdString. The same flag also chooses
     * the flag digit.
     */
    public static String buildCodedId(int code, String macVal, boolean flag) {
        return assembleIdString(code, macVal, getIdPrefix(flag), flag);
    }

    /**
     * Same string layout as buildCodedId, but led by getDefaultTag, which does not depend on the
     * flag.
     */
    public static String buildPrefixedId(int code, String macVal, boolean flag) {
        return assembleIdString(code, macVal, getDefaultTag(flag), flag);
    }

    /**
     * Joins prefix, suffix, value, a piece, a flag digit (1 when flag is false, 0 when true), a
     * piece, a literal "0", a piece and the current milliseconds. Two calls therefore differ at
     * least in the trailing time.
     */
    public static String buildIdString(String prefix, String macVal, String suffix, boolean flag) {
        return prefix + suffix + macVal + StringDecoder.decode(new byte[]{}, new byte[]{}) + (!flag ? 1 : 0) + StringDecoder.decode(new byte[]{}, new byte[]{}) + "0" + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    /**
     * Reads the debug state itself instead of taking a flag. The code is placed after two decoded
     * pieces, and no flag digit is included before the trailing time.
     */
    public static String buildTaggedId(int code, String macVal) {
        return getIdPrefix(DebugConfig.isDebug()) + macVal + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    /**
     * Joins tag, value, two pieces, code, a piece, flag digit, a piece, "0", a piece and the time.
     * For example, code 5 with flag false puts "5", then "1", then "0" in those slots, each
     * separated by the decoded pieces.
     */
    public static String assembleIdString(int code, String macVal, String tag, boolean flag) {
        return tag + macVal + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + (!flag ? 1 : 0) + StringDecoder.decode(new byte[]{}, new byte[]{}) + "0" + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    /**
     * Passes getIdPrefix(flag) as the prefix to buildIdString.
     */
    public static String buildSignedId(String macVal, String suffix, boolean flag) {
        return buildIdString(getIdPrefix(flag), macVal, suffix, flag);
    }

    /**
     * Uses getBrandTag(flag) as the leading tag in assembleIdString.
     */
    public static String buildSignedIdWithCode(int code, String macVal, boolean flag) {
        return assembleIdString(code, macVal, getBrandTag(flag), flag);
    }

    /**
     * Returns the same decoded value whatever the flag is.
     */
    public static String getDefaultTag(boolean flag) {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String prefixWithMode(String macVal, boolean flag) {
        return getIdPrefix(flag) + macVal;
    }

    /**
     * With flag true, a non-empty ServerConfig host is used as the prefix, and an empty host falls
     * back to a decoded value. With flag false the prefix is always
     * AppConstants9.DEFAULT_ID_PREFIX. getHost must not return null, because isEmpty is called on
     * it.
     */
    public static String getIdPrefix(boolean flag) {
        if (flag) {
            String str = ServerConfig.getInstance().getHost();
            if (!str.isEmpty()) {
                return str;
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return AppConstants9.DEFAULT_ID_PREFIX;
    }

    /**
     * Checks the host for three substrings in order, and the first one found chooses its tag. A
     * host matching none of them, an empty host, or flag false all give
     * AppConstants9.DEFAULT_BRAND_TAG.
     */
    public static String getBrandTag(boolean flag) {
        if (flag) {
            String str = ServerConfig.getInstance().getHost();
            if (!str.isEmpty()) {
                return str.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : str.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : str.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : AppConstants9.DEFAULT_BRAND_TAG;
            }
        }
        return AppConstants9.DEFAULT_BRAND_TAG;
    }

    /**
     * A host equal to one decoded value is replaced by another decoded value before the emptiness
     * check. The result is the host if non-empty, and AppConstants9.DEFAULT_ID_PREFIX when flag is
     * false or the result is empty.
     */
    public static String getAppIdOrDefault(boolean flag) {
        String str;
        if (flag) {
            str = ServerConfig.getInstance().getHost();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str)) {
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (!str.isEmpty()) {
                return str;
            }
        }
        return AppConstants9.DEFAULT_ID_PREFIX;
    }

    /**
     * If the basic info has the checked key, that field's string is AES-encrypted and stored under
     * a key, then a key is removed. Any exception is swallowed, so the object may come back only
     * partly changed.
     */
    public static JSONObject getEncryptedDeviceInfo(Context context) {
        JSONObject device = getBasicDeviceInfo(context);
        try {
            if (device.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                device.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        AESUtils.encrypt(device.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")));
                device.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception ex) {
        }
        return device;
    }

    /**
     * Gated the same way as getDeviceIdentifier, including the debug override. Otherwise the value
     * is read straight from the provider's MDID bean. The device-info builders call this only
     * after they have seen a non-null bean with a non-null OAID.
     */
    public static String getOaid2(Context context) {
        if (AppSettings.getInstance().readStoredFlagDefaultFalse()) {
            if (DebugConfig.isDebug()) {
                String oaid = SettingsStore2.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                if (!TextUtils.isEmpty(oaid)) {
                    return oaid;
                }
            }
            return ComponentManager.Companion.getInstance().getOaidProvider().getMdidInfo().getOaid();
        }
        return "";
    }

    /**
     * Read from the user provider on each call. The cached path stores the result only while its
     * field is empty.
     */
    public static String getProviderId() {
        return ComponentManager.Companion.getInstance().getUserProvider().getProviderId();
    }
}
