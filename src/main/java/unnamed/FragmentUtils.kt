/*
 * Answers whether a fragment cannot be used: it runs the checks in order (null, no host activity,
 * destroyed activity, detached, not added), and the first one that fails returns true.
 */
package unnamed

import androidx.fragment.app.Fragment

object FragmentUtils {

    /**
     * 判断fragment是否不可用
     * @param templateFragment Fragment
     * @param fragment Fragment?
     * @return Boolean True fragment不可用 反之
     */
    @JvmStatic
    fun isFragmentUnavailable(templateFragment: Fragment, fragment: Fragment?): Boolean {
        if (fragment == null) {
            return true
        }
        // A null activity returns true before isDestroyed is read, so the checks that follow
        // always have a host activity.
        val activity = fragment.activity ?: return true
        if (activity.isDestroyed) {
            return true
        }
        if (fragment.isDetached) {
            return true
        }
        if (!fragment.isAdded) {
            return true
        }
        return false
    }
}
