package unnamed;

/** The ad position of the tab-switch interstitial. */
public class AdPositionConfig {
    public static String getPositionCode() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
