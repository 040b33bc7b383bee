/*
 * Dialog base that sets the navigation bar to the app's color_000000 resource whenever the parent
 * dialog class applies the bar color.
 */
package unnamed

import android.content.Context
import android.view.Window
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog2
import com.syvetor.drama.R

abstract class BaseNavBarDialog : AnimationDialog2 {

    constructor(context: Context, theme: Int) : super(context, theme)


    override fun applyNavBarColor() {
        // A dialog with no window has no bar to color, so it returns.
        val window: Window = this.window ?: return
        BarUtils.setNavBarColor(window, ContextCompat.getColor(window.getContext(), R.color.color_000000))
    }

}
