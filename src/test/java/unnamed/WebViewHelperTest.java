/*
 * Registers the test itself on the default EventBus and posts through WebViewHelper.postEvent: an
 * event with JSON data arrives as one JsEventMessage carrying its id and data unchanged, while an
 * event with null data never reaches the subscriber.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job: the app hands events to its web pages over the EventBus; an event without data is not sent. */
@RunWith(RobolectricTestRunner.class)
public class WebViewHelperTest {
    private final List<JsEventMessage> received = new ArrayList<>();

    @Subscribe
    public void onJsEvent(JsEventMessage message) {
        received.add(message);
    }

    @Test
    public void eventWithDataReachesThePageAndOneWithoutIsDropped() {
        EventBus.getDefault().register(this);
        try {
            WebViewHelper.postEvent(3, "{\"balance\":1}");
            WebViewHelper.postEvent(4, null);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, received.size());
        assertEquals(3, received.get(0).eventId);
        assertEquals("{\"balance\":1}", received.get(0).eventData);
    }
}
