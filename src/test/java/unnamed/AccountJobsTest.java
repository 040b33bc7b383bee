/*
 * Runs account-layer jobs on the Robolectric application. These are the permission tip's delayed
 * launch and its cancel, WeChat pay on a device without WeChat, reuse of module instances by the
 * registry, and push and ad-check handling of input they do not act on. The last job is a sign-in
 * with a WeChat result whose server call ends on the failure callback.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.dratatra.pgfx.wxapi.WXPayEntryActivity;
import com.talratra.guang.R;
import com.talratra.guang.pack.activity.PermissionTipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** The account code's jobs, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Test
    public void permissionTipShowsItsMessageAfterADelayAndClosesOnDismiss() {
        Application app = RuntimeEnvironment.getApplication();
        PermissionTipManager tips = new PermissionTipManager();
        tips.show("storage is used to cache episodes");
        // At 499 ms nothing has started, and one more millisecond launches the tip, so the launch
        // is posted with a 500 ms delay.
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionTipActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<PermissionTipActivity> tip = Robolectric.buildActivity(PermissionTipActivity.class, started).setup();
        TextView message = tip.get().findViewById(R.id.account_tip_message);
        assertEquals("storage is used to cache episodes", message.getText().toString());
        // Cancelling finishes the open tip once the main looper has run.
        tips.cancelShow();
        ShadowLooper.idleMainLooper();
        assertTrue(tip.get().isFinishing());
    }

    @Test
    public void wechatPayOnADeviceWithoutWeChatAnswersNotInstalledAndThePayEntryCloses() {
        Application app = RuntimeEnvironment.getApplication();
        WxAuthPayHandler wechat = new WxAuthPayHandler();
        wechat.setApplication(app);
        // The -100 sentinel tells "no callback yet" apart from both outcomes.
        int[] answer = {-100};
        wechat.startWxPay(app, "{\"appid\":\"wx\",\"prepayId\":\"p1\"}", new PayCallback2() {
            @Override
            public void onSuccess() {
                answer[0] = 0;
            }

            @Override
            public void onError(int code, String message) {
                answer[0] = code;
            }
        });
        // The error code 2 is checked right after the call with no looper idling, so the callback
        // ran synchronously.
        assertEquals(2, answer[0]);
        // The pay entry activity finishes itself during setup.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().isFinishing());
    }

    @Test
    public void theStartRegistersTheSdkModulesAndMakesEachOnce() {
        Application app = RuntimeEnvironment.getApplication();
        AccountService account = ModuleRegistry.getInstance(AccountService.class);
        assertTrue(account instanceof UserRepository);
        assertTrue(ModuleRegistry.getInstance(AdSdkProvider.class) instanceof DefaultAdSdkProvider);
        ModuleRegistry.initAll(app);
        // After initAll, the registry still hands back the first instance.
        assertSame(account, ModuleRegistry.getInstance(AccountService.class));
    }

    @Test
    public void pushMessageNoCheckRecognisesOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // A "web" push message starts no activity.
        ReportSender.dispatchPushMessage(app, "{\"type\":\"web\",\"data\":{\"url\":\"https://example.org\"}}");
        assertNull(shadowOf(app).getNextStartedActivity());
        // Input that is not JSON is rejected, and again no activity starts.
        assertTrue(!AdCheckChain.isAllowed(app, "not json"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void signInWithTheWeChatAnswerTakesTheServersErrorPath() throws InterruptedException {
        LoginResult wechat = new LoginResult();
        wechat.openId = "o1";
        String[] failed = {null};
        com.syvetor.basis.componentprovider.ComponentManager.getInstance().getAccountService()
                .loginByResult(wechat, response -> { failed[0] = "answered"; return kotlin.Unit.INSTANCE; },
                        message -> { failed[0] = "failed"; return kotlin.Unit.INSTANCE; });
        // The test polls for up to 100 × 50 ms = 5 s, idling the looper each round so that posted
        // callbacks run. It stops as soon as either callback fires.
        for (int i = 0; i < 100 && failed[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Only the failure lambda writes "failed", so the sign-in took the error path.
        assertEquals("failed", failed[0]);
    }
}
