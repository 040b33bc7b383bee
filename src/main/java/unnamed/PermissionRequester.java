/*
 * Holds an Activity and requests one permission through the utility library, with the request
 * screen set to full screen. On grant, it clears the debug config, adds a debug model holding an
 * InformationEdit item built from the activity, and flushes. On denial, it shows a toast, preceded
 * by a confirm dialog when any permission was denied permanently. currentLoginType is a separate
 * static lookup from a device ID prefix to a label.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.main.debug.InformationEdit;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

/**
 * 处理权限申请
 */
public class PermissionRequester {

    private Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    /**
     * 根据前缀返回对应的值
     *
     * @return 匹配到的值，没有匹配时返回空字符串
     */
    public static String currentLoginType() {
        // The prefix is compared with four constants in order and the first match wins, so a
        // prefix equal to two of them returns the earlier label.
        String currentLoginPrefix = DeviceInfoCollector.getIdPrefix(true);
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentLoginPrefix)) {

            return StringDecoder.decode(new byte[]{}, new byte[]{});

        } else if (AppConstants9.settingText45.equals(currentLoginPrefix)) {

            return StringDecoder.decode(new byte[]{}, new byte[]{});

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentLoginPrefix)) {

            return StringDecoder.decode(new byte[]{}, new byte[]{});

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentLoginPrefix)) {

            return StringDecoder.decode(new byte[]{}, new byte[]{});

        }
        // No match returns an empty string rather than null.
        return "";

    }


    /**
     * Lets the anonymous callback reach the activity field through the enclosing instance.
     */
    public static Activity getActivity(PermissionRequester requester) {
        return requester.activity;
    }

    public void requestFullScreenPermission() {
        // The rationale step continues at once by calling again(true), so no extra explanation is
        // shown before re-requesting.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity, request) -> request.again(true))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onDenied(List<String> deniedForeverPermissions, List<String> deniedPermissions) {
                        // The toast below is shown on every denial; the dialog is added only when
                        // the permanently-denied list is non-empty.
                        if (!deniedForeverPermissions.isEmpty()) {
                            AppHelper.showConfirmDialog(PermissionRequester.getActivity(PermissionRequester.this), StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        }
                        ToastUtils2.showToast(PermissionRequester.getActivity(PermissionRequester.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onGranted(List<String> granted) {
                        // Clear, add and flush run as one chain on the config for the application
                        // context, with flush last.
                        ConfigProvider.getConfig(AppHelper.getApplication())
                                .clear().addDebugModel(DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .appendItem(InformationEdit.createItem(PermissionRequester.getActivity(PermissionRequester.this))))
                                .flush();
                    }
                }).theme(ScreenUtils::setFullScreen).request();
    }

}
