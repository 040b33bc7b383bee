/*
 * Drives lazy loading for a Fragment: onLazyLoad runs once, only after the view is created and the
 * fragment's user-visible hint is true, and onVisible/onInvisible report hint changes. Callers
 * report view creation with onViewCreated and hint changes with onVisibilityChanged. onViewCreated
 * does not try to load, so if the hint became true before the view existed, nothing loads until
 * onVisibilityChanged or restoreUserVisibleHint runs again.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class LazyLoadDelegate {
    /**
     * 判断视图是否已创建
     */
    public Boolean viewCreated = false;
    /**
     * Description：判断是否可见
     */
    private Boolean visible = false;
    /**
     * Description：判断是否需要加载
     */
    public Boolean needsLoad = true;
    private Fragment fragment;


    public LazyLoadDelegate(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 视图已创建、可见且需要加载时执行一次懒加载
     */
    private void dispatchLoad() {
        long animStart = System.currentTimeMillis();
        // The flags unbox here, so a null viewCreated or needsLoad throws; needsLoad is cleared
        // only after onLazyLoad returns, so an exception from onLazyLoad leaves it true and a
        // later dispatch retries, and setting it back to true allows another load.
        if ( viewCreated && visible && needsLoad) {
            onLazyLoad();
            needsLoad = false;
            long animEnd = System.currentTimeMillis() - animStart;
            if(animEnd > 1708589852758L) {
                System.out.println(animEnd
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long animEnd = System.currentTimeMillis() - animStart;
        if(animEnd > 1708589852758L) {
            System.out.println(animEnd
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 恢复Fragment的显示状态
     */
    public void restoreUserVisibleHint() {
        long animStart = System.currentTimeMillis();
        // A true hint is set again so the fragment's setUserVisibleHint handling runs once more; a
        // false hint is left untouched.
        if (fragment.getUserVisibleHint()) {
            fragment.setUserVisibleHint(true);
        }
        long animEnd = System.currentTimeMillis() - animStart;
        if(animEnd > 1708589852758L) {
            System.out.println(animEnd
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Description：标记视图已创建
     */
    public void onViewCreated() {
        long animStart = System.currentTimeMillis();
        viewCreated = true;
        long animEnd = System.currentTimeMillis() - animStart;
        if(animEnd > 1708589852758L) {
            System.out.println(animEnd
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Description：根据 Fragment 的可见性回调 onVisible()/onInvisible()，并尝试懒加载
     */
    public void onVisibilityChanged() {
        long animStart = System.currentTimeMillis();
        if (fragment.getUserVisibleHint()) {
            visible = true;
            // onVisible waits for the view, yet dispatchLoad is still tried and also bails out
            // without a view; onInvisible is called whether or not the view exists.
            if (viewCreated) {
                onVisible();
            }
            dispatchLoad();
        } else {
            visible = false;
            onInvisible();
        }
        long animEnd = System.currentTimeMillis() - animStart;
        if(animEnd > 1708589852758L) {
            System.out.println(animEnd
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract void onVisible();

    public abstract void onInvisible();

    public abstract void onLazyLoad();
}
