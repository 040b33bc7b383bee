/*
 * Static helpers over Android system services and the package manager: showing a self-removing
 * notification, checking whether the app or its process is in the foreground, resolving the
 * current process name, and starting, locating or describing installed apps. Each method works on
 * the Context it is given and keeps no state between calls. Most lookups swallow exceptions and
 * return a fallback value (false, 0, an empty string or null) instead of throwing, so callers must
 * test the result.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.List;

public class AppUtils2 {

    /**
     * description : 展示提示通知
     */
    public static void showNotification(@DrawableRes int icon, Context context, String title, String content) {
        // Any exception while building or posting is swallowed, so a failure leaves no
        // notification and no error for the caller.
        try {
            // The system service name comes from a decoded string; the cast assumes the service
            // returned is a NotificationManager.
            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(icon)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();
            // Fixed id paired with the app-name tag, so each call replaces any notification still
            // shown from an earlier call rather than stacking a new one.
            int notifyId = 65670;
            String tag = context.getString(R.string.app_name);
            notificationManager.notify(tag, notifyId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, tag, notifyId, notification);
            // 定时删除通知
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The background thread waits 2000 ms (2 seconds) before removal; an
                        // interrupt only logs and then cancels right away.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Cancels by the same tag and id, so it removes whichever notification holds
                    // that pair at this moment.
                    notificationManager.cancel(context.getString(R.string.app_name), notifyId);
                }
            }).start();
        } catch (Exception e) {
            // ignored
        }
    }


    /**
     * description : 判断app 是否在前台 ，进程的前后台状态
     */
    public static boolean isAppOnTop(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Looks at up to 50 tasks and returns true when any of them has a top activity from this
        // package, whatever its position in the list.
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo info : taskInfos) {
            if (info.topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * description : 判断App 是否处在前台
     */
    public static boolean isAppProcessForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            // Only a process with IMPORTANCE_FOREGROUND whose name equals the application's
            // processName counts, so another process of the same app being in the foreground gives
            // false.
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (processInfo.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * description : 获取当前进程名称（unsafe）
     */
    public static String getProcessName(Context context) {
        // Tries sources in order: Application.getProcessName() on API 28 and above, then a file
        // read, then the running-process list; an empty result moves on to the next source.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        }
        try {
            String f = StringDecoder.decode(new byte[]{}, new byte[]{});
            String e = StringDecoder.decode(new byte[]{}, new byte[]{});
            // The path is the decoded prefix, this process's pid and the decoded suffix; only the
            // first line is read and trimmed.
            BufferedReader reader = new BufferedReader(new FileReader(new File(f + android.os.Process.myPid() + e)));
            // If the file is empty, readLine returns null and trim throws inside the try, which is
            // caught and falls through to the process list.
            String processName = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null list hands over to the reflection lookup; a list without this pid returns null
        // without trying reflection.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                if (p.pid == pid) {
                    return p.processName;
                }
            }
        } else {
            return getProcessNameByReflection();
        }
        return null;
    }

    /**
     * description : 安全地启动指定Activity
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        boolean success = false;
        try {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; the
            // flag is added to the caller's own Intent object.
            if (!(context instanceof Activity)) {
                // 添加新栈标记
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            // Set only after startActivity returns, so any exception leaves the result false.
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * description : 获得App的名称
     */
    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Any failure, such as an unknown package, returns null instead of the label.
            return packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager).toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * description : 通过反射方式获取进程名（unstable）
     */
    public static String getProcessNameByReflection() {
        try {
            String className = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Loads the decoded class name without running its static initializer, through the
            // class loader of Application.
            Class<?> aClass = Class.forName(className, false, Application.class.getClassLoader());
            String methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
            Method method = aClass.getDeclaredMethod(methodName);
            method.setAccessible(true);
            // Invoked with a null receiver, so the decoded method must be static and take no
            // arguments; a non-String result or any Throwable gives null.
            Object invoke = method.invoke(null);
            if (invoke instanceof String) {
                return (String) invoke;
            }
        } catch (Throwable e) {
            // ignored
        }
        return null;
    }

    /**
     * description : 把当前App 顶置到最前面
     */
    public static void bringAppToFront(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(50);
        // Moves the first task whose top activity is from this package to the front, with no move
        // flags, and stops; no match does nothing.
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.topActivity.getPackageName().equals(context.getPackageName())) {
                am.moveTaskToFront(task.id, 0);
                break;
            }
        }
    }

    /**
     * description : 获得App的版本名
     */
    public static String getVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * description : 启动App
     */
    public static boolean launchApp(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // No FLAG_ACTIVITY_NEW_TASK is added here, unlike startActivitySafely; any exception
            // while starting returns false.
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * description : 判断某个App 是否安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // A null context or empty package name short-circuits to false without asking the package
        // manager.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception ignored) {

        }
        // A lookup failure leaves packageInfo null, so installed means the package manager
        // returned info.
        return packageInfo != null;
    }

    /**
     * description : 获得App 对应的版本号
     */
    public static int getVersionCode(Context context, String packageName) {
        // Stays 0 when the lookup fails, so 0 also means not found.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * description : 用来检测文件包是否有问题
     */
    public static Boolean isPackageArchiveValid(Context context, String apkFile) {
        String packageName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageArchiveInfo(apkFile, PackageManager.GET_ACTIVITIES);
            // An archive counts as valid only when it parses and has a non-empty package name;
            // null info or any exception leaves the name empty, giving false.
            packageName = packageInfo == null ? "" : packageInfo.applicationInfo.packageName;
        } catch (Exception e) {
            // ignored
        }
        return !TextUtils.isEmpty(packageName);
    }

    /**
     * description : 获得指定包的图标
     *
     * @param context     上下文
     * @param packageName 包名
     * @return Drawable
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getApplicationInfo(packageName, 0).loadIcon(packageManager);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取当前运行的APP包名类名
     */
    public static String getTopActivityClassName(Context mContext) {
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Scans up to 10 tasks for the first one whose top or base activity is from this package.
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(10);
        String packName = mContext.getPackageName();
        if (runningTasks != null && !runningTasks.isEmpty()) {
            int size = runningTasks.size();
            int tempIndex = 0;
            for (int i = 0; i < size; i++) {
                if (runningTasks.get(i).topActivity.getPackageName().equals(packName) || runningTasks.get(i).baseActivity.getPackageName().equals(packName)) {
                    tempIndex = i;
                    break;
                }
            }
            // If no task matches, tempIndex stays 0, so the first task's top activity class is
            // returned; for example, tasks [other, other] give the first task's class.
            return runningTasks.get(tempIndex).topActivity.getClassName();
        }
        return null;
    }
}
