package unnamed;

/** The ad settings the drama index carries. */
public class AdConfigResponse {
    public static class Data {
        /** Seconds between two tab-switch interstitials. */
        public double adIntervalSec;
        /** Seconds before the unlock-success floating ad shows. */
        public double delaySeconds;
    }
}
