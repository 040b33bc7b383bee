package unnamed;

/** An event for the web pages (WebViewHelper.postEvent puts it on the EventBus): its id and its data. */
public class JsEventMessage {
    public final int eventId;
    public final String eventData;

    public JsEventMessage(int eventId, String eventData) {
        this.eventId = eventId;
        this.eventData = eventData;
    }
}
