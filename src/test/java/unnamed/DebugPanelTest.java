package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.drama.debug.DramaDebug;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The debug panel: its launcher asks a permission whose name is hidden (not declared, so the permission helper answers
 * with what it could grant, none) and hands the panel its pages, the business module's page last (in debug builds the
 * start's tool service adds that page too); the module page's switch item sets the switch the play and ad code read.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugPanelTest {
    @Test
    public void theLauncherListsItsPagesAndTheModulePageSwitchActs() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DebugPanelLauncher.showDebugPanel(activity);
        shadowOf(Looper.getMainLooper()).idle();

        List<DebugModel> pages = DebugModelManager.getInstance(activity).getDebugModels();
        assertEquals(8, pages.size()); // the app's seven pages and the business module's
        DebugModel modulePage = pages.get(7);
        assertEquals(4, modulePage.getItems().size()); // switch, H5 route, upload dramas, ecpm
        DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch debugSwitch =
                (DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch) modulePage.getItems().get(0).getIDebugModelItemSetting();
        debugSwitch.onChangeValue(activity, true);
        assertTrue(DramaDebug.isSwitchEnabled());
        debugSwitch.onChangeValue(activity, false);
        assertFalse(DramaDebug.isSwitchEnabled());
    }
}
