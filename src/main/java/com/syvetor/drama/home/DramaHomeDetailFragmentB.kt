/*
 * Shows one drama category as a two-column grid whose background fades in as the user scrolls. The
 * category name and order come from the fragment arguments. onViewCreated reads those arguments,
 * builds the RecyclerView and then loads data, either from a preset dramaList or through the
 * presenter. The callback copies the matching category into the inherited mDramaList and refreshes
 * the adapter. Every created or bound holder is kept in pageItemViewHolder so that resume and
 * scroll-stop events can be passed on to the holders that are on screen.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.drama.util.UserUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import org.greenrobot.eventbus.EventBus
import unnamed.AnimationImageLoader
import unnamed.DimenUtil
import unnamed.DramaEventReporter
import unnamed.DramaItem
import unnamed.DramaSummary
import unnamed.DramaTracker
import unnamed.MainEventHandler
import unnamed.StringDecoder

class DramaHomeDetailFragmentB : BaseDramaHomeDetailFragment() {


    /**
     * Category order taken from the arguments; order 0 marks the first category, whose first item
     * sets the current drama pair and may start the new-user guide.
     */
    private var mTypeOrder = 0

    /**
     * Running total of every vertical dy reported by onScrolled, used to work out the background
     * alpha.
     */
    private var recyclerViewScrollY = 0

    /**
     * Holders that are currently bound; entries are added on create and on bind and removed on
     * recycle.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()

    /**
     * Starts at -1 so the first switch to IDLE counts as a change and fires onScrollStop.
     */
    var recyclerViewOnScrollStateChangedLastState = -1

    private var mAdapter: RecyclerView.Adapter<BaseViewHolder>? = null

    /**
     * Scroll distance in pixels over which the background goes from fully transparent to opaque.
     */
    private val gradientHeight = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_584)
    var dramaList: List<DramaSummary>? = null


    companion object {
        /**
         * Held in the companion object, so once any holder in any instance sets it, no holder
         * checks the new-user guide again while the process lives.
         */
        var isCheckNewUserAnimator = false
        @JvmField
        val TYPE_NAME = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val TYPE_ORDER = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MY_TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        /**
         * Puts the name and order into the arguments bundle, which onViewCreated reads back with
         * the same keys.
         */
        fun newInstance(name: String, order: Int): DramaHomeDetailFragmentB {

            val drama = DramaHomeDetailFragmentB()
            val b = Bundle()
            b.putString(TYPE_NAME, name)
            b.putInt(TYPE_ORDER, order)
            drama.arguments = b
            return drama
        }
    }

    var mTypeName = ""
    /**
     * Looked up again on each access; it is null before the view exists and after it is destroyed.
     */
    private val mRecyclerView get() = view?.findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * Built on first use and needs an attached activity at that moment; it cannot be cancelled, so
     * only hideLoading closes it.
     */
    private val loadingV2Dialog by lazy {
        LoadingV2Dialog(activity!!, ContextCompat.getColor(activity!!, R.color.color_ffffff)).apply {
            setCancelable(false)
        }
    }

    private val loadingV2DialogHandler by lazy { Handler(Looper.getMainLooper()) }

    private fun showLoading(hint: String) {
        try {
            // Drops any show that is still pending, so repeated calls restart the 300 ms delay
            // rather than queueing several shows.
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            // the dialog only shows if the load takes longer than the delay
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hint)
                loadingV2Dialog.show()
            }, 300L)
        } catch (e: Exception) {
        }
    }

    private fun hideLoading() {
        try {
            // Cancelling the pending show first means a load that ends within 300 ms never shows
            // the dialog.
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {
        }
    }

    private fun initRecyclerView() {
        mRecyclerView?.let {
            it.layoutManager = getGridLayoutManager(2)
            // Adds spacing for the two-column grid, using the same span count of 2 as the layout
            // manager.
            it.addItemDecoration(
                GridSpaceItemDecoration(
                    2,
                    DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_10),
                    DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_4),
                    DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_12),
                    DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_12)
                )
            )
            mAdapter = object : RecyclerView.Adapter<BaseViewHolder>() {
                override fun getItemCount(): Int {
                    return mDramaList.size
                }

                override fun getItemViewType(position: Int): Int {
                    return getRecyclerViewItemViewType(position)
                }

                override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                    // Drama cards also receive the category name; the case-number holder uses the
                    // plain two-argument bind.
                    if (holder is DramaHolderB) {
                        holder.onBind(
                            mDramaList.get(position),
                            mTypeName,
                            position
                        )
                    } else {
                        holder.onBind(mDramaList.get(position), position)
                    }
                    // Removing before adding keeps each holder listed once, even when it is
                    // rebound without being recycled.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                override fun onViewRecycled(holder: BaseViewHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): BaseViewHolder {
                    // getRecyclerViewItemViewType decides which positions hold the case-number
                    // item that checkCaseNumberItemAdd inserts.
                    val holder: BaseViewHolder = if (isHolderTypeCaseNumber(viewType)) {
                        getDramaCaseNumberHolder(parent)
                    } else {
                        DramaHolderB(
                            LayoutInflater.from(parent.context)
                                .inflate(
                                    R.layout.gz_drama_holder_home_detail_b,
                                    parent,
                                    false
                                )
                        )
                    }
                    // The holder is listed here and gets a reference to the RecyclerView before
                    // its first bind.
                    pageItemViewHolder.add(holder)
                    holder.recyclerView = it

                    return holder
                }

            }

            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    recyclerViewScrollY += dy
                    // the background fades in over the first gradientHeight pixels of scrolling
                    var alpha = 255
                    if (recyclerViewScrollY <= gradientHeight) {
                        // Multiplying before dividing keeps integer precision. For example, with
                        // gradientHeight 1000 and a scroll of 250, alpha is 255*250/1000 = 63.
                        // Past gradientHeight, alpha stays at 255.
                        alpha = 255 * recyclerViewScrollY / gradientHeight
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val s1 =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                            recyclerViewScrollY +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                            gradientHeight +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                            alpha
                    recyclerView.background?.let {
                        it.alpha = alpha
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Fires only on the switch into IDLE, not on repeated IDLE reports, so
                        // holders get one onScrollStop per stop.
                        if (recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                            //滚动停止时
                            pageItemViewHolder.forEach { viewHolder ->
                                viewHolder.onScrollStop()
                            }
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })
            // Sets the background to transparent at the start, matching a scroll total of 0 before
            // any scrolling.
            mRecyclerView?.background?.let {
                it.alpha = 0
            }
            it.adapter = mAdapter
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_detail_fragment
    }

    override fun onResume() {
        super.onResume()
        val s = mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Passes resume on to every tracked holder so each one can refresh its own state.
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    override fun newBasePresenter(): DramaHomeDetailPresenter {
        // Links the presenter and this view both ways before the base class uses it; requestData
        // later calls it.
        presenter = DramaHomeDetailPresenter()
        presenter.view = this
        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must be read before initRecyclerView and requestData, because holder binds
        // and the data callback compare against mTypeName.
        arguments?.let {
            mTypeName = it.getString(TYPE_NAME) ?: ""
            mTypeOrder = it.getInt(TYPE_ORDER, 0)
        }
        initRecyclerView()
        requestData()
    }


    private fun requestData() {
        // A preset list skips the network request and is filtered the same way as presenter
        // results.
        dramaList?.let {
            allDramaListByHeatTypeCallback(it)
            return
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val s1 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mTypeName +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        presenter.requestAllDramaListByHeatType()
    }

    override fun allDramaListByHeatTypeCallback(list: List<DramaSummary>) {
        list.forEach {
            // Only entries whose typeName equals this fragment's category are used. If several
            // match, each one with dramas replaces the list, so the last such entry wins.
            if (it.typeName == mTypeName) {
                // An empty or null dramas list leaves the current contents and adapter as they
                // are.
                if (!it.dramas.isNullOrEmpty()) {
                    mDramaList.clear()
                    mDramaList.addAll(it.dramas)
                    checkCaseNumberItemAdd()
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Declared inner so it can read the fragment's mTypeOrder and mTypeName; each view lookup is
     * lazy and can be null if the layout lacks that id.
     */
    inner class DramaHolderB(itemView: View) :
        BaseViewHolder(itemView) {
        val coverRiv: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.cover_riv) }

        val noV: View? by lazy { itemView.findViewById<View>(R.id.no_tv) }

        val getMoneyDescTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.get_money_desc_tv) }

        val tipTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.tip_tv) }

        val titleTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.title_tv) }
        val descTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.desc_tv) }

        private fun checkNewUserAnimator(position: Int) {
            if (isCheckNewUserAnimator) {
                return
            }
            // The flag is set before the position test, so whichever holder binds first uses up
            // the check, even if it is not the first item of category order 0.
            isCheckNewUserAnimator = true
            if (mTypeOrder == 0 && position == 0) {
                UserUtil.needShowNewUserGuide { show, from ->
                    if (show) {
                        // Only the from value 2 leads to an action: posting the item view and an
                        // 8dp offset on the default EventBus.
                        when (from) {
                            2 -> {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                EventBus.getDefault()
                                    .post(
                                        MainEventHandler(
                                            itemView,
                                            DimenUtil.getDimension(R.dimen.gz_dp_8).toInt()
                                        )
                                    )
                                return@needShowNewUserGuide
                            }
                        }
                    }


                }
            }
        }

        @SuppressLint("")
        fun onBind(bean: DramaItem, moduleName: String, position: Int) {
            super.onBind(bean, position)
            if (mTypeOrder == 0 && position == 0) {
                // Marks the first drama of the first category as the current pair, together with
                // its module name.
                DramaUtil.setCurrentPair(Pair(bean, moduleName))
            }
            this.moduleName = moduleName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Stored as a one-based value, so position 0 becomes order 1; the click handler uses
            // the same numbering.
            moduleOrder = position + 1

            if (position < 3) {
                noV?.let {
                    it.background
                }
            }
            noV?.let {
                // DramaUtil decides from the position what badge, if any, this card shows.
                DramaUtil.showNo1BadgeFor(it, position)
            }
            tipTv?.let {
                DramaUtil.bindTypeTip(it, bean.gzType, bean.gzdpDrama.type)
            }
            AnimationImageLoader.loadImageDefault(
                itemView.context,
                coverRiv,
                bean.gzdpDrama.coverImage
            )
            titleTv?.text = bean.gzdpDrama.title
            // When the description contains the decoded marker, the title is shown in its place.
            descTv?.text =
                if (bean.gzdpDrama.description.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) bean.gzdpDrama.title else bean.gzdpDrama.description

            itemView.setOnClickListener(object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(view: View?) {
                    // Tracking runs before the play screen opens and receives the same module name
                    // and one-based position.
                    DramaTracker.trackModuleShow(
                        bean,
                        mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        position + 1
                    )
                    DramaEventReporter.reportDramaStart(bean)
                    view?.let {
                        // The drama id is passed as a string, with the one-based position and an
                        // empty fourth argument.
                        DramaPlayActivity.openDramaPlay(
                            "${bean.gzdpDrama.dramaId}",
                            mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            position + 1,
                            "",
                            this@DramaHolderB.itemView.context
                        )
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            })
            // The award arrives through a callback and is multiplied by the episode count, then
            // truncated. For example, 80 episodes at 0.5 gives 40.
            DataCenter.getInstance().getEpisodeBalanceAward {
                getMoneyDescTv?.let { tv ->
                    tv.text =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (bean.gzdpDrama.totalEpisodes * it).toInt() + ""
                }
            }
            // Runs after every bind, but the companion flag means it does real work only once.
            checkNewUserAnimator(position)
        }


    }
}
