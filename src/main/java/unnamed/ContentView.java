/*
 * Declares a typed content page that takes content bindings, receives visibility hints and exposes
 * a Fragment, with Empty as a no-op fallback.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.talratra.guang.content.base.ContentType;

public interface ContentView extends Typed {

    void bindContent(ContentBinding contentBinding);

    void setUserVisibleHint(boolean isVisibleToUser);

    Fragment getFragment();

    /**
     * Reports UNKNOWN as its type and ignores binding, visibility and destroy calls.
     */
    final class Empty implements ContentView {

        @Override
        public ContentType getType() {
            return ContentType.UNKNOWN;
        }

        @Override
        public void bindContent(ContentBinding contentBinding) {
        }

        @Override
        public Fragment getFragment() {
            // Creates a fresh blank Fragment on every call, so callers never get the same instance
            // twice.
            return new Fragment();
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
        }
    }

}
