/*
 * Combines OnceResultCallback, which lets only the first result through to the results list, with
 * DelayedResultCallback, which answers FALSE if no result comes within 60 ms. The two tests check
 * which answer wins on either side of that timeout and when the finished hook runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bidding path waits for the strategy config the way AdBidLoader.startLoad does: once, with a 60 ms timeout. */
@RunWith(RobolectricTestRunner.class)
public class BidWaitTimeoutTest {

    private final List<Boolean> results = new ArrayList<>();

    private DelayedResultCallback<Boolean> waitForConfig() {
        // A 60 ms timeout with FALSE as the answer given on timeout.
        return new DelayedResultCallback<>(new OnceResultCallback<>(results::add), 60, Boolean.FALSE);
    }

    @Test
    public void timeoutAnswersFalseOnceAndALateAnswerIsIgnored() {
        List<String> finished = new ArrayList<>();
        DelayedResultCallback<Boolean> callback = waitForConfig();
        callback.setOnFinished(() -> finished.add("done"));
        // At 59 ms nothing has been answered yet; the 60th millisecond fires the timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(59));
        assertEquals(0, results.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // This answer arrives after the timeout, so the once wrapper drops it and only FALSE is
        // recorded.
        callback.onResult(Boolean.TRUE);
        assertEquals(List.of(Boolean.FALSE), results);
        assertEquals(1, finished.size());
    }

    @Test
    public void answerBeforeTheTimeoutWinsAndTheTimeoutNeverFires() {
        List<String> finished = new ArrayList<>();
        DelayedResultCallback<Boolean> callback = waitForConfig();
        callback.setOnFinished(() -> finished.add("done"));
        // The answer comes before 60 ms, so TRUE is recorded; a full second of idling adds no
        // timeout answer, and the finished hook does not run, which shows it runs only on timeout.
        callback.onResult(Boolean.TRUE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(Boolean.TRUE), results);
        assertEquals(0, finished.size());
    }
}
