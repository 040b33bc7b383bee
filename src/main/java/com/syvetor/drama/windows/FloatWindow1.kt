/*
 * Shows a DramaOverallWebView as a full-screen window over an Activity, using that Activity's
 * window token. show stores the activity, creates the view once, and schedules tryAttach after 100
 * ms on the main looper. tryAttach keeps rescheduling itself every 100 ms until the decor view has
 * a window token, then gets the WindowManager and adds the view. The attached flag means addView
 * is attempted at most once per instance.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import com.syvetor.drama.web.DramaOverallWebView
import org.json.JSONObject
import unnamed.FloatWindow
import unnamed.StringDecoder

class FloatWindow1:FloatWindow {

    private var activity: Activity? = null
    private var attached = false
    private var overallWebView:DramaOverallWebView? = null
    private var windowManager: WindowManager? = null
    /**
     * Forced into existence by init, so the layout parameters are ready before any show call.
     */
    private val windowParams by lazy {
        WindowManager.LayoutParams()
    }
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    init {
        windowParams.apply {
            // An attached dialog window needs the parent's token, which tryAttach copies from the
            // decor view.
            type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
            height = WindowManager.LayoutParams.MATCH_PARENT
            width = WindowManager.LayoutParams.MATCH_PARENT
            format = PixelFormat.TRANSLUCENT
            windowAnimations = android.R.style.Animation_Toast
            flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or //window has no input focus
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL //touches outside this window go to windows behind
        }
    }

    private fun tryAttach(){
        if(this.activity?.window?.decorView?.windowToken == null){
            // Clearing pending callbacks before posting keeps only one retry loop running even
            // when show is called repeatedly.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                tryAttach()
            },100)
        }else{
            this.windowManager = activity?.getSystemService(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as WindowManager?
            this.windowParams.token = this.activity?.window?.decorView?.windowToken
            addOverlay()
        }
    }

    private fun addOverlay(){
        try{
            // The flag is set before addView, so an addView that throws is not tried again by
            // later attempts.
            if(!attached)attached = true else return
            this.windowManager?.addView(overallWebView,windowParams)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun dismiss() {

    }

    override fun show(activity: Activity) {
        try{
            this.activity = activity
            if(overallWebView == null){
                overallWebView = DramaOverallWebView(activity)
            }
            // show resets any pending attach and starts a fresh 100 ms wait.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                tryAttach()
            },100)
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    override fun attach(activity: Activity) {

    }

    override fun detach(activity: Activity) {

    }

    override fun hide() {

    }

    override fun isShowing(): Boolean {
        return false
    }

    override fun showWithParams(
        activity: Activity,
        param: JSONObject?,
    ) {

    }

    override fun open(
        activity: Activity,
        url: String,
    ) {


    }

    override fun onBackPressed(activity: Activity): Boolean {
        return false
    }

    override fun loadUrl(url: String) {

    }

    override fun onError(code: Int,
                         subCode: Int,
                         message: String) {

    }

    override fun preload(url: String) {

    }
}
