/*
 * Adapts the GDTAdSdk advertising library to the BaseAdListener contract. doLoad resolves an app
 * ID from the AdSdkConfig, keeps it in appId, initializes the SDK with it and then calls
 * markReady. getAppId later reads that same field. onActivityReady asks for missing runtime
 * permissions on API 23 and later, and reportStatus passes privacy consent to GlobalSetting.
 * checkSupport accepts ad types 6 and 12, while checkAvailable accepts only 6.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.ArrayList;
import java.util.List;

public class GdtSdkAdapter extends BaseAdListener {

    /**
     * Set only by doLoad and returned unchanged by getAppId, so it stays null until doLoad runs
     * and may hold an empty value when doLoad exits early.
     */
    private String appId;

    /**
     * Uses checkSelfPermission and requestPermissions, which exist only from API 23, so the caller
     * must check SDK_INT first. Three permissions are checked, only the ungranted ones are
     * collected, and they are all asked for in one request with code 1024. The result comes back
     * asynchronously through the activity's onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestDangerousPermissions(Activity activity) {
        long startTime = System.currentTimeMillis();
        List<String> i_strArray = new ArrayList<String>();
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{},new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            i_strArray.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{},new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            i_strArray.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{},new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            i_strArray.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Skips the request entirely when every checked permission is already granted, so no
        // permission dialog is shown in that case.
        if (i_strArray.size() > 0) {
            // Copies into an array sized exactly to the list, because requestPermissions takes a
            // String array rather than a List.
            String[] i_str = new String[i_strArray.size()];
            i_strArray.toArray(i_str);
            activity.requestPermissions(i_str, 1024);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847644L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 上报隐私策略
     */
    @Override
    public void reportStatus(boolean agreed) {
        long startTime = System.currentTimeMillis();
        // Forwards the consent flag straight to the SDK's global setting and does not call
        // super.reportStatus.
        GlobalSetting.setAgreePrivacyStrategy(agreed);
        // Logs with the source-name prefix so entries from different adapters can be told apart.
        Logger2.logWarn(null, resolveSourceName() + StringDecoder.decode(new byte[]{},new byte[]{}) + agreed);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847644L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 在activity可用时声明权限
     */
    @Override
    public void onActivityReady(Activity i_activity) {
        long startTime = System.currentTimeMillis();
        // The base class handles the activity first, and only then are permissions requested from
        // it.
        super.onActivityReady(i_activity);
        // Guards the API 23 calls in requestDangerousPermissions; on older platforms permissions
        // are granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestDangerousPermissions(i_activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847644L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 获取媒体ID
     */
    public String getAppId() {
        long startTime = System.currentTimeMillis();
        Logger2.logInfo(null, resolveSourceName() + StringDecoder.decode(new byte[]{},new byte[]{}) + appId);
        String result = appId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847644L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * 返回单元ID
     */
    @Override
    public String getAdUnitId() {
        long startTime = System.currentTimeMillis();
        // Returns a fixed decoded constant no matter what configuration doLoad received.
        String result = StringDecoder.decode(new byte[]{},new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847644L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * 执行加载
     */
    @Override
    public void doLoad(Context i_context, AdSdkConfig i_config) {
        long startTime = System.currentTimeMillis();
        // Lookup key for the fallback source of the app ID in the config's keyword lists.
        String i_extra = StringDecoder.decode(new byte[]{},new byte[]{});

        /**
         * 绑定参数
         */
        this.appId = i_config.getPolicyName();
        if (TextUtils.isEmpty(this.appId)) {
            List<String> i_key = i_config.getKeywordsFor(i_extra);
            if (i_key != null && i_key.size() > 0) {
                this.appId = i_key.get(0);
            }
        }
        if ((this.appId == null || this.appId.length() == 0)) {
            // With no app ID the SDK is never initialized and markReady is never called, so the
            // adapter stays unready.
            Logger2.logError(null,StringDecoder.decode(new byte[]{},new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847644L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        // Turns off install-status collection before init runs.
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        GDTAdSdk.init(i_context, this.appId);
        // The multi-process flag is set after the SDK has been initialized with the app ID.
        MultiProcessFlag.setMultiProcess(true);
        // Reached only when an app ID was found and init was called.
        markReady();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847644L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 检查是否支持类型
     */
    @Override
    public boolean checkSupport(int i_type) {
        long startTime = System.currentTimeMillis();
        // Only ad types 6 and 12 are reported as supported; every other value returns false.
        boolean supported = i_type == 6 || i_type == 12;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847644L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return supported;
    }

    @Override
    public int getRetryCount() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847644L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // A fixed value is returned whatever the adapter's state.
        return 30002;
    }

    /**
     * 解析SDK分类名称
     */
    @Override
    public String resolveSourceName() {
        long startTime = System.currentTimeMillis();
        // The decoded result serves as the log prefix in reportStatus and getAppId.
        String result = StringDecoder.decode(new byte[]{},new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847644L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * 检查是否可用
     */
    @Override
    public boolean checkAvailable(int i_type) {
        long startTime = System.currentTimeMillis();
        // Narrower than checkSupport: type 12 is supported but never reported as available, and
        // only type 6 passes.
        boolean supported = i_type == 6;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847644L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return supported;
    }
}
