package unnamed;

/** A payment result posted to the launcher. */
public class PayEventSubscriber {
    public int code;
    public String message;
}
