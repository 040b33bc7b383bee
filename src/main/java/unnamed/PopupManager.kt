package unnamed

import android.app.Activity
import org.json.JSONObject

/** The floating H5 layer laid over the app's pages, and the calls into its page. */
interface PopupManager {
    fun show(activity: Activity)

    fun showDefault(activity: Activity)

    fun hide()

    fun reload()

    fun onPageChange(activity: Activity, pageName: String)

    fun hasVisitedActivity(activity: Activity): Boolean

    /** On resuming a page the layer has been on, the layer comes back. */
    fun shouldShow(activity: Activity): Boolean = hasVisitedActivity(activity)

    fun isBridgeReady(): Boolean

    fun rememberPage(activity: Activity)

    fun sendEvent(eventType: Int, eventCode: Int, eventMessage: String)

    fun notifyPlayerState(playSource: String)

    fun callWebWithData(activity: Activity, data: JSONObject?)

    fun callWebFunction(value: String)
}
