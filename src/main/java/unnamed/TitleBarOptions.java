package unnamed;

/**
 * What a {@link com.syvetor.basis.base.activity.BaseTitleBarActivity} page asks of its title bar.
 */
public class TitleBarOptions {
}
