/*
 * Runs a runtime permission request with a 24-hour cool-down after a recorded denial.
 * requestPermission first checks whether the permission is already granted. Next it checks the
 * cached denial timestamp, then stores a timestamp and shows a tip before asking through
 * PermissionUtils. The tip is hidden in either result callback. Timestamps persist in a
 * LocalStore2 store, and two of them are cached in fields that saveTimestamp keeps in step.
 * setPermissionMode picks a config load mode by SDK level.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;

import java.util.List;

/**
 * 权限统一管理类（单例模式）
 */
public class PermissionManager {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Lazily created by getInstance and shared process-wide, so the cached timestamps and the tip
     * are shared by every caller.
     */
    private static PermissionManager instance;
    private long lastRequestTime;
    /**
     * requestPermission treats 0 as no recorded denial.
     */
    private long lastDeniedTime; // 上次权限被拒时间戳
    private PermissionTipManager permissionTip;

    /**
     * 86,400,000 ms, which fits in an int and widens to long when compared with the elapsed time.
     */
    private static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    /**
     * Reads both cached timestamps once from the store; after this, only saveTimestamp on this
     * instance refreshes them.
     */
    private PermissionManager() {
        LocalStore2 loadLocalStore = new LocalStore2(AppContextHolder2.getInstance(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastRequestTime = loadLocalStore.loadLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastDeniedTime = loadLocalStore.loadLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        permissionTip = new PermissionTipManager();
    }

    /**
     * 获取单例实例
     */
    public static PermissionManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops a second
        // construction when two threads pass the outer check together.
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 请求权限
     *  @param activity 上下文
     * @param action 提示内容，为空时使用默认值
     * @param grantedAction 权限授予后的回调
     * @param deniedAction 权限拒绝后的回调
     */
    public void requestPermission(Activity activity, String action, Runnable grantedAction,
            Runnable deniedAction) {
        // 如果权限已授予，直接执行回调
        if (ContextCompat.checkSelfPermission(activity, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            // Returns before any timestamp write or tip, so an already-granted call leaves stored
            // state untouched.
            grantedAction.run();
            return;
        }
        // 检查24小时内是否有 DENIED 弹窗完成，如果有则跳过权限申请直接执行拒绝回调
        if (lastDeniedTime != 0L && System.currentTimeMillis() - lastDeniedTime < ONE_DAY_MILLIS) {
            Logger2.logError(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            deniedAction.run();
            ToastUtils.showLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Starts an activity for an intent whose URI carries this app's package name; the
            // denied callback has already run by this point.
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getPackageName(), null);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return;
        }
        // 保存时间戳并显示权限提示
        saveTimestamp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        showTip(TextUtils.isEmpty(action) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : action);
        // 记录本次权限申请的时间
        long requestStartTime = System.currentTimeMillis();
        // 申请权限
        PermissionUtils.permission(PermissionConstants.getPermissions(StringDecoder.decode(new byte[]{}, new byte[]{}))).rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                // Always continues the request without showing any custom rationale UI.
                shouldRequest.again(true);
            }
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                // The tip is hidden on both outcomes so it never outlives the dialog.
                PermissionManager.this.hideTip();
                grantedAction.run();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                PermissionManager.this.hideTip();
                boolean isDeniedForever = permissionsDeniedForever != null && permissionsDeniedForever.size() > 0;
                boolean isDenied = permissionsDenied != null && permissionsDenied.size() > 0;
                // A result with both lists non-empty that arrives within 500 ms of the request is
                // taken as a dialog that was never shown. Example: a callback after 120 ms counts,
                // one after 800 ms does not.
                boolean isPopupBlocked = isDeniedForever && isDenied
                        && System.currentTimeMillis() - requestStartTime < 500L;
                if (isPopupBlocked) {
                    ToastUtils.showLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getPackageName(), null);
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
                // Runs on every denial, after the intent when one is started.
                deniedAction.run();
            }
        }).theme(ScreenUtils::setFullScreen).request();
    }

    /**
     * 获取时间戳
     */
    public long getTimestamp(String timestampKey) {
        // Reads straight from the store on each call and ignores the cached fields.
        return new LocalStore2(AppContextHolder2.getInstance(),
                StringDecoder.decode(new byte[]{}, new byte[]{})).loadLong(timestampKey);
    }

    /**
     * 保存时间戳
     *
     * @param timestampKey 时间戳键名
     */
    public void saveTimestamp(String timestampKey) {
        long currentTime = System.currentTimeMillis();
        new LocalStore2(AppContextHolder2.getInstance(),
                StringDecoder.decode(new byte[]{}, new byte[]{})).saveLong(timestampKey, currentTime);
        // 若是缓存的时间戳键名，则更新缓存变量
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(timestampKey)) {
            lastRequestTime = currentTime;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(timestampKey)) {
            lastDeniedTime = currentTime;
        }
    }

    public void setPermissionMode(Context context) {
        // Runtime permissions start at API 23, so older devices get mode 1 and newer ones mode 2.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // before android 6.0
            Logger2.logError(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ConfigManager.getInstance().loadConfigAsync(1);
            return;
        }
        ConfigManager.getInstance().loadConfigAsync(2);
    }

    public void hideTip() {
        // Safe to call more than once, since both result callbacks call it.
        permissionTip.cancelShow();
    }

    // Shows the permission tip with the given text
    public void showTip(String action) {
        // Shows the given text; requestPermission falls back to a default when the action text is
        // empty.
        permissionTip.show(action);
    }
}
