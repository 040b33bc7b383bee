/*
 * Sets up the Baidu mobile ads SDK for this ad source and gathers the device's OAID. doLoad is the
 * entry point. It reads the Baidu app id from sdkConfig.adEnabled() and stops early if that id is
 * empty. Otherwise it gives WebView a per-process data directory, runs initBaiduSdk and markReady
 * when the process belongs to this package, and then starts the MSA id SDK with onOaidReceived as
 * its callback. onActivityReady runs requestAppPermissions at most once, guarded by the inherited
 * enabled flag. Each method times itself and prints the elapsed time only when it exceeds a fixed
 * threshold.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 百度广告SDK的初始化、配置与权限管理
 */
public class AdSdkInitializer2 extends BaseAdListener {

    /**
     * Name of this ad source, returned by resolveSourceName.
     */
    private static final String sdkName = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Key in the LocalStore2 store that records whether the app-list permission flag has already
     * been turned on.
     */
    private static final String appListFlagKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * checkSelfPermission needs API 23, and onActivityReady calls this method only on SDK_INT >=
     * M.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestAppPermissions(Activity activity) {
        long quicklog_start_time = System.currentTimeMillis();

        // Each check turns on the matching Baidu permission setting only when the runtime
        // permission is not granted. Granted permissions leave their setting untouched.
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                != PackageManager.PERMISSION_GRANTED)
            MobadsPermissionSettings.setPermissionReadDeviceID(true);

        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                != PackageManager.PERMISSION_GRANTED)
            MobadsPermissionSettings.setPermissionStorage(true);

        // Location is turned on when either of the two checked permissions is missing.
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED ||
                activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        != PackageManager.PERMISSION_GRANTED)
            MobadsPermissionSettings.setPermissionLocation(true);

        // Allow the app list permission only the first time.
        LocalStore2 prefsStore = new LocalStore2(activity,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        // The default of false makes an empty store count as the first run.
        boolean alreadyQueriedAppList = prefsStore.loadBooleanOr(appListFlagKey, false);
        if (!alreadyQueriedAppList) {
            // The flag is saved before the permission is turned on, so any later call that reads
            // the same store sees true and skips this block.
            prefsStore.saveBoolean(appListFlagKey, true);
            MobadsPermissionSettings.setPermissionAppList(true);
        }

        // Timing pattern repeated in every method: the elapsed milliseconds are printed only when
        // they exceed the constant.
        long costTime = System.currentTimeMillis() - quicklog_start_time;
        if (costTime > 1708589847627L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Finds the running process whose pid equals this process's pid and returns its name. Returns
     * null for a null context or when no process matches.
     */
    private String getCurrentProcessName(Context context) {
        long quicklog_start_time = System.currentTimeMillis();

        if (context == null) {
            long costTime = System.currentTimeMillis() - quicklog_start_time;
            if (costTime > 1708589847627L) {
                System.out.println(costTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ActivityManager manager = (ActivityManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == android.os.Process.myPid()) {
                String processName = process.processName;

                long costTime = System.currentTimeMillis() - quicklog_start_time;
                if (costTime > 1708589847627L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return processName;
            }
        }

        long costTime = System.currentTimeMillis() - quicklog_start_time;
        if (costTime > 1708589847627L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No running process matched this pid.
        return null;
    }

    private void initBaiduSdk(Context context, AdSdkConfig sdkConfig) {
        long quicklog_start_time = System.currentTimeMillis();

        // The builder's app name comes from getLanguage() and its appsid from adEnabled(). The
        // application context is used so that no Activity is held by the config.
        BDAdConfig adConfig = new BDAdConfig.Builder().setAppName(sdkConfig.getLanguage()).setAppsid(sdkConfig.adEnabled()).build(context.getApplicationContext());
        adConfig.init();

        // This is set after init() and does not depend on the runtime permission state.
        MobadsPermissionSettings.setPermissionReadDeviceID(true);

        long costTime = System.currentTimeMillis() - quicklog_start_time;
        if (costTime > 1708589847627L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static, so the method reference passed to MdidSdkHelper captures no instance. The support
     * flag is ignored, and the OAID is logged only when a supplier is given.
     */
    private static void onOaidReceived(boolean support, IdSupplier idSupplier) {

        long quicklog_start_time = System.currentTimeMillis();

        if (idSupplier != null) {
            String oaid;
            oaid = idSupplier.getOAID();
            Logger2.logWarn(null, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + oaid);
        }

        long costTime = System.currentTimeMillis() - quicklog_start_time;
        if (costTime > 1708589847627L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityReady(Activity activity) {
        long quicklog_start_time = System.currentTimeMillis();
        super.onActivityReady(activity);
        // Permission setup runs only while enabled is true and only on API 23 or higher.
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestAppPermissions(activity);
        }
        // enabled is cleared even on devices below M, so later activities never repeat the
        // permission step.
        enabled = false;

        long costTime = System.currentTimeMillis() - quicklog_start_time;
        if (costTime > 1708589847627L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean checkAvailable(int type) {
        long quicklog_start_time = System.currentTimeMillis();

        long costTime = System.currentTimeMillis() - quicklog_start_time;
        if (costTime > 1708589847627L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reports availability for every type without checking anything.
        return true;
    }

    @Override
    public boolean checkSupport(int type) {
        long quicklog_start_time = System.currentTimeMillis();

        boolean callResult;
        // Only types 6 and 5 are supported; for example, type 4 gives false.
        callResult = type == 6 || type == 5;

        long costTime = System.currentTimeMillis() - quicklog_start_time;
        if (costTime > 1708589847627L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callResult;
    }

    @Override
    public void doLoad(Context context, AdSdkConfig sdkConfig) {
        long quicklog_start_time = System.currentTimeMillis();

        String baiduAppId;
        baiduAppId = sdkConfig.adEnabled();
        // A null or empty id logs an error and returns. Neither the SDK init, markReady nor the
        // OAID step runs.
        if (TextUtils.isEmpty(baiduAppId)) {
            Logger2.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costTime = System.currentTimeMillis() - quicklog_start_time;
            if (costTime > 1708589847627L) {
                System.out.println(costTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // procName may be null. Both checks below then skip their work.
        String procName = AppUtils3.getProcessName(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 or higher, a process other than the main one, such as
            // "com.example.app:ads" for package "com.example.app", gets its own WebView data
            // directory suffix. Android requires a separate directory for each process that uses
            // WebView.
            if (procName != null && !context.getPackageName().equals(procName)) {
                WebView.setDataDirectorySuffix(procName);
            }
        }

        // init sdk
        if (procName != null && procName.startsWith(context.getPackageName())) {
            initBaiduSdk(context, sdkConfig);
            // markReady runs only after initBaiduSdk has completed in a process whose name starts
            // with the package name.
            markReady();
        }

        // 采集OAID设备标识
        // MsaOaid获取OAID的接口
        try {
            // The catch of Throwable means a failure or missing class in the MSA SDK does not end
            // doLoad. The returned error code is logged.
            int errCode = MdidSdkHelper.InitSdk(AppContext2.getContext(), true, AdSdkInitializer2::onOaidReceived);
            String info1 = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String info2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger2.logInfo(info1, info2 + errCode);
        } catch (Throwable th) {
            th.printStackTrace();
        }

        long costTime = System.currentTimeMillis() - quicklog_start_time;
        if (costTime > 1708589847627L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String resolveSourceName() {
        long quicklog_start_time = System.currentTimeMillis();

        long costTime = System.currentTimeMillis() - quicklog_start_time;
        if (costTime > 1708589847627L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sdkName;
    }
}
