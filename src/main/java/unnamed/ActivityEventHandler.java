package unnamed;

/** Posted to the play page to use a movie ticket on the locked episode. */
public class ActivityEventHandler {
}
