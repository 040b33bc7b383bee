package unnamed;

/** Posted to the play page when the withdraw guide must be handled on its next resume. */
public class PlayerEventHandler {
}
