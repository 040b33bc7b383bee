package unnamed;

/**
 * The render config a page may put on its ad request (AdRequest.getSourceConfig) for an ad it renders itself;
 * AdSlot2 hands it to AdViewFactory2 to build the ad's view. No caller sets members on it.
 */
public class AdSourceConfig {
}
