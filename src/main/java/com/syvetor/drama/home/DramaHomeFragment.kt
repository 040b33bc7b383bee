/*
 * Drives the drama home screen: a pull-to-refresh page with a search entry, a balance and
 * user-level header, a horizontal recent-watch list, and category tabs backed by a ViewPager2 of
 * detail fragments. The fragment is the view for DramaHomePresenter. It asks for categories and
 * watch history when the view is created and on each pull, and for balance, level, user mode and
 * user info on every resume. Results come back through the *Callback overrides, which fill the
 * shared lists and views, and each data callback calls checkRefresh so the first answer after a
 * pull closes the refresh header. EventBus delivery is live from onViewCreated to onDestroyView,
 * so balance refresh events trigger a new balance request.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.DramaUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnimationImageLoader
import unnamed.UserInfo2
import unnamed.BalanceRefreshEvent
import unnamed.DimenUtil
import unnamed.DramaHomeView
import unnamed.DramaItem
import unnamed.DramaSummary
import unnamed.DramaTracker
import unnamed.EmulatorDetector
import unnamed.GlideRequests
import unnamed.HomeCallbacks
import unnamed.SearchEventTracker
import unnamed.StringDecoder

class DramaHomeFragment : BasePresenterFragment<DramaHomePresenter>(), DramaHomeView, HomeCallbacks {
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Each view property runs findViewById on the current root view at every read, so it is null
     * before the view exists and after it is destroyed; every use goes through ?. to skip that
     * case.
     */
    private val refreshLayout: SmartRefreshLayout?
        get() = view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
    private val searchLl: LinearLayout?
        get() = view?.findViewById<LinearLayout>(R.id.search_ll)
    private val searchTv: TextView?
        get() = view?.findViewById<TextView>(R.id.search_tv)
    private val amountTv: TextView?
        get() = view?.findViewById<TextView>(R.id.amount_tv)
    private val recentWatchTitleTv: TextView?
        get() = view?.findViewById<TextView>(R.id.recent_watch_title_tv)
    private val recentWatchRecyclerView: RecyclerView?
        get() = view?.findViewById<RecyclerView>(R.id.recent_watch_recycler_view)
    private val dramaViewPager: ViewPager2?
        get() = view?.findViewById<ViewPager2>(R.id.drama_view_pager)
    private val tabLayout: TabLayout?
        get() = view?.findViewById<TabLayout>(R.id.drama_tab_layout)
    private val withdrawTv: TextView?
        get() = view?.findViewById<TextView>(R.id.withdraw_tv)
    private val pageLoadingView: View?
        get() = view?.findViewById<View>(R.id.page_loading)
    private val userLevelCl: ViewGroup?
        get() = view?.findViewById<ViewGroup>(R.id.user_level_cl)
    private val userHeadIv: ImageView?
        get() = view?.findViewById<ImageView>(R.id.user_head_iv)
    private val userLevelNumTv: TextView?
        get() = view?.findViewById<TextView>(R.id.user_level_num_tv)
    private val userLevelTextTv: TextView?
        get() = view?.findViewById<TextView>(R.id.user_level_text_tv)
    private val myPocketTextTv: TextView?
        get() = view?.findViewById<TextView>(R.id.my_pocket_text_tv)
    private val amountUnitTv: TextView?
        get() = view?.findViewById<TextView>(R.id.amount_unit_tv)
    /**
     * Backing list of the recent-watch adapter; dramaListHistoryCallback replaces its contents and
     * sends matching remove and insert notifications.
     */
    private val recentWatchList: MutableList<DramaItem> = ArrayList()
    /**
     * Shared by the tab mediator, the pager adapter count and every detail fragment, which gets
     * this same list as dramaList, so clearing or refilling it is seen by all of them.
     */
    private val dramaListByHeatList: MutableList<DramaSummary> = ArrayList()
    private var fragments: HashMap<Int, DramaHomeDetailFragment> = HashMap()
    private var recentWatchAdapter: RecyclerView.Adapter<RecentWatchHolder>? = null
    /**
     * Set when a pull starts; checkRefresh clears it once the next data callback arrives.
     */
    private var isRefresh = false
    /**
     * Held so a later initTabLayout can detach the previous mediator before attaching a new one.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    // 布局
    private val dp80 =
        DimenUtil.getDimensionPixel(
            R.dimen.gz_dp_80
        )
    /**
     * Tab widths used in the mediator callback: dp80 for the first tab, dp69 for middle tabs and
     * dp49 for the last; all three are resolved once, when the fragment is constructed.
     */
    private val dp69 =
        DimenUtil.getDimensionPixel(
            R.dimen.gz_dp_69
        )
    private val dp49 =
        DimenUtil.getDimensionPixel(
            R.dimen.gz_dp_49
        )

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_fragment
    }

    /**
     * Builds the presenter, points it back at this fragment as its view, and stores it in the base
     * field as well as returning it.
     */
    override fun newBasePresenter(): DramaHomePresenter {
        presenter = DramaHomePresenter()
        presenter.view = this@DramaHomeFragment
        return presenter
    }

    /**
     * The loading view shown here is hidden again only by allDramaListByHeatTypeCallback, so it
     * stays up until the category list arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().`register`(this);
        initView()
        showLoading()
        requestData()
    }

    /**
     * Unregistering before the base teardown pairs with the registration in onViewCreated, so a
     * recreated view registers once and events stop reaching a fragment with no view.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    /**
     * Each top is relative to that view's own parent, and a missing view counts as 0; e.g. a
     * refresh layout at 120 px and a title at 300 px give 420.
     */
    override fun getDramaDataTop(): Int {
        return (refreshLayout?.top ?: 0) + (recentWatchTitleTv?.top ?: 0)
    }

    /**
     * Fills the static labels with decoded text, then wires the refresh, search, user-level and
     * withdraw listeners before setting up the recent-watch list.
     */
    private fun initView() {
        userLevelTextTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        myPocketTextTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        amountUnitTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        amountTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        withdrawTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        recentWatchTitleTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        refreshLayout?.setRefreshHeader(ClassicsHeader(this@DramaHomeFragment.context))
        // Marks a refresh as pending so the next data callback's checkRefresh closes the header.
        refreshLayout?.setOnRefreshListener {
            requestData()
            isRefresh = true
        }

        searchLl?.setOnClickListener {
            SearchEventTracker.trackSearchOpen()
            activity?.let { DramaSearchActivity.startActivity(it) }
        }

        // The presenter's login request runs unless the emulator check matches and the channel id
        // equals the decoded value; in that case the click does nothing else.
        userLevelCl?.setOnClickListener {
            var needPresenterLogic = true
            activity?.let {
                val channel = ComponentManager.getInstance().getProductInfo()
                    .getChannelId()
                // 设备与渠道同时满足条件时不交给 presenter 处理
                if (EmulatorDetector.matchesPrimaryValue(it)
                    && StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    needPresenterLogic = false
                }
            }
            if (needPresenterLogic) {
                presenter.requestLogin()
            }
        }
        // The user mode is fetched through DataCenter with a UserModeCallback holding this
        // fragment; the handling of the result lives in that callback.
        withdrawTv?.setOnClickListener {
            DataCenter.getInstance().fetchUserMode(UserModeCallback(this))
        }

        initRecentWatchRecyclerView()
    }

    /**
     * Starts at -1 so the first move into the idle state counts as a stop.
     */
    private var recyclerViewOnScrollStateChangedLastState: Int = -1
    /**
     * Holders currently bound in the recent-watch list; they receive onScrollStop after a scroll
     * ends and onResume when the fragment resumes.
     */
    private val pageItemViewHolder: MutableList<BaseViewHolder> = ArrayList()

    private fun initRecentWatchRecyclerView() {
        recentWatchRecyclerView?.run {
            layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)

            recentWatchAdapter = object : RecyclerView.Adapter<RecentWatchHolder>() {
                override fun getItemCount(): Int {
                    return recentWatchList.size;
                }

                // Removing before adding keeps a rebound holder in the list exactly once, moved to
                // the end.
                override fun onBindViewHolder(holder: RecentWatchHolder, position: Int) {
                    holder.onBind(recentWatchList[position], position)
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                override fun onCreateViewHolder(parent: ViewGroup,
                    viewType: Int): RecentWatchHolder {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.gz_drama_holder_recent_watch, parent, false)

                    val holder = RecentWatchHolder(view)
                    // Added at creation as well; the remove-then-add in onBindViewHolder stops it
                    // from being listed twice.
                    pageItemViewHolder.add(holder)
                    holder.recyclerView =
                        this@run
                    return holder
                }

                // A recycled holder is dropped so it no longer gets scroll-stop or resume calls.
                override fun onViewRecycled(holder: RecentWatchHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Fires only on a move into idle from another state: DRAGGING, SETTLING, IDLE
                    // calls onScrollStop once, and a repeated IDLE report does not.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        pageItemViewHolder.forEach { holder -> holder.onScrollStop() }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })
            adapter = recentWatchAdapter
            // Lets the list skip relayout of its own size when items change, since it is not
            // wrap-sized by content here.
            this.setHasFixedSize(true)

            val dp8 = DimenUtil.getDimensionPixel(
                R.dimen.gz_dp_8
            )
            val dp12 = DimenUtil.getDimensionPixel(
                R.dimen.gz_dp_12
            )
            addItemDecoration(SpaceItemDecoration(dp8, dp12, dp8))
        }
    }


    private fun initTabLayout() {
        tabLayout?.run {
            dramaListByHeatList.indices.forEach { _ ->
                newTab().apply {
                    // Returning true consumes the long press, so the tab's default long-click
                    // handling does not run.
                    view.setOnLongClickListener {
                        return@setOnLongClickListener true
                    }
                    view.setOnClickListener { }
                    addTab(this)
                }
            }
        }
        dramaViewPager?.run {
            // Keeps one page on each side of the current page alive.
            offscreenPageLimit = 1
            // A new adapter is built on every call, hosted by this fragment so its child fragment
            // manager owns the pages.
            adapter = object : FragmentStateAdapter(this@DramaHomeFragment) {
                override fun createFragment(position: Int): Fragment {
                    return getCacheFragment(position)
                }

                override fun getItemCount(): Int {
                    return dramaListByHeatList.size
                }
            }
        }

        if (tabLayout != null && dramaViewPager != null) {
            // The old mediator and selection listeners are removed first; otherwise each rebuild
            // would add another listener and tabs would be restyled once per earlier rebuild.
            tabLayoutMediator?.detach()
            tabLayout?.clearOnTabSelectedListeners()
            TabLayoutMediator(tabLayout!!, dramaViewPager!!) { tab, position ->
                tab.run {
                    text = dramaListByHeatList[position].typeName
                    setCustomView(R.layout.gz_drama_home_tab)
                    customView?.let {
                        val tabContent: RelativeLayout = it.findViewById(R.id.tab_content)
                        val line = it.findViewById<View>(R.id.line)
                        // With four categories: position 0 is left-aligned, dp80 wide, line shown;
                        // position 3 is right-aligned, dp49 wide, line hidden; positions 1 and 2
                        // are centered, dp69 wide. With one category the first-tab branch wins.
                        // The cast requires tab_content to sit in a FrameLayout, else it throws
                        // ClassCastException.
                        if (position == 0) {
                            val layoutParams = tabContent.layoutParams
                                ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            (layoutParams as FrameLayout.LayoutParams).apply {
                                gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                                // Width goes on the custom view's own params, while gravity goes
                                // on tab_content's params.
                                it.layoutParams.width = dp80
                                line.visibility = View.VISIBLE
                            }
                        } else if (position == dramaListByHeatList.size - 1) {
                            val layoutParams = tabContent.layoutParams
                                ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            (layoutParams as FrameLayout.LayoutParams).apply {
                                gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                                it.layoutParams.width = dp49
                                line.visibility = View.INVISIBLE
                            }
                        } else {
                            val layoutParams = tabContent.layoutParams
                                ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            (layoutParams as FrameLayout.LayoutParams).apply {
                                gravity = Gravity.CENTER
                                it.layoutParams.width = dp69
                                line.visibility = View.VISIBLE
                            }
                        }
                        // Needed so the changed params take effect.
                        it.requestLayout()
                    }
                    // Initial styling treats position 0 as the selected tab.
                    updateTabTextView(this, position == 0)
                }
            }.also { tabLayoutMediator = it }.attach()
            // Keeps tab styling in step with selection changes; a reselect changes nothing.
            tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        updateTabTextView(tab, true)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        updateTabTextView(tab, false)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })
        }
    }

    /**
     * Selected tabs get bold text, the first decoded color and a visible underline; others get
     * normal text, the second decoded color and an INVISIBLE underline that still takes space.
     * Color.parseColor throws IllegalArgumentException on a malformed string.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        tab.customView?.let { customView ->
            if (isSelect) {
                val tv = customView.findViewById<TextView>(android.R.id.text1)
                val underLine = customView.findViewById<View>(R.id.under_line)
                tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                tv.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                underLine.visibility = View.VISIBLE
            } else {
                val tv = customView.findViewById<TextView>(android.R.id.text1)
                customView.findViewById<View>(R.id.under_line).visibility = View.INVISIBLE
                tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tv.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }
    }

    /**
     * Each request is answered through its own callback, allDramaListByHeatTypeCallback and
     * dramaListHistoryCallback.
     */
    private fun requestData() {
        presenter.requestAllDramaListByHeatType()
        presenter.requestDramaListHistory()
    }

    /**
     * Looks up the map by position; on a miss it builds a detail fragment named by that category's
     * typeName and handed the shared list. position must be a valid index into
     * dramaListByHeatList.
     */
    private fun getCacheFragment(position: Int): Fragment {
        var fragment: DramaHomeDetailFragment? = fragments[position]
        if (fragment == null) {
            fragment = DramaHomeDetailFragment.newInstance(dramaListByHeatList[position].typeName).apply {
                dramaList = dramaListByHeatList
            }
        }
        return fragment
    }

    /**
     * The list is replaced before initTabLayout so the pager count and tab titles read the new
     * data; the loading view is hidden only after that.
     */
    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaSummary>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)
        initTabLayout()
        hideLoading()
        // 取第一个来源标题
        setNumOneDramaName(dramaTypeList)
    }

    /**
     * Uses only the first drama of the first category, and only when every step is non-empty;
     * otherwise the saved name and the search hint stay unchanged.
     */
    private fun setNumOneDramaName(dramaTypeList: List<DramaSummary>) {
        if (dramaTypeList.isNotEmpty()) {
            val dramaList = dramaTypeList[0].dramas
            if (!dramaList.isNullOrEmpty()) {
                val dramaName = dramaList[0].gzdpDrama.title
                if (!dramaName.isNullOrEmpty()) {
                    DramaUtil.saveNumOneDramaName(dramaName)
                    searchTv?.text = dramaName
                }
            }
        }
    }

    override fun dramaListHistoryCallback(dramaList: List<DramaItem>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()

        // 数据没变化直接return
        if (dramaList.isNotEmpty() && recentWatchList.size > 0 && recentWatchList[0].gzdpDrama.dramaId == dramaList[0].gzdpDrama.dramaId && recentWatchList[0].gzdpDrama.currentEpisode == dramaList[0].gzdpDrama.currentEpisode) {
            // Only first entries are compared: with old [A ep3, B] and new [A ep3], dramaId and
            // currentEpisode match, so the old list stays. checkRefresh has already run, so a pull
            // still finishes on this path.
            return
        }
        // Removal is notified before insertion so the adapter count matches at each step: old 3,
        // new 5 gives removed(0, 3) then inserted(0, 5).
        if (recentWatchList.isNotEmpty()) { // 清空旧数据
            val size = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.notifyItemRangeRemoved(0, size)
        }
        val size = dramaList.size
        if (size != 0) {
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.notifyItemRangeInserted(0, size)
        }
        // The whole section, title included, is hidden when there is nothing to show.
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * showBalance is displayed as given, with no formatting here.
     */
    override fun balanceInfoCallback(balanceInfo: UserInfo2.BalanceInfo) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        amountTv?.text = balanceInfo.showBalance
    }

    /**
     * Whether the user-level block shows is decided entirely by DataCenter from the mode string,
     * which may be null.
     */
    override fun userModeCallback(userMode: String?) {
        if (DataCenter.getInstance().shouldShowUserLevel(userMode)) {
            userLevelCl?.visibility = View.VISIBLE
        } else {
            userLevelCl?.visibility = View.GONE
        }
    }

    override fun userLevelCallback(userLevel: Int) {
        userLevelNumTv?.text = userLevel.toString()
    }

    /**
     * A null or empty URL shows the default drawable; otherwise Glide loads the URL cropped to a
     * circle into the same view.
     */
    override fun userBindInfoCallback(userIconUrl: String?) {
        if (userIconUrl.isNullOrEmpty()) {
            userHeadIv?.setImageResource(R.drawable.drama_user_head_default_icon)
        } else {
            userHeadIv?.let {
                GlideRequests.getRequestManager(it.context).load(userIconUrl)
                    .apply(RequestOptions.bitmapTransform(CircleCrop())).into(it)
            }
        }

    }

    /**
     * Every resume, including the first, re-requests balance, level, mode and user info, and
     * forwards onResume to the bound recent-watch holders.
     */
    override fun onResume() {
        super.onResume()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        presenter.requestBalanceInfo()
        presenter.checkAndRefreshUserLevel()
        presenter.requestUserMode()
        presenter.loadUserInfo(true)
        pageItemViewHolder.forEach { it.onResume() }
    }

    /**
     * Only the first callback after a pull finishes the header; later callbacks find the flag
     * cleared and do nothing.
     */
    private fun checkRefresh() {
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }

    /**
     * Delivered on the main thread, and only while registered between onViewCreated and
     * onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(refreshEvent: BalanceRefreshEvent) {
        presenter?.requestBalanceInfo()
    }

    class RecentWatchHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Each lazy view is looked up once, on first access, and reused on later binds.
         */
        val coverRiv: ImageView? by lazy {
            itemView.findViewById<ImageView>(R.id.cover_riv)
        }
        val titleTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.title_tv) }
        val watchedNoTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.watched_no_tv)
        }
        val totalNoTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.total_no_tv) }

        /**
         * Sets the tracking module name and a 1-based order (position 2 gives 3), then loads the
         * cover and fills the title, watched and total episode texts.
         */
        @SuppressLint("")
        override fun onBind(progress: DramaItem, position: Int) {
            super.onBind(progress, position)
            moduleName =
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            moduleOrder = position + 1
            AnimationImageLoader.loadImage(itemView.context, coverRiv, progress.gzdpDrama.coverImage)
            titleTv?.text = progress.gzdpDrama.title
            watchedNoTv?.text =
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + progress.lastViewNo + ""
            totalNoTv?.text =
                "" + progress.gzdpDrama.totalEpisodes + ""
            // The position and the click listener are both captured at bind time; each rebind
            // replaces them.
            itemView.tag = position
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The click is tracked first, then the player opens; seriesNo comes from the
                    // 1-based list slot, so the third card passes 3.
                    DramaTracker.trackModuleShow(progress,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        position + 1)

                    v?.let {
                        val dramaId = "${progress.gzdpDrama.dramaId}"
                        val source =
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val seriesNo = position + 1
                        val module = ""
                        DramaPlayActivity.openDramaPlay(dramaId,
                            source,
                            seriesNo,
                            module,
                            itemView.context)
                    }


                }
            })
        }

    }

}
