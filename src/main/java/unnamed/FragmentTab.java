/*
 * Pairs a tab title with a fragment of a specific subtype; getFragment hands back that same
 * instance on each call, widened to Fragment for TabInfo.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/** A page tab: its title and its fragment. */
public class FragmentTab<T extends Fragment> implements TabInfo {
    private final String title;
    private final T fragment;

    public FragmentTab(String title, T fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public String title() {
        return title;
    }
}
