/*
 * Shows a dialog for unlocking a drama episode, with one of four layouts and texts chosen by a
 * style number, and an optional auto-open countdown. A caller sets the runnables, addBalance and
 * the back-key flag, then calls show(dramaItem, episode, style), which stores the data, shows the
 * dialog and checks whether to start the countdown. Each way of closing (open, close, countdown
 * timeout, back key) first stores its runnable in one pending slot, and callDismiss runs that slot
 * after stopping the timer. Counts and ad settings come from DataCenter observers.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import unnamed.DramaItem
import unnamed.StringDecoder

/**
 * 解锁弹窗
 */
class UnlockDramaDialog(var activity: Activity) :
    NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    val TAG = StringDecoder.decode(byteArrayOf(-73,-30,-120,-93,-100,-106,-67,-38,-8,-27,-70,-94),byteArrayOf(-69,-83,-81,-41,-19,-55,-27,-119))
    private var dramaItem: DramaItem? = null
    private var episode: DramaItem.Episode? = null
    /**
     * Each lookup runs once and its result is cached; it is null when the inflated layout has no
     * view with that id, so every use goes through ?. calls.
     */
    private val tvTitle by lazy {  findViewById<TextView>(R.id.tv_title) }
    private val tvSubTitle by lazy {  findViewById<TextView>(R.id.tv_sub_title) }
    private val tvUnlockitle by lazy {  findViewById<TextView>(R.id.tv_unlock_title) }
    private val tvTitleContent by lazy {  findViewById<TextView>(R.id.tv_title_content) }
    private val ivLottieAnimationView by lazy {  findViewById<LottieAnimationView>(R.id.iv_lottie_animation_view) }
    private val timberTv by lazy {  findViewById<TextView>(R.id.timber_tv) }
    private val canGetMoneyTv by lazy {  findViewById<TextView>(R.id.tv_can_get_money) }
    private val tvUnlockTitle1 by lazy {  findViewById<TextView>(R.id.tv_unlock_title1) }
    private val tvUnlockTitle2 by lazy {  findViewById<TextView>(R.id.tv_unlock_title2) }

    /**
     * Total seconds come from the ad config's autoPlayDramaSec; countDownSecond counts ticks that
     * were not paused.
     */
    private var countDownTotalSecond: Double = 0.0
    private var countDownSecond: Double = 0.0
    private var openTimberDisposable: Disposable? = null

    var openRunnable: Runnable? = null
    var closeRunnable: Runnable? = null

    var backPressedRunnable: Runnable? = null
    var openTimeOutRunnable: Runnable? = null
    var gotoMemberRunnable: Runnable? = null

    private var style: Int = 1

    /**
     * The single pending action for callDismiss, overwritten by whichever event leads to the
     * dismissal; null means nothing runs.
     */
    private var runnable: Runnable? = null

    var addBalance: String? = null

    /**
     * 是否支持返回键取消，默认false
     */
    var enableBackPressedCancel = false

    private var isEnableStartOpenTimber: Boolean = false

    /**
     * Checked on every tick; while true, ticks return early without counting, so a pause pushes
     * the timeout back by whole seconds.
     */
    private var pauseOpenCountDown = false
    fun pauseOpenTimber() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(111,-83,-55,77,105,-11,-27,-27,111,110,-15,-102,111,-2,-4,60),byteArrayOf(-9,-55,-82,57,-52,-78,-15,-85)) + countDownTotalSecond + ""
        pauseOpenCountDown = true
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(27,-103,37,-57,68,65,-42,122,-63,72,-79,47,74,86,-121),byteArrayOf(108,-23,91,-86,38,56,-31,31)) + countDownTotalSecond + ""
    }

    fun resumeOpenTimber() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(31,-19,87,-65,-75,-37,-8,-15,115,-38,90,-97,-59,-1,8,-33),byteArrayOf(-98,-121,63,-44,-30,-76,-101,-35)) + countDownTotalSecond + ""
        pauseOpenCountDown = false
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(95,-101,67,-4,11,69,-99,-121,46,32,42,-100,35,109,-12),byteArrayOf(-70,-5,14,-15,112,36,-13,-9)) + countDownTotalSecond + ""

    }

    /**
     * Any style other than 2, 3 or 4, including the default 1, falls back to the base layout.
     */
    override fun getLayoutResource(): Int {
        return when (style) {
            2 -> R.layout.gz_drama_un_lock_drama_dialog2
            3 -> R.layout.gz_drama_un_lock_drama_dialog3
            4 -> R.layout.gz_drama_un_lock_drama_dialog4
            else -> R.layout.gz_drama_un_lock_drama_dialog
        }
    }

    override fun init() {
        super.init()
        // The back key can only dismiss when the dialog is cancelable; touches outside never
        // dismiss it.
        if (enableBackPressedCancel) {
            setCancelable(true)
        } else {
            setCancelable(false)
        }
        setCanceledOnTouchOutside(false)
        // Styles 3 and 4 set only some of the texts, so the rest keep whatever their layout
        // defines.
        when (style) {
            2 -> {
                tvUnlockTitle1?.setText(StringDecoder.decode(byteArrayOf(88,86,33,110,85,96,-41,-56,6,34,-32,86,23,9,-80,117,-114,-116,70,99,-41,-76,-28,-92,-83),byteArrayOf(-18,-115,113,52,5,20,-55,-87)))
                tvUnlockTitle2?.setText(StringDecoder.decode(byteArrayOf(-53,-71,-110,-9,-65,-26,-52,-66,-60,62),byteArrayOf(36,79,114,-119,-46,-102,-84,-2)))
                tvSubTitle?.setText(StringDecoder.decode(byteArrayOf(47,-67,-66,99,85,-119,-16,-71,25,11,-91,52,100,98,-59,-29,60,113),byteArrayOf(124,-33,-19,-126,9,-121,31,31)))
            }
            3 -> {
                tvUnlockTitle1?.setText(StringDecoder.decode(byteArrayOf(-103,13,-110,61,-19,-73,76,-72,46,80,-63,79,95,-96,-104,-72,-30,-117,53,-13,-115,4,-126,-72,-102),byteArrayOf(12,118,-9,85,-73,-60,41,-19)))
                tvUnlockTitle2?.setText(StringDecoder.decode(byteArrayOf(-70,-34,95,111,93,-79,118,-98,-56,-17,-11,86,-91,-51,-78,44,-103,-3,-122,-32),byteArrayOf(-6,-66,61,0,62,-22,20,-14)))
            }
            4 -> {
                tvTitle?.setText(StringDecoder.decode(byteArrayOf(-51,60,31,-1,-31,29,89,59,-61,120),byteArrayOf(-28,95,109,-11,-125,86,34,84)))
                tvSubTitle?.setText(StringDecoder.decode(byteArrayOf(-44,-55,127,-21,20,99,-101,-40,-104,94,98,-99,121,-19,-12,-102,3,-114,-72,78,43,53,74,70,28),byteArrayOf(-69,-79,8,-113,77,53,-28,-30)))
            }
            else -> {
                tvUnlockTitle1?.setText(StringDecoder.decode(byteArrayOf(-123,75,-15,-85,35,-70,-126,-101,5,112,-51,60,-2,121,-16,-84,-82,-14,-19,-43,116,-114,55),byteArrayOf(-54,99,-104,107,65,-43,-25,-8)))
                tvUnlockTitle2?.setText(StringDecoder.decode(byteArrayOf(97,80,11,115,4,69,-57,21,-77,-63),byteArrayOf(112,85,123,116,21,43,99,-91)))
                tvSubTitle?.setText(StringDecoder.decode(byteArrayOf(15,-15,-51,-25,34,37,124,-32,54,29,-55,-7,20,89,-14,68,-106,-78),byteArrayOf(90,-76,-79,-100,113,64,36,-91)))
            }
        }

        // Open and close both store their runnable before dismiss(), so callDismiss runs it after
        // the dialog goes away.
        findViewById<View>(R.id.iv_open)?.setOnClickListener {
            runnable = openRunnable
            dismiss()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
        }
        // Leaves the dialog open and runs gotoMemberRunnable at once; clearing runnable means a
        // later dismissal runs no earlier pending action unless another event sets one.
        findViewById<View>(R.id.iv_member)?.setOnClickListener {
            runnable = null
            gotoMemberRunnable?.run()
        }

        // Rewrites the unlock-count text on every value the observer delivers.
        DataCenter.getInstance().observeUnlockCount {
            tvUnlockitle?.text = it.toString()
        }

    }

    fun enableStartOpenTimber(enable: Boolean) {
        this.isEnableStartOpenTimber = enable
    }

    /**
     * Does nothing visible unless enableStartOpenTimber(true) was called first; show() calls this
     * right after show().
     */
    fun checkStartOpenTimber() {
        if (isEnableStartOpenTimber) {
            DataCenter.getInstance().observeAdConfig {
                // A null config keeps the previous total, which is 0.0 on first use, so the timer
                // view is hidden.
                it?.let {
                    countDownTotalSecond = it.autoPlayDramaSec
                }
                if (countDownTotalSecond > 0) {
                    timberTv?.let {
                        it.visibility = View.VISIBLE
                        it.text = StringBuilder(countDownTotalSecond.toInt().toString()).append(StringDecoder.decode(byteArrayOf(44,-123,102,89),byteArrayOf(65,-64,17,-119,-82,-44,74))).toString()
                        // The timer only starts when timberTv exists in the current layout.
                        startOpenTimber()
                    }
                } else {
                    timberTv?.visibility = View.GONE
                }
            }
        } else {
            timberTv?.visibility = View.GONE
        }

    }

    /**
     * 开始倒计时
     */
    private fun startOpenTimber() {
        StringDecoder.decode(byteArrayOf(40,-78,-1,59,-62,-37,-98,-106,90,-42,-40,96,-92,-12,-34,-101,-44,-54,-98,-3,-25,35,122,20),byteArrayOf(74,-69,-79,90,-76,-82,-26,-7))
        StringDecoder.decode(byteArrayOf(75,-45,23,110,16,93,37,24,55,-125,91,118,-42,123,75,69,-17,-57,47,52,-93,56,-88),byteArrayOf()) + countDownTotalSecond + ""
        // Ticks fire every second and are handled on the main thread, so view updates and
        // dismiss() run on the UI thread.
        openTimberDisposable =
            Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (pauseOpenCountDown) {
                        return@subscribe
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(-21,-8,-102,66,-97,116,-42,-97,-71,119,-21,118,-50,-58,94,17),byteArrayOf(-54,-107,-3,54,-16,1,-59,-77)) + countDownSecond
                    // Example with a total of 5: the start text shows 5, ticks with
                    // countDownSecond 0 to 4 show 4, 3, 2, 1, 0, and the fifth tick dismisses. A
                    // total of 3.5 is shown as 3, and the third tick gives (3.5-1-2)=0.5,
                    // truncated to 0, which dismisses.
                    val seconds = (countDownTotalSecond - 1 - countDownSecond).toInt()
                    timberTv?.text = StringBuilder(seconds.toString()).append(StringDecoder.decode(byteArrayOf(39,36,-119,32),byteArrayOf(84,72,-20,77,-53,-44,96))).toString()
                    if (seconds <= 0) {
                        // The subscription is disposed before dismiss() so no further tick can
                        // fire a second dismissal.
                        openTimberDisposable?.dispose()
                        runnable = openTimeOutRunnable
                        dismiss()
                        return@subscribe
                    }
                    countDownSecond++
                }
    }

    /**
     * The timer is disposed on every dismissal path, and the pending runnable runs only after
     * super.callDismiss().
     */
    override fun callDismiss() {
        super.callDismiss()
        openTimberDisposable?.dispose()
        runnable?.run()
    }

    /**
     * The runnable is stored even when the dialog is not cancelable; then the dialog stays open
     * and a later button click or timeout replaces that runnable.
     */
    override fun onBackPressed() {
        runnable = backPressedRunnable
        super.onBackPressed()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        var dramaId: String? = dramaItem?.dramaId
        // Ids of 9 or more characters keep their first 7 and get a StringDecoder suffix; an
        // 8-character id is shown whole.
        if (dramaId != null && dramaId.length > 8) {
            dramaId = dramaId.substring(0, 7) + StringDecoder.decode(byteArrayOf(-87,-79,50),byteArrayOf(-112,-37,76,-114,-38,69));
        }
        var tempAddBalance: String? = null
        // A null addBalance leaves canGetMoneyTv untouched; an empty one picks fixed text; any
        // other value is wrapped between two pieces of text and parsed as HTML.
        addBalance?.let {
            tempAddBalance =
                if (addBalance == "") StringDecoder.decode(byteArrayOf(50, 102, -72, -29, -92, 107, -41, 120, 35, 43, 88, 72),byteArrayOf(87, 4, -40, -117 , -59, 11, -86, 13)) else StringDecoder.decode(byteArrayOf(31,68,74,-98,-33,57,92),byteArrayOf(49,38,47,-16,-73,89,51,-39)) + addBalance + StringDecoder.decode(byteArrayOf(84,95,7,-95,-52),byteArrayOf());
        }
        tempAddBalance?.let {
            canGetMoneyTv?.let {
                it.text = Html.fromHtml(tempAddBalance)
            }
            canGetMoneyTv?.visibility = View.VISIBLE
        }
        // StringBuilder.append writes "null" for a missing dramaId or episode title.
        tvTitleContent?.text = StringBuilder().append(dramaId)
            .append(' ').append(episode?.episodeTitle).toString()

    }


    /**
     * Fields are stored before show(), because getLayoutResource, init and onStart read style,
     * dramaItem and episode.
     */
    fun show(dramaItem: DramaItem?, episode: DramaItem.Episode?, style: Int) {
        this.dramaItem = dramaItem
        this.episode = episode
        this.style = style
        show()
        checkStartOpenTimber()
    }
}
