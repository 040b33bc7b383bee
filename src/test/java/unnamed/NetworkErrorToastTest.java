/*
 * Checks how NetworkErrorToaster turns a failed request's error into a toast and a boolean: a
 * Volley timeout shows the timeout tip and answers true, while another exception with a blank
 * message shows the general network-error text and answers false, each text read back through
 * Robolectric's ShadowToast.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.volley.TimeoutError;
import com.talratra.guang.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job: a failed SDK request's error answer is told to the user by its kind. */
@RunWith(RobolectricTestRunner.class)
public class NetworkErrorToastTest {
    /**
     * Robolectric's application, so getString resolves the same string resources the toaster
     * shows.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void timeoutIsToldAsTimeout() {
        assertTrue(NetworkErrorToaster.showNetworkError(context, new TimeoutError(), null));
        assertEquals(context.getString(R.string.yg_sdk_network_error_timeout_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherFailureWithoutMessageFallsBackToNetworkError() {
        // A message of one space still takes the fallback text, so blank text counts as no message
        // here.
        assertFalse(NetworkErrorToaster.showNetworkError(context, new IllegalStateException(), " "));
        assertEquals(context.getString(R.string.yg_sdk_net_work_error), ShadowToast.getTextOfLatestToast());
    }
}
