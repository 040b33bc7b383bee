/*
 * Shows drama search results as rows, each with a cover, a title that can highlight the search
 * key, a description, an episode line and a click that tracks and opens playback. setNewData and
 * clearData replace or empty the backing list and redraw the whole list. pageItemViewHolder holds
 * the live holders, added on create and bind and dropped on recycle, so onScrollStop and onResume
 * reach each one. Hosts should set recyclerView before holders are created and set the other
 * public fields before binding, because holders read them at those moments.
 */
package com.syvetor.drama.search

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.play.DramaPlayActivity
import unnamed.AnimationImageLoader
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.StringDecoder

class DramaSearchAdapter : RecyclerView.Adapter<DramaSearchAdapter.SearchHolder>() {

    companion object

    /**
     * The adapter owns this list. setNewData copies entries in, so later changes to the caller's
     * list don't show here.
     */
    private var mList: MutableList<DramaItem> = mutableListOf()

    var recyclerView : RecyclerView? = null

    /**
     * When true, the first match of mSearchKey in each title gets a colour span.
     */
    var needSpannableString = false

    var mSearchKey = ""

    /**
     * Used as each holder's moduleName, and passed to tracking and playback on click.
     */
    var adapterModuleName = ""

    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()
    /**
     * Always clears, fills and redraws, so an empty newList leaves the adapter empty.
     */
    fun setNewData(newList: List<DramaItem>) {
        if (mList.isNotEmpty()) {
            mList.clear()
        }
        if (newList.isNotEmpty()) {
            mList.addAll(newList)
        }
        notifyDataSetChanged()
    }

    /**
     * Redraws only if there were items to remove.
     */
    fun clearData() {
        if (mList.isNotEmpty()) {
            mList.clear()
            notifyDataSetChanged()
        }
    }

    var recyclerViewOnScrollStateChangedLastState = -1
    fun onScrollStop() {
        pageItemViewHolder.forEach {
            it.onScrollStop()
        }
    }
    fun onResume() {
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: SearchHolder, position: Int) {
        val item = mList[position]
        if (item != null) {
            holder.onBind(item, position)
            with(pageItemViewHolder) {
                // A holder added in onCreateViewHolder or an earlier bind is removed first, so it
                // is held once and moved to the end.
                remove(holder)
                add(holder)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHolder {
        return SearchHolder(
            LayoutInflater.from(parent.context)
            .inflate(R.layout.gz_drama_search_holder, parent, false)
        ).apply {
            pageItemViewHolder.add(this)
            // Copies the adapter's recyclerView at creation time, so later changes to the field
            // don't reach existing holders.
            recyclerView = this@DramaSearchAdapter.recyclerView
        }
    }

    override fun onViewRecycled(holder: SearchHolder) {
        super.onViewRecycled(holder)
        // A recycled holder gets no scroll-stop or resume events until it is bound again.
        pageItemViewHolder.remove(holder)
    }

    inner class SearchHolder(itemView: View) : BaseViewHolder(itemView) {

        /**
         * Each view is looked up on first access and then cached for the holder's lifetime.
         */
        val coverRiv by lazy {
            itemView.findViewById<RoundImageView>(R.id.coverRv)
        }
        val titleTv by lazy {
            itemView.findViewById<TextView>(R.id.titleTv)
        }
        val descTv by lazy {
            itemView.findViewById<TextView>(R.id.descTv)
        }
        val totalNoTv by lazy {
            itemView.findViewById<TextView>(R.id.totalNoTv)
        }
        val goToWatchTv by lazy {
            itemView.findViewById<TextView>(R.id.goToWatchTv)
        }

        override fun onBind(item: DramaItem, position: Int) {
            super.onBind(item, position)
            goToWatchTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            moduleName = adapterModuleName
            // One-based, so row 0 reports order 1.
            moduleOrder = position+1
            AnimationImageLoader.loadImageDefault(itemView.context, coverRiv, item.gzdpDrama.coverImage)
            if (needSpannableString){
                val title = item.gzdpDrama.title
                // Example: title "abcde" with key "cd" gives index 2, and the span covers
                // characters 2 to 4.
                val index = title.indexOf(mSearchKey)
                if (index == -1) {
                    titleTv.text = title
                } else {
                    val spannableString = SpannableString(title)
                    val foreGroundColorSpan =
                        ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    spannableString.setSpan(
                        foreGroundColorSpan,
                        index,
                        index + mSearchKey.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    titleTv.text = spannableString
                }
            }else{
                titleTv.text = item.gzdpDrama.title
            }
            // If the description contains the decoded marker, the title is shown in its place.
            descTv.text = if (item.gzdpDrama.description.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                item.gzdpDrama.title
            } else {
                item.gzdpDrama.description
            }
            // The suffix depends on playStatus. A status of 0 uses one decoded text. Any other
            // status uses another decoded text followed by the episode count.
            val isResidueNo =
                if (item.gzdpDrama.playStatus == 0) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())+item.gzdpDrama.totalEpisodes+""
                }
            // Example: with 80 episodes and a nonzero playStatus, the line reads 80, a decoded
            // text, another decoded text, then 80 again.
            totalNoTv.text = "${item.gzdpDrama.totalEpisodes}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$isResidueNo"
            itemView.setOnClickListener { v ->
                DramaTracker.trackModuleShow(item,adapterModuleName,position+1)
                v?.let {
                    // Opens playback with the drama id as a string, the module name, the one-based
                    // position and the current search key.
                    DramaPlayActivity.openDramaPlay(
                        item.gzdpDrama.dramaId.toString(),
                        adapterModuleName,
                        position+1,
                        mSearchKey,
                        it.context)
                }

            }
        }

    }
}
