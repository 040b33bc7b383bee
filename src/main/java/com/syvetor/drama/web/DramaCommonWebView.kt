package com.syvetor.drama.web

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.windows.FloatWindow1
import com.syvetor.drama.windows.FloatWindow2
import java.lang.ref.WeakReference
import org.json.JSONObject
import unnamed.FloatWindow
import unnamed.PopupManager

/**
 * The floating H5 layer of the drama pages: the page layer ([FloatWindow2]) that follows the user from page to
 * page, and the window overlay ([FloatWindow1]) of the main page; the H5 page gets the app's events through it.
 */
class DramaCommonWebView private constructor() {
    private val popup: PopupManager? = FloatWindow2()
    private val window: FloatWindow = FloatWindow1()
    private var host: WeakReference<Activity>? = null

    fun init(activity: Activity) {
        host = WeakReference(activity)
        window.attach(activity)
    }

    fun show(activity: Activity) {
        host = WeakReference(activity)
        popup?.show(activity)
    }

    /** Shows the layer over [activity] and hands its page [data]. */
    fun show(activity: Activity, data: JSONObject?) {
        show(activity)
        popup?.callWebWithData(activity, data)
    }

    /** Shows the layer over the top page and tells the H5 page to open [type] from [from] for [dramaId]. */
    fun show(type: Int, from: Int, dramaId: String) = open(type, from, dramaId)

    fun open(type: Int, from: Int, dramaId: String) {
        val activity = ActivityUtils.getTopActivity() ?: host?.get() ?: return
        show(activity)
        popup?.sendEvent(type, from, dramaId)
    }

    fun openWithdrawGuide(type: Int, from: Int, dramaId: String) = open(type, from, dramaId)

    fun openWithdraw(activity: Activity) {
        show(activity)
        popup?.showDefault(activity)
    }

    fun hide() {
        popup?.hide()
        window.hide()
    }

    fun reportPage(activity: Activity, pageName: String) {
        popup?.rememberPage(activity)
        popup?.onPageChange(activity, pageName)
    }

    /** The H5 page takes the back key when it is there and ready for it. */
    fun handleBackPressed(): Boolean {
        val activity = host?.get()
        if (activity != null && window.onBackPressed(activity)) return true
        return popup?.isBridgeReady() == true
    }

    fun dispatchEvent(event: String) { popup?.callWebFunction(event) }

    fun updateFloatWindowState(state: String) { popup?.notifyPlayerState(state) }

    /** Closes the open pages of the activity class named [name]. */
    fun removeActivityByName(name: String) {
        ActivityUtils.getActivityList().filter { it.javaClass.simpleName == name }.forEach { it.finish() }
    }

    companion object {
        private val holder by lazy { DramaCommonWebView() }

        @JvmStatic
        fun getInstance(): DramaCommonWebView = holder

        @JvmStatic
        fun getWebView(): DramaCommonWebView = holder
    }
}
