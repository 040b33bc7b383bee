/*
 * Starts external activities and reports success as a boolean instead of throwing. openUri and
 * openMarketDetail build intents with a decoded action and FLAG_ACTIVITY_NEW_TASK, then go through
 * startActivitySafely. openMarket falls back to openMarketDetail when its first intent fails to
 * start.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URLEncoder;

/**
 * 处理外部Intent
 */
public class IntentUtils2 {


    /**
     * 以新任务打开指定的Uri
     */
    public static boolean openUri(Context context, String uriString) {
        // A null context or a null or empty string returns false before parsing. Uri.parse does
        // not validate its input, so a malformed string still yields a Uri and only the start
        // attempt can fail.
        if (context == null || TextUtils.isEmpty(uriString)) return false;
        Uri url = Uri.parse(uriString);
        if (url != null) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            // NEW_TASK lets a context that is not an Activity, such as the application context,
            // start the activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return startActivitySafely(context, intent);
        }

        return false;
    }


    /**
     * 启动并且加上try catch
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        // Any exception, such as ActivityNotFoundException when no app handles the intent, is
        // printed and turned into false.
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * activity start for result
     */
    public static boolean startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        // True only means the launch call did not throw; the result arrives later in the
        // activity's onActivityResult with this requestCode.
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 根据包名，打开应用
     */
    public static boolean launchApp(Context context, String packageName) {
        try {
            // getLaunchIntentForPackage can return null, for example for an app that is not
            // installed. That null is passed to startActivity, and any exception it causes yields
            // false.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(launchIntent);
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 打开应用市场，失败时退回到详情页
     */
    public static void openMarket(Context context) {
        String uri = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Only a failed start triggers the fallback, and the fallback's own result is discarded.
        if (!startActivitySafely(context, new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(uri)))) {
            openMarketDetail(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 打开应用市场的详情
     */
    public static boolean openMarketDetail(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) return false;
        // The package name is appended to a decoded prefix as is, without encoding.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startActivitySafely(context, intent);
    }

    /**
     * 无实际功能
     */
    public static void warmUp() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    /**
     * 仅格式化参数，结果未被使用
     */
    public static void reportStatus(String clsName, String format, boolean sec, boolean result, boolean p, boolean c, boolean ms) {
        String fmt = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            String.format(fmt, URLEncoder.encode(clsName, StringDecoder.decode(new byte[]{}, new byte[]{})), format,
                    sec, result, p, c, ms
            );
        } catch (Exception e) {
        }
    }

    public static void doNothing(){
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
