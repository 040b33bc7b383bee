/*
 * Keeps one shared DramaOverallWebView that floats over whichever activity is in front, moving it
 * into that activity's content view and sending script calls to the page inside it. show creates
 * or reloads the view once a user-mode check passes, attaches it, and registers the lifecycle
 * callbacks a single time; hide tears the view down and resets most of the state. attachToActivity
 * holds a navigating flag while a move is in flight, and page-change work asked for in that window
 * is queued in pendingActions and run once the delayed attach finishes. The bridge methods build
 * script strings, some around JSON, load them into the inner web view and also pass them to
 * SensorsDataAutoTrackHelper.loadUrl2.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.JsonUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.web.DramaOverallWebView
import com.syvetor.web.view.BaseWebView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import unnamed.AppHelper
import unnamed.ThreadUtils2
import unnamed.ClassInfo
import unnamed.PlayEventHandler
import unnamed.PopupLifecycleCallbacks
import unnamed.PopupManager
import unnamed.StringDecoder
import unnamed.ValueListener
import unnamed.ViewUtils
import unnamed.WebViewHelper2

class FloatWindow2 : PopupManager {

    companion object {
        val fallbackValue: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Set by rememberPage; attachToActivity compares the newly attached activity's ClassInfo name
     * with it and calls onPageChange only when the two differ.
     */
    private var lastPageName: String? = null
    /**
     * Stops show from registering the lifecycle callbacks more than once; hide clears it after
     * unregistering.
     */
    private var lifecycleRegistered = false
    /**
     * Null before the first show and after hide, so every bridge method checks it first and does
     * nothing when it is null.
     */
    private var webView: DramaOverallWebView? = null
    @get:JvmName("lifecycleCallbacks")
    private val activityLifecycle by lazy { PopupLifecycleCallbacks(this) }
    /**
     * Holds the localClassName of each activity the view finished attaching to; hide does not
     * clear it.
     */
    private val visitedPages = mutableSetOf<String>()
    /**
     * localClassName of the activity the view was last attached to; it is empty before the first
     * attach and after hide, which makes onPageChange queue its work instead of sending it.
     */
    private var currentPageName: String = ""
    /**
     * True from the moment attachToActivity claims a move until the delayed attach ends;
     * compareAndSet makes a second call in that window return without doing anything.
     */
    private val navigating = AtomicBoolean(false)
    /**
     * Iteration over a copy-on-write list works on a snapshot, so running the actions does not
     * throw if the list changes meanwhile.
     */
    private val pendingActions = CopyOnWriteArrayList<() -> Unit>()
    /**
     * Lets only the first positive back-press value after show or hide wait 200 ms before calling
     * the page; hide sets it back to true.
     */
    private var canShow = true
    /**
     * Used only for the delayed attach, so clearing its queue touches no other work.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private fun getActivityLifecycle(): PopupLifecycleCallbacks {
        return activityLifecycle
    }

    private fun attachToActivity(activity: Activity) {
        val logText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activity
        // A call made while a move is in flight is dropped, not queued.
        if (navigating.compareAndSet(false, true)) {

            // 把当前DramaWebView添加到当前reference上，替换上个reference的添加
            val drama = webView
            if (drama != null) {
                val viewGroup = activity.findViewById<View>(android.R.id.content)
                if (viewGroup is ViewGroup) {
                    // Already in this content view: the flag is released and the method returns
                    // with no fade and no page-change handling.
                    if (drama.parent == viewGroup) {
                        navigating.set(false)
                        return

                    }
                }
                // The view leaves its old parent and its inner web view is paused before it is
                // re-added in the posted block.
                ViewUtils.removeFromParent(drama)
                drama.getWebView()?.onPause()
            }
            val safeBackground1 = mainHandler
            // Clears anything queued on this handler before posting the new attach.
            safeBackground1.removeCallbacksAndMessages(null)
            // Runs on the main thread after 10 ms.
            safeBackground1.postDelayed({
                 val viewGroup = activity.findViewById<View>(android.R.id.content)
                 if (viewGroup is ViewGroup) {
                     StringDecoder.decode(byteArrayOf(), byteArrayOf())
                     if (webView != null) {
                         // isBridgeReady reports false while this is false.
                         webView?.backPressEnabled = false
                         webView?.let {
                             viewGroup.addView(it)
                         }
                         webView?.getWebView()?.onResume()
                         webView?.animate()?.cancel()
                         StringDecoder.decode(byteArrayOf(), byteArrayOf())
                         // Any running animation is cancelled and the view starts transparent,
                         // then fades to full opacity.
                         webView?.alpha = 0f
                         webView?.animate()?.cancel()
                         StringDecoder.decode(byteArrayOf(), byteArrayOf())
                         webView?.animate()?.alpha(1f)?.start()
                     }
                  }
                // Updated even when the content view is not a ViewGroup and nothing was added.
                currentPageName = activity.localClassName
                // Example: rememberPage stored the name of activity A and the view now attaches to
                // B, so the names differ and onPageChange runs with B's simple name; navigating is
                // still true here, so that call is queued and run by the flush below.
                if (ClassInfo.forClass(activity.javaClass).name() != lastPageName) {
                    val simpleName = activity.javaClass.simpleName
                    onPageChange(activity, simpleName)
                }
                visitedPages.add(activity.localClassName)
                // Cleared before the flush so that onPageChange calls made from here on send at
                // once instead of being queued.
                navigating.set(false)
                flushPendingActions()
            }, 10)
        }
    }

    /**
     * json defaults to an empty object, so a call with only a message still formats valid JSON.
     */
    private fun logJson(message: String, json: JSONObject = JSONObject()) {
        val logText =
            message + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + JsonUtils.formatJson(json.toJSONString())
    }

    /**
     * Compares localClassName, so any instance of the same activity class counts as the current
     * one.
     */
    private fun isCurrentActivity(activity: Activity): Boolean {
        return currentPageName == activity.localClassName
    }

    /**
     * Does nothing unless the activity is the current page and the view exists; it does not call
     * the page directly but sets a back-press callback that calls callWebFunction with pageName
     * once the view reports true.
     */
    private fun sendPageChange(activity: Activity, pageName: String) {

        val logText =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentPageName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + webView + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + webView?.getWebView()
        if (isCurrentActivity(activity)) {
            val drama = webView
            if (drama != null) {
                drama.setBackPressCallback(object : ValueListener<Boolean?> {
                    override fun onValue(value: Boolean?) {
                        if (value != null) {
                            if (value) {
                                // Null and false are ignored; the first true waits 200 ms on the
                                // main thread, then clears canShow, and later true values call at
                                // once.
                                if (canShow) {
                                    ThreadUtils2.postMainDelayed({
                                        this@FloatWindow2.callWebFunction(pageName)
                                        this@FloatWindow2.canShow = false
                                    }, 200)
                                } else {
                                    this@FloatWindow2.callWebFunction(pageName)
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Runs the queued actions in the order they were added, then empties the list.
     */
    private fun flushPendingActions() {
        if (!pendingActions.isEmpty()) {
            val iterator = pendingActions.iterator()
            while (iterator.hasNext()) {
                val action = iterator.next()
                action()
            }
            pendingActions.clear()
        }
    }

    private fun logMessage(message: String) {
    }

    /**
     * Passing null makes callWebWithData load its no-data script.
     */
    override fun showDefault(activity: Activity) {
        callWebWithData(activity, null)
    }

    /**
     * Removes the view from its parent, destroys the inner web view, drops the reference, resets
     * the page name, canShow and registration flag, then unregisters the callbacks; visitedPages,
     * lastPageName and pendingActions are left as they are.
     */
    override fun hide() {
        val drama = webView
        if (drama != null) {
            ViewUtils.removeFromParent(drama)
        }
        if (webView != null) {
            webView?.getWebView()?.destroy()
        }
        webView = null
        currentPageName = ""
        canShow = true
        lifecycleRegistered = false
        val intercepterPkgs: Application? = AppHelper.getApplication()
        intercepterPkgs?.unregisterActivityLifecycleCallbacks(getActivityLifecycle())
    }

    /**
     * Loads a fixed script into the inner web view; does nothing when the view or its inner web
     * view is missing.
     */
    override fun reload() {
        val drama = webView
        if (drama != null) {
            val viewWithTag = drama.getWebView()
            if (viewWithTag != null) {
                try {
                    val js =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    viewWithTag.loadUrl(js)
                    SensorsDataAutoTrackHelper.loadUrl2(viewWithTag, js)
                    logJson(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Example: before the first attach currentPageName is empty, so the work is queued; after an
     * attach with navigating false, it is sent at once.
     */
    override fun onPageChange(activity: Activity, pageName: String) {
        val logText =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageName+ StringDecoder.decode(byteArrayOf(), byteArrayOf()) + navigating.get()+ StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentPageName
        if (currentPageName.isNotEmpty() && !navigating.get()) {
            sendPageChange(activity, pageName)
        } else {
            // Deferred until the view has been attached to the current page
            pendingActions.add { sendPageChange(activity, pageName) }
        }
    }

    // 检查历史记录
    override fun hasVisitedActivity(activity: Activity): Boolean {
        // True only for activity classes recorded at the end of an attach.
        return visitedPages.contains(activity.localClassName)
    }

    /**
     * True only when the view exists, backPressEnabled is set, the inner web view is present and
     * runJavascript did not throw; it does not wait for the script's result.
     */
    override fun isBridgeReady(): Boolean {
        val drama = webView
        return if (drama != null && drama.backPressEnabled) {
            val viewWithTag = drama.getWebView()
            if (viewWithTag != null) {
                try {
                    WebViewHelper2.runJavascript(
                        viewWithTag as BaseWebView,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    true
                } catch (e: Exception) {
                    false
                }
            }
            else {
                false
            }
        } else {
            false
        }
    }

    /**
     * Stores the ClassInfo name for the comparison made in attachToActivity.
     */
    override fun rememberPage(activity: Activity) {
        lastPageName = ClassInfo.forClass(activity.javaClass).name()
    }

    /**
     * Puts the code, message and type into a JSON object under three keys and wraps it in a
     * script; unlike callWebWithData it does not check which activity is current.
     */
    override fun sendEvent(eventType: Int, eventCode: Int, eventMessage: String) {
        val drama = webView
        if (drama != null) {
            val viewWithTag = drama.getWebView()
            if (viewWithTag != null) {
                try {
                    val json = JSONObject()
                    val code = eventCode
                    json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), code)
                    json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), eventMessage)
                    val type = eventType
                    json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
                    val js =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + json + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    viewWithTag.loadUrl(js)


                    SensorsDataAutoTrackHelper.loadUrl2(viewWithTag, js)
                    logMessage(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + json + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Two recognised sources map to PlayEventHandler(0) and PlayEventHandler(1), posted only while
     * currentPageName contains the ClassInfo name of DramaPlayActivity; other sources, or a null
     * name, post nothing.
     */
    override fun notifyPlayerState(playSource: String) {
        if (playSource == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            ClassInfo.forClass(DramaPlayActivity::class.java).name()?.let {
                if (currentPageName.contains(it)) {
                    EventBus.getDefault().post(PlayEventHandler(0));
                }
            }

        } else if (playSource == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            ClassInfo.forClass(DramaPlayActivity::class.java).name()?.let {
                if (currentPageName.contains(it)) {
                    EventBus.getDefault().post(PlayEventHandler(1));
                }
            }
        }
    }

    /**
     * Reaches the page only when the activity is the current page; data, when present, is embedded
     * between two fixed script parts.
     */
    override fun callWebWithData(activity: Activity, data: org.json.JSONObject?) {
        if (isCurrentActivity(activity)) {
            val drama = webView
            if (drama != null) {
                val viewWithTag = drama.getWebView()
                if (viewWithTag != null) {
                    try {
                        val js =
                            if (data == null) StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            ) else StringDecoder.decode(byteArrayOf(), byteArrayOf()) + data + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        viewWithTag.loadUrl(js)
                        SensorsDataAutoTrackHelper.loadUrl2(viewWithTag, js)
                        logJson(js)
                    } catch (e: JSONException) {
                    }
                }
            }
        }
    }

    /**
     * The value goes into a one-key JSON object that is placed after the script prefix, with ")"
     * closing the call.
     */
    override fun callWebFunction(value: String) {
        val drama = webView
        if (drama != null) {
            val viewWithTag = drama.getWebView()
            if (viewWithTag != null) {
                try {
                    val json = JSONObject()
                    json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
                    val js =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + json+ ")"
                    viewWithTag.loadUrl(js)
                    SensorsDataAutoTrackHelper.loadUrl2(viewWithTag, js)
                    logJson(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        json
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Work starts only when the user-mode callback yields a mode with a marker; the view work is
     * then posted to the main thread and skipped if the activity is already destroyed.
     */
    override fun show(activity: Activity) {

        DataCenter.instance.userMode { mode ->
            if (DataCenter.instance.containsMarker(mode)) {
                ComponentManager.instance.mainService.runOnMainThread {

                    if (activity.isDestroyed) {
                        return@runOnMainThread
                    }
                    if (webView == null) {
                        // The first show builds the view with this activity as its context; later
                        // calls reload the existing view instead.
                        webView = DramaOverallWebView(activity)
                    } else {
                        webView?.reload()
                    }
                    attachToActivity(activity)
                    val registered = lifecycleRegistered

                    // Registers once until hide clears the flag.
                    if (!registered) {
                        lifecycleRegistered = true
                        val intercepterPkgs: Application? = AppHelper.getApplication()
                        intercepterPkgs?.registerActivityLifecycleCallbacks(getActivityLifecycle())
                    }
                }
            }
        }
    }
}
