/*
 * Static helpers that mostly reach the application object through AppHolder. They use it to start
 * activities whose actions, URIs and extras come from StringDecoder, to show alert dialogs, to
 * read device ids and installed-app labels, and to keep a generated id in the settings
 * preferences. The four boolean permission checks all go through checkRomPermission, which in
 * debug builds may answer from SettingsStore2 before falling back to AppUtils2.isAppInstalled. The
 * confirm dialog calls openAppSettings from its positive button, and showMessageDialog is that
 * same dialog without finishing the activity. The class holds no state, and the private
 * constructor blocks instantiation.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AppHelper {

    private AppHelper() {
    }

    /**
     * Builds the intent from a decoded action and a decoded URI prefix followed by this app's
     * package name, so the target refers to this package; NEW_TASK is set because the start goes
     * through the application context, not an activity.
     */
    public static void openAppSettings() {
        Context context = getApplication();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @return 是否允许
     */
    public static boolean isOverlayPermissionGranted() {
        // Delegates to checkRomPermission with a fixed decoded type, so in debug builds a stored
        // property can override the answer.
        return checkRomPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * @return 是否允许
     */
    public static boolean isOverlayPermissionGrantedFor(Context context) {
        // Same check as above, made against the application context.
        return checkRomPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取本机设备IDs
     */
    public static String[] getDeviceIds(Context context) {
        // Slot 0 holds the device id and slot 1 the MAC; both stay null when context is null, and
        // if DeviceConfig throws, the exception is swallowed and slot 1 (or both) stays null, so
        // callers must null-check each entry.
        String[] ids = new String[2];
        if (context != null) {
            try {
                ids[0] = DeviceConfig.getDeviceId(context);
                ids[1] = DeviceConfig.getMac(context);      // MAC
            } catch (Exception e) {
            }
        }
        return ids;
    }

    public static void showMessageDialog(Context context, String message) {
        // Same non-cancelable dialog as showConfirmDialog with finishActivity false, so the host
        // activity stays open after either button.
        showConfirmDialog(context, message, false);
    }

    public static Application getApplication() {
        return AppHolder.getInstance().getContext().getApplicationContext();
    }

    public static void installApk(String fileLocation, Context context) {
        // The intent action and the MIME type passed to FileUriUtils are decoded strings;
        // FileUriUtils attaches the file at fileLocation as the intent data, and
        // AppUtils2.startActivitySafely starts it, with NEW_TASK allowing a non-activity context.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(fileLocation);
        FileUriUtils.setFileDataAndType(context, intent,
                StringDecoder.decode(new byte[]{}, new byte[]{}), file, false);
        AppUtils2.startActivitySafely(context, intent);
    }

    public static void showRationaleDialog(
            Activity activity,
            String message,
            PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        // The user's choice goes back to PermissionUtils through shouldRequest: the positive
        // button calls again(true), the negative again(false), and the tracking call runs after
        // the callback.
        new AlertDialog.Builder(activity)
                .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMessage(message)
                .setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(true);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(false);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .show();
    }

    /**
     * Returns the id stored under a decoded key in the settings preferences; on first use, or
     * whenever the stored value is empty, a new id is generated, saved and applied, so later calls
     * return the same value until the preferences are cleared.
     */
    public static String getCachedUniqueId() {
        PreferenceHelper prefs = PreferenceHelper.getSettingsPrefs(getApplication());
        String cachedUniqueId = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(cachedUniqueId)) {
            cachedUniqueId = generateRandomId();
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedUniqueId);
            prefs.applyEditor();
        }
        return cachedUniqueId;
    }

    public static void shareText(String subject, String content) {
        Intent textIntent = new Intent();
        textIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        textIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
        textIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), subject);
        textIntent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null chooser title leaves the system's default title.
        Intent chooser = Intent.createChooser(textIntent, null);
        // started from the application context, so a new task is required
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(chooser);
    }


    /**
     * @return 是否允许
     */
    public static boolean hasAutoStartPermission() {
        return checkRomPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 显示确认对话框
     */
    public static void showConfirmDialog(Context context, String message, final boolean finishActivity) {
        // Both buttons dismiss the dialog and, when finishActivity is true, finish the activity
        // resolved from context if there is one; only the positive button then calls
        // openAppSettings. setCancelable(false) below stops back presses and outside taps from
        // closing it, so the user must pick a button.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setMessage(message);
        builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finishActivity) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finishActivity) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                // Runs after finish(), so the next screen still starts while the host activity
                // closes; openAppSettings uses the application context, which stays valid.
                openAppSettings();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    public static Map<String, String> getUserAppLabels(Context context) {
        // Maps package name to label for every installed package whose flags lack bit 1
        // (ApplicationInfo.FLAG_SYSTEM), so only non-system apps are kept; a null context gives an
        // empty map.
        Map<String, String> appLabels = new HashMap();
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo packageInfo = packageInfos.get(i);
                if ((packageInfo.applicationInfo.flags & 1) <= 0) {
                    String appPackage = packageInfo.packageName;
                    CharSequence label = pm.getApplicationLabel(packageInfos.get(i).applicationInfo);
                    String appLabel = String.valueOf(label);
                    // Packages whose label equals their package name are left out, as happens when
                    // an app has no label of its own.
                    if (!label.equals(appPackage)) {
                        appLabels.put(appPackage, appLabel);
                    }
                }
            }
        }
        return appLabels;
    }

    public static boolean checkRomPermission(Context context, String type) {
        // debug builds may override the result through a stored property
        if (DebugConfig.isDebug()) {
            String value;
            // Each of four decoded type names maps to its own property key and default value; any
            // other type yields an empty value and skips the override. type must be non-null here,
            // since equals is called on it.
            if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                value = SettingsStore2.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                value = SettingsStore2.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                value = SettingsStore2.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                value = SettingsStore2.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                value = "";
            }
            // Only the two decoded marker values decide the result; any other stored value falls
            // through to the installed-app check below, as in release builds.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                return false;
            }

        }

        // Without an override, the answer is whether AppUtils2 reports an app installed under the
        // type string.
        return AppUtils2.isAppInstalled(context, type);
    }

    private static String generateRandomId() {
        StringBuilder sb = new StringBuilder();
        // The id is the current millisecond count followed by five random decimal digits, e.g.
        // 1234567890123 with digits 4, 0, 7, 1, 9 gives 123456789012340719; repeats are unlikely
        // but not ruled out.
        long currentTimeDetla = System.currentTimeMillis();
        Random random = new Random();
        sb.append(String.valueOf(currentTimeDetla));
        for (int i = 0; i < 5; ++i) {
            int magicNumber = random.nextInt(10);
            sb.append(magicNumber);
        }

        return sb.toString();
    }

    /**
     * @return 是否允许
     */
    public static boolean hasBackgroundPermission() {
        // Like the other permission checks, this goes through checkRomPermission with its own
        // decoded type.
        return checkRomPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
