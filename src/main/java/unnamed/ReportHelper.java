/*
 * Collects reporting parameters into an EventReporter6.EventBuilder supplied by the caller, and
 * builds a per-call unique identifier. ContentConfig and SceneConfig fields, device, app and
 * screen details go in as key/value pairs through chained or repeated addParam calls, and the
 * caller keeps the builder and decides when to send it. Every public method times itself with
 * System.currentTimeMillis and prints the elapsed milliseconds only when they exceed the same
 * fixed threshold. No state is kept between calls.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.SceneConfig;

import java.util.UUID;

public final class ReportHelper {

    /**
     * Throws unconditionally, so even a reflective instantiation fails and the class stays a
     * static holder.
     */
    private ReportHelper() {
        throw new RuntimeException(ReportHelper.class.getSimpleName() +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Copies nine ContentConfig values into the builder in one chain, relying on addParam
     * returning the builder; the channel id goes through String.valueOf, so it is added as text
     * rather than as a number.
     */
    public static void reportContentConfig(EventReporter6.EventBuilder builder, ContentConfig adConfig) {
        long execute = System.currentTimeMillis();
        builder.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), adConfig.contentPosId)
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), adConfig.contentPosName)
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), adConfig.type)
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), adConfig.stgId)
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), adConfig.platform)
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), adConfig.sourceId)
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(adConfig.getChannelId()))
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), adConfig.adPosId)
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), adConfig.getSessionId());
        long costTime = System.currentTimeMillis() - execute;
        if (costTime > 1708589852772L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the application context from AppContext2 and adds app id, SDK version, OS, model,
     * network, manufacturer, app version, screen size and the secure id to the builder, continuing
     * past failures in the package lookup and window queries.
     */
    public static void reportDeviceInfo(EventReporter6.EventBuilder builder) {
        long execute = System.currentTimeMillis();
        Context context = AppContext2.getContext();
        builder.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), AppContext2.getAppId());
        builder.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), ModuleRegistry.getInstance(AdConfig5.class).getSDKVersionCode());
        builder.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 3001);
        builder.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String androidVersionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String androidVersionValue = Build.VERSION.RELEASE;
        // An empty or null release string is replaced by a fixed fallback value; otherwise it is
        // trimmed, and the model below follows the same rule.
        builder.addParam(androidVersionKey, TextUtils.isEmpty(androidVersionValue) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : androidVersionValue.trim());
        String phoneBrandKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String phoneBrandValue = Build.MODEL;
        builder.addParam(phoneBrandKey, TextUtils.isEmpty(phoneBrandValue) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : phoneBrandValue.trim());
        builder.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkTypeHelper.getNetworkTypeName(context));
        builder.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 3001);
        builder.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.TRUE);
        builder.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), ReportUtils2.getManufacturerType());
        // A failed package lookup is only logged, so the version code and name are simply missing
        // from the event while the remaining parameters are still added.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            builder.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionCode);
            builder.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception e) {
            AppLog2.logThrowable(e);
        }
        // Display metrics give the starting size, which the window manager path below may replace
        // and which the catch block reports unchanged.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int w = metrics.widthPixels;
        int h = metrics.heightPixels;
        try {
            WindowManager wm = (WindowManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();
            // getRealSize exists only from API 17, so older devices keep the metrics size even on
            // the normal path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                display.getRealSize(point);
                w = point.x;
                h = point.y;
            }
            // Both screen entries are derived from the same rotation, w and h, one chosen by
            // selectIfModeNotZeroOrTwo and the other by selectIfModeZeroOrTwo.
            builder.addParam(StringDecoder.decode(new byte[]{85, 92, 109, 70, 85, 75, 81, 80, 95, 107, 90, 88, 86, 65, 94}, new byte[]{}), ReportUtils2.selectIfModeNotZeroOrTwo(rotation, w, h));
            builder.addParam(StringDecoder.decode(new byte[]{85, 92, 109, 70, 85, 75, 81, 80, 95, 107, 69, 84, 91, 82, 94, 77}, new byte[]{}), ReportUtils2.selectIfModeZeroOrTwo(rotation, w, h));
        } catch (Exception e) {
            builder.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), w);
            builder.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), h);
        }

        String androidId = DeviceInfo4.getSecureId(context);
        // The secure id is added only when it is non-empty, so the key is absent rather than
        // blank.
        if (!TextUtils.isEmpty(androidId)) {
            builder.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
        }
        long costTime = System.currentTimeMillis() - execute;
        if (costTime > 1708589852772L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportSceneConfig(EventReporter6.EventBuilder builder, SceneConfig sceneConfig) {
        long execute = System.currentTimeMillis();
        builder.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getId())
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getSceneId())
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getPlaceId())
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getAdId())
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getAdInsertId())
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getPlatformName());
        long costTime = System.currentTimeMillis() - execute;
        if (costTime > 1708589852772L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a fresh identifier on every call by digesting the secure id, a random UUID, the
     * wall-clock time and elapsed nanoseconds.
     */
    public static String createUniqueId() {
        long execute = System.currentTimeMillis();
        Context context = AppContext2.getContext();
        String androidId = DeviceInfo4.getSecureId(context);
        // String concatenation turns a null secure id into the text "null" rather than failing,
        // and the random UUID alone makes two calls in the same millisecond yield different inputs
        // to the digest.
        String arrange = DigestUtil.stringDigest(androidId + UUID.randomUUID() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos());
        long costTime = System.currentTimeMillis() - execute;
        if (costTime > 1708589852772L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arrange;
    }
}
