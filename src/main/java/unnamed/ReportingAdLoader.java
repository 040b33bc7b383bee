/*
 * Adds reporting helpers to AdLoader for one ad position. buildReportMap turns another loader's
 * eCPM and source name into a numeric report map. parseRatio stores a percentage string as a
 * fraction in the shared ratio field, and getRatioText later picks a label from that field.
 * buildRequestParameters copies four values from the BidCache report map into Baidu request custom
 * extras and passes the map to AdTracker. reportDeviceInfo reads string fields by reflection from
 * the object that fetchSourceObject returns and forwards them to AdTracker setters.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.lang.reflect.Field;
import java.util.HashMap;

public abstract class ReportingAdLoader extends AdLoader {

    /**
     * Matches the initial value of ratio, so getRatioText can tell when parseRatio has not run
     * yet.
     */
    private static final double MIN_VALUE_MARKER = Double.MIN_VALUE;
    /**
     * Stored in ratio when the input string is not a parsable number.
     */
    private static final double PARSE_FAILED = -2;
    /**
     * Stored in ratio when the input string is null or empty.
     */
    private static final double NO_VALUE = -1;
    /**
     * Written only by parseRatio and read by getRatioText, so the label always reflects the most
     * recent parseRatio call.
     */
    private double ratio = Double.MIN_VALUE;

    public ReportingAdLoader(Context context, BaseAdListener requestParams,
            PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener,
            ViewStateStore container3, String extraParam) {
        // Passes every argument to AdLoader unchanged; this class adds no constructor state.
        super(context, requestParams, positionConfigItem, listener, container3, extraParam);
    }

    public HashMap<String, Object> buildReportMap(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        HashMap<String, Object> map = new HashMap<>();
        // A null loader yields an empty map rather than an exception.
        if (loader != null) {
            // Scales the eCPM by 100 and truncates toward zero, e.g. 12.345 becomes 1234.5 and
            // then 1234.
            int trickPercentage = (int) (loader.getEcpm() * 100d);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), trickPercentage);
            String sourceType = loader.getSourceName();
            // Each comparison calls equals on the decoded constant, so a null sourceName matches
            // no branch and falls through to code 10. The first matching branch wins and gives
            // code 1, 2, 3, 4, 5 or 9.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
            } else {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847628L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    public final double parseRatio(@Nullable String value) {
        long startTime = System.currentTimeMillis();
        // Null and empty input are checked before parsing, so they never reach the exception path.
        if (value == null || value.isEmpty()) {
            ratio = NO_VALUE;
        } else {
            try {
                // The input is a percentage: "50" parses to 50.0 and is stored as 0.5.
                ratio = Double.parseDouble(value);
                ratio = ratio / 100d;
            } catch (Exception e) {
                ratio = PARSE_FAILED;
            }
        }
        double result = ratio;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847628L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public final String getRatioText() {
        long startTime = System.currentTimeMillis();
        String result;
        // Exact == comparison works here because the sentinels are assigned directly, not
        // computed.
        if (ratio == NO_VALUE) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (ratio == MIN_VALUE_MARKER) {
            result = isBidding() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            // Covers every parsed value and also PARSE_FAILED.
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847628L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public RequestParameters.Builder buildRequestParameters() {
        long startTime = System.currentTimeMillis();
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // Looked up by ad style and bidding flag; the result may be null.
        ArrayMap<String, String> map = BidCache.getInstance().getReportMap(getAdStyle(), isBidding());
        Logger2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + context + StringDecoder.decode(new byte[]{}, new byte[]{}) + isBidding() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (map != null ? map.toString() : ""));
        // With no map, the builder is returned with no custom extras and AdTracker is left
        // unchanged.
        if (map != null) {
            // Four entries are copied by key; a key missing from the map passes null as that
            // extra's value.
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), map.get(StringDecoder.decode(new byte[]{}, new byte[]{}))).addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), map.get(StringDecoder.decode(new byte[]{}, new byte[]{}))).addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), map.get(StringDecoder.decode(new byte[]{}, new byte[]{}))).addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), map.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // AdTracker receives the whole map as its toString text, not only the four copied
            // entries.
            AdTracker.setCustomExtras(map.toString());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847628L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    public void notifyFailure(int code, String message) {
        long startTime = System.currentTimeMillis();
        // The listener field is read once, so the type check and the call act on the same object.
        AdListener2 listener = this.listener;
        if (listener != null) {
            // An AdListener gets the code and message wrapped in a LabeledCount. Other listeners
            // only get onAdShowFailed without details, and a null listener gets nothing.
            if (listener instanceof AdListener) {
                ((AdListener) listener).onError(new LabeledCount(code, message));
            } else {
                listener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847628L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportDeviceInfo() {
        long startTime = System.currentTimeMillis();
        String appId = null;
        String appVersion = null;
        String packageName = null;
        String channel = null;
        String version = null;
        Object sourceObject;
        // Any Throwable from fetchSourceObject is logged and treated as having no source object.
        try {
            sourceObject = fetchSourceObject();
        } catch (Throwable th) {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            sourceObject = null;
        }
        if (sourceObject != null) {
            // Six named fields are read. Only String values are kept, so a value of any other type
            // stays null. model is only logged and never forwarded.
            ReflectUtils reflectUtils = ReflectUtils.reflect(sourceObject);
            Object rawAppId = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object rawAppVersion = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object rawPackageName = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object rawChannel = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object rawVersion = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object model = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            if (rawAppId instanceof String) {
                appId = (String) rawAppId;
            }
            if (rawAppVersion instanceof String) {
                appVersion = (String) rawAppVersion;
            }
            if (rawPackageName instanceof String) {
                packageName = (String) rawPackageName;
            }
            if (rawChannel instanceof String) {
                channel = (String) rawChannel;
            }
            if (rawVersion instanceof String) {
                version = (String) rawVersion;
            }
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + appVersion + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel + StringDecoder.decode(new byte[]{}, new byte[]{}) + version + StringDecoder.decode(new byte[]{}, new byte[]{}) + model);
        }
        // These setters run even without a source object, and then pass null for all five values.
        AdTracker.setPackageName(packageName);
        AdTracker.setVersion(version);
        AdTracker.setChannel(channel);
        AdTracker.setAppVersion(appVersion);
        AdTracker.setAppId(appId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847628L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String toDebugString(Object target) {
        long startTime = System.currentTimeMillis();
        // target must be non-null, or getClass throws a NullPointerException.
        Class<?> type = target.getClass();
        StringBuilder builder = new StringBuilder();
        // The separator comes from a system property read by a decoded name and goes after the
        // header and after each field.
        String separator = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(type.getName());
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(separator);
        // getDeclaredFields lists only fields declared on the target's own class, so inherited
        // fields are left out.
        for (Field field : type.getDeclaredFields()) {
            field.setAccessible(true);
            // Each field is written on its own line as two spaces, the name, a decoded joiner and
            // the value.
            builder.append("  ");
            builder.append(field.getName());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object value = null;
            try {
                value = field.get(target);
            } catch (IllegalAccessException ignored) {
                // unreadable fields are printed as null
            }
            builder.append(value);
            builder.append(separator);
        }
        // A decoded closing text ends the output after the last separator.
        String result = builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847628L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isAvailable() {
        // Returns true unconditionally, so this loader never reports itself unavailable.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847628L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    // Subclasses return the SDK object whose fields are read in reportDeviceInfo().
    public Object fetchSourceObject() throws Throwable {
        // This base version returns null, so reportDeviceInfo skips reflection and sends nulls to
        // AdTracker unless a subclass overrides it.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847628L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
