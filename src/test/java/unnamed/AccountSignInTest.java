package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.talratra.guang.base.beans.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Sign-in through the handlers the start registers (ClassRegistrar): WeChat and Alipay. */
@RunWith(RobolectricTestRunner.class)
public class AccountSignInTest {
    @Test
    public void weChatSignInWithoutWeChatAnswersAFailedSession() {
        // WeChat's package name is hidden (StringDecoder gives ""), so the installed check fails: the job stops there.
        List<Integer> levels = new ArrayList<>();
        ModuleRegistry.getInstance(WxApiCallback.class).requestLogin(Robolectric.buildActivity(Activity.class).get(), 2,
                new ApiCallback() {
                    @Override public void onResult(ClientSession session) { levels.add(session.getLevel()); }
                    @Override public void onUserInfo(UserInfo userInfo) { }
                    @Override public void onResp(BaseResp resp) { }
                });
        assertEquals(List.of(-1), levels);
    }

    @Test
    public void alipaySignInFailsWhenTheAuthInfoRequestFails() throws InterruptedException {
        // The auth-info request's URL is hidden, so it fails before the Alipay SDK is asked: the job stops there.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        ModuleRegistry.getInstance(LoginHandler.class).startLogin(activity, false, new ResultCallback3() {
            @Override public void onSuccess(IdentifierHolder holder) { answers.add("signed in"); }
            @Override public void onFailure(String message) { answers.add("failed"); }
        });
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("failed"), answers);
    }
}
