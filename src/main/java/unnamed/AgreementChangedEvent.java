package unnamed;

/** Sticky event to the splash: the privacy agreement flag changed. */
public class AgreementChangedEvent {
    public final boolean agreed;

    public AgreementChangedEvent(boolean agreed) {
        this.agreed = agreed;
    }
}
