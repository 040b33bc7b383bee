/*
 * Robolectric tests drive the account privacy flow and the server-flag notices through their real
 * dialogs and started screens. They click buttons and read the intents the application starts. The
 * @After step puts the shared AppStateManager back to a plain 200 response with no notice shown,
 * so flags one test sets do not carry into the next. The first test needs a new
 * PrivacyPolicyManager instance, and it must agree before it revokes on the same activity. The
 * second test always stores a response with handleResponse before calling requestAd, and expects
 * one started screen and one true answer per request.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.talratra.guang.R;
import com.talratra.guang.pack.activity.AppUnusableNoticeActivity;
import com.talratra.guang.pack.activity.LogoutTipActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The account SDK's privacy policy (agree, revoke) and its two notice screens (logout tip, app unusable). */
@RunWith(RobolectricTestRunner.class)
public class AccountNoticesTest {
    /**
     * Runs after every test because AppStateManager is a process-wide singleton: a logout or
     * unusable flag, or the shown-notice flag, would otherwise still be set for the next test's
     * requestAd.
     */
    @After
    public void clearServerState() {
        AdInfo3 clean = new AdInfo3();
        clean.statusCode = 200;
        AppStateManager.getInstance().handleResponse(clean);
        AppStateManager.getInstance().setNoticeShown(false);
    }

    @Test
    public void privacyPolicyIsAgreedThenRevoked() throws Exception {
        // A fresh process (the splash of an earlier test may have agreed the policy in this one).
        Field fresh = PrivacyPolicyManager.class.getDeclaredField("instance");
        fresh.setAccessible(true);
        // The field is static, so the owner argument is null; clearing it makes the next
        // getInstance call build a new manager.
        fresh.set(null, null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyPolicyManager policy = PrivacyPolicyManager.getInstance();
        List<String> slot = new ArrayList<>();
        policy.checkPrivacyPolicy(activity, new AdSlot3() {
            @Override public void onState(int state) { slot.add("state " + state); }
            @Override public void onComplete() { slot.add("complete"); }
        });
        // The latest dialog is the one checkPrivacyPolicy just opened; one click on agree must
        // give state 0, then state 1, then complete, in exactly that order.
        ShadowDialog.getLatestDialog().findViewById(R.id.account_privacy_agree).performClick();
        assertEquals(List.of("state 0", "state 1", "complete"), slot);
        assertTrue(policy.isPolicyDismissed());

        // Revoking logs out: every activity closes (the process exit after 100 ms is not run here).
        policy.showRevokeDialog(activity);
        // Read only after showRevokeDialog, so the latest dialog is the revoke one and not the
        // earlier policy dialog.
        Dialog revoke = ShadowDialog.getLatestDialog();
        revoke.findViewById(R.id.account_revoke_confirm).performClick();
        // A finishing activity is the only visible sign of the logout here, because the delayed
        // exit does not run.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverFlagsShowTheLogoutTipThenTheUnusableNotice() {
        Application app = RuntimeEnvironment.getApplication();
        AppStateManager state = AppStateManager.getInstance();
        List<Boolean> answers = new ArrayList<>();
        AdCallback callback = new AdCallback() {
            @Override public void onResult(boolean notice) { answers.add(notice); }
            @Override public void onCancel() { }
        };
        AdInfo3 logout = new AdInfo3();
        logout.statusCode = 200;
        logout.logout = true;
        state.handleResponse(logout);
        // handleResponse only stores the flags and requestAd acts on them, so this order is
        // required.
        state.requestAd(callback);
        // getNextStartedActivity removes the earliest started intent it returns, so each check
        // uses up exactly one start.
        Intent tip = shadowOf(app).getNextStartedActivity();
        assertEquals(LogoutTipActivity.class.getName(), tip.getComponent().getClassName());
        // The tip screen is built from the captured intent, so it gets whatever that intent
        // carried.
        Activity tipScreen = Robolectric.buildActivity(LogoutTipActivity.class, tip).setup().get();
        tipScreen.findViewById(R.id.account_tip_button).performClick();
        assertTrue(tipScreen.isFinishing());

        AdInfo3 unusable = new AdInfo3();
        unusable.statusCode = 200;
        unusable.unusable = true;
        state.handleResponse(unusable);
        state.requestAd(callback);
        assertEquals(AppUnusableNoticeActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Each of the two requestAd calls answered the callback once with notice set to true.
        assertEquals(List.of(true, true), answers);
    }
}
