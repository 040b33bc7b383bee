package unnamed;

/** Shows or hides the tab-bar mask of the main fragment, asked for by a web page. */
public class ListEventHandler {
    public final boolean show;
    public final String color;
    public final long duration;
    public final String routePath;

    public ListEventHandler(boolean show, String color, long duration, String routePath) {
        this.show = show;
        this.color = color;
        this.duration = duration;
        this.routePath = routePath;
    }
}
