/*
 * Checks RequestDispatcher's resend rule on RequestManager2's Volley queue: a report that finishes
 * without being marked accepted is sent again on the next request, and once true is stored under
 * the owner and test name joined, no further request finishes. Finished requests are counted by a
 * queue listener, and the main looper is idled so Volley's delivery runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Job: a test-group match is reported once. Its URL is hidden, so the report fails and may be sent again; a match
 * the server accepted (stored) is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestDispatcherTest {
    @Test
    public void failedReportIsSentAgainAndAcceptedOneIsNot() throws InterruptedException {
        List<Request<?>> finished = new CopyOnWriteArrayList<>();
        // The listener counts every request this queue finishes, not only these reports.
        RequestManager2.getInstance().mRequestQueue.addRequestFinishedListener(finished::add);
        MatchInfo info = new MatchInfo();
        info.owner = "owner";
        info.testName = "test";

        RequestDispatcher.getInstance().request(info);
        awaitFinished(finished, 1);
        RequestDispatcher.getInstance().request(info);
        awaitFinished(finished, 2);
        assertEquals(2, finished.size());

        // Stores true under "ownertest", owner then test name with no separator, so the next
        // request finds this match accepted and sends nothing.
        MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).encode("ownertest", true);
        RequestDispatcher.getInstance().request(info);
        // No request is expected, so the test waits a fixed 300 ms and idles once instead of
        // polling for a count.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, finished.size());
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds, idling the main looper each round so
     * Volley's finish callback is delivered; on timeout it returns quietly and leaves the size
     * assertion to fail.
     */
    private static void awaitFinished(List<Request<?>> finished, int count) throws InterruptedException {
        for (int i = 0; i < 100 && finished.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
