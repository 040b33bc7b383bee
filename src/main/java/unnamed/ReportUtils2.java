/*
 * Static helpers that build JSON payloads and hand them to StatsReporter. They include a plain key
 * copy and a case-insensitive merge between JSONObjects, two mirrored three-way selectors keyed on
 * a mode value, normalization of the device manufacturer name, and builders for device and app
 * reports. The JSON helpers swallow exceptions, so a failure stops the work partway without
 * reaching the caller.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUtils2 {

    public static void copyJson(JSONObject source, JSONObject target) {
        long start = System.currentTimeMillis();
        // A null source is a no-op; a null target instead throws on the first put, and that
        // exception is swallowed by the catch below.
        if (source == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1708589847549L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            Iterator<String> it = source.keys();
            while (it.hasNext()) {
                String key = it.next();
                Object value = source.get(key);
                // Existing target keys with the same name are overwritten; if an exception
                // interrupts the loop, the keys copied before it remain.
                target.put(key, value);
            }
        } catch (Exception ignored) {
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1708589847549L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int selectIfModeNotZeroOrTwo(int mode, int ifVal, int elseVal) {
        long startTimeMs = System.currentTimeMillis();
        // Returns elseVal for mode 0 or 2 and ifVal otherwise. Example: mode 1, ifVal 5, elseVal 9
        // gives 5; mode 2 gives 9.
        int result = mode == 0 ? elseVal : mode == 2 ? elseVal : ifVal;
        long costMs = System.currentTimeMillis() - startTimeMs;
        if (costMs > 1708589847549L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int selectIfModeZeroOrTwo(int mode, int ifVal, int elseVal) {
        long startTimeMs = System.currentTimeMillis();
        // Mirror of the method above: mode 0 or 2 gives ifVal. Example: mode 0, ifVal 5, elseVal 9
        // gives 5; mode 3 gives 9.
        int result = mode == 0 ? ifVal : mode == 2 ? ifVal : elseVal;
        long costMs = System.currentTimeMillis() - startTimeMs;
        if (costMs > 1708589847549L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void sendJson(JSONObject json) {
        long startTimeMs = System.currentTimeMillis();
        // Goes through mergeData, unlike reportAppInfo, which calls sendData.
        StatsReporter.getInstance().mergeData(json);
        long costMs = System.currentTimeMillis() - startTimeMs;
        if (costMs > 1708589847549L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * For each source key, removes the first destination key that matches it ignoring case, then
     * writes the source value under the source's spelling. Example: dst {"Name":1} merged with src
     * {"name":2} becomes {"name":2}.
     */
    public static void mergeIgnoreCase(JSONObject src, JSONObject dst) {
        long startTimeMs = System.currentTimeMillis();
        try {
            Iterator<String> srcKeys = src.keys();
            while (srcKeys.hasNext()) {
                String srcKey = srcKeys.next();
                // A fresh iterator for each source key, because the previous pass may have removed
                // a destination key.
                Iterator<String> dstKeys = dst.keys();
                while (dstKeys.hasNext()) {
                    String dstKey = dstKeys.next();
                    // An empty source key skips the removal and is still put. toLowerCase uses the
                    // default locale.
                    if (!TextUtils.isEmpty(srcKey) && srcKey.toLowerCase().equals(dstKey.toLowerCase())) {
                        dst.remove(dstKey);
                        // Stops right after the removal so the iterator is not advanced after the
                        // map changed; if dst holds both "A" and "a", only the first one found is
                        // removed.
                        break;
                    }
                }
                dst.put(srcKey, src.get(srcKey));
            }
        } catch (Exception ignored) {
        }
        long costMs = System.currentTimeMillis() - startTimeMs;
        if (costMs > 1708589847549L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getManufacturerType() {
        long startTimeMs = System.currentTimeMillis();
        String type = android.os.Build.MANUFACTURER;

        // A null manufacturer is replaced with a decoded default; otherwise surrounding whitespace
        // is trimmed before it is compared.
        if (type == null) {
            type = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            type = type.trim();
        }

        try {
            // Each of the three branches compares the name ignoring case with a decoded value and,
            // on a match, replaces it with another decoded value; a name that matches none is
            // returned unchanged.
            if (TextUtils.isEmpty(type)) {
                // nothing to map
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                type = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                type = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                type = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            // 忽略掉
        }

        long costMs = System.currentTimeMillis() - startTimeMs;
        if (costMs > 1708589847549L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * 报告设备信息
     */
    public static void reportDeviceInfo() {
        long startTimeMs = System.currentTimeMillis();
        // The package name and the version name are each stored under two different keys; version
        // code and SDK level follow.
        JSONObject dJson = new JSONObject();
        try {
            dJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppContext2.getPackageName());
            dJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppContext2.getPackageName());

            dJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppContext2.getVersionName());
            dJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppContext2.getVersionName());

            dJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAppVersionCode());

            dJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), android.os.Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs outside the try, so if a put throws, the fields added before the failure are still
        // merged.
        StatsReporter.getInstance().mergeData(dJson);
        long costMs = System.currentTimeMillis() - startTimeMs;
        if (costMs > 1708589847549L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAppInfo() {
        long startTimeMs = System.currentTimeMillis();
        try {
            JSONObject dJson = new JSONObject();
            // This payload holds package name, version name and app name.
            dJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppContext2.getPackageName());
            dJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppContext2.getVersionName());

            dJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAppName());
            // Sending happens inside the try, so a JSONException from any put means nothing is
            // sent.
            StatsReporter.getInstance().sendData(dJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long costMs = System.currentTimeMillis() - startTimeMs;
        if (costMs > 1708589847549L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
