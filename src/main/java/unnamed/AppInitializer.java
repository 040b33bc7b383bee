/*
 * Application lifecycle hook that runs a startup task, then the parent initialization, then fills
 * a ComponentParam and passes it to the shared component's init.
 */
package unnamed;

import android.app.Application;

import com.syvetor.basis.componentprovider.ComponentManager;

public class AppInitializer extends AppLifecycle {

    public AppInitializer(Application app) {
        super(app);
    }

    @Override
    public void onInit() {

        new StartupTask().run();

        super.onInit();

        // 组件初始化
        ComponentParam param = new ComponentParam();
        param.isOpenMemfitCheck = false;
        // The memfit check stays off unless the emulator group check matches and the decoded text
        // differs from settingText42.
        if (EmulatorDetector.matchesGroupB(application)) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants9.settingText42)) {
                param.isOpenMemfitCheck = false;
            } else {
                param.isOpenMemfitCheck = true;
            }
        }
        param.isDebug = DebugConfig.isDebug();
        param.oaid = new OptionFlags();
        param.oaid.setDefaults();

        ComponentManager.Companion.getInstance().getComponent().init(param);
    }
}
