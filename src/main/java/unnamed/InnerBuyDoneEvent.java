package unnamed;

/** Posted when the inner-buy page closes, so the play page can go on. */
public class InnerBuyDoneEvent {
}
