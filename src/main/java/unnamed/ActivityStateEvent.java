package unnamed;

/** Posted on the EventBus when the app comes to the foreground (1) or goes to the background (2). */
public class ActivityStateEvent {
    public final int state;

    public ActivityStateEvent(int state) {
        this.state = state;
    }
}
