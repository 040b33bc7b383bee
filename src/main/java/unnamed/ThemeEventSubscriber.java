package unnamed;

/** Sticky event to the launcher: the app config was synced (persist tells whether it was stored). */
public class ThemeEventSubscriber {
    public final boolean persist;

    public ThemeEventSubscriber(boolean persist) {
        this.persist = persist;
    }
}
