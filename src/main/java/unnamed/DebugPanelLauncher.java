/*
 * Shows the debug panel only after a runtime permission, named by a decoded constant, is granted
 * through the utilcode PermissionUtils request chain. On grant it builds each debug model from the
 * current activity and adds them to the manager from ConfigProvider in a fixed order. It then
 * appends any model the component provider supplies and calls flush last. On denial it shows a
 * message instead.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.debug.DebugCreateJump;
import com.syvetor.main.debug.DebugCreateJumpAd;
import com.syvetor.main.debug.DebugCreateRoute;
import com.syvetor.main.debug.FunctionSwitch;
import com.syvetor.main.debug.InformationDisplay;
import com.syvetor.main.debug.InformationEdit;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

public class DebugPanelLauncher {

    /**
     * 申请权限，获得后展示调试面板
     */
    public static void showDebugPanel(final Activity currentActivity) {
        // The rationale callback always asks again, and theme makes the permission request screen
        // full screen before request() starts it.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity, shouldRequest) -> shouldRequest.again(true))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        DebugModel infoDisplay = InformationDisplay.createDebugModel(currentActivity);
                        DebugModel createRoute = new DebugCreateRoute().getDebugModel(currentActivity);
                        DebugModel createJump = new DebugCreateJump().createDebugModel(currentActivity);
                        DebugModel createJumpAd = new DebugCreateJumpAd().createDebugModel(currentActivity);
                        DebugModel infoEdit = InformationEdit.createDebugModel(currentActivity);

                        // The first model added is a new one with a decoded title that holds only
                        // the InformationEdit item; the chained addDebugModel calls register the
                        // models in the order written.
                        DebugModelManager manager = ConfigProvider.getConfig(AppHelper.getApplication())
                                .addDebugModel(DebugModel.newDebugModel(
                                        AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .appendItem(InformationEdit.createItem(currentActivity))
                                ).addDebugModel(createJumpAd).addDebugModel(infoDisplay).addDebugModel(createRoute).addDebugModel(createJump)
                                .addDebugModel(infoEdit).addDebugModel(FunctionSwitch.createDebugModel());

                        // 追加组件提供的调试项
                        DebugModel debugModel = ComponentManager.Companion.getInstance().getProvider().getDebugModel();
                        // The component provider may return null, in which case nothing extra is
                        // added.
                        if (debugModel != null) {
                            manager.addDebugModel(debugModel);
                        }

                        // flush runs after every add, including the optional component model.
                        manager.flush();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever,
                                         List<String> permissionsDenied) {
                        // A confirm dialog appears only when some permission was denied
                        // permanently; the toast below is shown on every denial.
                        if (!permissionsDeniedForever.isEmpty()) {
                            AppHelper.showConfirmDialog(currentActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        }
                        ToastUtils2.showToast(currentActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }
}
