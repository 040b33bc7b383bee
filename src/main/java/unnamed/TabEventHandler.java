package unnamed;

/** Sticky event: the tab the main fragment switches to. */
public class TabEventHandler {
    public final String tabName;

    public TabEventHandler(String tabName) {
        this.tabName = tabName;
    }
}
