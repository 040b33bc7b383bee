/*
 * Shows an in-app purchase page with a looping drama cover carousel, fixed user comments, a goods
 * grid with countdowns, pay-type options and a protocol checkbox, plus stay, tip, success and
 * loading dialogs. onViewCreated wires the controls and asks DramaInnerBuyPresenter for dramas and
 * goods. The presenter answers through carouselDramasCallback, goodsListCallback and
 * orderWithCommodityCallback. Selecting goods, where the first card is clicked automatically,
 * fills selectedGoodsConfig and selectedPayType, and the confirm button passes both to
 * onConfirmClick. onConfirmClick lets only one purchase run at a time through isPaying, and the
 * result callback either shows success or, for some users, a stay dialog with an ad option, while
 * every exit goes through onCloseCallback.
 */
package com.syvetor.drama.innerbuy

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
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
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.decoration.RecycleViewDivider
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.model.InnerBuyCommentBean
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.drama.util.GridSpaceItemDecoration2
import com.syvetor.drama.util.UserGroupTestManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmField
import unnamed.AdHelper
import unnamed.AdRequest
import unnamed.BlurImageCache
import unnamed.DecimalMath
import unnamed.DimenUtil
import unnamed.DramaItem
import unnamed.UserInfo2.MemberInfo.MemberGoodsConfig
import unnamed.TextStyler
import unnamed.UsageCacheStore
import unnamed.SensorsEventTracker
import unnamed.InnerBuyView
import unnamed.ThreadUtils2
import unnamed.AppHelper
import unnamed.RouteNavigator
import unnamed.DisplayUtil
import unnamed.AdListener4
import unnamed.StringDecoder
import unnamed.ToastUtils2

/**
 * @Description  站内购买页面
 * B样式
 */
@Route(path = "/Drama/DramaInnerBuyFragmentB")
class DramaInnerBuyFragmentB : AbDramaInnerBuyFragment<DramaInnerBuyPresenter>(), InnerBuyView {

    /**
     * Injected by ARouter from the route's "isNewUser" extra. It is read only in
     * orderWithCommodityCallback, where it joins the tag-match check that decides whether a failed
     * payment opens the stay dialog with the ad option.
     */
    @JvmField
    @Autowired(name = "isNewUser")
    var isNewUser: Boolean = false

    /**
     * Injected entry value for this page. It is passed unchanged to every tracking call, so each
     * page, goods and popup event carries the entry that opened the page.
     */
    @JvmField
    @Autowired(name = "activity_page_entry")
    var activityPageEntry: String = ""
    /**
     * Overwritten in onPageSelected before the card backgrounds and texts are refreshed. Both the
     * auto-scroll loop and the wrap-around jump read it, so it must always match the ViewPager2
     * selection.
     */
    private var dramaCurPosition: Int = 0 //当前剧集下标
    private val backView: View? by lazy { view?.findViewById(R.id.back_view) }
    private val customerServiceView: View? by lazy { view?.findViewById(R.id.customer_service_view) }
    private val dramaCoverBgIv: ImageView? by lazy { view?.findViewById<ImageView>(R.id.drama_cover_bg_iv) }
    /**
     * Created in onViewCreated before any drama is requested. Drama holders load blurred covers
     * through it, onPageSelected shows a cached cover in the page background, and onDestroy clears
     * it.
     */
    private var blurHelper: BlurImageCache? = null
    /**
     * The ViewPager2's internal RecyclerView, kept so onPageSelected can look up drama holders by
     * adapter position.
     */
    private var viewPagerRecyclerView: RecyclerView? = null
    /**
     * True only while the user drags the carousel; the auto-scroll loop skips its ticks while this
     * holds.
     */
    private var isDramaDragging: Boolean = false
    /**
     * Start time of the latest drag. The loop skips any tick within 3000 ms of it, and while it
     * stays 0 that time check is off.
     */
    private var touchTimeMillis: Long = 0L
    /**
     * Auto-scroll subscription. It is disposed before a new loop starts and again in onDestroy.
     */
    private var dramaLooper: Disposable? = null
    private val viewPager: ViewPager2? by lazy { view?.findViewById<ViewPager2>(R.id.view_pager) }
    private val dramaNameTv: TextView? by lazy { view?.findViewById<TextView>(R.id.drama_name_tv) }
    private val dramaDescTv: TextView? by lazy { view?.findViewById<TextView>(R.id.drama_desc_tv) }
    /**
     * 用户评论区域
     */
    private val userCommentRecyclerView: RecyclerView? by lazy { view?.findViewById<RecyclerView>(R.id.user_comment_rv) }
    private val goodsRecyclerView: RecyclerView? by lazy { view?.findViewById<RecyclerView>(R.id.goods_recycler_view) }
    private val payWayOneAlipayCl: ConstraintLayout? by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_one_alipay_cl) }
    private val payWayOneWechatCl: ConstraintLayout? by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_one_wechat_cl) }
    /**
     * Holds the two-option pay row. It is shown only when the selected goods support both pay
     * types, and the one-option cells are hidden then.
     */
    private val payWayTwoLl: LinearLayout? by lazy { view?.findViewById<LinearLayout>(R.id.pay_way_two_ll) }
    private val payWayTwoAlipayCl: ConstraintLayout? by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_two_alipay_cl) }
    private val payWayTwoWechatCl: ConstraintLayout? by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_two_wechat_cl) }
    /**
     * Selection markers inside the two-option row. Each row cell's click listener gives one the
     * selected drawable and the other the unselected one.
     */
    private val payWayTwoAlipaySelectV: View? by lazy { view?.findViewById(R.id.pay_way_two_alipay_select_v) }
    private val payWayTwoWechatSelectV: View? by lazy { view?.findViewById(R.id.pay_way_two_wechat_select_v) }
    private val confirmTv: TextView? by lazy { view?.findViewById<TextView>(R.id.confirm_tv) }
    private val protocolTextTv: TextView? by lazy { view?.findViewById<TextView>(R.id.protocol_text_tv) }

    /**
     * 商品描述
     */
    private val productDescTv: TextView? by lazy{
        view?.findViewById<TextView>(R.id.product_desc_tv)
    }

    /**
     * 商品描述
     */
    private val productDescTv2: TextView? by lazy{
        view?.findViewById<TextView>(R.id.product_desc_tv_2)
    }


    /**
     * Protocol checkbox. Its background drawable always mirrors isAgreeProtocol.
     */
    private val vProtocolSelect: View? by lazy { view?.findViewById(R.id.v_protocol_select) }
    /**
     * Page the carousel opens on. carouselDramasCallback replaces it with the presenter's
     * centerPosition before setUpViewPager reads it.
     */
    private var dramaDefaultSelectedPosition: Int = 1
    /**
     * True until the first onPageSelected finishes. That first call has to defer its holder lookup
     * because no drama items are laid out yet.
     */
    private var isInitSelected: Boolean = true
    /**
     * Backing list for the carousel adapter. It is emptied and refilled in place, so the adapter
     * built once always reads the current items.
     */
    private var mDramaItemList: MutableList<DramaItem> = mutableListOf()
    private var viewPagerAdapter: RecyclerView.Adapter<InnerBuyDramaHolder>? = null
    private var mCommentList: MutableList<InnerBuyCommentBean> = mutableListOf()
    private var commentAdapter: RecyclerView.Adapter<InnerBuyCommentHolder>? = null
    /**
     * Backing list for the goods adapter. The stay dialogs also search it for the first goods of
     * memberType 1.
     */
    private var mGoodsList: MutableList<MemberGoodsConfig> = mutableListOf()
    private var goodsAdapter: RecyclerView.Adapter<InnerBuyGoodsHolder>? = null
    /**
     * Set to the clicked holder's adapter position, so the next click can find the previous card
     * and deselect it.
     */
    private var mGoodsSelectedPosition: Int = -1  //选中的商品下标，默认未选中
    /**
     * Starts at 0, which matches neither pay type. checkPayTypeViewShow and the pay-row clicks set
     * it to PAY_TYPE_ONE or PAY_TYPE_TWO, and the confirm button passes it to onConfirmClick.
     */
    private var selectedPayType: Int = 0  //支付方式
    /**
     * Set in goodsSelectedCallback. It stays null until the first goods card is clicked, and the
     * confirm button does nothing while it is null.
     */
    private var selectedGoodsConfig: MemberGoodsConfig? = null //购买的商品
    /**
     * Blocks a second purchase request. onConfirmClick flips it from false to true before calling
     * the presenter, and orderWithCommodityCallback sets it back to false. onResume schedules a
     * result check only while it is true.
     */
    private val isPaying: AtomicBoolean = AtomicBoolean(false)
    /**
     * Reset to false on every onViewCreated. The checkbox toggles it, and agreeing in the tip
     * dialog sets it to true.
     */
    private var isAgreeProtocol: Boolean = false     //点击开通并支付是否同意协议
    /**
     * Lets back and the close button offer the stay dialog at most once for each fragment
     * instance.
     */
    private var isHadShowStayDialog: Boolean = false //stayDialog是否已经展示过
    /**
     * Set when an order succeeds, so back and close skip the stay dialog from then on.
     */
    private var isPaySuccess: Boolean = false //是否支付成功
    /**
     * Built on first use with context!!, so it must not be read before the fragment is attached.
     */
    private val loadingPayV2Dialog: CoverPageLoadingDialog by lazy {
        CoverPageLoadingDialog(
            context!!,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            false,
            false
        )
    }
    /**
     * Runs the pay loading dot animation. A no-argument Handler binds to the looper of the thread
     * that first reads this lazy property.
     */
    private val loadingPayV2DialogHandler: Handler by lazy { Handler() }
    /**
     * Current pay loading text. Each 300 ms tick either resets it or appends one dot.
     */
    private var loadingV2PayDialogTitleNew: String = ""

    //v2版本loading 弹窗
    private val loadingV2Dialog: LoadingV2Dialog by lazy {
        // The loading dialog cannot be cancelled by back or outside taps (setCancelable(false)),
        // so it closes only through hideLoading.
        val colorBg: Int = ContextCompat.getColor(context!!, R.color.color_000000)
        LoadingV2Dialog(
            context!!,
            colorBg
        ).also {
            it.setCancelable(false)
        }
    }
    /**
     * Shared by showLoading, the dot loop and hideLoading. removeCallbacksAndMessages(null) on it
     * stops a pending delayed show and the dot loop together.
     */
    private val loadingV2DialogHandler: Handler by lazy { Handler() }
    /**
     * Used only for the 1000 ms auto-hide. Keeping it separate means clearing the dot loop does
     * not also cancel the hide.
     */
    private val loadingV2DialogNoADHandler: Handler by lazy { Handler() }
    private var loadingV2DialogTitleNew: String = ""
    private var paySuccessDialog: DramaPaySuccessDialog? = null
    /**
     * Set by onConfirmClick. onResume schedules a payment check only when it is 1.
     */
    private var payMode = -1 //支付宝：2，微信：1
    /**
     * Pending delayed result check. It is removed before a new one is posted, before each new
     * purchase and when a result arrives.
     */
    private var onResumesCheckPayRunnable: Runnable? = null
    /**
     * 挽留弹窗
     */
    var stayDialog: DramaInnerBuyStayDialog? = null
    /**
     * Stay dialog for a failed payment. It is created on the first qualifying failure and reused
     * after that.
     */
    var dramaInnerPlayStayDialog: DramaInnerPlayStayDialog? = null
    /**
     * Tip shown when the user pays without agreeing to the protocol. It is created once and gets
     * fresh runnables on every confirm.
     */
    private var dramaPlayTipDialog: DramaPlayTipDialog? = null
    /**
     * Ad helper built by initDramaA together with the failed-payment stay dialog. showDramaA does
     * nothing while it is null.
     */
    private var dramaA: AdHelper? = null
    private val tvAlipay: TextView? by lazy {view?.findViewById(R.id.tv_alipay) }
    private val tvWechat: TextView? by lazy {view?.findViewById(R.id.tv_wechat) }

    private val tvAlipay1: TextView? by lazy {view?.findViewById(R.id.tv_alipay1) }
    private val tvWechat1: TextView? by lazy {view?.findViewById(R.id.tv_wechat1) }

    /**
     * Looked up in the layout as a view rather than created as a window. onBackPressed asks it to
     * close first, and the confirm button binds the goods to it for users whose id does not match
     * the test.
     */
    private val dramaCustomer1Dialog: DramaCustomer1Dialog? by lazy {view?.findViewById(R.id.drama_customer_dialog)}


    /**
     * Links the presenter and this view both ways: the view is passed to the constructor and also
     * assigned to the presenter's view property.
     */
    override fun newBasePresenter(): DramaInnerBuyPresenter {
        val presenter: DramaInnerBuyPresenter = DramaInnerBuyPresenter(this)
        presenter.view = this
        return presenter
    }

    /**
     * 请求连续剧剧集回调
     */
    override fun carouselDramasCallback(
        dramaItemList: List<DramaItem>,
        centerPosition: Int
    ) {
        // An empty list leaves the carousel as it is and starts no loop.
        if (dramaItemList.isNotEmpty()) {
            this.dramaDefaultSelectedPosition = centerPosition
            // The list is cleared and refilled in place because the adapter built in
            // setUpViewPager reads this same list object.
            mDramaItemList.clear()
            mDramaItemList.addAll(dramaItemList)
            setUpViewPager()
            // Started after setUpViewPager, so the adapter the loop pages through already exists.
            ComponentManager.getInstance().getThreadProvider().execute { startDramaLoop() } // 开始轮播连续剧
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    private fun setUpViewPager() {
        viewPager?.apply {
            // Keeps one page bound on each side, so the neighbouring cards that show in the
            // padding are already drawn.
            offscreenPageLimit = 1
            // ViewPager2's first child is its internal RecyclerView. Without it the side padding
            // cannot be applied, so setup stops with an exception.
            val childAt: View? = getChildAt(0)
            if (childAt == null) {
                throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } else {
                // 给内部RecyclerView设置左右padding，露出两侧的页面
                val rv: RecyclerView = childAt as RecyclerView
                val padding: Int =
                    DimenUtil.dimenToPx(R.dimen.gz_dp_92)

                // Equal side padding with clipToPadding off narrows the centre card and lets the
                // neighbouring cards show inside the padding.
                rv.setPadding(padding, 0, padding, 0)
                rv.clipToPadding = false
                viewPagerRecyclerView = rv
            }

            setPageTransformer(InnerBuyViewPagerTransformerB())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // Any drag start records its time. Every other scroll state clears the
                    // dragging flag but keeps that time, so the loop still waits out the 3000 ms
                    // window.
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        isDramaDragging = true
                        touchTimeMillis = System.currentTimeMillis()
                    } else {
                        isDramaDragging = false
                    }

                    // Wrap-around applies only once scrolling settles and there are at least 6
                    // items. With count 10, settling on 0 jumps to 6, on 1 to 7, on 8 to 2 and on
                    // 9 to 3. Each jump runs without animation, so paging can continue past either
                    // end.
                    val count: Int = viewPagerAdapter?.itemCount ?: 0
                    if (state == ViewPager2.SCROLL_STATE_IDLE && count >= 6) {
                        if (dramaCurPosition == 0) {
                            setCurrentItem(count - 4, false)
                        } else if (dramaCurPosition == 1) {
                            setCurrentItem(count - 3, false)
                        } else if (dramaCurPosition == count - 2) {
                            setCurrentItem(2, false)
                        } else if (dramaCurPosition == count - 1) {
                            setCurrentItem(3, false)
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The old index is kept before it is overwritten, so the previous card's cover
                    // background can be hidden.
                    val lastPosition: Int = dramaCurPosition
                    dramaCurPosition = position
                    viewPagerRecyclerView?.apply {
                        (this.findViewHolderForAdapterPosition(lastPosition) as? InnerBuyDramaHolder)?.hideCoverBg()
                        // On the first selection the holders are not laid out yet, so
                        // findViewHolderForAdapterPosition would find nothing. The lookup is
                        // posted to run after layout, while later selections find the holder at
                        // once.
                        if (isInitSelected) {
                            post {
                                val itemHolder: RecyclerView.ViewHolder? =
                                    this.findViewHolderForAdapterPosition(dramaCurPosition)
                                (itemHolder as? InnerBuyDramaHolder)?.showCoverBg()
                            }
                        } else {
                            val itemHolder: RecyclerView.ViewHolder? =
                                this.findViewHolderForAdapterPosition(dramaCurPosition)
                            (itemHolder as? InnerBuyDramaHolder)?.showCoverBg()
                        }
                    }
                    // The bounds check skips text and background updates for an index outside the
                    // list.
                    if (dramaCurPosition < mDramaItemList.size) {
                        val item: DramaItem = mDramaItemList[dramaCurPosition]
                        dramaNameTv?.text = item.dramaTitle ?: ""
                        dramaDescTv?.text = item.gzdpDrama?.description ?: ""

                        // The page background shows the blurred cover from blurHelper's cache. An
                        // empty cover URL leaves the previous background in place.
                        dramaCoverBgIv?.apply {
                            if (!TextUtils.isEmpty(item.coverUrl)) {
                                blurHelper?.showCached(this, item.coverUrl)
                            }
                        }

                    }

                    if (isInitSelected) {
                        isInitSelected = false
                    }
                }
            })
            // The adapter reads mDramaItemList directly, so its item count and content follow that
            // list.
            viewPagerAdapter =
                object : RecyclerView.Adapter<InnerBuyDramaHolder>() {
                    override fun onCreateViewHolder(
                        parent: ViewGroup,
                        viewType: Int
                    ): InnerBuyDramaHolder {
                        return InnerBuyDramaHolder(
                            LayoutInflater.from(parent.context)
                                .inflate(
                                    R.layout.gz_drama_inner_buy_drama_holder,
                                    parent,
                                    false
                                )
                        )
                    }

                    override fun onBindViewHolder(holder: InnerBuyDramaHolder, position: Int) {
                        // An out-of-range position binds null, which leaves the holder's views
                        // unchanged.
                        holder.onBind(
                            if (position < mDramaItemList.size) mDramaItemList[position] else null
                        )
                    }

                    override fun getItemCount(): Int = mDramaItemList.size

                }
            adapter = viewPagerAdapter
            // Jumps to the start card without animation. This fires onPageSelected while
            // isInitSelected is still true.
            setCurrentItem(dramaDefaultSelectedPosition, false)
        }
    }

    /**
     * Ticks every 3000 ms after a first 3000 ms delay. The timer is subscribed on the io scheduler
     * and delivers on the main thread, where the pager is changed.
     */
    private fun startDramaLoop() {
        // Disposing first keeps a single loop running when the carousel is loaded again.
        dramaLooper?.dispose()
        dramaLooper = Observable.interval(3000L, 3000L, TimeUnit.MILLISECONDS) //每3S运行一次
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Skips a tick while the user drags or within 3000 ms of the latest drag start. A
                // drag that started 2000 ms before the tick blocks it, and one that started 3500
                // ms before does not.
                if (isDramaDragging || (touchTimeMillis > 0 && (System.currentTimeMillis() - touchTimeMillis) < 3000)) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isDramaDragging + StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ) + (System.currentTimeMillis() - touchTimeMillis)
                    return@subscribe
                }
                // Advances one card with animation. At the last index it does nothing, though with
                // 6 or more items the wrap jump normally moves the pager away from the end first.
                val nextIndex: Int = dramaCurPosition + 1
                if (nextIndex < (viewPagerAdapter?.itemCount ?: 0)) {
                    viewPager?.setCurrentItem(nextIndex, true)
                }
            }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_inner_buy_fragment_b
    }

    /**
     * Consumes every back press. It first closes the customer dialog if that reports it was open.
     * It then shows the stay dialog once for group-test users who have not paid, and otherwise
     * finishes through onCloseCallback without success.
     */
    override fun onBackPressed(): Boolean {
        if (dramaCustomer1Dialog?.dismissAnimated() == true) {
            return true
        }
        if (UserGroupTestManager.getInstance()
                .checkGroupTest() && !isHadShowStayDialog && !isPaySuccess
        ) {
            isHadShowStayDialog = true
            showStayDialog()
            return true
        }
        onCloseCallback(false)
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records daily usage in UsageCacheStore, the same store the goods countdown later reads
        // through getNextResetTime; saveLastDate runs only after all setup at the end of this
        // method.
        UsageCacheStore.recordDailyUsage()
        // An empty click listener makes the root clickable, so taps on blank areas are consumed
        // instead of reaching views beneath the fragment.
        view.setOnClickListener { }

        activity?.apply {
            BarUtils.setNavBarColor(
                this,
                ContextCompat.getColor(
                    this,
                    R.color.color_000000
                )
            )
        }

        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activityPageEntry

        ComponentManager.getInstance().getThreadProvider().execute { SensorsEventTracker.trackPageEvent1(activityPageEntry) }

        tvAlipay?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvAlipay1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvWechat?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvWechat1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())


        // The protocol starts unagreed on each view creation. The checkbox toggles the flag and
        // its drawable together, and only a change to agreed is tracked.
        isAgreeProtocol = false
        vProtocolSelect?.setBackgroundResource(R.drawable.drama_inner_buy_protocol_unselect)
        vProtocolSelect?.setOnClickListener {
            this.isAgreeProtocol = !isAgreeProtocol
            vProtocolSelect?.setBackgroundResource(if (isAgreeProtocol) R.drawable.drama_inner_buy_protocol_select else R.drawable.drama_inner_buy_protocol_unselect)
            if (isAgreeProtocol) {
                SensorsEventTracker.trackPageEvent55(activityPageEntry)
            }
        }

        // Follows the same rule as onBackPressed: the stay dialog is offered once to group-test
        // users who have not paid, and otherwise the page closes without success.
        backView?.setOnClickListener {
            if (UserGroupTestManager.getInstance()
                    .checkGroupTest() && !isHadShowStayDialog && !isPaySuccess
            ) {
                isHadShowStayDialog = true
                showStayDialog()
                return@setOnClickListener
            }
            onCloseCallback(false)
        }
        customerServiceView?.setOnClickListener {
            RouteNavigator.openRoute(DramaRouterPath.prefixedBasePath, null)
        }


        // The one-option cells only record the pay type. The two-option cells also swap their
        // marker drawables.
        payWayOneAlipayCl?.setOnClickListener {
            selectedPayType = MemberGoodsConfig.PAY_TYPE_ONE
        }

        payWayTwoAlipayCl?.setOnClickListener {
            selectedPayType = MemberGoodsConfig.PAY_TYPE_ONE
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
        }
        payWayOneWechatCl?.setOnClickListener {
            selectedPayType = MemberGoodsConfig.PAY_TYPE_TWO
        }
        payWayTwoWechatCl?.setOnClickListener {
            selectedPayType = MemberGoodsConfig.PAY_TYPE_TWO
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
        }
        // Tracks the click first, then does nothing while no goods is selected. Goods of
        // memberType 1 with an active test and a matched user id need protocol agreement. An
        // active test with an unmatched id opens the customer dialog instead of paying. An
        // inactive test, or any other member type, pays directly.
        confirmTv?.setOnClickListener {
            SensorsEventTracker.trackGoodEvent3(activityPageEntry, selectedGoodsConfig)

            selectedGoodsConfig?.apply {
                if(memberType == 1) {
                    if (UserGroupTestManager.getInstance().isActive()) {
                        if (UserGroupTestManager.getInstance().isUserIdMatched()) {
                            //以下是实验组逻辑
                            if (isAgreeProtocol) {
                                onConfirmClick(selectedPayType, selectedGoodsConfig)
                            } else {
                                // The tip dialog is created once. Its runnables are reassigned on
                                // every click, so they read the current pay type and goods when
                                // they run.
                                if (null == dramaPlayTipDialog) {
                                    activity?.let {
                                        dramaPlayTipDialog = DramaPlayTipDialog(it)
                                    }
                                }
                                dramaPlayTipDialog?.apply {
                                    cancelRunnable = Runnable {
                                        SensorsEventTracker.trackPopupButtonClick(
                                            activityPageEntry,
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        )
                                    }
                                    // Agreeing also ticks the checkbox, so the next confirm skips
                                    // the tip and pays at once.
                                    agreeRunnable = Runnable {// 同意协议后继续支付
                                        SensorsEventTracker.trackPopupButtonClick(
                                            activityPageEntry,
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        )
                                        isAgreeProtocol = true
                                        vProtocolSelect?.setBackgroundResource(R.drawable.drama_inner_buy_protocol_select)
                                        onConfirmClick(
                                            selectedPayType,
                                            selectedGoodsConfig
                                        )
                                    }
                                }
                                // The popup-show event is sent before show() is called, on every
                                // click that ends up here.
                                SensorsEventTracker.trackPopupShow(
                                    activityPageEntry,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                                dramaPlayTipDialog?.show()
                            }
                        } else {
                            //显示客服弹框一
                            dramaCustomer1Dialog?.bindData(selectedGoodsConfig, activityPageEntry)
                        }
                    } else {
                        //原始逻辑
                        onConfirmClick(selectedPayType, selectedGoodsConfig)
                    }
                } else {
                   onConfirmClick(selectedPayType, selectedGoodsConfig)
                }
            }
        }

        // Replaces the listener set on the same view earlier in this method, so a tap runs this
        // one.
        view.findViewById<View>(R.id.customer_service_view)?.setOnClickListener {
            DramaRouterPath.openDramaPage(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        // Must exist before any drama is bound, because the holders and onPageSelected load covers
        // through it.
        blurHelper = BlurImageCache(8F, 0.8F)
        // The two requests answer through carouselDramasCallback and goodsListCallback, in
        // whatever order they complete.
        presenter.requestCarouselDramas()
        presenter.loadGoodsList()

        startConfirmBtnAnimator()

        activity?.apply {
            // The passed callback starts a purchase with whatever pay type and goods are selected
            // at the moment it runs.
            dramaCustomer1Dialog?.showViewOne(this){
                onConfirmClick(selectedPayType, selectedGoodsConfig)
            }
        }

        setUpUserCommentRecyclerView()

        UsageCacheStore.saveLastDate()
    }

    private fun setUpUserCommentRecyclerView() {
        //评论时间取前一天的日期
        val currentDate = Calendar.getInstance()
        currentDate.add(Calendar.DAY_OF_YEAR, -1)
        // Comments are dated the day before today, using the decoded pattern and the default
        // locale.
        val outputFormat = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf()), Locale.getDefault())
        val stringDate: String = outputFormat.format(currentDate.time)

        mCommentList.clear()
        // Three fixed comments with bundled avatars. Only the date part changes from day to day.
        mCommentList.add(
            InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_1,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                stringDate + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        )
        mCommentList.add(
            InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_2,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                stringDate + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        )
        mCommentList.add(
            InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_3,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                stringDate + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        )

        userCommentRecyclerView?.apply {
            this.layoutManager = InnerBuyCommentLayoutManager(this.context)
            addItemDecoration(
                RecycleViewDivider(
                    this.context,
                    1,
                    DisplayUtil.dpToPxRounded(1f),
                    DisplayUtil.dpToPxRounded(16f),
                    DisplayUtil.dpToPxRounded(16f),
                    Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
            )
            // The adapter reads mCommentList directly, so all three entries are bound in list
            // order.
            commentAdapter = object : RecyclerView.Adapter<InnerBuyCommentHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): InnerBuyCommentHolder {
                    return InnerBuyCommentHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(
                                R.layout.gz_drama_inner_buy_user_comment_holder,
                                parent,
                                false
                            )
                    )
                }

                override fun onBindViewHolder(holder: InnerBuyCommentHolder, position: Int) {
                    holder.onBind(mCommentList[position])
                }

                override fun getItemCount(): Int = mCommentList.size

            }
            adapter = commentAdapter
        }

    }

    /**
     * 获取商品列表回调
     */
    override fun goodsListCallback(goodsList: List<MemberGoodsConfig>) {
        // An empty result keeps any earlier goods list and selection.
        if (goodsList.isNotEmpty()) {
            mGoodsList.clear()
            mGoodsList.addAll(goodsList)
            setUpGoodsRecyclerView()
            // Posted so the first card is laid out before the click. The click then runs the
            // normal selection path, making goods 0 the default and setting the pay type, price
            // text and protocol views.
            goodsRecyclerView?.post {
                val itemView: RecyclerView.ViewHolder? =
                    goodsRecyclerView?.findViewHolderForAdapterPosition(0)
                if (null != itemView) {
                    if (itemView is InnerBuyGoodsHolder) {
                        itemView.itemView.performClick()
                    }
                }
            }
        }
    }

    private fun setUpGoodsRecyclerView() {
        goodsRecyclerView?.apply {
            this.layoutManager = InnerBuyGoodsLayoutManager(this.context)
            addItemDecoration(
                GridSpaceItemDecoration2(
                    3,
                    DimenUtil.dimenToPx(R.dimen.gz_dp_12),
                    DimenUtil.dimenToPx(R.dimen.gz_dp_12)
                )
            )
            goodsAdapter = object : RecyclerView.Adapter<InnerBuyGoodsHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): InnerBuyGoodsHolder {
                    return InnerBuyGoodsHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(
                                R.layout.gz_drama_inner_buy_goods_holder_b,
                                parent,
                                false
                            )
                    )
                }

                override fun onBindViewHolder(
                    holder: InnerBuyGoodsHolder,
                    position: Int
                ) {
                    // The listener captures the bound position. It marks this card selected and
                    // reports its goods, then deselects the previously selected card if that card
                    // is different and still has a holder.
                    holder.itemView.setOnClickListener {
                        holder.setSelected(true)
                        goodsSelectedCallback(mGoodsList[position])
                        StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        ) + mGoodsSelectedPosition
                        // The previous card is looked up by position. If it has scrolled off it
                        // has no holder, and it keeps its old look until it is rebound.
                        if (mGoodsSelectedPosition >= 0 && mGoodsSelectedPosition != position) {
                            val item: RecyclerView.ViewHolder? =
                                this@apply.findViewHolderForAdapterPosition(
                                    mGoodsSelectedPosition
                                )
                            if (null != item && item is InnerBuyGoodsHolder) {
                                item.setSelected(false)
                            }
                        }
                        mGoodsSelectedPosition = holder.adapterPosition
                    }
                    // Bound after the listener is set, so a recycled holder never keeps a listener
                    // for a different position.
                    holder.onBind(mGoodsList[position])// 绑定数据
                    if (UserGroupTestManager.getInstance().checkGroupTest() && position == 0) {
                        holder.expireTimeCallback = DramaInnerBuyFragmentBExpireTimeSetter(this@DramaInnerBuyFragmentB)//设置优惠截止回调
                    }
                    holder.expireTimeCallback = DramaInnerBuyFragmentBInnerPlayExpireTimeSetter(this@DramaInnerBuyFragmentB)//设置优惠截止回调
                }

                override fun getItemCount(): Int {
                    return mGoodsList.size
                }

                // Attach and detach drive the holder's countdown, so only cards in the window keep
                // a running timer.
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

    private fun showPayLoading() {
        showLoadingPayWithAni()
    }


    /**
     * 商品选中回调
     */
    fun goodsSelectedCallback(selectedGoodsConfig: MemberGoodsConfig) {
        // Stored before the pay row is updated, because checkPayTypeViewShow reads this field, not
        // its argument, for the default pay type.
        this.selectedGoodsConfig = selectedGoodsConfig

        checkPayTypeViewShow(selectedGoodsConfig)
        // firstPrice wins when it is non-empty. The trailing ?: "" applies only to unitPrice in
        // the else branch.
        val priceStr: String =
            if (!TextUtils.isEmpty(selectedGoodsConfig.firstPrice)) selectedGoodsConfig.firstPrice else selectedGoodsConfig.unitPrice
                ?: ""
        this.confirmTv?.text = priceStr + StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Member type 1 in the matched test group, or with no active test, shows the protocol
        // checkbox and puts subDesc in the second description. An active test with an unmatched id
        // hides the checkbox and uses the first description. Every other member type shows only
        // the protocol text.
        if (selectedGoodsConfig.memberType == 1) {
            if (UserGroupTestManager.getInstance().isActive()) {
                if (UserGroupTestManager.getInstance().isUserIdMatched()) {
                    //以下是实验组逻辑
                    protocolTextTv?.visibility = View.VISIBLE
                    vProtocolSelect?.visibility = View.VISIBLE
                    productDescTv?.visibility = View.GONE
                    // INVISIBLE rather than GONE keeps the second description's space reserved
                    // when subDesc is empty, so the layout does not shift.
                    if (!TextUtils.isEmpty(selectedGoodsConfig.subDesc)) {
                        productDescTv2?.text = selectedGoodsConfig.subDesc
                        productDescTv2?.visibility = View.VISIBLE
                    } else {
                        //占位
                        productDescTv2?.visibility = View.INVISIBLE
                    }
                } else {
                    protocolTextTv?.visibility = View.GONE
                    vProtocolSelect?.visibility = View.GONE
                    if (!TextUtils.isEmpty(selectedGoodsConfig.subDesc)) {
                        productDescTv?.text = selectedGoodsConfig.subDesc
                        productDescTv?.visibility = View.VISIBLE
                    } else {
                        productDescTv?.visibility = View.GONE
                    }
                    // The second description stays INVISIBLE in this branch too, so the space
                    // below keeps the same height.
                    productDescTv2?.visibility = View.INVISIBLE
                }
            } else {
                //原始逻辑
                protocolTextTv?.visibility = View.VISIBLE
                vProtocolSelect?.visibility = View.VISIBLE
                productDescTv?.visibility = View.GONE
                if (!TextUtils.isEmpty(selectedGoodsConfig.subDesc)) {
                    productDescTv2?.text = selectedGoodsConfig.subDesc
                    productDescTv2?.visibility = View.VISIBLE
                } else {
                    productDescTv2?.visibility = View.INVISIBLE
                }
            }

            // Member type 1 gets the two-link protocol text. LinkMovementMethod makes the spans
            // clickable, and the transparent highlight hides the press colour.
            this.protocolTextTv?.apply {
                text = DramaStringUtil.createDualLinkSpannable()
                movementMethod = LinkMovementMethod
                    .getInstance()
                setHighlightColor(Color.TRANSPARENT) //设置点击后的颜色为透明
            }

        } else {
            // Other member types show a single protocol link with no checkbox. That checkbox is
            // only required on the test path of the confirm button.
            productDescTv?.visibility = View.GONE
            productDescTv2?.visibility = View.INVISIBLE
            protocolTextTv?.visibility = View.VISIBLE
            vProtocolSelect?.visibility = View.GONE

            this.protocolTextTv?.apply {
                text = DramaStringUtil.createSingleLinkSpannable()
                movementMethod = LinkMovementMethod
                    .getInstance()
                setHighlightColor(Color.TRANSPARENT) //设置点击后的颜色为透明
            }

        }

        // 埋点-点击选中商品
        ComponentManager.getInstance().getThreadProvider().execute { SensorsEventTracker.trackGoodEvent2(activityPageEntry, selectedGoodsConfig) }
    }

    /**
     * Pulses the confirm button by scaling it from 1.0 to 1.05 around its centre over 300 ms,
     * reversing and repeating without end. An existing animation is reused and restarted rather
     * than rebuilt.
     */
    private fun startConfirmBtnAnimator() {
        confirmTv?.apply {
            if (null == animation) {
                animation = ScaleAnimation(
                    1f, 1.05f, 1f, 1.05f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f
                )
                animation.duration = 300L
                animation.repeatMode = Animation.REVERSE
                animation.repeatCount = Animation.INFINITE
            }
            if (animation.hasStarted()) {
                animation.cancel()
            }
            animation.start()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only payMode 1 schedules a check on return. Any earlier pending check is removed first,
        // so at most one waits at a time.
        if (payMode == 1) {// 微信支付返回页面后，延迟检查支付结果
            onResumesCheckPayRunnable?.let {
                ThreadUtils2.removeMainCallbacks(it);
            }
            if (isPaying.get()) {
                // The runnable checks isPaying again when it runs, because the result may arrive
                // during the 2000 ms wait.
                onResumesCheckPayRunnable = Runnable {
                    if (isPaying.get()) {
                        presenter.startRefreshMemberUserTimber("")
                    }
                };

                ThreadUtils2.postMainDelayed(onResumesCheckPayRunnable, 2000L)
            }
        }
    }

    /**
     * Result of purchaseCommodity. Any pending check is cancelled and the pay loading hidden
     * before the branch runs.
     */
    override fun orderWithCommodityCallback(success: Boolean, errorDesc: String?) {
        onResumesCheckPayRunnable?.let { ThreadUtils2.removeMainCallbacks(it) }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        hidePayLoading()
        val descStr: String
        if (success) {
            isPaySuccess = true
            // On success every open stay dialog closes and the success dialog appears. Closing
            // that dialog finishes the page with success.
            dramaInnerPlayStayDialog?.apply {
                if (isShowing) {
                    dismissNoAnimation()
                }
            }
            hideStayDialog()
            // 显示支付成功弹窗
            showPaySuccessDialog()
            descStr = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            if (TextUtils.isEmpty(errorDesc)) {
                ToastUtils2.showToast(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                descStr = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                ToastUtils2.showToast(context, errorDesc)
                descStr = errorDesc ?: ""
            }
            // On failure a toast shows errorDesc, or a decoded default message when it is empty.
            // Tag-matched new users buying memberType 1 goods then get the stay dialog with pay
            // and ad options.
            if (UserGroupTestManager.getInstance().isTagMatched() && isNewUser) {
                selectedGoodsConfig?.apply {
                    if (this.memberType != 1) {
                        // return@apply leaves only this block, so the isPaying reset and the
                        // tracking below still run.
                        return@apply
                    }
                    //以下是实验组逻辑
                    if (dramaInnerPlayStayDialog == null) {
                        activity?.let {
                            dramaInnerPlayStayDialog = DramaInnerPlayStayDialog(it)
                        }
                        initDramaA()
                    }
                    // The dialog's price comes from the first memberType 1 goods, or else from the
                    // first goods. The button text uses the price of the selected goods.
                    var nowBuyProduct = mGoodsList.find {
                        it.memberType == 1
                    }
                    if (nowBuyProduct == null && mGoodsList.isNotEmpty()) {
                        nowBuyProduct = mGoodsList[0];
                    }
                    nowBuyProduct?.apply {
                        dramaInnerPlayStayDialog!!.setOpenNowPrice(if (!TextUtils.isEmpty(firstPrice)) firstPrice else unitPrice ?: "")
                    }
                    val priceStr: String =
                        if (!TextUtils.isEmpty(firstPrice)) firstPrice else unitPrice ?: ""

                    dramaInnerPlayStayDialog?.onCloseCallback = Runnable {
                        SensorsEventTracker.trackPopupButtonClick(
                            activityPageEntry,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) ,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                    }

                    dramaInnerPlayStayDialog?.onPayCallback = Runnable {
                        SensorsEventTracker.trackPopupButtonClick(
                            activityPageEntry,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        // A retry always uses PAY_TYPE_ONE with the selected goods, whatever pay
                        // type was chosen before.
                        onConfirmClick(MemberGoodsConfig.PAY_TYPE_ONE, selectedGoodsConfig)
                    }

                    dramaInnerPlayStayDialog?.onLookGGUseCallback = Runnable {
                        SensorsEventTracker.trackPopupButtonClick(
                            activityPageEntry,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        // Shows the dotted loading first, then the ad. Closing the ad finishes the
                        // page as successful.
                        showLoadingWithAni()
                        showDramaA()
                    }
                    dramaInnerPlayStayDialog?.onShowCallback = Runnable {
                        SensorsEventTracker.trackPopupShow(
                            activityPageEntry,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        )
                    }
                    dramaInnerPlayStayDialog?.setButtonDesc(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + priceStr)
                    dramaInnerPlayStayDialog?.show()
                }
            }
        }
        // Cleared after every result, so a new purchase can start.
        isPaying.set(false)

        // Tracks the outcome with descStr, which holds the decoded success text, the error text or
        // the decoded default.
        SensorsEventTracker.trackGoodEventWithSupplier(activityPageEntry, selectedGoodsConfig, descStr)
    }

    /**
     * The show is delayed 300 ms, so a quick operation never flashes the dialog. Pending shows and
     * dot ticks on the same handler are dropped first. Exceptions are swallowed.
     */
    private fun showLoading(message: String) {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(message)
                loadingV2Dialog.show()
            }, 300);

        } catch (e: Exception) {
        }
    }

    /**
     * Sets the initial hint and starts the dot loop. The dialog first appears on the loop's first
     * tick, 300 ms later.
     */
    private fun showLoadingWithAni() {

        try {
            loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2DialogTitle()

        } catch (e: Exception) {
        }
    }

    /**
     * Every 300 ms it resets the text when it contains the decoded marker and otherwise appends a
     * dot. It then shows the dialog and posts itself again, running until hideLoading clears the
     * handler.
     */
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed({
            if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            } else {
                loadingV2DialogTitleNew = loadingV2DialogTitleNew + "."
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            loadingV2DialogTitle();
        }, 300L);
    }

    /**
     * The show waits 300 ms and the hide fires at 1000 ms, so the message stays up for about 700
     * ms.
     */
    private fun showLoadingAutoHide(message: String) {
        showLoading(message)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed({
            hideLoading()
        }, 1000L)
    }

    /**
     * Clearing the handler stops a pending show and the dot loop before the dialog is dismissed.
     * Otherwise the next tick would show it again.
     */
    private fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()

        } catch (e: Exception) {
        }
    }

    /**
     * Starts the pay loading dot animation. Like the ad loading, the dialog first appears on the
     * loop's first tick.
     */
    private fun showLoadingPayWithAni() {
        try {
            loadingV2PayDialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingPayV2Dialog.showDesc(loadingV2PayDialogTitleNew)
            loadingPayV2DialogTitle()
        } catch (e: Exception) {
        }
    }

    /**
     * Same reset-or-append rule as loadingV2DialogTitle, every 300 ms. It stops only when
     * hidePayLoading or onDestroy clears the handler.
     */
    private fun loadingPayV2DialogTitle() {
        loadingPayV2DialogHandler.postDelayed({
            if (loadingV2PayDialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2PayDialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2PayDialogTitleNew = loadingV2PayDialogTitleNew + "."
            }
            loadingPayV2Dialog.showDesc(loadingV2PayDialogTitleNew)
            loadingPayV2Dialog.show()
            loadingPayV2DialogTitle()
        }, 300)
    }

    /**
     * The loop must be stopped before dismissing, or the next tick would show the dialog again.
     */
    private fun hidePayLoading() {
        loadingPayV2DialogHandler.removeCallbacksAndMessages(null)
        loadingPayV2Dialog.dismiss()
    }

    /**
     * Created once, and only while an activity is present. Its close runnable finishes the page as
     * successful.
     */
    private fun showPaySuccessDialog() {
        if (null == paySuccessDialog) {
            activity?.also {
                paySuccessDialog = DramaPaySuccessDialog(it)
                paySuccessDialog?.closeRunnable = Runnable {
                    onCloseCallback(true)
                }
            }
        }
        paySuccessDialog?.show()
    }

    private fun hideStayDialog() {
        stayDialog?.dismiss()
    }

    /**
     * Built once, with nowBuyProduct and its price captured at that moment. Later shows reuse the
     * same product even if the goods list changes.
     */
    private fun showStayDialog() {
        if (stayDialog == null) {
            activity?.apply {
                stayDialog = DramaInnerBuyStayDialog(this)
                var nowBuyProduct = mGoodsList.find {
                    it.memberType == 1
                }

                if (nowBuyProduct == null && mGoodsList.isNotEmpty()) {
                    nowBuyProduct = mGoodsList[0];
                }
                nowBuyProduct?.apply {
                    stayDialog?.setOpenNowPrice(if (!TextUtils.isEmpty(firstPrice)) firstPrice else unitPrice ?: "")
                }
                stayDialog?.onShowCallback = Runnable {
                    SensorsEventTracker.trackPopupShow(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
                stayDialog?.onPayCallback = Runnable {
                    SensorsEventTracker.trackPopupButtonClick(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    // Buys the captured product with PAY_TYPE_ONE, not the goods selected at the
                    // time of the click.
                    nowBuyProduct?.apply {
                        onConfirmClick(MemberGoodsConfig.PAY_TYPE_ONE, nowBuyProduct)
                    }

                }
                // Leave finishes the page without success. Close only tracks the click, and the
                // page stays open.
                stayDialog?.onLeaveCallback = Runnable {
                    SensorsEventTracker.trackPopupButtonClick(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) ,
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
            }
        }

        stayDialog?.show()
    }

    /**
     *  展示广告
     */
    private fun showDramaA() {
        // A new listener is set on each show. The helper is created only on the failed-payment
        // path, so this does nothing before that point.
        dramaA?.apply {
            setAdListener(object : AdListener4() {

                // Closing the ad hides the loading, cancels the ad and finishes the page as
                // successful.
                override fun onAdClosed() {
                    super.onAdClosed()
                    hideLoading()
                    this@apply.cancelAd()
                    onCloseCallback(true)
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                }

                // On failure the dot loading is hidden and a decoded message is shown, which hides
                // itself.
                override fun onAdFailed(failedMsg: String?) {
                    super.onAdFailed(failedMsg)
                    hideLoading()
                    showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            })
            show(this@DramaInnerBuyFragmentB.activity)
        }
    }


    /**
     * The request carries the current activity and the decoded ad position. showDramaA later shows
     * the resulting helper.
     */
    private fun initDramaA() {
        val dramaABuilder: AdRequest = AdRequest()
        dramaABuilder.setActivity(this.activity)
        dramaABuilder.setAdPosition(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        dramaA = AdHelper(dramaABuilder)
    }

    /**
     * 连续剧ViewPager2 的ViewHolder
     */
    inner class InnerBuyDramaHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val playCountTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.play_count_tv) }
        private val coverRiv: RoundImageView? by lazy { itemView.findViewById(R.id.cover_riv) }
        private val coverBgV: View? by lazy { itemView.findViewById(R.id.cover_bg_view) }

        /**
         * A null bean leaves the views unchanged. As an inner class, the holder loads blurred
         * covers through the fragment's blurHelper, and heatNum is shown in DecimalMath's short
         * count format.
         */
        fun onBind(bean: DramaItem?) {
            bean?.apply {
                if (!TextUtils.isEmpty(this.coverUrl)) {
                    this@InnerBuyDramaHolder.coverRiv?.also {
                        blurHelper?.loadWithBlur(itemView.context, it, this.coverUrl)
                    }
                }
                playCountTv?.text = DecimalMath.formatCountShort(this.heatNum)
            }
        }

        /**
         * Only the centred card shows its cover background. INVISIBLE keeps the card's layout the
         * same size either way.
         */
        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }

        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }
    }

    /**
     * Nested, not inner, so it cannot reach the fragment. It binds all four fields straight from
     * the bean.
     */
    class InnerBuyCommentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val userHeadIv: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.user_head_iv) }
        private val userNameTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.user_name_tv) }
        private val userCommentTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.user_comment_tv) }
        private val timeTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.time_tv) }

        fun onBind(bean: InnerBuyCommentBean) {
            userHeadIv?.setImageResource(bean.headResId)
            userNameTv?.text = bean.name
            userCommentTv?.text = bean.comment
            timeTv?.text = bean.time
        }

    }

    /**
     * Binds a goods card's price texts and selection background. While attached, it runs a
     * countdown shown in the original price line.
     */
    class InnerBuyGoodsHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val goodsTagTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.goods_tag_tv) }
        private val itemBgCl: ConstraintLayout? by lazy { itemView.findViewById<ConstraintLayout>(R.id.item_bg_cl) }
        private val goodsNameTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.goods_name_tv) }
        private val goodsPriceTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.goods_price_tv) }
        private val goodsOriginPriceTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.goods_origin_price_tv) }
        private val goodsPriceSignTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.goods_price_sign_tv) }
        /**
         * Both colours are parsed once for each holder and applied by setSelected.
         */
        private val originPriceSelectedColor =
            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        private val originPriceUnSelectedColor =
            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        /**
         * Goods last bound. The countdown checks read it when the card is attached.
         */
        private var mBean: MemberGoodsConfig? = null

        private var timberDisposable: Disposable? = null

        /**
         * 商品优惠倒计时回调
         */
        var expireTimeCallback: ((String) -> Unit)? = null

        @SuppressLint("UseCompatLoadingForDrawables")
        fun onBind(bean: MemberGoodsConfig) {
            mBean = bean
            // The hot drawable appears only when commodityProperty equals the decoded value, and
            // is removed otherwise so a recycled card does not keep it.
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == bean.commodityProperty) {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(
                    itemView.context.getDrawable(
                        R.drawable.drama_inner_buy_hot
                    ), null, null, null
                )
            } else {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            // The tag hides when tips is empty.
            if (TextUtils.isEmpty(bean.tips)) {
                goodsTagTv?.visibility = View.GONE
            } else {
                goodsTagTv?.text = bean.tips
                goodsTagTv?.visibility = View.VISIBLE
            }

            goodsPriceSignTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // showCommodityName is used when non-empty, with commodityName as the fallback.
            goodsNameTv?.text = if (!TextUtils.isEmpty(bean.showCommodityName)) bean.showCommodityName else bean.commodityName
            // Same price rule as the confirm button: firstPrice first, then unitPrice, then empty.
            val priceStr: String =
                if (!TextUtils.isEmpty(bean.firstPrice)) bean.firstPrice else bean.unitPrice ?: ""
            goodsPriceTv?.text = priceStr
            TextStyler.applyGradientText(
                goodsPriceTv,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }

        /**
         * 监听item展示处理倒计时
         */
        fun onViewAttachedToWindow() {
            // Group-test users count down to the shared next reset time. Everyone else counts down
            // to the goods' own expireTime.
            if (UserGroupTestManager.getInstance().checkGroupTest()) {
                checkExpireTimber2()
            } else {
                checkExpireTimber()
            }
        }


        /**
         * 监听item移除时停止倒计时
         */
        fun onViewDetachedFromWindow() {
            stopTimber()
        }

        private fun checkExpireTimber() {
            // A missing expireTime counts as 0, so it is treated as expired. The original price is
            // then shown struck through when present, or decoded plain text with no strike when it
            // is not.
            if ((mBean?.expireTime ?: 0L) <= System.currentTimeMillis()) {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.paint?.flags = 0
                    goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    goodsOriginPriceTv?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    goodsOriginPriceTv?.text =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                }
            } else {
                startTimber(mBean?.expireTime ?: 0L)
            }
        }


        private fun checkExpireTimber2() {
            // Only memberType 1 goods count down to the shared reset time. Other goods show their
            // original price the same way as an expired one.
            if (null != mBean && mBean!!.memberType == 1) {
                var nextResetTime: Long = UsageCacheStore.getNextResetTime()
                // 1000 × 60 × 10 = 600,000 ms, which is ten minutes. With 5 minutes left the
                // expiry is reset and the new time read back before counting starts.
                if (nextResetTime - System.currentTimeMillis() <= 1000L * 60L * 10) {// 如果剩10分钟就重置一下
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    UsageCacheStore.resetExpiry()
                    nextResetTime = UsageCacheStore.getNextResetTime()
                }
                startTimber(nextResetTime)
            } else {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.paint?.flags = 0
                    goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    goodsOriginPriceTv?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    goodsOriginPriceTv?.text =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                }
            }
        }

        @SuppressLint("")
        private fun startTimber(expireTime: Long) {
            // Holds days, hours, minutes and seconds. It is reused on each tick.
            val countTime: LongArray = LongArray(4)
            // The first tick comes one second after subscribing. Ticks are delivered on the main
            // thread because they update views.
            this.timberDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The difference is in milliseconds. For example, 90,061,000 ms gives 1 day, 1
                    // h, 1 min and 1 s, displayed as "01:01:01".
                    val surplusSecond: Long = expireTime - System.currentTimeMillis()
                    if (surplusSecond > 0) {
                        // Each unit is the total in that unit minus what the larger units already
                        // cover. That keeps hours in 0–23 and minutes and seconds in 0–59.
                        countTime[0] = surplusSecond / (1000 * 60 * 60 * 24) //计算天数
                        countTime[1] =
                            surplusSecond / (1000 * 60 * 60) - countTime[0] * 24 //计算小时;
                        countTime[2] =
                            surplusSecond / 60000 - countTime[0] * 24 * 60 - countTime[1] * 60 //计算分钟
                        countTime[3] =
                            surplusSecond / 1000 - countTime[0] * 24 * 60 * 60 - countTime[1] * 60 * 60 - countTime[2] * 60//计算秒
                        // Days are not displayed. Each shown field is zero-padded to two digits.
                        val formatExpireTime: String = (if (countTime[1] < 10) "0" + countTime[1] else countTime[1].toString()) +
                                ":" +
                                (if (countTime[2] < 10) "0" + countTime[2] else countTime[2].toString()) +
                                ":" +
                                if (countTime[3] < 10) "0" + countTime[3] else countTime[3].toString()
                        // Clearing the paint flags removes a strikethrough left from showing the
                        // original price.
                        goodsOriginPriceTv?.paint?.flags = 0
                        goodsOriginPriceTv?.text = formatExpireTime
                        if (UserGroupTestManager.getInstance().checkGroupTest()) {
                            expireTimeCallback?.invoke(formatExpireTime)
                        } else if (UserGroupTestManager.getInstance().isTagMatched()) {
                            expireTimeCallback?.invoke(formatExpireTime)
                        }
                    } else {
                        // At zero or below it shows the decoded end text, tells the callback, then
                        // disposes its own subscription.
                        goodsOriginPriceTv?.paint?.flags = 0
                        goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                        if (UserGroupTestManager.getInstance().checkGroupTest()) {
                            expireTimeCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        } else if (UserGroupTestManager.getInstance().isTagMatched()) {
                            expireTimeCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        }
                        //销毁时间回调
                        timberDisposable?.dispose()
                    }
                }
        }

        /**
         * 停止倒计时
         */
        private fun stopTimber() {
            // Safe to call with no timer running, because the disposable may be null.
            timberDisposable?.dispose()
        }

        /**
         * Swaps the card background and the original price colour. Only the click handling in the
         * fragment's adapter calls it.
         */
        fun setSelected(select: Boolean) {
            if (select) {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_selected_bg_b)
                goodsOriginPriceTv?.setTextColor(originPriceSelectedColor)
            } else {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_unselected_bg_b)
                goodsOriginPriceTv?.setTextColor(originPriceUnSelectedColor)
            }
        }
    }

    /**
     * Tracks the close and passes the success flag to mInnerBuyCallback from the base class. This
     * method does not remove the page itself.
     */
    private fun onCloseCallback(isPaySuccess: Boolean) {
        SensorsEventTracker.trackPageEvent51(activityPageEntry)
        mInnerBuyCallback?.onInnerBuyFinished(this, isPaySuccess)
    }

    /**
     * Stops the carousel loop and the pay dot loop, and drops the success dialog so it cannot
     * outlive the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        blurHelper?.clear()
        confirmTv?.clearAnimation()
        dramaLooper?.dispose()

        loadingPayV2DialogHandler.removeCallbacksAndMessages(null)


        paySuccessDialog?.dismiss()
        paySuccessDialog = null
    }

    // 支付方式显示 支付按钮处理
    private fun checkPayTypeViewShow(goodsConfig: MemberGoodsConfig) {
        // When the goods support both pay types, only the two-option row is shown and the choice
        // is made below.
        if (goodsConfig.containsPayTypeTwo() && goodsConfig.containsPayTypeOne()) {
            //微信+支付宝可选
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.VISIBLE

            // defaultPayType 0 means the goods set no default, so the earlier selectedPayType is
            // kept.
            if (selectedGoodsConfig != null && selectedGoodsConfig!!.defaultPayType != 0) {
                //取商品的默认支付方式，微信不可用且商品支持支付宝时改用支付宝
                selectedPayType = selectedGoodsConfig!!.getPreferredPayType()
                // A preferred PAY_TYPE_TWO falls back to PAY_TYPE_ONE when overlay permission is
                // missing and the goods allow PAY_TYPE_ONE. onConfirmClick would refuse that type
                // anyway.
                if (selectedPayType == MemberGoodsConfig.PAY_TYPE_TWO &&
                    !AppHelper.isOverlayPermissionGrantedFor(
                        context
                    ) &&
                    selectedGoodsConfig!!.payTypes.contains(MemberGoodsConfig.PAY_TYPE_ONE)
                ) {
                    selectedPayType = MemberGoodsConfig.PAY_TYPE_ONE
                }
            }
            // Any value other than the two pay types, including the initial 0, falls back to
            // PAY_TYPE_TWO.
            if (selectedPayType != MemberGoodsConfig.PAY_TYPE_ONE &&
                selectedPayType != MemberGoodsConfig.PAY_TYPE_TWO
            ) {
                selectedPayType = MemberGoodsConfig.PAY_TYPE_TWO
            }
            // performClick runs the row cell's listener, which sets selectedPayType and swaps the
            // marker drawables.
            if (selectedPayType == MemberGoodsConfig.PAY_TYPE_TWO) {
                payWayTwoWechatCl?.performClick()
            } else {
                payWayTwoAlipayCl?.performClick()
            }

        } else if (goodsConfig.containsPayTypeTwo()) {
            // Single-type goods show one cell and click it, so its listener sets selectedPayType.
            // Goods with neither type leave the row and selectedPayType unchanged.
            payWayOneAlipayCl?.visibility = View.VISIBLE
            payWayOneAlipayCl?.performClick()
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.GONE
        } else if (goodsConfig.containsPayTypeOne()) {
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.VISIBLE
            payWayOneWechatCl?.performClick()
            payWayTwoLl?.visibility = View.GONE
        }
    }

    /**
     * 点击支付按钮
     */
    private fun onConfirmClick(payType: Int, goodsConfig: MemberGoodsConfig?) {
        // A new attempt cancels any pending check left from an earlier one.
        onResumesCheckPayRunnable?.let {
            ThreadUtils2.removeMainCallbacks(it);
        }
        // PAY_TYPE_TWO needs AppHelper.isOverlayPermissionGrantedFor. Without it a toast is shown
        // and no order is placed.
        if (payType == MemberGoodsConfig.PAY_TYPE_TWO && !AppHelper.isOverlayPermissionGrantedFor(
                context
            )
        ) {
            ToastUtils2.showToast(
                context,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            return;
        }
        activity?.also {
            goodsConfig?.apply {
                // Maps PAY_TYPE_ONE to payMode 2 and PAY_TYPE_TWO to payMode 1. Any other value
                // keeps the previous payMode, so only the initial -1 blocks the purchase.
                if (payType == MemberGoodsConfig.PAY_TYPE_ONE) {
                    //支付宝
                    payMode = 2;
                } else if (payType == MemberGoodsConfig.PAY_TYPE_TWO) {
                    payMode = 1;
                }
                if (payMode != -1) {
                    // compareAndSet lets a single request through until orderWithCommodityCallback
                    // resets the flag. Repeated taps in between do nothing.
                    if(isPaying.compareAndSet(false, true)) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        presenter.purchaseCommodity(it, commodityId, payMode)
                        // The pay loading appears right after the request and is hidden when the
                        // result arrives.
                        showPayLoading()
                    }
                }
            }
        }
    }

}
