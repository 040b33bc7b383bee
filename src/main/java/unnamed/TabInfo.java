package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A tab of a {@link com.syvetor.basis.base.adapter.CommonFragmentAdapter}: its page and its title.
 */
public interface TabInfo {
    Fragment getFragment();

    String title();
}
