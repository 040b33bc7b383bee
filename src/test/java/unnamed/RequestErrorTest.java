package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** Job: an SDK request is sent and its error answer handled. Its URL is hidden, so it fails locally. */
@RunWith(RobolectricTestRunner.class)
public class RequestErrorTest {
    @Test
    public void requestToHiddenUrlTakesTheErrorPath() throws InterruptedException {
        AtomicReference<VolleyError> error = new AtomicReference<>();
        RequestQueue queue = ThreadPools.getQueue(AppContext2.getContext());
        queue.add(new StringRequest2(StringDecoder.decode(new byte[]{}, new byte[]{}), response -> { }, error::set));
        for (int i = 0; i < 100 && error.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(error.get());
        assertEquals(-1, ErrorInfo.fromVolleyError(error.get()).getErrorCode());
    }

    @Test
    public void serverErrorAnswerKeepsItsCodeAndMessage() {
        YGServerError serverError = new YGServerError();
        serverError.setErrorCode(-3);
        serverError.setMessage("limit");

        ErrorInfo info = ErrorInfo.fromVolleyError(serverError);
        assertEquals(-3, info.getErrorCode());
        assertEquals("limit", info.getMessage());
    }
}
