/*
 * Runs a drama search screen that shows one of three panes: search history with recommendations,
 * live tips while typing, and search results. Input goes to DramaSearchPresenter, which answers
 * through the DramaSearchCallback methods. initView wires the listeners and builds four
 * DramaSearchAdapter lists, shows the recommend pane, then asks the presenter for stored records
 * and recommendations. Typing passes through a TextWatcher: blank text returns to the recommend
 * pane, and other text is stored in mSearchKey and sent as a tip request, whose callback switches
 * to the tip pane. Searches from the confirm button or a history tag write to the input box with
 * isIgnoreInputChange raised, so the watcher records the key without asking for tips; the result
 * callback then hides the loading dialog, sizes the result list and switches panes.
 */
package com.syvetor.drama.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.syvetor.basis.base.decoration.RecycleViewDivider
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.view.ScrollStateScrollView
import com.syvetor.drama.view.SearchFlowLayout
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.ThreadUtils2
import unnamed.DimenUtil
import unnamed.DramaItem
import unnamed.DramaSearchCallback
import unnamed.SearchEventTracker
import unnamed.StringDecoder
import unnamed.StringUtils
import unnamed.TitleBarOptions

class DramaSearchActivity : BasePresenterActivity2<DramaSearchPresenter>(), DramaSearchCallback {
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val backV by lazy { findViewById<View>(R.id.back_v) }//返回
    private val inputEt by lazy { findViewById<EditText>(R.id.input_et) }
    private val clearSearchKeyV by lazy { findViewById<View>(R.id.clear_search_key_v) }//清除输入
    private val searchConfirmTv by lazy { findViewById<TextView>(R.id.search_confirm_tv) }//确定搜索文本
    private val searchRecordTextTv by lazy { findViewById<TextView>(R.id.search_record_text_tv) }//搜索记录文本
    private val recommendScrollView by lazy { findViewById<ScrollStateScrollView>(R.id.recommend_scroll_view) }//默认显示的搜索记录和可能想看的内容（推荐）
    private val deleteRecordV by lazy { findViewById<View>(R.id.delete_record_v) }//删除搜索记录
    private val searchRecordEmptyTextTv by lazy { findViewById<TextView>(R.id.search_record_empty_text_tv) }//搜索记录为空
    private val guestYouLikeTextTv by lazy { findViewById<TextView>(R.id.guest_you_like_text_tv) }//可能喜欢文本
    private val searchResultTextTv by lazy { findViewById<TextView>(R.id.search_result_text_tv) }//搜索结果文本
    private val searchRecordCfl by lazy { findViewById<SearchFlowLayout>(R.id.search_record_cfl) }
    private val guestYouLikeRecyclerView by lazy { findViewById<RecyclerView>(R.id.guest_you_like_recycler_view) }
    private val inputtingRecyclerView by lazy { findViewById<RecyclerView>(R.id.inputting_recycler_view) }
    private val searchResultScrollView by lazy { findViewById<ScrollStateScrollView>(R.id.search_result_scrollView) }//搜索结果页面
    private val searchResultNumberTv by lazy { findViewById<TextView>(R.id.search_result_number_tv) }//搜索结果数目
    private val searchResultRecyclerView by lazy { findViewById<RecyclerView>(R.id.search_result_recycler_view) }
    private val allSeeRecyclerView by lazy { findViewById<RecyclerView>(R.id.all_see_recycler_view) }//搜索结果页的底部
    private val noResultTv by lazy { findViewById<TextView>(R.id.no_result_tv) }//无搜索结果
    private val allSeeTextTv by lazy { findViewById<TextView>(R.id.all_see_text_tv) }

    /**
     * Starts at 0 so the first switchShow(SHOW_TYPE_RECOMMEND) in initView is not skipped by
     * switchShow's equality check, and onResume notifies no adapter while it is still 0.
     */
    private var curShowType = 0//0尚未显示，1显示默认的搜索记录和「可能想看」，2显示搜索提示，3显示搜索结果
    /**
     * Written only by setSearchKey, which the TextWatcher calls for every non-blank text, and read
     * whenever a result search is sent to the presenter.
     */
    private var mSearchKey: String = ""


    /**
     * Raised around setText calls made by the code itself; the TextWatcher runs inside setText, so
     * it still updates mSearchKey but returns before sending a tip request.
     */
    private var isIgnoreInputChange = AtomicBoolean(false)//是否忽略输入框的输入


    /**
     * Built on first use by showLoading; it cannot be cancelled by the user, so it stays until
     * searchDramaResultCallback calls hideLoading.
     */
    private val loadingV2Dialog by lazy {
        LoadingV2Dialog(this, ContextCompat.getColor(this, R.color.color_000000)).apply {
            setCancelable(false)
        }
    }

    /**
     * An Exception thrown by dismiss is caught and dropped, so searchDramaResultCallback goes on
     * to fill the result list.
     */
    private fun hideLoading() {
        try {
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {

        }
    }

    /**
     * 初始化输入框
     */
    private fun initInputEditText() {
        //设置 输入框 默认文本
        inputEt.hint = DramaUtil.getSource()

        inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Order matters here: the clear button follows emptiness first, then blank text such
            // as three spaces switches back to the recommend pane before setSearchKey runs, so
            // mSearchKey keeps the last non-blank value.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    clearSearchKeyV.visibility = View.VISIBLE
                } else {
                    clearSearchKeyV.visibility = View.GONE
                }

                if (StringUtils.isBlank(s)) {
                    //去掉前后空格为空
                    switchShow(SHOW_TYPE_RECOMMEND)
                    return
                }
                // Stored before the ignore check, so when the confirm button or a tag click calls
                // setText with the flag raised, mSearchKey already holds the new text when the
                // caller sends the search.
                setSearchKey(s.toString())

                if (isIgnoreInputChange.get()) {
                    return
                }

                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s
                if (TextUtils.isEmpty(s)) {
                    (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.clearData()
                    inputEt.post {
                        switchShow(SHOW_TYPE_RECOMMEND)
                    }
                } else {
                    // Each non-blank edit logs a display event and sends a tip request; the pane
                    // changes to tips only when searchDramaTipCallback answers.
                    SearchEventTracker.trackSearchDisplay()
                    presenter.searchDramaTip(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable) {
            }

        })
    }

    /**
     * 初始化搜索提示列表
     */
    private fun initInputTipRecyclerView() {
        inputtingRecyclerView.layoutManager =
            LinearLayoutManager(this@DramaSearchActivity)
        val adapter = DramaSearchAdapter()
        adapter.recyclerView = inputtingRecyclerView
        adapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Spannable mode is on for the tip and result lists, which are also the only adapters that
        // receive mSearchKey in setSearchKey.
        adapter.needSpannableString = true
        inputtingRecyclerView.adapter = adapter
        inputtingRecyclerView.setHasFixedSize(true)
        inputtingRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                DimenUtil.getDimen(R.dimen.gz_dp_0_5),
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )

        // The tip list scrolls by itself, so it reports scroll stops directly. onScrollStop fires
        // only on a change into SCROLL_STATE_IDLE from another state, with the previous state kept
        // on the adapter; for example, DRAGGING, then SETTLING, then IDLE fires it once.
        inputtingRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (recyclerView.adapter is DramaSearchAdapter) {
                    val recyclerViewOnScrollStateChangedLastState = (recyclerView.adapter as DramaSearchAdapter).recyclerViewOnScrollStateChangedLastState
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        (recyclerView.adapter as DramaSearchAdapter).onScrollStop()
                    }
                    (recyclerView.adapter as DramaSearchAdapter).recyclerViewOnScrollStateChangedLastState = newState
                }
            }
        })
    }

    /**
     * 初始化首页推荐列表
     */
    private fun initRecommendRecyclerView() {
        // Vertical scrolling is turned off so this list lays out inside recommendScrollView, whose
        // listener in initScrollView passes scroll stops on to the adapter.
        guestYouLikeRecyclerView.layoutManager =
            object : LinearLayoutManager(this@DramaSearchActivity) {
                override fun canScrollVertically() = false
            }
        val guestYouLikeAdapter = DramaSearchAdapter()
        guestYouLikeAdapter.recyclerView = guestYouLikeRecyclerView
        guestYouLikeAdapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        guestYouLikeRecyclerView.adapter = guestYouLikeAdapter
        guestYouLikeRecyclerView.setHasFixedSize(true)
        guestYouLikeRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                DimenUtil.getDimen(R.dimen.gz_dp_0_5),
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )

        // This is the bottom list of the result pane; its data comes from allSeeDramaListCallback
        // and its scroll stops come from searchResultScrollView.
        allSeeRecyclerView.layoutManager =
            object : LinearLayoutManager(this@DramaSearchActivity) {
                override fun canScrollVertically() = false
            }
        val allSeeRecyclerViewAdapter = DramaSearchAdapter()
        allSeeRecyclerViewAdapter.recyclerView = allSeeRecyclerView
        allSeeRecyclerViewAdapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        allSeeRecyclerView.adapter = allSeeRecyclerViewAdapter
        allSeeRecyclerView.setHasFixedSize(true)
        allSeeRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                DimenUtil.getDimen(R.dimen.gz_dp_0_5),
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )
    }

    /**
     * 猜你喜欢列表数据回调
     */
    override fun guestYouLikeDramaListCallback(list: List<DramaItem>) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size
        // Replaces the adapter's whole data set with the presenter's list; if the adapter is not a
        // DramaSearchAdapter, the safe cast yields null and the data is dropped.
        val guestYouLikeRecyclerViewAdapter = guestYouLikeRecyclerView.adapter as? DramaSearchAdapter
        guestYouLikeRecyclerViewAdapter?.setNewData(list)
    }

    override fun allSeeDramaListCallback(list: List<DramaItem>) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size
        // Same replacement as for the guess list, but for the list under the search results.
        val allSeeRecyclerViewAdapter = allSeeRecyclerView.adapter as? DramaSearchAdapter
        allSeeRecyclerViewAdapter?.setNewData(list)
    }

    /**
     * The inner lists cannot scroll, so stops are taken from the enclosing scroll views. The
     * recommend scroll view notifies only the guess list, and the result scroll view notifies both
     * result lists.
     */
    private fun initScrollView() {
        //给两个ScrollView设置监听器
        recommendScrollView.setOnScrollStateListener(object : ScrollStateScrollView.OnScrollStateListener {
            override fun onScrollStop() {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (guestYouLikeRecyclerView.adapter is DramaSearchAdapter) {
                    (guestYouLikeRecyclerView.adapter as DramaSearchAdapter).onScrollStop()
                }
            }

            override fun onScrolling() {

            }
        })

        searchResultScrollView.setOnScrollStateListener(object : ScrollStateScrollView.OnScrollStateListener {
            override fun onScrollStop() {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (searchResultRecyclerView.adapter is DramaSearchAdapter) {
                    (searchResultRecyclerView.adapter as DramaSearchAdapter).onScrollStop()
                }

                if (allSeeRecyclerView.adapter is DramaSearchAdapter) {
                    (allSeeRecyclerView.adapter as DramaSearchAdapter).onScrollStop()
                }
            }

            override fun onScrolling() {

            }
        })
    }

    /**
     * 初始化搜索结果列表
     */
    private fun initSearchResultRecyclerView() {

        // Uses the same non-scrolling setup as the other embedded lists; its height is set for
        // each result in searchDramaResultCallback because it sits inside searchResultScrollView.
        searchResultRecyclerView.layoutManager =
            object : LinearLayoutManager(this@DramaSearchActivity) {
                override fun canScrollVertically() = false
            }
        val adapter = DramaSearchAdapter()
        adapter.recyclerView = searchResultRecyclerView
        adapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        adapter.needSpannableString = true
        searchResultRecyclerView.adapter = adapter
        searchResultRecyclerView.setHasFixedSize(true)
        searchResultRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                DimenUtil.getDimen(R.dimen.gz_dp_0_5),
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )
    }

    /**
     * Skips a key equal to the current one; otherwise it pushes the key to the tip and result
     * adapters. The guess and all-see lists never receive it.
     */
    private fun setSearchKey(searchKey: String) {
        if (mSearchKey == searchKey) {
            return
        }
        mSearchKey = searchKey
        (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.mSearchKey = mSearchKey
        (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.mSearchKey = mSearchKey
    }

    /**
     * 回到页面时，通知当前显示的列表适配器
     */
    override fun onResume() {
        super.onResume()
        // Only the adapters of the visible pane are told about the resume; the result pane
        // notifies both of its lists.
        when (curShowType) {
            SHOW_TYPE_RECOMMEND -> {
                if (guestYouLikeRecyclerView.adapter is DramaSearchAdapter) {
                    (guestYouLikeRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
            }
            SHOW_TYPE_INPUTTING -> {
                if (inputtingRecyclerView.adapter is DramaSearchAdapter) {
                    (inputtingRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
            }
            SHOW_TYPE_SEARCH_RESULT -> {
                if (searchResultRecyclerView.adapter is DramaSearchAdapter) {
                    (searchResultRecyclerView.adapter as DramaSearchAdapter).onResume()
                }

                if (allSeeRecyclerView.adapter is DramaSearchAdapter) {
                    (allSeeRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
            }
        }
    }

    private fun showLoading() {
        try {
            loadingV2Dialog.show()
        } catch (e: Exception) {

        }
    }

    override fun newBasePresenter(): DramaSearchPresenter {
        return DramaSearchPresenter(this)
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_search_activity
    }

    override fun titleBarOptions(): TitleBarOptions? {
        return null
    }

    override fun initView() {
        // The nav bar and root background colors come from decoded color strings passed to
        // Color.parseColor.
        BarUtils.setNavBarColor(this, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        findViewById<ViewGroup>(R.id.root_rl).setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        backV.setOnClickListener {
            finish()
        }
        // The watcher is attached here, before any click listener can call setText, so every later
        // programmatic text change goes through it.
        initInputEditText()
        clearSearchKeyV.setOnClickListener {
            inputEt.setText("")
            // The explicit switch makes sure the recommend pane shows; switchShow ignores it if
            // the watcher has already switched.
            switchShow(SHOW_TYPE_RECOMMEND)
        }
        searchConfirmTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        searchRecordTextTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        searchRecordEmptyTextTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        guestYouLikeTextTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        searchResultTextTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        noResultTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        allSeeTextTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        searchConfirmTv.setOnClickListener {
            // If the box is empty or blank, the hint is searched instead; when there is no hint
            // either, the click does nothing.
            if (inputEt.text.isNullOrEmpty() || StringUtils.isBlank(inputEt.text)) {
                if (TextUtils.isEmpty(inputEt.hint)) {
                    return@setOnClickListener
                }
                //如果搜索框为空，看看默认有没有文本
                KeyboardUtils.hideSoftInput(this)

                // The flag is raised, then setText runs the watcher and copies the hint into
                // mSearchKey. The search is sent with that key and the flag is cleared. The hint
                // is never added to the history tags.
                isIgnoreInputChange.set(true)
                inputEt.setText(inputEt.hint)
                presenter.searchDramaResult(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                isIgnoreInputChange.set(false)

                showLoading()
                return@setOnClickListener
            }

            // For a typed search the keyboard is hidden and the loading dialog is shown before the
            // request, and searchDramaResultCallback hides it again.
            KeyboardUtils.hideSoftInput(this)
            showLoading()
            presenter.searchDramaResult(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ThreadUtils2.runOnMainThreadNow {
                // The key joins the history tags, and the full tag list is saved through the
                // presenter, only when addTag returns true.
                if (searchRecordCfl.addTag(mSearchKey)) {
                    presenter.saveSearchRecords(searchRecordCfl.tags)
                }
            }
        }
        // Shows the empty-history view, clears the stored records through the presenter and
        // empties the tags held by the flow layout.
        deleteRecordV.setOnClickListener {
            showSearchRecordNoDataView(true)
            presenter.clearSearchRecords()
            searchRecordCfl.tags = emptyList()
        }
        searchRecordCfl.setOnTagClickListener(object : SearchFlowLayout.OnTagClickListener {
            // This uses the same pattern as the hint search: the tag is written into the box with
            // the flag raised, so mSearchKey becomes the tag before the request. The tag is not
            // added to the history again.
            override fun onTagClick(tag: String) {
                KeyboardUtils.hideSoftInput(this@DramaSearchActivity)
                isIgnoreInputChange.set(true)
                inputEt.setText(tag)
                presenter.searchDramaResult(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                isIgnoreInputChange.set(false)

                showLoading()
            }

        })

        // The lists and scroll listeners are set up before the presenter is asked for data, so the
        // callbacks find their adapters in place; a callback that finds no DramaSearchAdapter
        // drops its data.
        initRecommendRecyclerView()
        initInputTipRecyclerView()
        initSearchResultRecyclerView()
        initScrollView()

        switchShow(SHOW_TYPE_RECOMMEND)

        //加载历史搜索记录
        presenter.loadSearchRecords()

        //加载推荐展示内容
        presenter.getRecommendDramaList()
    }

    override fun searchRecordListCallback(list: List<String>) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list
        // A null or empty list shows the empty-history view and leaves the current tags as they
        // are; otherwise the list replaces the tags and the history views are shown.
        if (list.isNullOrEmpty()) {
            showSearchRecordNoDataView(true)
        } else {
            showSearchRecordNoDataView(false)
            searchRecordCfl.tags = list
        }
    }

    /**
     * 切换显示状态
     * 显示的时候，如果未曾输入，则显示，默认搜索记录+可能是想看的内容
     * 显示的时候，如果已经输入，则显示搜索提示
     * 搜索后，显示搜索结果页
     */
    private fun switchShow(showType: Int) {
        // Returns early when the pane is already shown, so a tip reply after every keystroke costs
        // nothing. Unknown types fall into the else branch and leave curShowType unchanged.
        if (curShowType == showType) {
            return
        }
        when (showType) {
            SHOW_TYPE_RECOMMEND -> {
                //切换显示文本
                recommendScrollView.visibility = View.VISIBLE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.GONE
                // History visibility is refreshed on each switch to this pane, using the tags
                // currently held by the flow layout.
                if (searchRecordCfl.tags.isNotEmpty()) {
                    showSearchRecordNoDataView(false)
                } else {
                    showSearchRecordNoDataView(true)
                }
                curShowType = SHOW_TYPE_RECOMMEND
            }
            SHOW_TYPE_INPUTTING -> {
                //切换显示列表
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.VISIBLE
                searchResultScrollView.visibility = View.GONE
                curShowType = SHOW_TYPE_INPUTTING
            }
            SHOW_TYPE_SEARCH_RESULT -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.VISIBLE
                curShowType = SHOW_TYPE_SEARCH_RESULT
            }
            else -> {

            }
        }
    }

    /**
     * Toggles three views together: true hides the tags and the delete button and shows the empty
     * text, and false does the opposite.
     */
    private fun showSearchRecordNoDataView(show: Boolean) {
        if (show) {
            searchRecordCfl.visibility = View.GONE
            searchRecordEmptyTextTv.visibility = View.VISIBLE
            deleteRecordV.visibility = View.GONE
        } else {
            searchRecordCfl.visibility = View.VISIBLE
            searchRecordEmptyTextTv.visibility = View.GONE
            deleteRecordV.visibility = View.VISIBLE
        }
    }

    @SuppressLint("")
    override fun searchDramaResultCallback(list: List<DramaItem>) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size
        hideLoading()
        // The count label puts list.size between two decoded strings and is set even when the list
        // is empty.
        searchResultNumberTv.text =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // An empty result shows only noResultTv; the result adapter keeps its old data but its
        // list is hidden.
        if (list.isEmpty()) {
            noResultTv.visibility = View.VISIBLE
            searchResultRecyclerView.visibility = View.GONE
        } else {
            noResultTv.visibility = View.GONE
            searchResultRecyclerView.visibility = View.VISIBLE
            val searchResultRecyclerViewAdapter = searchResultRecyclerView.adapter as? DramaSearchAdapter
            searchResultRecyclerViewAdapter?.setNewData(list)

            //要自适应高度算一下
            val layoutParams = searchResultRecyclerView.layoutParams
            // The height is set by hand because the list cannot scroll inside the scroll view: one
            // divider between each pair of rows plus one fixed row height per item. For example,
            // if the dimensions resolve to 1 and 303 pixels, 3 items give 1*2 + 3*303 = 911;
            // coerceAtLeast keeps the divider count from going below zero.
            layoutParams.height = DimenUtil.getDimen(R.dimen.gz_dp_0_5) * (list.size - 1).coerceAtLeast(0) + list.size * DimenUtil.getDimen(R.dimen.gz_dp_101)
            searchResultRecyclerView.requestLayout()
        }
        // The switch is posted, so it runs after this callback returns; it happens for empty
        // results too, so that noResultTv becomes visible.
        searchResultRecyclerView.post {
            switchShow(SHOW_TYPE_SEARCH_RESULT)
        }
    }

    override fun searchDramaTipCallback(list: List<DramaItem>) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size
        // The tips replace the list's data, and the switch to the tip pane is posted to run after
        // this callback.
        val inputtingRecyclerViewAdapter = inputtingRecyclerView.adapter as? DramaSearchAdapter
        inputtingRecyclerViewAdapter?.setNewData(list)
        inputtingRecyclerView.post {
            switchShow(SHOW_TYPE_INPUTTING)
        }
    }

    companion object {
        const val SHOW_TYPE_RECOMMEND = 1//展示历史搜索记录和猜你喜欢
        const val SHOW_TYPE_INPUTTING = 2//展示输入中的搜索提示
        const val SHOW_TYPE_SEARCH_RESULT = 3//展示搜索结果

        fun startActivity(context: Context) {
            val intent = Intent(context, DramaSearchActivity::class.java)
            // Starting an activity from a context that is not an Activity, such as an application
            // context, needs FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
