/*
 * Sets up Bugly crash reporting and wraps a few of its calls. initCrashSdk builds a UserStrategy
 * from the caller's channel, device and version values, connects the caller's CrashExtraProvider
 * as the crash callback, reads the Bugly App ID from manifest meta-data and then starts the SDK.
 * readProcessName runs first inside it so that only the main process uploads reports. The
 * remaining static helpers call Bugly directly: three test crashes and reporting of a caught
 * throwable. getAppVersionName is a separate lookup that initCrashSdk does not call.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

/**
 * 腾讯 bugly 崩溃统计工具类。
 */
public class CrashReportHelper {

    /**
     * 初始化崩溃回传SDK
     *
     * @param context              上下文
     * @param channelFlag          渠道标识
     * @param deviceId             设备号
     * @param deviceModel          设备型号
     * @param appVersionName       应用版本名称
     * @param appVersionCode       应用版本编码
     * @param crashDebug           开启或关闭调试模式
     * @param extraInfoProvider    增加自定义信息提供器
     */
    public static void initCrashSdk(Context context, String channelFlag, String deviceId,
                                    String deviceModel, String appVersionName, String appVersionCode,
                                    boolean crashDebug, CrashExtraProvider extraInfoProvider) {
        // Every step runs inside one try, so any exception stops the remaining steps, including
        // initCrashReport, and is only printed. Examples are a missing package, or absent manifest
        // meta-data, where metaData is null. Bugly then stays uninitialized and the caller is not
        // told.
        try {
            String pkgName = context.getPackageName();
            // 获取当前进程名
            String processName = readProcessName(android.os.Process.myPid());
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            // 设置是否为上报进程
            strategy.setUploadProcess(processName == null || processName.equals(pkgName));
            // 设置设备唯一标识id
            strategy.setDeviceID(deviceId);
            // 设置设备型号
            strategy.setDeviceModel(deviceModel);
            // 设置App渠道号
            strategy.setAppChannel(channelFlag);
            // 设置App版本号
            strategy.setAppVersion(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), appVersionName, appVersionCode));
            // 设置App包名
            strategy.setAppPackageName(pkgName);
            // 设置自定义信息回调
            strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                // Bugly calls this when it starts handling a crash. Because the method is
                // synchronized on this callback object, concurrent crashes reach extraInfoProvider
                // one at a time, and the provider's map is returned unchanged.
                @Override
                public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                                           String errorMessage, String errorStack) {
                    return extraInfoProvider.provideExtraInfo(crashType, errorType, errorMessage, errorStack);
                }
            });
            // 获取App-ID
            String mCrashAppId = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // SDK初始化
            CrashReport.initCrashReport(context, mCrashAppId, crashDebug, strategy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 触发 Java 异常 用于测试
     */
    public static void triggerJavaCrash() {
        CrashReport.testJavaCrash();
    }

    /**
     * 触发 ANR 用于测试
     */
    public static void triggerAnrCrash() {
        CrashReport.testANRCrash();
    }

    /**
     * 触发 native 异常 用于测试
     */
    public static void triggerNativeCrash() {
        CrashReport.testNativeCrash();
    }

    /**
     * 上报捕获的异常
     *
     * @param throwable 异常类
     */
    public static void reportCaughtException(Throwable throwable) {
        // Sends a throwable that was already caught to Bugly as a handled exception, so the app
        // keeps running.
        CrashReport.postCatchedException(throwable);
    }

    /**
     * 获取应用版本名称
     */
    public static String getAppVersionName(Context context) {
        // There are three outcomes: versionName, which may itself be null; null when
        // getPackageInfo returns null; and an empty string when the package is not found. Callers
        // must therefore handle both null and empty.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo == null ? null : packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads only the first line of a per-process file whose path is two decoded strings placed
     * around pid. A non-empty line is trimmed, while a null or empty line is returned unchanged.
     */
    public static String readProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(StringDecoder.decode(new byte[]{}, new byte[]{}) + pid + StringDecoder.decode(new byte[]{}, new byte[]{})));
            String line = reader.readLine();
            return !TextUtils.isEmpty(line) ? line.trim() : line;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 自定义错误信息回调
     */
    public interface CrashExtraProvider {

        /**
         * 提供错误数据
         *
         * @param crashType    崩溃类型
         * @param errorType    错误类型
         * @param errorMessage 错误信息
         * @param errorStack   错误堆栈
         */
        Map<String, String> provideExtraInfo(int crashType, String errorType,
                                             String errorMessage, String errorStack);

    }
}
