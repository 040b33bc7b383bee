/*
 * Gives a view's window position and size as [x, y, width, height], or null when it has no width
 * or height, such as before layout.
 */
package unnamed

import android.view.View

/**
 * 工具类 - 查看边界 (ViewBounds)
 */
object ViewBounds {
    
    fun getLocationRect(view: View): IntArray? {
        val location = IntArray(2)
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            view.getLocationInWindow(location)
            return intArrayOf(location[0], location[1], view.getWidth(), view.getHeight())
        }
        return null
    }
    
}
