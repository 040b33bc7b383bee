/*
 * Checks whether the app may post notifications, and opens a system settings screen for it.
 * isNotificationEnabled chooses its method by API level: below KitKat it assumes yes, from KitKat
 * up to but not including N it queries AppOpsManager through reflection, and from N on it asks
 * NotificationManagerCompat. openNotificationSettings builds an intent whose action and data
 * depend on isSpecificModel and the API level, then starts it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 通知权限工具类，用于检查和管理Android应用的通知权限
 * 提供检查通知是否已启用、打开通知设置页面以及判断是否为特定机型的方法
 * 兼容不同Android版本的通知权限检查方式
 */
public class NotificationPermissionUtil {
    // 通过反射调用的方法名
    private static final String REFLECT_METHOD_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 通过反射读取的字段名
    private static final String REFLECT_FIELD_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 检查通知权限是否已启用的方法
    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {
        long l1 = System.currentTimeMillis();
        int sdkInt = Build.VERSION.SDK_INT;
        boolean enabled = true;
        
        // Below API 19 nothing is queried and true is returned.
        if (sdkInt < Build.VERSION_CODES.KITKAT) {
            long l2 = System.currentTimeMillis() - l1;
            if (l2 > 1708589847466L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (sdkInt < Build.VERSION_CODES.N) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo mApplicationInfo = context.getApplicationInfo();
            // The uid and package name identify this app to the app-ops check below.
            String pkg = context.getApplicationContext().getPackageName();
            int uid = mApplicationInfo.uid;
            int value;

            // 通过反射查询通知权限状态
            try {
                Class<?> mAppOpsManagerClass = Class.forName(AppOpsManager.class.getName());
                Method reflectMethod = mAppOpsManagerClass.getMethod(REFLECT_METHOD_NAME, int.class, int.class, String.class);
                Field reflectField = mAppOpsManagerClass.getDeclaredField(REFLECT_FIELD_NAME);
                // The op code is read from a static field, so the Integer.class argument to get is
                // ignored; the method is invoked as (op, uid, package) on the system service
                // instance.
                value = (Integer) reflectMethod.invoke(mAppOps, ((Integer) reflectField.get(Integer.class)).intValue(), uid, pkg);
            } catch (Exception e) {
                // Any reflection failure, such as a missing method or field, an access error or a
                // failed cast, is treated as disabled and returns false.
                e.printStackTrace();
                long l2 = System.currentTimeMillis() - l1;
                if (l2 > 1708589847466L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // 反射失败时返回false
                return false;
            }
            // Zero is AppOpsManager.MODE_ALLOWED; every other mode, including ignored or default,
            // counts as disabled.
            if (value != 0) {
                enabled = false;
            }
            long l3 = System.currentTimeMillis() - l1;
            if (l3 > 1708589847466L) {
                System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return enabled;
        }
        // API 24 and above use the support library check, which needs no reflection.
        boolean ok = NotificationManagerCompat.from(context).areNotificationsEnabled();
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1708589847466L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // 检查应用通知是否已启用
        return ok;
    }

    /**
     * Open notification system setting
     */
    // 打开系统通知设置页面的方法
    public static void openNotificationSettings(Context context) {
        long l1 = System.currentTimeMillis();
        Intent intent = new Intent();
        // The new-task flag lets this start from any Context, not only an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 根据不同的Android版本和机型，使用相应的Intent启动通知设置页面
        if (isSpecificModel()) {
            // The matching model takes this branch whatever its API level, setting an action plus
            // a package URI built from this app's package name.
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else {
            int sdkInt = Build.VERSION.SDK_INT;
            // API 26 and up, and API 22 to 25, both pass the package and uid as extras; API 21 and
            // below fall to a package URI instead.
            if (sdkInt >= Build.VERSION_CODES.O) {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else if (sdkInt > Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
            }
        }

        // Failure to resolve the intent is not caught here and propagates to the caller.
        context.startActivity(intent);
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1708589847466L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 判断当前设备是否为特定机型的方法
    public static boolean isSpecificModel() {
        long l1 = System.currentTimeMillis();
        // Calling equals on the constant rather than on Build.MODEL means a null model gives false
        // instead of throwing; the comparison is exact and case-sensitive.
        boolean equals = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1708589847466L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return equals;
    }
}
