/*
 * Shows one category's dramas in a two-column grid. On view creation it reads the category name
 * from the arguments, builds the RecyclerView, then fills mDramaList either from a list already
 * set on dramaList or by asking the presenter for all lists by heat type, whose result arrives
 * through allDramaListByHeatTypeCallback. The adapter, the scroll listener and onResume share
 * pageItemViewHolder, the holders currently bound, so scroll stops and resumes reach each visible
 * item. Scrolling also fades the list background in over gradientHeight pixels, and DramaHolder
 * fills one card and opens the player on tap.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.GridSpaceItemDecoration

import unnamed.AnimationImageLoader
import unnamed.DecimalMath
import unnamed.DimenUtil
import unnamed.DramaItem
import unnamed.DramaSummary
import unnamed.DramaTracker
import unnamed.StringDecoder

class DramaHomeDetailFragment : BaseDramaHomeDetailFragment() {

    companion object {
        @JvmField
        val TYPE_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MY_TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Stores the category name in the fragment's arguments; onViewCreated reads the name back
         * from the arguments under TYPE_NAME.
         */
        fun newInstance(typeName: String): DramaHomeDetailFragment {
            val instance = DramaHomeDetailFragment()
            val args = Bundle()
            args.putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), typeName)
            instance.arguments = args
            return instance
        }
    }

    /**
     * Keeps only the entry whose typeName equals mTypeName; an entry with null or empty dramas
     * leaves the shown list as it was, and if several non-empty entries share the name the last
     * one wins, since each clears and refills mDramaList.
     */
    override fun allDramaListByHeatTypeCallback(dramaList: List<DramaSummary>) {
        for (dramaType in dramaList) {
            if (dramaType.typeName == mTypeName) {
                if (!dramaType.dramas.isNullOrEmpty()) {
                    mDramaList.clear()
                    mDramaList.addAll(dramaType.dramas!!)
                    // Runs after the list is refilled and before the redraw, so
                    // checkCaseNumberItemAdd works on the new contents.
                    checkCaseNumberItemAdd()
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * When set before the view is created, requestData uses this list and skips the presenter.
     */
    var dramaList: List<DramaSummary>? = null
    /**
     * Looked up on every access, so it is null while the fragment has no view, and the apply block
     * below then does nothing.
     */
    private val mRecyclerView: RecyclerView?
        get() = view?.findViewById(R.id.recycler_view)
    private var mAdapter: RecyclerView.Adapter<BaseViewHolder>? = null
    private fun initRecyclerView() {
        mRecyclerView?.apply {
            // The column count 2 here and the one given to the decoration must agree for the gaps
            // to line up.
            layoutManager = getGridLayoutManager(2)
            val colum = 2
            val columGapDimen = DimenUtil.dimen(R.dimen.gz_dp_10)
            val rowGapDimen = DimenUtil.dimen(R.dimen.gz_dp_4)
            addItemDecoration(
                GridSpaceItemDecoration(
                    colum, columGapDimen, rowGapDimen, DimenUtil.dimen(
                        R.dimen.gz_dp_12
                    ), DimenUtil.dimen(R.dimen.gz_dp_12)
                )
            )
            mAdapter = object : RecyclerView.Adapter<BaseViewHolder>() {

                override fun getItemCount(): Int {
                    return mDramaList.size
                }

                // The type comes from the base class so case-number rows and drama cards can share
                // one list; onCreateViewHolder tests the same value with isHolderTypeCaseNumber.
                override fun getItemViewType(position: Int): Int {
                    return getRecyclerViewItemViewType(position)
                }

                override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                    // Drama cards also get the category name for their tracking fields; other
                    // holders use the base onBind.
                    if (holder is DramaHolder) {
                        holder.onBind(mDramaList[position], mTypeName, position)
                    } else {
                        holder.onBind(mDramaList[position], position)
                    }
                    // Removing before adding keeps each holder in the list once, even though
                    // onCreateViewHolder already added it and rebinding happens often.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): BaseViewHolder {
                    val holder: BaseViewHolder
                    if (isHolderTypeCaseNumber(viewType)) {
                        holder = getDramaCaseNumberHolder(parent)
                    } else {
                        holder = DramaHolder(
                            LayoutInflater.from(parent.context).inflate(
                                R.layout.gz_drama_holder_home_detail, parent, false
                            )
                        )
                    }
                    pageItemViewHolder.add(holder)
                    holder.recyclerView = this@apply
                    return holder
                }

                // Dropping recycled holders stops scroll-stop and resume calls from reaching cards
                // that left the screen.
                override fun onViewRecycled(holder: BaseViewHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }
            }

            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Fires only on the change into idle, not on repeated idle reports; since the
                    // last state starts at -1, the first idle report after setup also fires.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        pageItemViewHolder.forEach {
                            it.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // A running sum of dy, so it tracks the total vertical offset since setup and
                    // is not reset when the list is refilled.
                    recyclerViewScrollY += dy
                    // Linear fade capped at 255; multiplying before the integer division keeps
                    // precision, e.g. offset 150 with a height of 600 gives 38250 / 600 = 63.
                    val alpha = if (recyclerViewScrollY > gradientHeight) {
                        255
                    } else {
                        255 * recyclerViewScrollY / gradientHeight
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val scrollMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + recyclerViewScrollY + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gradientHeight + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + alpha
                    recyclerView.background?.alpha = alpha
                }
            })
            // Starts fully transparent so the fade begins from zero.
            mRecyclerView?.background?.alpha = 0
            adapter = mAdapter
        }
    }

    /**
     * -1 is not a RecyclerView scroll state, so the first real state always counts as a change.
     */
    var recyclerViewOnScrollStateChangedLastState = -1
    private var recyclerViewScrollY = 0
    private val gradientHeight = DimenUtil.dimen(R.dimen.gz_dp_584)

    /**
     * A preset dramaList is applied at once through the same callback; otherwise the presenter is
     * asked for every category's list.
     */
    private fun requestData() {
        if (dramaList != null) {
            allDramaListByHeatTypeCallback(dramaList!!)
            return
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val requestMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        presenter.requestAllDramaListByHeatType()
    }

    /**
     * Stays empty if the argument is missing, and then only an entry with an empty typeName would
     * match in the callback.
     */
    var mTypeName = ""
    override fun layoutResID(): Int = R.layout.gz_drama_home_detail_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before initRecyclerView and requestData, since matching in the callback and
        // card tracking both read mTypeName.
        arguments?.let {
            mTypeName = it.getString(TYPE_NAME) ?: ""
        }
        initRecyclerView()
        requestData()
    }

    /**
     * Keeps the new presenter in the presenter field and links this fragment back as its view.
     */
    override fun newBasePresenter(): DramaHomeDetailPresenter {
        presenter = DramaHomeDetailPresenter()
        presenter.view = this
        return presenter
    }

    override fun onResume() {
        super.onResume()
        val resumeMessage = mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Passes the resume on to every card that is currently bound.
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    private val pageItemViewHolder: MutableList<BaseViewHolder> = ArrayList()
    /**
     * Inner so the click handler can read the fragment's mTypeName at click time.
     */
    inner class DramaHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv: ImageView? by lazy { itemView.findViewById(R.id.cover_riv) }
        val hotTv: TextView? by lazy { itemView.findViewById(R.id.hot_tv) }
        val noV: View? by lazy { itemView.findViewById(R.id.no_v) }
        val tipTv: TextView? by lazy { itemView.findViewById(R.id.tip_tv) }
        val titleTv: TextView? by lazy { itemView.findViewById(R.id.title_tv) }
        val descTv: TextView? by lazy { itemView.findViewById(R.id.desc_tv) }

        @SuppressLint("")
        fun onBind(dramaProgress: DramaItem, typeName: String, index: Int) {
            super.onBind(dramaProgress, index)
            moduleName = typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            moduleOrder = index + 1

            if (index < 3) {
                noV?.background
            }

            // DramaUtil decides from the position whether this card shows the rank badge.
            noV?.let {
                DramaUtil.showNo1BadgeFor(it, index)
            }

            tipTv?.let {
                DramaUtil.bindTypeTip(
                    it,
                    dramaProgress.gzType,
                    dramaProgress.gzdpDrama.type
                )
            }

            AnimationImageLoader.loadImageDefault(
                itemView.context,
                coverRiv,
                dramaProgress.gzdpDrama.coverImage
            )

            hotTv?.text = DecimalMath.formatCountShort(dramaProgress.heatNum)
            titleTv?.text = dramaProgress.gzdpDrama.title
            // When the description contains the text from StringDecoder, the title is shown in its
            // place.
            descTv?.text = if (dramaProgress.gzdpDrama.description.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                dramaProgress.gzdpDrama.title
            } else {
                dramaProgress.gzdpDrama.description
            }

            // A tap first calls DramaTracker and then opens the player with the drama id, the
            // module name built from mTypeName at tap time and the same 1-based position.
            itemView.setOnClickListener {
                DramaTracker.trackModuleShow(
                    dramaProgress,
                    "${mTypeName}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}",
                    index + 1
                )
                it?.let {
                    DramaPlayActivity.openDramaPlay(
                        dramaProgress.gzdpDrama.dramaId.toString(),
                        "${mTypeName}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}",
                        index + 1,
                        "",
                        itemView.context
                    )
                }
            }
        }
    }

}
