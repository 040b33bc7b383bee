/*
 * Static Android helpers that start activities, build an APK install intent, read other packages'
 * labels, icons and versions, and find the current process name. Most methods build an Intent or
 * query PackageManager and return a plain value, falling back to null, false, 0 or "" when input
 * is null or a lookup throws. Several launchers pass their intent to startActivitySafely, which
 * turns a failed start into false. The only shared state is cachedInstallTime, filled on the first
 * successful getFirstInstallTime call. Every method notes its start time and prints the elapsed
 * milliseconds plus a decoded string only when that elapsed time exceeds a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppUtils3 {

    /**
     * First-install timestamp in milliseconds from PackageInfo; 0 means not loaded yet, and it is
     * assigned only after a successful lookup, so a failed lookup is retried on the next call.
     */
    private static long cachedInstallTime = 0L;

    /**
     * Builds the install intent and starts it; the result is true only when startActivity did not
     * throw.
     */
    public static boolean installApk(Context context, File apkFile) {
        long jobTimeMillis = System.currentTimeMillis();
        Intent intent = createInstallIntent(context, apkFile);
        // The application context has no activity task, which works here because
        // createInstallIntent always sets FLAG_ACTIVITY_NEW_TASK.
        boolean result = startActivitySafely(context.getApplicationContext(), intent);

        long currentTimeMillis = System.currentTimeMillis();
        // Both sides are System.currentTimeMillis values, so the threshold is in milliseconds: a
        // call taking 5 ms gives 5, which is not greater, so nothing is printed and the method
        // just returns.
        if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
            System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Starts an activity for a decoded action in a new task; unlike startActivitySafely, any
     * exception from startActivity reaches the caller.
     */
    public static void startFromNewTask(Context context) {
        long jobTimeMillis = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK is added because the context may not be an Activity.
        context.startActivity(intent);

        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
            System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns an intent for a decoded action, with data and a decoded MIME type set only when the
     * file exists as a regular file; the file itself must be non-null, since exists() is called on
     * it.
     */
    public static Intent createInstallIntent(Context context, File file) {
        long jobTimeMillis = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // setFlags replaces any earlier flags; the read-grant flag lets the receiving app open a
        // content Uri built from this app's FileProvider.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // A non-existent file cannot create Uri
        if (context == null || !file.exists() || !file.isFile()) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
                System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The intent comes back without data, so a caller cannot rely on its data to tell a
            // missing file from a usable one.
            return intent;
        }
        Uri uriForFile;
        // A file Uri is used when either the app targets below API 24 or the device runs below API
        // 24. For example, targetSdk 23 on an API 30 device takes this branch, while targetSdk 30
        // on an API 30 device uses FileProvider.
        if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.N || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uriForFile = Uri.fromFile(file);
        } else {
            // The authority is the package name plus a decoded suffix; FileProvider.getUriForFile
            // throws IllegalArgumentException when no provider with that authority is declared or
            // the file lies outside its configured paths, and that exception is not caught here.
            uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
        }
        // setDataAndType sets both together; calling setData and setType separately would clear
        // whichever was set first.
        intent.setDataAndType(uriForFile, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - jobTimeMillis > 1708589847972L) {
            System.out.println(currentTimeMillis2 - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }

    /**
     * Starts an activity for a decoded action in a new task and ignores whether the start
     * succeeded.
     */
    public static void launchDefaultActivity(Context context) {
        long jobTimeMillis = System.currentTimeMillis();
        Intent intentLauncher = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intentLauncher.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A failure is swallowed inside startActivitySafely, so nothing is reported to the caller.
        startActivitySafely(context, intentLauncher);

        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
            System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps context.startActivity so that any Exception, such as ActivityNotFoundException when no
     * activity matches, gives false instead of propagating.
     */
    public static boolean startActivitySafely(final Context context, final Intent intent) {
        long jobTimeMillis = System.currentTimeMillis();
        try {
            context.startActivity(intent);
            long currentTimeMillis = System.currentTimeMillis();
            // Both branches return true; the check only decides whether the elapsed time is
            // printed first.
            if (currentTimeMillis - jobTimeMillis <= 1708589847972L) {
                return true;
            }
            System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - jobTimeMillis > 1708589847972L) {
                System.out.println(currentTimeMillis2 - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Builds a decoded action with a decoded Uri and reports whether any installed activity would
     * handle it, without starting anything.
     */
    public static boolean canResolveUriIntent(Context context) {
        long jobTimeMillis = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        // resolveActivity returns null when no activity matches the intent.
        boolean z = intent.resolveActivity(context.getPackageManager()) != null;

        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
            System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * When the decoded permission is already granted, it starts an activity for a decoded action.
     * Otherwise it asks for permissions only if the context is an Activity; any other context
     * leads to no request and no activity.
     */
    public static void checkPermissionOrRequest(final Context context) {
        long jobTimeMillis = System.currentTimeMillis();
        // checkSelfPermission compares against PERMISSION_GRANTED, so a denied permission takes
        // the request branch.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - jobTimeMillis <= 1708589847972L) {
                return;
            }
            System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        } else if (context instanceof Activity) {
            // Request code 1001 comes back in the Activity's onRequestPermissionsResult, where a
            // handler must match that number.
            ActivityCompat.requestPermissions((Activity) context, new String[]{}, 1001);
        }

        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - jobTimeMillis > 1708589847972L) {
            System.out.println(currentTimeMillis2 - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tries three sources in order and returns the first usable name: Application.getProcessName
     * on API 28 and later, then a per-pid file, then the running-process list, or
     * getReflectiveString when that list is null.
     */
    public static String getProcessName(Context ctx) {
        long jobTimeMillis = System.currentTimeMillis();
        String processName;
        // On API 28 and later an empty result does not return; it falls through to the file read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - jobTimeMillis <= 1708589847972L) {
                    return processName;
                }
                System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return processName;
            }
        }
        // read the name from a per-pid file, falling back to the running processes below
        try {
            // The path is a decoded prefix, the numeric pid from Process.myPid and a decoded
            // suffix.
            BufferedReader cmdlineReader = new BufferedReader(new FileReader(new File(StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{}))));
            // Only the first line is read and trimmed; if the file is empty, readLine returns null
            // and trim throws, which the catch below turns into a fall-through to the process
            // list.
            String str = cmdlineReader.readLine().trim();
            cmdlineReader.close();
            if (!TextUtils.isEmpty(str)) {
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - jobTimeMillis <= 1708589847972L) {
                    return str;
                }
                System.out.println(currentTimeMillis2 - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return str;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        int pid = android.os.Process.myPid();
        // The system service name is decoded and the result is cast to ActivityManager.
        List<ActivityManager.RunningAppProcessInfo> list = ((ActivityManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getRunningAppProcesses();
        // A non-null list settles the result: a matching pid returns its name, and no match
        // returns null without trying the reflective lookup.
        if (list != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> it = list.iterator();
            // The loop only ends through one of its two returns: the iterator running out gives
            // null, a pid match gives that entry's processName.
            do {
                if (!it.hasNext()) {
                    long currentTimeMillis3 = System.currentTimeMillis();
                    if (currentTimeMillis3 - jobTimeMillis > 1708589847972L) {
                        System.out.println(currentTimeMillis3 - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                ActivityManager.RunningAppProcessInfo processInfo = it.next();
                if (processInfo.pid == pid) {
                    String processName2 = processInfo.processName;
                    long currentTimeMillis4 = System.currentTimeMillis();
                    if (currentTimeMillis4 - jobTimeMillis > 1708589847972L) {
                        System.out.println(currentTimeMillis4 - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return processName2;
                }
            } while (true);
        } else {
            // Reached only when getRunningAppProcesses returned null.
            String reflectiveString = getReflectiveString();
            long currentTimeMillis5 = System.currentTimeMillis();
            if (currentTimeMillis5 - jobTimeMillis > 1708589847972L) {
                System.out.println(currentTimeMillis5 - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return reflectiveString;
        }
    }

    /**
     * Returns null when either argument is null; otherwise the icon is loaded through this
     * context's PackageManager.
     */
    public static Drawable loadAppIcon(Context context, ApplicationInfo applicationInfo) {
        long jobTimeMillis = System.currentTimeMillis();
        if (context == null || applicationInfo == null) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
                System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Drawable loadIcon = applicationInfo.loadIcon(context.getPackageManager());

        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - jobTimeMillis > 1708589847972L) {
            System.out.println(currentTimeMillis2 - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loadIcon;
    }

    /**
     * Returns "" rather than null for null arguments, so callers can use the result directly as
     * text.
     */
    public static String getAppLabel(Context context, ApplicationInfo applicationInfo) {
        long jobTimeMillis = System.currentTimeMillis();
        if (context == null || applicationInfo == null) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
                System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        CharSequence loadLabel = applicationInfo.loadLabel(context.getPackageManager());
        // A null label is turned into "" as well.
        String charSequence = loadLabel == null ? "" : loadLabel.toString();

        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - jobTimeMillis > 1708589847972L) {
            System.out.println(currentTimeMillis2 - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return charSequence;
    }

    /**
     * Returns null for null arguments; otherwise PackageManager returns the package's launch
     * intent, or null when it has none.
     */
    public static Intent getLaunchIntent(String packageName, Context context) {
        long jobTimeMillis = System.currentTimeMillis();
        if (packageName == null || context == null) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
                System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);

        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - jobTimeMillis > 1708589847972L) {
            System.out.println(currentTimeMillis2 - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return launchIntentForPackage;
    }

    /**
     * Calls a static no-argument method on a decoded class by reflection and returns its result
     * only if that result is a String.
     */
    public static String getReflectiveString() {
        long jobTimeMillis = System.currentTimeMillis();
        String result = null;

        try {
            // Passing false loads the class without running its static initializers, and the class
            // loader that loaded Application is used.
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            Method method = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // setAccessible is needed because getDeclaredMethod also finds non-public methods,
            // which invoke would otherwise reject.
            method.setAccessible(true);
            // Passing null as the receiver works only because a static method is expected; an
            // instance method would throw, and that is swallowed below.
            Object invoke = method.invoke(null);
            // A non-String result, or any Throwable in the block, leaves result as null.
            result = (invoke instanceof String) ? (String) invoke : null;
        } catch (Throwable ignored) {
        }

        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
            System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Tries to open a page for the given package through a first Uri form, falls back to a second
     * form, and does nothing when neither resolves; the caller gets no result either way.
     */
    public static void openAppStore(Context context, String packageName) {
        long jobTimeMillis = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Resolving first avoids starting an intent that no activity can handle, so the fallback
        // form is used only when the first has no handler.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            // Only the data changes, so the action from the first attempt is reused with the
            // second Uri form.
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }

        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
            System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same two-step attempt as openAppStore, but always for this app's own package name.
     */
    public static void openAppDetails(Context context) {
        long jobTimeMillis = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            // The fallback keeps the same action and replaces only the Uri prefix.
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }

        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
            System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the cached first-install time when set; otherwise reads it from PackageManager, logs
     * first-install and last-update times, and stores it.
     */
    public static long getFirstInstallTime(Context context) {
        long jobTimeMillis = System.currentTimeMillis();
        // A cached value of 0 counts as unset, so the lookup runs again on every call until one
        // succeeds.
        if (cachedInstallTime != 0) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
                System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedInstallTime;
        }
        PackageInfo packageInfo;
        PackageManager packageManager = context.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            long firstInstallTime = packageInfo.firstInstallTime;
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + firstInstallTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageInfo.lastUpdateTime);
            // Assigned after the log call, so a failure anywhere above leaves the cache at 0.
            cachedInstallTime = firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On failure this returns 0, the same value as unset.
        long j = cachedInstallTime;
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - jobTimeMillis <= 1708589847972L) {
            return j;
        }
        System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return j;
    }

    /**
     * Returns the label of the named package, or "" when the package is unknown or any lookup
     * throws.
     */
    public static String getAppName(Context context, String packageName) {
        long jobTimeMillis = System.currentTimeMillis();
        String name;
        try {
            PackageManager pm = context.getPackageManager();
            name = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            e.printStackTrace();
            name = "";
        }

        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
            System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    /**
     * Returns versionName for the named package, or "" when the lookup throws.
     */
    public static String getVersionName(Context context, String packageName) {
        long jobTimeMillis = System.currentTimeMillis();
        String name;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            name = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            name = "";
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
            System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    /**
     * Returns the int versionCode for the named package.
     */
    public static int getVersionCode(Context context, String packageName) {
        long jobTimeMillis = System.currentTimeMillis();
        // Stays 0 when the lookup throws, so 0 marks failure to the caller.
        int i=0;
        try {
            final PackageManager pm = context.getPackageManager();
            final PackageInfo packageInfo =pm.getPackageInfo(packageName, 0);
            i = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
            System.out.println( currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return i;
    }

    /**
     * Returns the external storage directory path only when the storage state matches a decoded
     * string, compared ignoring case; otherwise returns null.
     */
    public static String getExternalStoragePath() {
        long jobTimeMillis = System.currentTimeMillis();
        String path=null;

        if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            path = Environment.getExternalStorageDirectory().toString();
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
                System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return path;
        }

        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
            System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Parses the string into a Uri and starts a decoded action on it in a new task; returns true
     * only when startActivity did not throw.
     */
    public static boolean openUri(Context context, String uri) {
        long jobTimeMillis = System.currentTimeMillis();
        // A null string returns false before any parsing.
        if (uri == null) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
                System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean openUri = false;
        Uri uriObj = Uri.parse(uri);
        // Guards the intent against a null parse result; if that happens, openUri stays false.
        if (uriObj != null) {
            Intent viewIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uriObj);
            viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(viewIntent);
                openUri = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
            System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return openUri;
    }

    /**
     * Looks up the package's launch intent and starts it; any exception during lookup or start
     * yields false.
     */
    public static boolean launchApp(Context context, String packageName) {
        long jobTimeMillis = System.currentTimeMillis();
        boolean launchApp;
        try {
            PackageManager pm = context.getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
            // No null check is made on launchIntent here; any exception from this call is turned
            // into false below.
            context.startActivity(launchIntent);
            launchApp = true;
        } catch (Exception e) {
            e.printStackTrace();
            launchApp = false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
            System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return launchApp;
    }

    /**
     * Returns true when at least one activity matches an explicit intent for the given component.
     */
    public static boolean canResolveActivity(Context ctx, ComponentName actName) {
        long jobTimeMillis = System.currentTimeMillis();
        if (ctx == null || actName == null) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
                System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        try {
            PackageManager pm = ctx.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(actName);
            // An intent with only a component set matches just that component, so the list holds
            // at most the target activity.
            List<ResolveInfo> resolves = pm.queryIntentActivities(intent, 0);
            // Treats both a null list and an empty one as not found.
            if (resolves == null || resolves.isEmpty()) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
                    System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        } catch (Exception _ex) {
            _ex.printStackTrace();
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
                System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
            System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns the named package's icon, or null for null input, an unknown package or any
     * exception.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        long jobTimeMillis = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
                System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        Drawable icon;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            icon = appInfo.loadIcon(pm);
        } catch (Exception e) {
            e.printStackTrace();
            icon = null;
        } catch (OutOfMemoryError _ex3) {
            icon = null;
        }

        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
            System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icon;
    }

    /**
     * Returns the icon resource id from ApplicationInfo, which lives in the target package's
     * resources, not this app's.
     */
    public static int getAppIconRes(Context context, String packageName) {
        long jobTimeMillis = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
                System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        int iconRes;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            // 0 is returned both when the app declares no icon and when the lookup fails, so the
            // caller cannot tell them apart.
            iconRes = appInfo.icon;
        } catch (Exception e) {
            e.printStackTrace();
            iconRes = 0;
        } catch (OutOfMemoryError _ex4) {
            iconRes = 0;
        }

        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
            System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconRes;
    }

    /**
     * Returns the icon of one activity component, with the same null and OutOfMemoryError handling
     * as getAppIcon.
     */
    public static Drawable getActivityIcon2(Context context, ComponentName activity) {
        long jobTimeMillis = System.currentTimeMillis();
        if (context == null || activity == null) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
                System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        Drawable activityIcon;
        try {
            PackageManager pm = context.getPackageManager();
            activityIcon = pm.getActivityIcon(activity);
        } catch (Exception e) {
            e.printStackTrace();
            activityIcon = null;
        } catch (OutOfMemoryError _ex5) {
            activityIcon = null;
        }

        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
            System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return activityIcon;
    }

    /**
     * Returns null for a null context, otherwise a list, possibly empty, of installed packages
     * whose FLAG_SYSTEM bit is clear.
     */
    public static List<String> getUserPackageNames(Context context) {
        long jobTimeMillis = System.currentTimeMillis();
        if (context == null) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
                System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        List<String> packageNames = new ArrayList<>();

        // keep only packages that are not system apps
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        // Each package is checked once, in the order PackageManager returned them.
        Iterator<PackageInfo> iterator = installedPackages.iterator();
        while (iterator.hasNext()) {
            PackageInfo pkgInfo = iterator.next();
            // Masking tests one bit: an app whose flags include FLAG_SYSTEM gives a nonzero result
            // and is skipped, while an app with that bit clear gives 0 and is kept.
            if ((pkgInfo.applicationInfo.flags&ApplicationInfo.FLAG_SYSTEM)==0) {
                packageNames.add(pkgInfo.packageName);
            }
        }

        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
            System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return packageNames;
    }

    /**
     * Returns false for null arguments; otherwise reports whether PackageManager has info for the
     * package.
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        long jobTimeMillis = System.currentTimeMillis();
        if (context == null || pkgName == null) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
                System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        boolean found;
        PackageInfo pkgInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            // getPackageInfo throws NameNotFoundException for an absent package; the empty catch
            // leaves pkgInfo null, which becomes false.
            pkgInfo = pm.getPackageInfo(pkgName, 0);
        } catch (Exception _ex) {
        }
        // Any other exception in the lookup is also swallowed and reported as not installed.
        found = pkgInfo != null;

        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - jobTimeMillis > 1708589847972L) {
            System.out.println(currentTimeMillis - jobTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return found;
    }
}
