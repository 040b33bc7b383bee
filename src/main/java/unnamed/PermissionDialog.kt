/*
 * Abstract BaseNavBarDialog that holds a UserInfo3 and two nullable callbacks that each take a
 * pair of IntArrays.
 */
package unnamed

import android.app.Activity
import com.syvetor.drama.R

abstract class PermissionDialog(activity: Activity) : BaseNavBarDialog(activity, R.style.drama_common_animation_dialog2) {
    var onDenied: ((IntArray?, IntArray?) -> Unit)? = null
    var listener: UserInfo3? = null
    var onGranted: ((IntArray?, IntArray?) -> Unit)? = null

    /**
     * Sets listener first, then shows the dialog.
     */
    fun show(bean: UserInfo3) {
        listener = bean
        show()
    }
}
