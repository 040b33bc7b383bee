package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.syvetor.basis.net.CommonServerError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** Job: the app's own API (UserApi) posts the app info; its URL is hidden, so the request fails and the error path runs. */
@RunWith(RobolectricTestRunner.class)
public class UserApiTest {
    @Test
    public void appInfoPostToHiddenUrlAnswersAServerError() throws Exception {
        AtomicReference<VolleyError> error = new AtomicReference<>();
        UserApi.getInstance().postAppInfo(response -> { }, error::set);
        for (int i = 0; i < 100 && error.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(error.get() instanceof CommonServerError);
    }
}
