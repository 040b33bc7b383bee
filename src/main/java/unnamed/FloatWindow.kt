/*
 * Declares how an activity attaches, shows with optional JSON parameters, hides or dismisses the
 * floating page, loads or preloads URLs, receives error codes and passes back presses.
 */
package unnamed

import android.app.Activity
import org.json.JSONObject

/** A web page floating over an activity's window. */
interface FloatWindow {
    fun show(activity: Activity)

    fun dismiss()

    fun attach(activity: Activity)

    fun detach(activity: Activity)

    fun hide()

    fun isShowing(): Boolean

    fun showWithParams(activity: Activity, param: JSONObject?)

    fun open(activity: Activity, url: String)

    fun onBackPressed(activity: Activity): Boolean

    fun loadUrl(url: String)

    fun onError(code: Int, subCode: Int, message: String)

    fun preload(url: String)
}
