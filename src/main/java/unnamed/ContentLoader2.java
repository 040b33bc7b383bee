/*
 * Defines a content source that loads items for a referrer, reports them through a
 * ContentListener, and builds a Fragment for a channel id. Through Typed it also has getType and
 * onDestroy, which the nested class overrides. EmptyContentLoader is a do-nothing implementation:
 * its type is ContentType.UNKNOWN, its load never calls the listener, and its fragment is a blank
 * Fragment. Callers can hold it where no real source applies and still call every method.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.talratra.guang.content.base.ContentType;

public interface ContentLoader2 extends Typed {

    /**
     * Results or errors are meant to arrive through the listener, not a return value, so an
     * implementation may finish the work later.
     */
    void loadContent(String referrer, ContentListener listener);

    /**
     * Each call can give a new Fragment tied to the given channel id.
     */
    Fragment createFragment(String channelId);

    /**
     * Final no-op loader; keeps no state, so one instance behaves like any other.
     */
    final class EmptyContentLoader implements ContentLoader2 {

        /**
         * Reports UNKNOWN so callers can tell this loader from a real content type.
         */
        @Override
        public ContentType getType() {
            /* redundant start */
            long startTime = System.currentTimeMillis();
            /* redundant end */
            /* redundant start */
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589852758L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            /* redundant end */
            return ContentType.UNKNOWN;
        }

        /**
         * Ignores both arguments and never calls the listener, so a caller waiting on it gets
         * neither content nor an error.
         */
        @Override
        public void loadContent(String s, ContentListener listener) {
            /* redundant start */
            long startTime = System.currentTimeMillis();
            /* redundant end */
            /* redundant start */
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589852758L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            /* redundant end */
        }

        /**
         * Returns a new, empty Fragment on each call, whatever channel id is passed.
         */
        @Override
        public Fragment createFragment(String channelId) {
            /* redundant start */
            long startTime = System.currentTimeMillis();
            /* redundant end */
            /* redundant start */
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589852758L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            /* redundant end */
            return new Fragment();
        }

        /**
         * Nothing to release, so this does nothing.
         */
        @Override
        public void onDestroy() {
            /* redundant start */
            long startTime = System.currentTimeMillis();
            /* redundant end */
            /* redundant start */
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589852758L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            /* redundant end */
        }
    }
}
