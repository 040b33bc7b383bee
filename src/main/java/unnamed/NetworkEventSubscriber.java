package unnamed;

/** An event the launcher subscribes to (sticky where its index says so). */
public class NetworkEventSubscriber {
}
