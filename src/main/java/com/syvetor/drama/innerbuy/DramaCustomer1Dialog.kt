package com.syvetor.drama.innerbuy

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath

import kotlin.jvm.JvmOverloads

import unnamed.DimenUtil
import unnamed.SensorsEventTracker2
import unnamed.StringDecoder
import unnamed.UserInfo2

@SuppressLint("")
class DramaCustomer1Dialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val viewOne: View by lazy { findViewById(R.id.view_one) }
    private val viewOneTitle: TextView by lazy { findViewById(R.id.view_one_title) }
    private val viewTwoTitle: TextView by lazy { findViewById(R.id.view_two_title) }
    private val viewOneButton: TextView by lazy { findViewById(R.id.view_one_button) }
    private val oneVClose: View by lazy { findViewById(R.id.one_v_close) }

    private val viewTwo: View by lazy { findViewById(R.id.view_two) }
    private val viewTwoButton: TextView by lazy { findViewById(R.id.view_two_button) }
    private val twoVClose: View by lazy { findViewById(R.id.two_v_close) }

    private var dataItem: UserInfo2.MemberInfo.MemberGoodsConfig? = null
    private var closeCallback: Runnable? = null
    private var activity: FragmentActivity? = null
    private var trackKey: String? = null
    private var countdown = 3
    private val countdownHandler: Handler by lazy { Handler() }

    init {
        View.inflate(context, R.layout.gz_dialog_drama_customer_1, this)
        isClickable = true
        oneVClose.setOnClickListener {
            dismissAnimated()
        }
        viewOneButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        viewOneButton.setOnClickListener {
            viewOne.visibility = View.INVISIBLE
            viewTwo.visibility = View.VISIBLE
            SensorsEventTracker2.trackPageView(dataItem, trackKey)
            countdown = 3
            viewTwoButton.alpha = 0.5f
            updateCountdown()
        }
        viewTwoButton.setOnClickListener {
            if (countdown == 0) {
                visibility = View.INVISIBLE
                closeCallback?.run()
                SensorsEventTracker2.trackPageExit(dataItem, trackKey)
            }
        }
        twoVClose.setOnClickListener {
            dismissAnimated()
        }
        val appName = AppUtils.getAppName()
        viewOneTitle.text = "$appName${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$appName${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
        viewTwoTitle.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        visibility = View.INVISIBLE
    }

    fun showViewOne(activity: FragmentActivity, closeCallback: Runnable) {
        this.closeCallback = closeCallback
        this.activity = activity
        val fragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouterPath.getPrefixedBaseUrl())
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            .navigation() as Fragment
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.view_one_webView, fragment)
            .commitAllowingStateLoss()
    }

    fun bindData(item: UserInfo2.MemberInfo.MemberGoodsConfig?, trackKey: String) {
        this.dataItem = item
        this.trackKey = trackKey
        if (item != null) {
            val fragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouterPath.buildSettingRoute(item.settingKey))
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                .navigation() as Fragment
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.view_two_webView, fragment)
                ?.commitAllowingStateLoss()
        }
        visibility = View.VISIBLE
        viewOne.translationY = DimenUtil.getDimension(R.dimen.gz_dp_400)
        viewOne.visibility = View.VISIBLE

        viewTwo.translationY = 0f
        viewTwo.visibility = View.INVISIBLE

        activity?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_ffffff))
        }

        viewOne.animate().cancel()
        viewOne.animate().setListener(null)
        viewOne.animate().translationY(0f).setDuration(300).start()

        SensorsEventTracker2.trackPageEnter(dataItem, this.trackKey)
    }

    fun dismissAnimated(): Boolean {
        if (this.visibility == VISIBLE) {
            if (viewTwo.visibility == VISIBLE) {
                viewTwo.animate().cancel()
                viewTwo.animate().setListener(null)
                viewTwo.animate().translationY(viewTwo.height.toFloat()).setDuration(300).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        visibility = INVISIBLE
                        activity?.let {
                            BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000))
                        }
                    }
                }).start()
                return true
            } else if (viewOne.visibility == VISIBLE) {
                viewOne.animate().cancel()
                viewOne.animate().setListener(null)
                viewOne.animate().translationY(DimenUtil.getDimension(R.dimen.gz_dp_400)).setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            visibility = INVISIBLE
                            activity?.let {
                                BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000))
                            }
                        }
                    }).start()
                return true
            }
        }
        return false
    }

    // Ticks the second-page button countdown once per second; at zero the button becomes active.
    private fun updateCountdown() {
        if (countdown == 0) {
            viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            viewTwoButton.alpha = 1f
        } else {
            viewTwoButton.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${countdown}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            countdownHandler.removeCallbacksAndMessages(null)
            countdownHandler.postDelayed({
                countdown--
                updateCountdown()
            }, 1000)
        }
    }
}
