/*
 * Records each AdListener2 callback as a short word in events, in the order the adapter under test
 * calls them, so a test can compare the whole sequence with one list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The platform adapter tests' listener: the events an adapter reports, in order. */
class RecordingAdListener implements AdListener2 {
    /**
     * A plain ArrayList read directly by tests once the callbacks have run.
     */
    final List<String> events = new ArrayList<>();

    @Override public void onAdLoaded() { events.add("loaded"); }
    /**
     * The failure message is dropped; only the fact of a failure is recorded.
     */
    @Override public void onAdFailed(String message) { events.add("failed"); }
    @Override public void onAdShowed() { events.add("showed"); }
    @Override public void onAdStarted() { events.add("started"); }
    @Override public void onAdRewarded(Object info) { events.add("rewarded"); }
    @Override public void onAdCompleted() { events.add("completed"); }
    @Override public void onAdClosing() { events.add("closing"); }
    @Override public void onAdClosed() { events.add("closed"); }
}
