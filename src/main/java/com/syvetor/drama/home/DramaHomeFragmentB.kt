/*
 * Home screen in the B style: a horizontal strip of recently watched dramas above a tabbed
 * ViewPager2 of drama categories, with pull-to-refresh, a search entry and a balance view. When
 * the view is created, the fragment wires up its widgets, shows the loading overlay and asks the
 * presenter for the category list and the watch history. The results come back through
 * allDramaListByHeatTypeCallback and dramaListHistoryCallback, and each of them ends a pending
 * refresh. The category data in dramaListByHeatList drives initTabLayout, which builds the tabs,
 * the pager adapter and the TabLayoutMediator. Recent-watch holders are collected in
 * pageItemViewHolder so that resume and scroll-stop events reach each of them.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaBalanceView
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.OperateModeUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.AnimationImageLoader
import unnamed.DimenUtil
import unnamed.DramaEventReporter
import unnamed.DramaHomeView
import unnamed.DramaItem
import unnamed.DramaSummary
import unnamed.DramaTracker
import unnamed.HomeCallbacks
import unnamed.SearchEventTracker
import unnamed.StatusBarHelper
import unnamed.StringDecoder
import unnamed.UserInfo2

/**
 * 首页B套样式
 */
class DramaHomeFragmentB : BasePresenterFragment<DramaHomePresenter>(),
        DramaHomeView,
        HomeCallbacks {

    /**
     *日志前缀
     */
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Each getter calls findViewById on every access instead of caching the view, so it returns
     * null whenever the fragment has no view, before creation or after destruction; callers
     * therefore use safe calls.
     */
    private val refreshLayout: SmartRefreshLayout? get() = view?.findViewById(R.id.refresh_layout)
    private val searchIconV: View? get() = view?.findViewById(R.id.search_icon_v)
    private val recentWatchTitleTv: TextView? get() = view?.findViewById(R.id.recent_watch_title_tv)
    private val recentWatchRecyclerView: RecyclerView? get() = view?.findViewById(R.id.recent_watch_recycler_view)
    private val dramaViewPager: ViewPager2? get() = view?.findViewById(R.id.drama_view_pager)
    private val tabLayout: TabLayout? get() = view?.findViewById(R.id.drama_tab_layout)
    private val pageLoadingView: View? get() = view?.findViewById(R.id.page_loading)
    private val dramaBalanceView: DramaBalanceView? get() = view?.findViewById(R.id.drama_balance_view)

    //最近观看的集合
    private val recentWatchList = mutableListOf<DramaItem>()

    //短剧分类列表
    private val dramaListByHeatList = mutableListOf<DramaSummary>()
    /**
     * Keyed by pager position; getCacheFragment returns the entry stored here for a position when
     * one exists.
     */
    private var fragments: HashMap<Int, DramaHomeDetailFragmentB> = HashMap()

    /**
     * Null until initRecentWatchRecyclerView runs; dramaListHistoryCallback sends range
     * notifications through it, and those calls are skipped while it is null.
     */
    private var recentWatchAdapter: RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolder>? = null

    //顶部页面的 tab 宽度，
    private val dp73 = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_73)
    /**
     * Tab width in px used in the fixed-width tab layout for every tab after the first; the first
     * tab uses dp73.
     */
    private val dp56 = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_56)
    private val dp49 = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_49)

    /**
     * Holders currently bound in the recent-watch list; onResume and onScrollStop are forwarded to
     * each holder in this list.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()
    //recyclerView 滚动状态，0 为已完全停止，1 和 2 处于滚动中
    private var recyclerViewOnScrollStateChangedLastState = -1

    /**
     *是否是下拉刷新
     */
    private var isRefresh = false
    /**
     * Kept so a later call to initTabLayout can detach the previous mediator before attaching a
     * new one.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * initView runs before requestData, so the recent-watch adapter and the refresh listener
     * already exist when results are delivered; the loading overlay stays up until the category
     * callback hides it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        showLoading()
        requestData()
    }

    override fun layoutResID(): Int = R.layout.gz_drama_home_fragment_b


    /**
     * Stores the presenter in the field and sets this fragment as its view before returning it, so
     * the presenter's callbacks reach this class.
     */
    override fun newBasePresenter(): DramaHomePresenter {
         presenter = DramaHomePresenter()
        presenter.view = this
        return presenter
    }

    /**
     * Requests the watch history again on every resume, so the strip is refreshed whenever the
     * fragment returns to the foreground; it then forwards onResume to each tracked holder and
     * refreshes the balance view.
     */
    override fun onResume() {
        super.onResume()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        presenter.requestDramaListHistory()
        for ( viewHolder in pageItemViewHolder ) {
            viewHolder.onResume()
        }

        dramaBalanceView?.refresh()
    }
    /**
     * Adds the top of refreshLayout to the top of the recent-watch title, counting a missing view
     * as 0; for example 120 px and 40 px give 160.
     */
    override fun getDramaDataTop(): Int {
        return (refreshLayout?.top ?: 0) + (recentWatchTitleTv?.top ?: 0)
    }

    /**
     * Replaces the category list, then queries OperateModeUtil. When operateType is VIP it
     * requests the balance with a callback built on this fragment. Otherwise, whether operateMode
     * is lottery-withdraw or not, it reports foreground on the provider's executor, builds the
     * tabs and hides loading.
     */
    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaSummary>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Stops the pull-to-refresh header if a refresh is pending.
        checkRefresh()
        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)
        OperateModeUtil.instance.getAllOperateMode { operateMode, operateType ->
            if (operateType == OperateModeUtil.MODE_VIP) {
                DataCenter.getInstance().requestBalance(object : AllDramaListByHeatTypeCallback(this@DramaHomeFragmentB){})
            } else if(operateMode == OperateModeUtil.MODE_LOTTERY_WITHDRAW) {
                ComponentManager.getInstance().getProvider().execute {
                    DramaEventReporter.reportAppForeground()
                }
                initTabLayout()
                hideLoading()
            } else {
                ComponentManager.getInstance().getProvider().execute {
                    DramaEventReporter.reportAppForeground()
                }
                initTabLayout()
                hideLoading()
            }
        }
    }

    override fun userLevelCallback(userLevel: Int) {
    }

    override fun userBindInfoCallback(userIconUrl: String?) {
    }

    override fun balanceInfoCallback(balanceInfo: UserInfo2.BalanceInfo) {
    }

    override fun userModeCallback(userMode: String?) {
    }

    /**
     * Replaces the recent-watch strip with the new history, unless the first item is unchanged.
     */
    override fun dramaListHistoryCallback(dramaList: List<DramaItem>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        //根据上一次的查询结果来判断，如果数据没有变化就不去更新
        if (dramaList.isNotEmpty()
                && recentWatchList.size > 0
                && recentWatchList[0].gzdpDrama.dramaId == dramaList[0].gzdpDrama.dramaId
                && recentWatchList[0].gzdpDrama.type == dramaList[0].gzdpDrama.type) {
            // Only the first item is compared, by dramaId and type; an empty incoming list never
            // exits here, so it goes on to clear the strip.
            return
        }
        // Old rows are removed and then new rows inserted, so the adapter's count matches
        // recentWatchList at each notification; for example, 3 old and 5 new items give
        // remove(0,3) and then insert(0,5).
        if (recentWatchList.isNotEmpty()) {
            val oldItemCount = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.notifyItemRangeRemoved(0,oldItemCount)
        }
        val count = dramaList.size
        if (count != 0) {
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.notifyItemRangeInserted(0,count)
        }
        // The title and the list are shown or hidden together, based on whether any history
        // remains.
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * Both data callbacks call this; the first to arrive finishes the refresh animation and clears
     * the flag, so the second call does nothing.
     */
    private fun checkRefresh(){
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }

    //获取首页 fragment 的缓存
    private fun getCacheFragment(position: Int): Fragment {
        // Returns the mapped fragment for the position if there is one; otherwise it creates a
        // detail fragment keyed by that category's typeName and hands it the same list object as
        // dramaList. The position must be below dramaListByHeatList.size.
        val cacheFragment = fragments[position]
        return if (cacheFragment == null) {
            val key = dramaListByHeatList[position].typeName
            val dramaHomeDetailFragment = DramaHomeDetailFragmentB.newInstance(key, position)
            dramaHomeDetailFragment.dramaList = dramaListByHeatList
            return dramaHomeDetailFragment
        } else {
            cacheFragment
        }
    }
    /**
     * Sets up the horizontal recent-watch list with its adapter, its scroll listener and its item
     * spacing.
     */
    private fun initRecentWatchRecyclerView() {
        //线性布局
        recentWatchRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recentWatchAdapter =
                    object : RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolder>() {
                        override fun getItemCount(): Int {
                            return recentWatchList.size
                        }

                        override fun onBindViewHolder(
                                holder: DramaHomeFragment.RecentWatchHolder,
                                position: Int
                        ) {
                            holder.onBind(recentWatchList[position], position)
                            // Removing before adding keeps a holder in the list only once and
                            // moves it to the end when it is rebound.
                            pageItemViewHolder.remove(holder)
                            pageItemViewHolder.add(holder)
                        }

                        override fun onCreateViewHolder(
                                parent: ViewGroup,
                                viewType: Int
                        ): DramaHomeFragment.RecentWatchHolder {
                                val create = LayoutInflater.from(parent.context).inflate(
                                    R.layout.gz_drama_holder_recent_watch,
                                    parent,
                                    false
                                )
                            val recentWatchHolder = DramaHomeFragment.RecentWatchHolder(create)
                                // The holder is tracked from creation; the remove-then-add in
                                // onBindViewHolder keeps it from being listed twice.
                                pageItemViewHolder.add(recentWatchHolder)
                            recentWatchHolder.recyclerView = this@apply
                            return recentWatchHolder

                        }

                        override fun onViewRecycled(holder: DramaHomeFragment.RecentWatchHolder) {
                            super.onViewRecycled(holder)
                            // A recycled holder stops receiving onResume and onScrollStop.
                            pageItemViewHolder.remove(holder)
                        }
                    }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // onScrollStop fires only on the change into the idle state; the starting
                    // value of -1 counts as not idle, so the first idle event also fires.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        for ( viewHolder in pageItemViewHolder ) {
                            viewHolder.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })
            adapter = recentWatchAdapter
            // Tells RecyclerView that adapter changes do not change its own size, so the range
            // notifications do not trigger a full relayout of the list itself.
            setHasFixedSize(true)

            val spaceItemDecoration = SpaceItemDecoration(
                    DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_8),
                    DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_12),
                    DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_8)
            )
            addItemDecoration(spaceItemDecoration)
        }
    }

    internal fun initTabLayout() {
        tabLayout?.apply {
            for (i in 0 until dramaListByHeatList.size) {
                val newTab = newTab()
                // Long presses are consumed so they do nothing; clicks are passed to analytics
                // tracking.
                newTab.view.setOnLongClickListener { true }
                newTab.view.setOnClickListener { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
                addTab(newTab)

            }
        }

        dramaViewPager?.apply {
            // Keeps one page on each side of the current page created.
            offscreenPageLimit = 1
            // Passing this fragment as the host makes each page fragment a child fragment tied to
            // this fragment's lifecycle.
            adapter = object : FragmentStateAdapter(this@DramaHomeFragmentB) {
                override fun createFragment(position: Int) = getCacheFragment(position)
                override fun getItemCount(): Int = dramaListByHeatList.size
            }
        }
        // From here on both views must exist; the non-null assertions below rely on these two
        // checks.
        tabLayout?:return
        dramaViewPager?: return
        val itemCount = dramaListByHeatList.size
            var tabWidth = 0
            var tabWidthXSum = 0f

            //分类不多于5个时，用剩余宽度平均计算 tab 的左边距
            if (itemCount <= 5) {
                // With five or fewer categories, the text widths at a 15 dp size are summed and
                // the leftover width is split per tab. For example, width 1000, text sum 400 and 5
                // items give a margin of 120. Before layout the width is 0, so the result is
                // negative and the fixed-width branch is used.
                val tabLayoutWidth = tabLayout?.width ?: 0
                val temp = TextPaint()
                temp.textSize = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_15).toFloat()
                for (item in dramaListByHeatList) {
                    tabWidthXSum += temp.measureText(item.typeName)
                }
                tabWidth = if (itemCount > 0) ((tabLayoutWidth - tabWidthXSum) / itemCount).toInt() else 0
            }
            // Detaching and clearing first stops repeated calls from stacking selection listeners
            // or mediators on the same views.
            tabLayoutMediator?.detach()
            tabLayout?.clearOnTabSelectedListeners()
            // Configures each tab's custom view with its category name and its width or margin.
            TabLayoutMediator(tabLayout!!, dramaViewPager!!) { tab, position ->
                tab.text = dramaListByHeatList[position].typeName
                tab.setCustomView(R.layout.gz_drama_home_tab)
                tab.customView?.apply {
                    val tabCl = findViewById<RelativeLayout>(R.id.tab_content)
                    val line = findViewById<View>(R.id.line)
                    line.visibility = View.GONE
                    // Even spacing: every tab wraps its content, and each tab except the first
                    // gets the computed left margin.
                    if (itemCount <= 5 && tabWidth > 0 && tabWidthXSum > 0) {
                        if (position == 0) {
                            tabCl.layoutParams.apply {
                                this as FrameLayout.LayoutParams
                                width = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                        } else {
                            tabCl.layoutParams.apply {
                                this as FrameLayout.LayoutParams
                                width = ViewGroup.LayoutParams.WRAP_CONTENT
                                leftMargin = tabWidth
                            }
                        }
                    } else {
                        // Fixed widths: the first tab is dp73 wide and aligned left, and each
                        // other tab is dp56 wide and centred.
                        if (position == 0) {
                            tabCl.layoutParams.apply {
                                this as FrameLayout.LayoutParams
                                gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                            }
                            layoutParams.width = dp73
                        } else {
                            tabCl.layoutParams.apply {
                                this as FrameLayout.LayoutParams
                                gravity = Gravity.CENTER
                            }
                            layoutParams.width = dp56
                        }
                    }
                    requestLayout()
                }
                // Only position 0 is styled as selected at creation; the listener below restyles
                // the tabs on each change.
                updateTabTextView(tab, position == 0)

            }.also { tabLayoutMediator = it }.attach()
            tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.apply { updateTabTextView(tab, true) }
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.apply { updateTabTextView(tab, false) }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })

    }

    /**
     * Sets the title text, the refresh header and listener, the search click and the recent-watch
     * list, then offsets the balance view.
     */
    private fun initView(){
        recentWatchTitleTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        refreshLayout?.setRefreshHeader(ClassicsHeader(this.context))
        // A pull requests both data sets and raises isRefresh, which tells the next data callback
        // to finish the header animation.
        refreshLayout?.setOnRefreshListener {
            requestData()
            isRefresh = true
        }
        searchIconV?.setOnClickListener {
            SearchEventTracker.trackSearchOpen()
            activity?.let { DramaSearchActivity.startActivity(it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        initRecentWatchRecyclerView()


        //顶部留出状态栏的高度
        dramaBalanceView?.apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                // Moves the balance view down by the status bar's height so it sits below the
                // status bar.
                topMargin = StatusBarHelper.getStatusBarHeight(activity)
            }
            requestLayout()
        }
    }
    /**
     * Results return through allDramaListByHeatTypeCallback and dramaListHistoryCallback.
     */
    private fun requestData(){
        presenter.requestAllDramaListByHeatType()
        presenter.requestDramaListHistory()

    }
    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }
    /**
     * Selected tabs get bold text and a visible underline; unselected tabs get normal text and an
     * INVISIBLE underline, which keeps its space so the tab's height does not change.
     */
    private fun updateTabTextView( tab: TabLayout.Tab, isSelect: Boolean ) {
        tab.customView?.apply {
            if (isSelect) {
                val tabTv = findViewById<TextView>(android.R.id.text1)
                val uderLine = findViewById<View>(R.id.under_line)
                tabTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                tabTv.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                uderLine.visibility = View.VISIBLE
            } else {
                val tabTv = findViewById<TextView>(android.R.id.text1)
                val uderLine = findViewById<View>(R.id.under_line)
                uderLine.visibility = View.INVISIBLE
                tabTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tabTv.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }

    }
    /**
     * Holder for one recent-watch item; it fills the cover, title and episode counters and opens
     * playback on a click.
     */
    class RecentWatchHolder(itemView: View) : BaseViewHolder(itemView){

        /**
         * lazy looks each view up only once, on first access.
         */
        val coverRiv by lazy{ itemView.findViewById<ImageView>(R.id.cover_riv)}
        val titleTv by lazy{ itemView.findViewById<TextView>(R.id.title_tv)}
        val watchedNoTv by lazy{ itemView.findViewById<TextView>(R.id.watched_no_tv)}
        val totalNoTv by lazy{ itemView.findViewById<TextView>(R.id.total_no_tv)}
        @SuppressLint("")
        override fun onBind(itemObj: DramaItem, i: Int) {
            super.onBind(itemObj, i)
            moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The module order is 1-based, so position 0 is reported as 1.
            moduleOrder = i+1
            AnimationImageLoader.loadImageDefault(itemView.context,coverRiv,itemObj.gzdpDrama.coverImage,)
            titleTv?.text = itemObj.gzdpDrama.title
            watchedNoTv?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${itemObj.lastViewNo}${""}"
            totalNoTv?.text = "${""}${itemObj.gzdpDrama.totalEpisodes}${""}"
            // The bound position is stored as the item view's tag.
            itemView.tag = i
            // A click records a tracking event, then opens the play screen with the dramaId as a
            // string and the 1-based position, and finally reports the click to analytics.
            itemView.setOnClickListener {
                DramaTracker.trackModuleShow(itemObj,StringDecoder.decode(byteArrayOf(), byteArrayOf()),i+1)
                it?.let {
                    DramaPlayActivity.openDramaPlay(
                            itemObj.gzdpDrama.dramaId.toString(),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            i + 1, "", itemView.context)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

}
