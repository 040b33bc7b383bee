package unnamed;

/** Posted to the play page: code -1 shows the message as a short loading hint. */
public class BalanceEventHandler {
    public int code;
    public String message;
}
