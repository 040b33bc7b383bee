package unnamed;

/**
 * The event EventBusHelper posts: the type of what happened.
 */
public class BusEvent {
    public final int eventType;

    public BusEvent(int eventType) {
        this.eventType = eventType;
    }
}
