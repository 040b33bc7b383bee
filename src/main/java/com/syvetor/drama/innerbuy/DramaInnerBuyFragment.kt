/*
 * Runs an in-app membership purchase screen: an auto-advancing carousel of drama covers, a
 * three-column grid of goods, a pay-way picker and a pulsing confirm button, with the actual
 * ordering delegated to DramaInnerBuyPresenter. The presenter reports back through
 * carouselDramasCallback, goodsListCallback and orderWithCommodityCallback. Picking a goods item
 * (the first one is picked by a posted click) runs goodsSelectedCallback, which calls
 * checkPayTypeViewShow; that method clicks a pay-way view, and the view's listener sets
 * selectedPayType. The confirm button, the stay dialog and the customer dialog all end in
 * onConfirmClick, where the isPaying flag allows only one order at a time until the result
 * callback clears it. Every way out goes through onCloseCallback, which reports whether payment
 * succeeded; when the group test is on, the first back action can be caught once by a stay dialog.
 */
package com.syvetor.drama.innerbuy

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.drama.util.GridSpaceItemDecoration2
import com.syvetor.drama.util.UserGroupTestManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.JvmField

import unnamed.AppHelper
import unnamed.BlurImageCache
import unnamed.UserInfo2
import unnamed.DramaItem
import unnamed.ThreadUtils2
import unnamed.InnerBuyView
import unnamed.ToastUtils2
import unnamed.DecimalMath
import unnamed.RouteNavigator
import unnamed.SensorsEventTracker
import unnamed.UsageCacheStore
import unnamed.StringDecoder
import unnamed.toPx

/**
 * Implements InnerBuyView, so the presenter built in newBasePresenter calls straight back into the
 * callbacks below. Click listeners, presenter callbacks and Rx subscribers that observe on the
 * main thread share state through the mutable fields that follow.
 */
@Route(path = "/Drama/DramaInnerBuyFragment")
class DramaInnerBuyFragment : AbDramaInnerBuyFragment<DramaInnerBuyPresenter>(), InnerBuyView {
    @JvmField
    @Autowired(name = "activity_page_entry")
    var activityPageEntry: String = ""

    /**
     * Each view below is looked up on first access and then cached by lazy. If a property is first
     * read while the fragment has no view, null is cached and stays null for the life of the
     * fragment, so first reads must happen in or after onViewCreated.
     */
    private val backView: View? by lazy { view?.findViewById(R.id.back_view) }
    private val customerServiceView: View? by lazy { view?.findViewById(R.id.customer_service_view) }
    private val dramaCoverBgIv: ImageView? by lazy { view?.findViewById(R.id.drama_cover_bg_iv) }
    private val viewPager: ViewPager2? by lazy { view?.findViewById(R.id.view_pager) }
    private val dramaNameTv: TextView? by lazy { view?.findViewById(R.id.drama_name_tv) }
    private val dramaDescTv: TextView? by lazy { view?.findViewById(R.id.drama_desc_tv) }
    private val goodsRecyclerView: RecyclerView? by lazy { view?.findViewById(R.id.goods_recycler_view) }
    private val payWayOneAlipayCl: ConstraintLayout? by lazy { view?.findViewById(R.id.pay_way_one_alipay_cl) }
    private val payWayOneWechatCl: ConstraintLayout? by lazy { view?.findViewById(R.id.pay_way_one_wechat_cl) }
    private val payWayTwoLl: LinearLayout? by lazy { view?.findViewById(R.id.pay_way_two_ll) }
    private val payWayTwoAlipayCl: ConstraintLayout? by lazy { view?.findViewById(R.id.pay_way_two_alipay_cl) }
    private val payWayTwoWechatCl: ConstraintLayout? by lazy { view?.findViewById(R.id.pay_way_two_wechat_cl) }
    private val payWayTwoAlipaySelectV: View? by lazy { view?.findViewById(R.id.pay_way_two_alipay_select_v) }
    private val payWayTwoWechatSelectV: View? by lazy { view?.findViewById(R.id.pay_way_two_wechat_select_v) }
    private val confirmTv: TextView? by lazy { view?.findViewById(R.id.confirm_tv) }
    private val protocolTextTv: TextView? by lazy { view?.findViewById(R.id.protocol_text_tv) }
    private val productDescTv: TextView? by lazy { view?.findViewById(R.id.product_desc_tv) }
    private val tvZfb1: TextView? by lazy { view?.findViewById(R.id.tv_zfb1) }
    private val tvZfb2: TextView? by lazy { view?.findViewById(R.id.tv_zfb2) }
    private val tvWx1: TextView? by lazy { view?.findViewById(R.id.tv_wx1) }
    private val tvWx2: TextView? by lazy { view?.findViewById(R.id.tv_wx2) }
    /**
     * Unlike the others, this is a view inside the layout rather than a window dialog.
     * onBackPressed asks it to close first, and the confirm button may hand the selected goods to
     * it instead of paying directly.
     */
    private val dramaCustomer1Dialog: DramaCustomer1Dialog? by lazy { view?.findViewById(R.id.drama_customer_dialog) }

    /**
     * Backs the carousel adapter. It is replaced in place by carouselDramasCallback, so the
     * adapter keeps reading the same list object.
     */
    private var mDramaItemList: MutableList<DramaItem> = mutableListOf()
    /**
     * The position the carousel opens on. The default of 1 is overwritten by the centerPosition
     * the presenter passes before setUpViewPager reads it.
     */
    private var dramaDefaultSelectedPosition = 1
    private var dramaCurPosition = 0
    /**
     * Set while the user drags the carousel. Together with touchTimeMillis it pauses
     * startDramaLoop for 3 s after a touch.
     */
    private var isDramaDragging = false
    private var dramaLooper: Disposable? = null
    private var touchTimeMillis = 0L
    private var viewPagerAdapter: RecyclerView.Adapter<InnerBuyDramaHolder>? = null
    private var viewPagerRecyclerView: RecyclerView? = null
    /**
     * True only until the first onPageSelected, whose holder may not be laid out yet. That is why
     * the first highlight is posted.
     */
    private var isInitSelected = true
    private var blurHelper: BlurImageCache? = null

    private var goodsAdapter: RecyclerView.Adapter<InnerBuyGoodsHolder>? = null
    private var mGoodsList: MutableList<UserInfo2.MemberInfo.MemberGoodsConfig> = mutableListOf()
    /**
     * Adapter position of the highlighted goods cell, or -1 before any cell has been clicked.
     */
    private var mGoodsSelectedPosition = -1
    /**
     * Holds PAY_TYPE_ONE or PAY_TYPE_TWO once a pay-way view has been clicked. The value 0 means
     * nothing has been chosen, and onConfirmClick then does nothing.
     */
    private var selectedPayType = 0
    private var selectedGoodsConfig: UserInfo2.MemberInfo.MemberGoodsConfig? = null

    /**
     * Makes sure the stay dialog is offered at most once per fragment instance, whether triggered
     * by the back view or by onBackPressed.
     */
    private var isHadShowStayDialog = false
    /**
     * Set on a successful order so that later back actions close the page directly instead of
     * offering the stay dialog.
     */
    private var isPaySuccess = false
    private var paySuccessDialog: DramaPaySuccessDialog? = null
    var stayDialog: DramaInnerBuyStayDialog? = null

    /**
     * Set by compareAndSet in onConfirmClick and cleared in orderWithCommodityCallback, so a
     * second tap while an order is pending is ignored.
     */
    private val isPaying = AtomicBoolean(false)
    /**
     * Set to 2 for PAY_TYPE_ONE and 1 for PAY_TYPE_TWO; -1 means no order has been started.
     * onResume only runs its delayed status check when this is 1.
     */
    private var payMode = -1
    /**
     * The delayed status check posted by onResume. It is removed before each new order and when a
     * result arrives, so a stale check cannot fire after the outcome is known.
     */
    private var onResumesCheckPayRunnable: Runnable? = null

    /**
     * Shows the pay-way views that fit the goods' pay types and picks one by calling performClick,
     * so the selection always goes through the same listeners a user tap would. When both types
     * exist, the two-row layout is shown. When only one exists, the matching single-row view is
     * shown and clicked. When neither exists, the views and selectedPayType are left unchanged.
     */
    private fun checkPayTypeViewShow(info: UserInfo2.MemberInfo.MemberGoodsConfig) {
        when {
            info.containsPayTypeOne() && info.containsPayTypeTwo() -> {
                payWayOneAlipayCl?.visibility = View.GONE
                payWayOneWechatCl?.visibility = View.GONE
                payWayTwoLl?.visibility = View.VISIBLE
                // A defaultPayType of 0 means the goods has no preference, so the choice left by
                // the previously selected goods is kept.
                if (selectedGoodsConfig != null && selectedGoodsConfig!!.defaultPayType != 0) {
                    selectedPayType = selectedGoodsConfig!!.getPreferredPayType()
                    // PAY_TYPE_TWO cannot be confirmed without overlay permission (see
                    // onConfirmClick), so the default switches to PAY_TYPE_ONE when the goods
                    // offers it. Example: preferred type TWO, no permission, payTypes containing
                    // ONE gives ONE. If payTypes lacks ONE, the preferred type TWO is kept.
                    if (selectedPayType == UserInfo2.MemberInfo.MemberGoodsConfig.PAY_TYPE_TWO
                        && !AppHelper.isOverlayPermissionGrantedFor(context)
                    ) {
                        if (selectedGoodsConfig!!.payTypes.contains(UserInfo2.MemberInfo.MemberGoodsConfig.PAY_TYPE_ONE)) {
                            selectedPayType = UserInfo2.MemberInfo.MemberGoodsConfig.PAY_TYPE_ONE
                        }
                    }
                }
                if (selectedPayType != UserInfo2.MemberInfo.MemberGoodsConfig.PAY_TYPE_ONE
                    && selectedPayType != UserInfo2.MemberInfo.MemberGoodsConfig.PAY_TYPE_TWO
                ) {
                    // 支付宝、微信都没开启，再次走兜底逻辑
                    selectedPayType = UserInfo2.MemberInfo.MemberGoodsConfig.PAY_TYPE_TWO
                }
                // The click runs the two-row listener, which both sets selectedPayType and swaps
                // the selected and unselected backgrounds.
                if (selectedPayType == UserInfo2.MemberInfo.MemberGoodsConfig.PAY_TYPE_TWO) {
                    payWayTwoWechatCl?.performClick()
                } else {
                    payWayTwoAlipayCl?.performClick()
                }
            }
            // Single-row variant: its click listener only records the pay type, because there is
            // no second option to mark as unselected.
            info.containsPayTypeOne() -> {
                payWayOneAlipayCl?.visibility = View.VISIBLE
                payWayOneAlipayCl?.performClick()
                payWayOneWechatCl?.visibility = View.GONE
                payWayTwoLl?.visibility = View.GONE
            }
            info.containsPayTypeTwo() -> {
                payWayOneAlipayCl?.visibility = View.GONE
                payWayOneWechatCl?.visibility = View.VISIBLE
                payWayOneWechatCl?.performClick()
                payWayTwoLl?.visibility = View.GONE
            }
        }
    }

    // 加载相关
    private var loadingV2DialogTitleNew = ""
    /**
     * Built on first use with context!!, so the first showLoading call must happen while the
     * fragment is attached or it throws.
     */
    private val loadingV2Dialog: CoverPageLoadingDialog by lazy {
        CoverPageLoadingDialog(
            context!!,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            false,
            false
        )
    }
    /**
     * A handler on the main looper that only the loading-title animation uses, so
     * removeCallbacksAndMessages(null) on it cancels only that animation.
     */
    private val loadingV2DialogHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Stops the title animation before dismissing. Without that, the next loadingV2DialogTitleStep
     * would call show() again and reopen the dialog.
     */
    private fun hideLoading() {
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        loadingV2Dialog.dismiss()
    }

    private fun hideStayDialog() {
        stayDialog?.dismiss()
    }

    /**
     * Schedules one animation step in 300 ms. Each step schedules the next, so the loop runs until
     * hideLoading or onDestroy clears the handler.
     */
    private fun loadingV2DialogTitle() {
        val delayMillis = 300L
        loadingV2DialogHandler.postDelayed({
            loadingV2DialogTitleStep(this@DramaInnerBuyFragment)
        }, delayMillis)
    }

    /**
     * The single exit path. Back, the stay dialog's leave action and closing the success dialog
     * all end here, and the result goes to mInnerBuyCallback if one is set.
     */
    private fun onCloseCallback(isPaySuccess: Boolean) {
        SensorsEventTracker.trackPageEvent51(activityPageEntry)
        val callback = mInnerBuyCallback
        callback?.onInnerBuyFinished(this, isPaySuccess)
    }

    /**
     * Starts an order for goods info with pay type i. The steps are ordered so that every cheap
     * rejection (no permission, no activity, no goods, unknown type, order already pending)
     * happens before isPaying is claimed. Any early return therefore leaves the flag free for the
     * next attempt.
     */
    private fun onConfirmClick(
        i: Int,
        info: UserInfo2.MemberInfo.MemberGoodsConfig?
    ) {
        // A new attempt makes any pending resume check from an earlier order pointless, so it is
        // cancelled first.
        onResumesCheckPayRunnable?.let {
            ThreadUtils2.removeMainCallbacks(it)
        }
        if (i == UserInfo2.MemberInfo.MemberGoodsConfig.PAY_TYPE_TWO
            && !AppHelper.isOverlayPermissionGrantedFor(context)
        ) {
            ToastUtils2.showToast(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        val activity = activity ?: return
        if (info == null) return

        // Maps the pay type onto the presenter's payMode: ONE gives 2 and TWO gives 1. Any other
        // value leaves payMode as it was from the previous call.
        if (i == UserInfo2.MemberInfo.MemberGoodsConfig.PAY_TYPE_ONE) {
            payMode = 2
        } else if (i == UserInfo2.MemberInfo.MemberGoodsConfig.PAY_TYPE_TWO) {
            payMode = 1
        }
        if (payMode == -1) return
        // Only one caller can flip the flag from false to true. Later taps return here until
        // orderWithCommodityCallback resets it.
        if (!isPaying.compareAndSet(false, true)) return
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val orderId = info.commodityId
        presenter.purchaseCommodity(activity, orderId, payMode)
        // The loading dialog is shown after the request is issued, so a failure while showing it
        // cannot block the order.
        showLoading()
    }

    private fun showLoading() {
        showLoadingWithAni()
    }

    /**
     * Any exception raised while building or showing the dialog is caught and ignored, so the
     * title animation is simply not started in that case.
     */
    private fun showLoadingWithAni() {
        try {
            loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.showDesc(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (e: Exception) {
        }
    }

    /**
     * The dialog is created once, the first time it is needed, and reused afterwards. Closing it
     * reports a successful purchase through onCloseCallback(true).
     */
    private fun showPaySuccessDialog() {
        if (paySuccessDialog == null) {
            activity?.let {
                paySuccessDialog = DramaPaySuccessDialog(it)
                paySuccessDialog?.closeRunnable = Runnable { onCloseCallback(true) }
            }
        }
        paySuccessDialog?.show()
    }

    /**
     * Builds the stay dialog once, with its callbacks bound to the goods chosen at that time, and
     * shows it. If the activity is gone on the first call, nothing is created and nothing is
     * shown.
     */
    private fun showStayDialog() {
        if (stayDialog == null) {
            activity?.let {
                stayDialog = DramaInnerBuyStayDialog(it)
                // 优先取 subscribeType 为 1 的商品，否则取第一个商品
                var config: UserInfo2.MemberInfo.MemberGoodsConfig? = null
                // Takes the first goods whose memberType is 1, falling back to the first goods.
                // Example: memberTypes [2, 1, 1] pick index 1, while [2, 3] pick index 0. If the
                // list is empty, config stays null and the pay action does nothing.
                for (info in mGoodsList) {
                    if (info.memberType == 1) {
                        config = info
                        break
                    }
                }
                if (config == null && mGoodsList.isNotEmpty()) {
                    config = mGoodsList[0]
                }
                if (config != null) {
                    // Shows firstPrice when it is non-empty and unitPrice otherwise, mirroring the
                    // price rule used for the goods cells and the confirm button.
                    stayDialog?.setOpenNowPrice(
                        if (!TextUtils.isEmpty(config!!.firstPrice)) {
                            config!!.firstPrice
                        } else {
                            config!!.unitPrice
                        } ?: ""
                    )
                }

                stayDialog?.onPayCallback = Runnable {
                    SensorsEventTracker.trackPopupButtonClick(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    // Pays for the config chosen above with PAY_TYPE_ONE, whatever pay way is
                    // selected on the page.
                    if (config != null) {
                        onConfirmClick(
                            UserInfo2.MemberInfo.MemberGoodsConfig.PAY_TYPE_ONE,
                            config!!
                        )
                    }
                }

                // Leaving from the stay dialog closes the page and reports that payment did not
                // succeed.
                stayDialog?.onLeaveCallback = Runnable {
                    SensorsEventTracker.trackPopupButtonClick(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    onCloseCallback(false)
                }

                stayDialog?.onCloseCallback = Runnable {
                    SensorsEventTracker.trackPopupButtonClick(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }

                stayDialog?.onShowCallback = Runnable {
                    SensorsEventTracker.trackPopupShow(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
            }
        }
        stayDialog?.show()
    }

    /**
     * Gives the confirm button a pulse: it scales from 1 to 1.05 around its centre over 300 ms,
     * reverses and repeats forever. An animation already attached to the view is reused, and
     * restarting it avoids stacking a second one.
     */
    private fun startConfirmBtnAnimator() {
        confirmTv?.apply {
            var animation = this.animation
            if (this.animation == null) {
                animation = ScaleAnimation(1f, 1.05f, 1f, 1.05f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                    duration = 300
                    repeatMode = Animation.REVERSE
                    repeatCount = Animation.INFINITE
                }
                this.animation = animation
            }
            if (this.animation.hasStarted()) {
                this.animation.cancel()
            }
            this.animation.start()
        }
    }

    /**
     * Advances the carousel one page every 3 s on the main thread. Any previous subscription is
     * disposed first, so calling this again never runs two loops.
     */
    private fun startDramaLoop() {
        dramaLooper?.dispose()

        dramaLooper = Observable.interval(3000, 3000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Reads as dragging OR (touched within the last 3000 ms). Example: a drag that
                // started 1200 ms before the tick skips this tick, and the next tick, 4200 ms
                // after the touch, moves the carousel.
                if (isDramaDragging || touchTimeMillis > 0 && System.currentTimeMillis() - touchTimeMillis < 3000) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isDramaDragging +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        (System.currentTimeMillis() - touchTimeMillis)
                } else {
                    val changedPosition = dramaCurPosition + 1
                    // Advances only while a next page exists. At the end the carousel stays put;
                    // wrapping around is handled by the idle-state jump in setUpViewPager.
                    if (changedPosition < (viewPagerAdapter?.itemCount ?: 0)) {
                        viewPager?.setCurrentItem(changedPosition, true)
                    }
                }
            }
    }

    // -------- presenter start
    override fun carouselDramasCallback(dramaItemList: List<DramaItem>, centerPosition: Int): Unit {
        // An empty list leaves the previous carousel and loop untouched.
        if (dramaItemList.isNotEmpty()) {
            dramaDefaultSelectedPosition = centerPosition
            mDramaItemList.clear()
            mDramaItemList.addAll(dramaItemList)
            setUpViewPager()

            // Starting the loop is queued behind setUpViewPager, so the first tick sees an adapter
            // that is already attached.
            ComponentManager.getInstance().taskQueue.post {
                startDramaLoop()
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    /**
     * Fills the goods grid and then selects the first goods with a simulated click. The click is
     * posted so that it runs after the RecyclerView has laid out its first holder.
     */
    override fun goodsListCallback(goodsList: List<UserInfo2.MemberInfo.MemberGoodsConfig>): Unit {
        if (goodsList.isNotEmpty()) {
            mGoodsList.clear()
            mGoodsList.addAll(goodsList)
            setUpGoodsRecyclerView()

            goodsRecyclerView?.run {
                post {
                    val holder = findViewHolderForAdapterPosition(0)
                    // If position 0 has no holder yet, nothing is selected, and
                    // selectedGoodsConfig stays null until the user taps a cell.
                    if (holder is InnerBuyGoodsHolder) {
                        holder.itemView.performClick()
                    }
                }
            }
        }
    }

    /**
     * Handles an order result. It cancels the resume check, hides loading and reports the outcome,
     * then frees isPaying so another order can start. Success also hides the stay dialog and shows
     * the success dialog. A failure toasts the presenter's message, or a fixed text when that
     * message is empty, and the same text is the tracked result.
     */
    override fun orderWithCommodityCallback(success: Boolean, value: String?): Unit {
        onResumesCheckPayRunnable?.let {
            ThreadUtils2.removeMainCallbacks(it)
        }

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        hideLoading()
        var payResult = ""
        if (success) {
            isPaySuccess = true
            hideStayDialog()
            showPaySuccessDialog()
            payResult = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else if (TextUtils.isEmpty(value)) {
            ToastUtils2.showToast(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            payResult = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            ToastUtils2.showToast(context, value)
            payResult = value ?: ""
        }
        isPaying.set(false)
        SensorsEventTracker.trackGoodEventWithSupplier(activityPageEntry, selectedGoodsConfig, payResult)
    }

    // -------- presenter end

    override fun layoutResID(): Int {
        return R.layout.gz_drama_inner_buy_fragment
    }

    /**
     * Always consumes back and never lets the host handle it. In order it closes the customer
     * dialog if that reports an animated dismissal, then offers the stay dialog once under the
     * group test, and otherwise closes through onCloseCallback(false).
     */
    override fun onBackPressed(): Boolean {
        val customer1Dialog = dramaCustomer1Dialog
        if (customer1Dialog?.dismissAnimated() == true) {
            return true
        }
        if (UserGroupTestManager.getInstance().checkGroupTest() && !isHadShowStayDialog && !isPaySuccess) {
            isHadShowStayDialog = true
            showStayDialog()
            return true
        }
        onCloseCallback(false)
        return true
    }

    /**
     * Releases the blur cache, the button animation, the carousel loop, the loading-title
     * callbacks and the success dialog. Goods countdowns stop separately when their holders
     * detach.
     */
    override fun onDestroy() {
        super.onDestroy()
        blurHelper?.clear()
        confirmTv?.clearAnimation()
        dramaLooper?.dispose()
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        paySuccessDialog?.dismiss()
        paySuccessDialog = null
    }

    /**
     * Only applies when the last order used payMode 1 and is still pending on returning to the
     * page. After 2000 ms, if no result has arrived by then, it asks the presenter to refresh
     * membership state. Each resume replaces the earlier check, so only one is ever queued.
     */
    override fun onResume() {
        super.onResume()
        if (payMode == 1) {
            onResumesCheckPayRunnable?.let {
                ThreadUtils2.removeMainCallbacks(it)
            }
            if (isPaying.get()) {
                onResumesCheckPayRunnable = Runnable {
                    if (isPaying.get()) {
                        presenter.startRefreshMemberUserTimber("")
                    }
                }
                ThreadUtils2.postMainDelayed(onResumesCheckPayRunnable!!, 2000)
            }
        }
    }

    /**
     * Wires every listener and then asks the presenter for carousel and goods data. The listeners
     * have to exist first, because goodsListCallback selects a goods item by performClick and
     * checkPayTypeViewShow depends on the pay-way listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UsageCacheStore.recordDailyUsage()
        // 拦截点击，避免穿透到下层页面
        view.setOnClickListener { }

        // 全面屏虚拟键
        activity?.run {
            BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))
        }

        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activityPageEntry

        ComponentManager.getInstance().taskQueue.post {
            SensorsEventTracker.trackPageEvent1(activityPageEntry)
        }

        tvZfb1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvZfb2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvWx1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvWx2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // 返回
        backView?.setOnClickListener {
            // Same rule as onBackPressed: the stay dialog is offered once, only under the group
            // test and only before a successful payment.
            if (UserGroupTestManager.getInstance().checkGroupTest() && !isHadShowStayDialog && !isPaySuccess) {
                isHadShowStayDialog = true
                showStayDialog()
            } else {
                onCloseCallback(false)
            }
        }

        // 客服中心
        customerServiceView?.setOnClickListener { RouteNavigator.openRoute(DramaRouterPath.prefixedBasePath, null) }


        // 阿里支付（普通）===============================================================================
        payWayOneAlipayCl?.setOnClickListener {
            // The single-row pay-way views only record the type. Backgrounds are swapped only in
            // the two-row layout, where two options are visible at once.
            selectedPayType = UserInfo2.MemberInfo.MemberGoodsConfig.PAY_TYPE_ONE
        }
        // 阿里支付（升级）===============================================================================
        payWayTwoAlipayCl?.setOnClickListener {
            selectedPayType = UserInfo2.MemberInfo.MemberGoodsConfig.PAY_TYPE_ONE
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
        }
        // 微信支付（普通）===============================================================================
        payWayOneWechatCl?.setOnClickListener {
            selectedPayType = UserInfo2.MemberInfo.MemberGoodsConfig.PAY_TYPE_TWO
        }
        // 微信支付（升级）===============================================================================
        payWayTwoWechatCl?.setOnClickListener {
            selectedPayType = UserInfo2.MemberInfo.MemberGoodsConfig.PAY_TYPE_TWO
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
        }
        // 支付按钮 ===================================================================================
        confirmTv?.setOnClickListener {
            // Does nothing beyond tracking while no goods is selected.
            SensorsEventTracker.trackGoodEvent3(activityPageEntry, selectedGoodsConfig)
            selectedGoodsConfig?.let {
                // With memberType 1 and isSupported, the purchase goes through the customer
                // dialog, whose confirm callback (wired below via showViewOne) calls
                // onConfirmClick.
                if (it.memberType == 1 && UserGroupTestManager.getInstance().isSupported()) {
                    dramaCustomer1Dialog?.bindData(selectedGoodsConfig, activityPageEntry)
                    return@setOnClickListener
                }
                onConfirmClick(selectedPayType, selectedGoodsConfig)
            }
        }

        view.findViewById<View>(R.id.customer_service_view)?.setOnClickListener {
            DramaRouterPath.openDramaPage(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        // Created before the presenter requests are made, because the carousel holders and
        // onPageSelected read blurHelper as soon as data is bound.
        blurHelper = BlurImageCache(8f, 0.8f)
        presenter.requestCarouselDramas()
        presenter.loadGoodsList()
        startConfirmBtnAnimator()

        activity?.let {
            // The callback reads selectedPayType and selectedGoodsConfig when it runs, not when it
            // is registered, so it always pays for the current selection.
            dramaCustomer1Dialog?.showViewOne(it) {
                onConfirmClick(selectedPayType, selectedGoodsConfig)
            }
        }

        UsageCacheStore.saveLastDate()
    }

    /**
     * Passes this fragment both to the constructor and as the presenter's view, which is the route
     * by which the InnerBuyView callbacks reach this class.
     */
    override fun newBasePresenter(): DramaInnerBuyPresenter {
        return DramaInnerBuyPresenter(this).apply {
            this.view = this@DramaInnerBuyFragment
        }
    }

    // 适配器相关的 ==============================================================================================================

    private fun setUpGoodsRecyclerView() {
        goodsRecyclerView?.run {
            // Three fixed columns with vertical scrolling turned off, so the grid is sized to show
            // all goods inside the page.
            layoutManager = object : GridLayoutManager(context, 3) {
                override fun canScrollVertically() = false
            }
            addItemDecoration(
                GridSpaceItemDecoration2(
                    3,
                    R.dimen.gz_dp_12.toPx(),
                    R.dimen.gz_dp_12.toPx()
                )
            )
            // Every bind sets a new click listener. The listener marks its own cell, reports the
            // goods, unmarks the previously marked cell if it is still on screen, and stores this
            // cell's position.
            goodsAdapter = object : RecyclerView.Adapter<InnerBuyGoodsHolder>() {
                override fun onBindViewHolder(holder: InnerBuyGoodsHolder, position: Int) {
                    holder.itemView.setOnClickListener {
                        holder.setSelected(true)
                        // Uses the position captured at bind time. This matches the adapter
                        // position as long as the list is not changed without rebinding.
                        goodsSelectedCallback(mGoodsList[position])
                        presenter.TAG
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mGoodsSelectedPosition
                        // Tapping the already-selected cell again skips the unmark step, so the
                        // cell stays highlighted.
                        if (mGoodsSelectedPosition >= 0 && mGoodsSelectedPosition != position) {
                            val lastHolder = findViewHolderForAdapterPosition(mGoodsSelectedPosition)
                            if (lastHolder is InnerBuyGoodsHolder) {
                                lastHolder.setSelected(false)
                            }
                        }
                        mGoodsSelectedPosition = holder.adapterPosition
                    }
                    holder.onBind(mGoodsList[position])


                    // Under the group test, only the holder bound at position 0 gets an
                    // expireTimeCallback, which receives each countdown string from startTimber.
                    if (UserGroupTestManager.getInstance().checkGroupTest()) {
                        if (position == 0) {
                            holder.expireTimeCallback = DramaInnerBuyFragmentExpireTimeSetter(this@DramaInnerBuyFragment)
                        }
                    }
                }

                override fun getItemCount() = mGoodsList.size

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyGoodsHolder {
                    return LayoutInflater.from(parent.context)
                        .inflate(R.layout.gz_drama_inner_buy_goods_holder, parent, false).let {
                            InnerBuyGoodsHolder(it)
                        }
                }


                // Starts and stops each cell's countdown with its window attachment, so off-screen
                // or recycled cells stop ticking.
                override fun onViewAttachedToWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewAttachedToWindow(holder)
                    holder.onViewAttachedToWindow()
                }

                override fun onViewDetachedFromWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewDetachedFromWindow(holder)
                    holder.onViewDetachedFromWindow()
                }
            }
            adapter = goodsAdapter
        }
    }

    /**
     * A nested (not inner) class, so it cannot reach fragment state. Selection styling and the
     * countdown stay local to each cell.
     */
    class InnerBuyGoodsHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val goodsPriceSignTv: TextView? by lazy { itemView.findViewById(R.id.goods_price_sign_tv) }
        private val goodsTagTv: TextView? by lazy { itemView.findViewById(R.id.goods_tag_tv) }
        private val itemBgCl: ConstraintLayout? by lazy { itemView.findViewById(R.id.item_bg_cl) }
        private val goodsNameTv: TextView? by lazy { itemView.findViewById(R.id.goods_name_tv) }
        private val goodsPriceTv: TextView? by lazy { itemView.findViewById(R.id.goods_price_tv) }
        private val goodsOriginPriceTv: TextView? by lazy { itemView.findViewById(R.id.goods_origin_price_tv) }
        /**
         * The colours are parsed once for each holder when it is built and are switched by
         * setSelected.
         */
        private val originPriceSelectedColor =
            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        private val originPriceUnSelectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        private var mBean: UserInfo2.MemberInfo.MemberGoodsConfig? = null
        private var timberDisposable: Disposable? = null

        /**
         * Fills a cell from one goods config. The hot icon is shown only when commodityProperty
         * equals a fixed string. The tag row is hidden when tips is empty, showCommodityName is
         * used when present, and the price is firstPrice when present or unitPrice otherwise.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        fun onBind(mBean: UserInfo2.MemberInfo.MemberGoodsConfig) {
            goodsPriceSignTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            this.mBean = mBean
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == mBean.commodityProperty) {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(
                    itemView.context.getDrawable(R.drawable.drama_inner_buy_hot),
                    null, null, null
                )
            } else {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            // 有标签时展示标签，无标签时隐藏
            if (TextUtils.isEmpty(mBean.tips)) {
                goodsTagTv?.visibility = View.GONE
            } else {
                goodsTagTv?.text = mBean.tips
                goodsTagTv?.visibility = View.VISIBLE
            }
            // 优先展示 displayName，为空时展示 goodsName
            goodsNameTv?.text = if (TextUtils.isEmpty(mBean.showCommodityName)) mBean.commodityName else mBean.showCommodityName
            // 优先展示 discountPrice，为空时展示 price
            goodsPriceTv?.text = (if (!TextUtils.isEmpty(mBean.firstPrice)) mBean.firstPrice else mBean.unitPrice) ?: ""
        }

        /**
         * The group test chooses the countdown source: a shared reset time from UsageCacheStore,
         * or each goods' own expireTime.
         */
        fun onViewAttachedToWindow() {
            if (UserGroupTestManager.getInstance().checkGroupTest()) {
                checkExpireTimber2()
            } else {
                checkExpireTimber()
            }
        }

        fun onViewDetachedFromWindow() {
            stopTimber()
        }

        /**
         * Counts down to expireTime while it lies in the future. Otherwise the cell shows
         * originalPrice struck through, or a fixed text with no strike when originalPrice is
         * empty.
         */
        private fun checkExpireTimber() {
            val expireDeadline = mBean?.expireTime ?: 0L
            if (expireDeadline > System.currentTimeMillis()) {
                startTimber(expireDeadline)
            } else {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.paint?.flags = 0
                    goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    goodsOriginPriceTv?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                }
            }

        }

        /**
         * Only memberType 1 goods count down. When the next reset is 10 minutes (600000 ms) away
         * or less, the expiry is reset and the new time is read, so the countdown never starts
         * below that margin. Example: 5 minutes left triggers a reset, while 11 minutes left
         * counts down as is.
         */
        private fun checkExpireTimber2() {
            if (mBean?.memberType == 1) {
                var needResetTime: Long = UsageCacheStore.getNextResetTime()
                if (needResetTime - System.currentTimeMillis() <= 10 * 60 * 1000) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    UsageCacheStore.resetExpiry()
                    needResetTime = UsageCacheStore.getNextResetTime()
                }
                startTimber(needResetTime)

            } else {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.paint?.flags = 0
                    goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    goodsOriginPriceTv?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                }
            }
        }

        /**
         * Ticks every second on the main thread and shows the remaining time as HH:mm:ss. Whole
         * days are dropped, so 90061000 ms (1 d 1 h 1 m 1 s) shows 01:01:01. The first tick
         * arrives one second after the start.
         */
        @SuppressLint("")
        private fun startTimber(expireTime: Long) {
            timberDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val millisUntilFinished = expireTime - System.currentTimeMillis()
                    if (millisUntilFinished > 0) {
                        val day = millisUntilFinished / (24 * 60 * 60 * 1000)
                        val hours = millisUntilFinished / (60 * 60 * 1000) - day * 24
                        val min = millisUntilFinished / (60 * 1000) - day * 24 * 60 - hours * 60
                        val s = millisUntilFinished / 1000 - day * 24 * 60 * 60 - hours * 60 * 60 - min * 60
                        val formatTime =
                            "${if (hours < 10) "0$hours" else hours}:${if (min < 10) "0$min" else min}:${if (s < 10) "0$s" else s}"
                        // Clears the strike-through left by the expired-price branch, so the
                        // countdown text is not crossed out.
                        goodsOriginPriceTv?.paint?.flags = 0
                        goodsOriginPriceTv?.text = formatTime

                        if (UserGroupTestManager.getInstance().checkGroupTest()) {
                            expireTimeCallback?.invoke(formatTime)
                        }
                    } else {
                        // When the time runs out, a fixed text is shown, the callback receives a
                        // fixed text under the group test, and the ticker disposes itself.
                        goodsOriginPriceTv?.paint?.flags = 0
                        goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        if (UserGroupTestManager.getInstance().checkGroupTest()) {
                            expireTimeCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        }
                        timberDisposable?.dispose()
                    }
                }
        }

        private fun stopTimber() {
            timberDisposable?.dispose()
        }

        /**
         * Set by the adapter, only for position 0 under the group test. It is invoked on every
         * tick with the formatted time.
         */
        var expireTimeCallback: ((String) -> Unit)? = null

        fun setSelected(select: Boolean) {
            if (select) {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_selected_bg)
                goodsOriginPriceTv?.setTextColor(originPriceSelectedColor)
            } else {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_unselected_bg)
                goodsOriginPriceTv?.setTextColor(originPriceUnSelectedColor)
            }
        }
    }


    /**
     * Sets up the carousel. The inner RecyclerView gets 85 dp padding on each side with
     * clipToPadding off, so neighbouring covers show beside the centred one. It then registers the
     * page callback, sets the adapter and jumps without animation to dramaDefaultSelectedPosition,
     * which fires the first onPageSelected.
     */
    private fun setUpViewPager() {
        viewPager?.run {
            offscreenPageLimit = 1
            viewPagerRecyclerView = (getChildAt(0) as RecyclerView).apply {
                val padding = R.dimen.gz_dp_85.toPx()
                setPadding(padding, 0, padding, 0)
                clipToPadding = false
            }

            setPageTransformer(InnerBuyViewPagerTransformer())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)

                    // Records the start of a drag so startDramaLoop pauses for 3 s after the user
                    // touches the carousel.
                    isDramaDragging = state == ViewPager2.SCROLL_STATE_DRAGGING
                    if (isDramaDragging) {
                        touchTimeMillis = System.currentTimeMillis()
                    }

                    // 停在首尾附近的条目时，无动画跳到对应的条目，实现循环轮播
                    val itemCount = viewPagerAdapter?.itemCount ?: 0
                    // When scrolling stops near either end of a list of at least 6 items, the
                    // carousel jumps without animation to a matching inner page so it can keep
                    // going. Example: with 10 items, 0 goes to 6, 1 to 7, 8 to 2 and 9 to 3. The
                    // jump is seamless only if those pairs show the same dramas.
                    if (state == ViewPager2.SCROLL_STATE_IDLE && itemCount >= 6) {
                        when (dramaCurPosition) {
                            0 -> {
                                viewPager?.setCurrentItem(itemCount - 4, false)
                            }
                            1 -> {
                                viewPager?.setCurrentItem(itemCount - 3, false)
                            }
                            itemCount - 2 -> {
                                viewPager?.setCurrentItem(2, false)
                            }
                            itemCount - 1 -> {
                                viewPager?.setCurrentItem(3, false)
                            }
                        }
                    }
                }

                // Moves the cover highlight from the old page to the new one, and updates the
                // title, description and blurred background from the selected drama.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    val oldPosition = dramaCurPosition
                    dramaCurPosition = position

                    viewPagerRecyclerView?.run {
                        findViewHolderForAdapterPosition(oldPosition)?.run {
                            if (this is InnerBuyDramaHolder) {
                                this.hideCoverBg()
                            }
                        }

                        // On the first selection the holder usually does not exist until layout,
                        // so the lookup is posted. Later selections find the holder directly.
                        if (isInitSelected) {
                            post {
                                findViewHolderForAdapterPosition(dramaCurPosition)?.run {
                                    if (this is InnerBuyDramaHolder) {
                                        this.showCoverBg()
                                    }
                                }
                            }
                        } else {
                            findViewHolderForAdapterPosition(dramaCurPosition)?.run {
                                if (this is InnerBuyDramaHolder) {
                                    this.showCoverBg()
                                }
                            }
                        }
                    }

                    // Guards against a position beyond the list, so the texts keep their old
                    // values in that case.
                    if (dramaCurPosition < mDramaItemList.size) {
                        val item = mDramaItemList[dramaCurPosition]
                        dramaNameTv?.text = item.dramaTitle ?: ""
                        dramaDescTv?.text = item.gzdpDrama?.description ?: ""
                        dramaCoverBgIv?.run {
                            val cover: String? = item.coverUrl
                            if (!TextUtils.isEmpty(cover)) {
                                blurHelper?.showCached(this@run, cover!!)
                            }
                        }
                    }
                    if (isInitSelected) {
                        isInitSelected = false
                    }
                }
            })
            // The item count follows mDramaItemList, and onBind gets null for an out-of-range
            // position, in which case the holder keeps whatever it showed before.
            viewPagerAdapter = object : RecyclerView.Adapter<InnerBuyDramaHolder>() {
                override fun onBindViewHolder(holder: InnerBuyDramaHolder, position: Int) {
                    holder.onBind(
                        if (position < mDramaItemList.size) {
                            mDramaItemList[position]
                        } else {
                            null
                        }
                    )
                }

                override fun getItemCount() = mDramaItemList.size

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyDramaHolder {
                    return LayoutInflater.from(parent.context)
                        .inflate(R.layout.gz_drama_inner_buy_drama_holder, parent, false)
                        .let { InnerBuyDramaHolder(it) }
                }
            }
            adapter = viewPagerAdapter
            setCurrentItem(dramaDefaultSelectedPosition, false)
        }
    }

    /**
     * An inner class because it loads covers through the fragment's blurHelper. showCoverBg and
     * hideCoverBg are driven by onPageSelected.
     */
    inner class InnerBuyDramaHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val playCountTv: TextView? by lazy { itemView.findViewById(R.id.play_count_tv) }
        private val coverRiv: RoundImageView? by lazy { itemView.findViewById(R.id.cover_riv) }
        private val coverBgV: View? by lazy { itemView.findViewById(R.id.cover_bg_v) }

        fun onBind(item: DramaItem?) {
            item?.run {
                val cover = coverUrl
                if (!TextUtils.isEmpty(cover)) {
                    coverRiv?.run {
                        blurHelper?.loadWithBlur(itemView.context, this, cover)
                    }
                }
                // heatNum is shown in the short count format from DecimalMath.formatCountShort.
                playCountTv?.text = DecimalMath.formatCountShort(heatNum)
            }
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }

        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }
    }

    /**
     * 内购关闭回调
     */
    fun interface InnerBuyCloseCallback {
        /**
         * 内购关闭回调
         * @param fragment 当前Fragment
         * @param isPaySuccess 是否支付成功
         */
        fun onInnerBuyClosed(fragment: Fragment, isPaySuccess: Boolean)
    }

    /**
     * 商品选择回调
     * @param selectedGoodsConfig 当前选择的商品数据
     */
    fun goodsSelectedCallback(selectedGoodsConfig: UserInfo2.MemberInfo.MemberGoodsConfig) {
        // Public entry point for a goods change. It stores the selection, refreshes the pay ways,
        // puts the price with a suffix on the confirm button, chooses the agreement text and shows
        // or hides the description. Tracking is queued on the component task queue.
        this.selectedGoodsConfig = selectedGoodsConfig

        checkPayTypeViewShow(selectedGoodsConfig)

        // 现价
        val price = if (!TextUtils.isEmpty(selectedGoodsConfig.firstPrice)) selectedGoodsConfig.firstPrice else selectedGoodsConfig.unitPrice
        confirmTv?.text = (price ?: "") + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // 协议文案
        if (selectedGoodsConfig.memberType == 1) {
            if (UserGroupTestManager.getInstance().isSupported()) {
                protocolTextTv?.visibility = View.GONE
            } else {
                protocolTextTv?.visibility = View.VISIBLE
            }
            protocolTextTv?.text = DramaStringUtil.createTwoLinkSpannable()
            protocolTextTv?.movementMethod = LinkMovementMethod.getInstance()
            protocolTextTv?.highlightColor = Color.TRANSPARENT
        } else {
            protocolTextTv?.visibility = View.VISIBLE
            protocolTextTv?.text = DramaStringUtil.createSingleLinkSpannable()
            protocolTextTv?.movementMethod = LinkMovementMethod.getInstance()
            protocolTextTv?.highlightColor = Color.TRANSPARENT
        }
        // 产品描述
        if (!TextUtils.isEmpty(selectedGoodsConfig.subDesc)) {
            productDescTv?.text = selectedGoodsConfig.subDesc
            productDescTv?.visibility = View.VISIBLE
        } else {
            productDescTv?.visibility = View.GONE
        }

        ComponentManager.getInstance().taskQueue.post {
            SensorsEventTracker.trackGoodEvent2(activityPageEntry, selectedGoodsConfig)
        }
    }

    /**
     * One step of the loading-title animation. When the title contains a fixed marker, it is reset
     * to its base text; otherwise one dot is appended. The dialog is then shown with the new text
     * and the next step is scheduled, so the dots grow every 300 ms until the marker appears.
     */
    private fun loadingV2DialogTitleStep(fragment: DramaInnerBuyFragment) {
        if (fragment.loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            fragment.loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            fragment.loadingV2DialogTitleNew = fragment.loadingV2DialogTitleNew + "."
        }
        fragment.loadingV2Dialog.showDesc(fragment.loadingV2DialogTitleNew)
        fragment.loadingV2Dialog.show()
        // Re-schedules itself. Only hideLoading or onDestroy, by clearing loadingV2DialogHandler,
        // ends the loop.
        fragment.loadingV2DialogTitle()
    }
}
