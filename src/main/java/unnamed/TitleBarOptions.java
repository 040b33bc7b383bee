package unnamed;

/** How a presenter activity's title bar looks; none is shown when the activity gives no options. */
public class TitleBarOptions {
}
