/*
 * Shows an ad inside a translucent activity whose container is shrunk to a fraction of its
 * laid-out size. Callers launch it through start or startNonCancelable, passing a listener that is
 * kept in a companion field. The activity's own AdHelper listener forwards complete, close, error,
 * failure and showed events to that stored listener after doing its own work. Back presses are
 * ignored. Once the ad has shown, a close button, and on cancelable launches a tap on the
 * backdrop, closes the page. preload loads an ad for a position ahead of time at the size the page
 * would use.
 */
package com.syvetor.drama.a.style

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.syvetor.basis.base.activity.BaseTransparentActivity
import com.syvetor.drama.R
import com.syvetor.drama.util.UserGroupTestManager
import unnamed.AdHelper
import unnamed.AdListener4
import unnamed.AdRequest
import unnamed.ApiResult
import unnamed.StringDecoder
import unnamed.WindowUtils

class CPOnSPage : BaseTransparentActivity() {

    companion object {

        private val POSITION_ID = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val CANNOT_CANCEL = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Overwrites the shared listener before launching, so only the listener from the most
         * recent launch receives events. The zero transition makes the page appear without
         * animation.
         */
        fun start(context: Context, positionId: String, listener: AdListener4?) {
            aListenerAdapter = listener
            val intent = Intent(context, CPOnSPage::class.java)
            intent.putExtra(POSITION_ID, positionId)
            intent.putExtra(CANNOT_CANCEL, false)
            context.startActivity(intent)
            ActivityUtils.getActivityByContext(context)?.overridePendingTransition(0, 0)
        }

        /**
         * Same as start, except that tapping outside the ad will not close the page.
         */
        fun startNonCancelable(context: Context, positionId: String, listener: AdListener4?) {
            aListenerAdapter = listener
            val intent = Intent(context, CPOnSPage::class.java)
            intent.putExtra(POSITION_ID, positionId)
            intent.putExtra(CANNOT_CANCEL, true)
            context.startActivity(intent)
            ActivityUtils.getActivityByContext(context)?.overridePendingTransition(0, 0)
        }

        /**
         * Static, so it outlives the activity and is shared by all its instances.
         */
        private var aListenerAdapter: AdListener4? = null

        fun preload(context: Context, positionId: String) {
            val request = AdRequest()
            request.setContext(context)
            request.setPositionId(positionId)
            // Size is worked out from the screen, because no container is laid out yet. For a 1080
            // px wide screen outside the test group, 0.77 × 1080 = 831.6, which toInt truncates to
            // 831.
            val width = if (UserGroupTestManager.getInstance().checkGroupTest()) {
                ScreenUtils.getScreenWidth()
            } else {
                (0.77 * ScreenUtils.getScreenWidth()).toInt()
            }
            val height = (ScreenUtils.getScreenHeight() * 0.77).toInt()
            // The frame is never attached. Its bounds are set by hand so the request carries the
            // target width and height.
            request.setContainer(FrameLayout(context).apply {
                left = 0
                right = width
                top = 0
                bottom = height
            })
            AdHelper(request).tryLoad()
        }
    }

    private val ivClose: View by lazy { findViewById<View>(R.id.iv_close)!! }

    private var dramaA: AdHelper? = null

    /**
     * Set once a video completes. The next onAdClosed checks it.
     */
    private var callOnVideoFinish = false

    /**
     * Zero animations after finishing, so closing matches the animation-free opening.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun initBeforeContentView() {
        super.initBeforeContentView()
        WindowUtils.adaptNotch(this)
        BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))
    }

    override fun activityBackgroundColor(): Int {
        return R.color.color_00000000
    }

    override fun backgroundColor(): Int {
        return R.color.color_80000000
    }

    override fun layoutResID(): Int {
        return R.layout.gz_cp_on_s_page
    }

    /**
     * Empty on purpose, so the system back action neither closes nor cancels the ad.
     */
    override fun onBackPressed() {

    }

    override fun initView() {
        val container = findViewById<ViewGroup>(R.id.fl_container)!!
        ivClose.visibility = View.INVISIBLE
        // Posted so it runs after layout, when the container has a real width and height. Running
        // it directly would read zero for both.
        container.post {
            val width = if (UserGroupTestManager.getInstance().checkGroupTest()) {
                container.width
            } else {
                // Example: a 1000 px container gives 770.0, which is truncated when it is assigned
                // to layoutParams.
                0.77 * container.width
            }
            val height = (0.77 * container.height)
            container.layoutParams.width = width.toInt()
            container.layoutParams.height = height.toInt()
            container.requestLayout()
            val positionId = intent.getStringExtra(POSITION_ID)
            // Defaults to false, so the page stays cancelable when the extra is missing.
            val cannotCancel = intent.getBooleanExtra(CANNOT_CANCEL, false)
            val request = AdRequest()
            request.setContext(this)
            request.setPositionId(positionId)
            request.setContainer(container)
            dramaA = AdHelper(request)
            dramaA?.setAdListener(object : AdListener4() {

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // Shows as soon as the load succeeds. Nothing waits for a user action.
                    dramaA?.show(this@CPOnSPage)
                }

                override fun onAdComplete() {
                    super.onAdComplete()
                    callOnVideoFinish = true
                    // The close button becomes visible only after completion. Its click handler is
                    // set on onAdShowed.
                    ivClose.visibility = View.VISIBLE
                    aListenerAdapter?.onAdComplete()
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    // After a completed video, the first close only clears the flag and leaves the
                    // page open. A later close, or the close button, finishes it.
                    if (callOnVideoFinish) {
                        callOnVideoFinish = false
                        return
                    }
                    callOnVideoFinish = false
                    // Finishes first and then notifies. The same order is used on error and
                    // failure, so the caller learns of the outcome only after the page has closed.
                    finish()
                    aListenerAdapter?.onAdClosed()
                }

                override fun onAdError(error: ApiResult?) {
                    super.onAdError(error)
                    finish()
                    aListenerAdapter?.onAdError(error)
                }

                override fun onAdFailed(error: String?) {
                    super.onAdFailed(error)
                    finish()
                    aListenerAdapter?.onAdFailed(error)
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    ivClose.setOnClickListener {
                        finish()
                        aListenerAdapter?.onAdClosed()
                    }

                    // The backdrop gets a closing click handler only on cancelable launches.
                    if (!cannotCancel) {
                        baseContentMain.setOnClickListener {
                            finish()
                            aListenerAdapter?.onAdClosed()
                        }
                    }
                    aListenerAdapter?.onAdShowed()
                }
            })
            // A listener of this subclass receives the live helper, so the caller can reach the ad
            // the page is showing.
            if (aListenerAdapter is ListenerAdapter) {
                (aListenerAdapter as ListenerAdapter).drama = dramaA
            }
            // Nothing is loaded until this call. onAdLoaded then shows the ad.
            dramaA?.startDefaultTimeout()
        }
    }

    /**
     * Extend this, rather than AdListener4, to have initView fill in drama with the page's
     * AdHelper.
     */
    open class ListenerAdapter : AdListener4() {

        var drama: AdHelper? = null
    }
}
