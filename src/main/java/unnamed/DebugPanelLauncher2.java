/*
 * Requests a permission through PermissionUtils before adding debug panels. When it is granted,
 * the code builds two DebugModel entries, one from InformationDisplay and one that opens
 * SdkInformationDisplay, adds both to the ConfigProvider config and flushes it. When it is denied,
 * the code shows a toast, preceded by a confirm dialog if any permission was denied forever.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.main.debug.InformationDisplay;
import com.syvetor.main.debug.SdkInformationDisplay;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

/**
 * 调试浮层工具管理类
 */
public class DebugPanelLauncher2 {
    public static void showDebugTools(Activity activity) {
        // The rationale handler always calls again(true), so the request proceeds without showing
        // any explanation here.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{},
                        new byte[]{}))
                .rationale((activity1, shouldRequest) -> {
                    // show explanation for user why permission need
                    shouldRequest.again(true);
                }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                // show debugModel setting panel
                DebugModel debugModel = InformationDisplay.createDebugModel(activity);
                // SdkInformationDisplay.display runs only when this model's action lambda is
                // invoked, not when the model is built.
                DebugModel sdkDebugModel = DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        () -> SdkInformationDisplay.display(activity));
                ConfigProvider.getConfig(AppHelper.getApplication()).addDebugModel(debugModel).addDebugModel(sdkDebugModel).flush();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // The dialog appears only for permanently denied permissions, while the toast
                // below is shown on every denial.
                if (!permissionsDeniedForever.isEmpty()) {
                    AppHelper.showConfirmDialog(activity, StringDecoder.decode(new byte[]{},
                            new byte[]{}), false);
                }
                ToastUtils2.showToast(activity, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }).theme(ScreenUtils::setFullScreen).request();
    }
}
