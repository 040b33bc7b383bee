/*
 * A full-screen frame that hosts a QuanWebView and lets touches through only where the loaded page
 * allows. The page reports back-press enablement and a list of dp rectangles through a
 * QuanWebListener. On each ACTION_DOWN, dispatchTouchEvent checks the touch's screen position
 * against those rectangles in pixels and keeps the result for the rest of the gesture. Any event
 * outside them returns false without reaching the web view.
 */
package com.syvetor.drama.web

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.FrameLayout
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.web.view.QuanWebView
import unnamed.DebugConfig
import unnamed.DisplayUtil
import unnamed.QuanWebListener
import unnamed.StringDecoder
import unnamed.ValueListener

class DramaOverallWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context,attrs){

    companion object{
        private val tag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Set by the page through enableOnBackPressed; callers read it to decide whether back presses
     * go to the page.
     */
    var backPressEnabled = false

    private var webView: QuanWebView? = null

    //! 针对在全局屏幕处理的接管事件，如过收到冲突区域的能响应，无冲突区域的忽略不收
    private var disableTouchAreas:List<DisableTouchAreaBean>? = null
    /**
     * Stays false until the page reports areas, so every touch is ignored before that.
     */
    private var touchAllowed = false

    init {
        inflate(context,R.layout.gz_drama_overall_web,this)
        // The view is built synchronously here, so the route starts loading as soon as this frame
        // is constructed.
        webView = findViewById<QuanWebView>(R.id.quan_web_view).apply{
            enablePullToRefresh(false)
            //! java ，通信，设置冲突区域
            setListeners(null,object :QuanWebListener{
                override fun enableOnBackPressed(isEnable: Boolean) {
                    backPressEnabled = isEnable
                }
                // The whole list is replaced; the next ACTION_DOWN is checked against the new
                // areas.
                override fun onDisableTouchAreasChanged(areas: List<DisableTouchAreaBean>) {
                    this@DramaOverallWebView.disableTouchAreas = areas
                }
            })
            setBottomBarVisible(false)
            setHasNavigationBar(false)
            loadUrl(this)
        }
    }

    /**
     * Recomputes touchAllowed only when areas exist; a null list leaves the previous value, and an
     * empty list makes it false.
     */
    private fun updateTouchArea(x:Float,y:Float){
        disableTouchAreas?.let {
            touchAllowed = false
            for (area in it){
                // Areas arrive in dp and are compared with raw pixels, e.g. x=10, w=100 at density
                // 2 gives 20..220.
                var startX = DisplayUtil.dpToPxRounded(area.x).toFloat()
                var endX = startX+DisplayUtil.dpToPxRounded(area.w)
                var startY = DisplayUtil.dpToPxRounded(area.y).toFloat()
                var endY = startY+DisplayUtil.dpToPxRounded(area.h)
                val areaText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startX + "-" + endX +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startY + "-" + endY
                // Bounds are strict, so a touch exactly on an edge such as x=20 above counts as
                // outside.
                if( x > startX && x < endX && y > startY && y < endY){
                    val hitText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startX + "-" + endX +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startY + "-" + endY
                    this.touchAllowed = true
                    break
                }
            }
        }
    }

    private fun loadUrl(webView: QuanWebView?){
        // Debug builds may override the route with a non-empty router URL from DramaDebug;
        // otherwise the common web view route is used.
        val url = if(DebugConfig.isDebug()){
            DramaDebug.getRouterUrl().takeIf { it.isNotEmpty() } ?: DramaRouterPath.DRAMA_COMMON_WEB_VIEW
        }else{
            DramaRouterPath.DRAMA_COMMON_WEB_VIEW
        }
        webView?.loadRoute(url,true)

    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Raw screen coordinates are used, so the areas must be given in screen space, not
        // relative to this view.
        var x = ev.rawX
        var y = ev.rawY
        // Only the down event updates the decision, so moves and ups follow whatever their
        // gesture's down decided.
        if(ev.actionMasked == MotionEvent.ACTION_DOWN){
            updateTouchArea(x,y)
        }
        if(touchAllowed){
            return super.dispatchTouchEvent(ev)
        }
        return false
    }

    fun setBackPressCallback(callback:ValueListener<Boolean?>){
        webView?.setOnBackPressedListener(callback)
    }

    fun getWebView():WebView? = webView?.getWebView()

    /**
     * Reloads only after a failed load; a page that loaded normally is left untouched.
     */
    fun reload(){
        webView?.takeIf {
            it.isLoadFailed()
        }?.run {
            loadUrl(this)
        }

    }

}
