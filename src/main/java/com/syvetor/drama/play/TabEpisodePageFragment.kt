/*
 * Shows one page of a drama's episodes as a three-column grid, highlights the episode matching the
 * current index, and passes taps to a callback the host supplies. The host sets episodes and
 * currentIndex, which are read only when the DataCenter lookup calls back. The grid is built only
 * inside that callback. The boolean that the lookup returns goes into the adapter, which uses it
 * to choose the styling of cells that are not current.
 */
package com.syvetor.drama.play

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.GridSpaceItemDecoration
import unnamed.DimenUtil
import unnamed.DramaItem
import unnamed.StringDecoder

class TabEpisodePageFragment : LayoutBaseFragment() {

    override fun layoutResID(): Int = R.layout.gz_fragment_tab_episode_page

    /**
     * Both the adapter's data and the tap lookup read this list. It must be set before the
     * DataCenter callback runs, or the grid stays empty.
     */
    var episodes: List<DramaItem.Episode>? = null
    /**
     * Compared with each episode's episodeIndex, not with its list position. It is copied into the
     * adapter when the adapter is built, so later changes here do not restyle the grid.
     */
    var currentIndex: Int? = null

    /**
     * Receives the tapped episode. It can receive null when episodes is null.
     */
    var onItemClickListener: ((DramaItem.Episode?) -> Unit)? = null

    private var tabEpisodePageAdapter: TabEpisodePageAdapter? = null
    /**
     * Holds the value from the last fetchMemberUserWhetherItWorks callback. It is false until that
     * callback arrives.
     */
    private var memberUserWhetherItWorks = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvContent = view.findViewById<RecyclerView>(R.id.rv_content)

        // The adapter, spacing decoration and layout manager are all created inside this callback,
        // so the RecyclerView shows nothing until the callback fires.
        DataCenter.getInstance().fetchMemberUserWhetherItWorks {
            memberUserWhetherItWorks = it

            tabEpisodePageAdapter = TabEpisodePageAdapter(currentIndex,memberUserWhetherItWorks)
            tabEpisodePageAdapter?.setNewData(episodes)

            // Uses the same 8dp value for all four spacing arguments and the same span count of 3
            // as the layout manager below.
            rvContent.addItemDecoration(
                GridSpaceItemDecoration(
                    3, DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_8),
                    DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_8),
                    DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_8),
                    DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_8)
                )
            )

            // The position is used as an index into episodes. The adapter was filled from this
            // same list, so the adapter's order and the list's order must match. For example,
            // tapping the third cell passes episodes[2].
            tabEpisodePageAdapter?.setOnItemClickListener { adapter, view, position ->
                onItemClickListener?.invoke(episodes?.get(position))
            }
            rvContent.layoutManager = GridLayoutManager(context, 3)
            rvContent.adapter = tabEpisodePageAdapter

        }



    }

    /**
     * Both constructor values stay fixed for the adapter's lifetime.
     */
    class TabEpisodePageAdapter(val currentIndex: Int?, val memberUserWhetherItWorks:Boolean) :
        BaseQuickAdapter<DramaItem.Episode, BaseViewHolder>(R.layout.gz_fragment_tab_episode_page_item) {
        /**
         * A null item is skipped entirely, so the view holder keeps whatever text and background
         * it was last bound with.
         */
        override fun convert(holder: BaseViewHolder, item: DramaItem.Episode?) {
            if (null != item) {
                // A null title leaves the previous text in a recycled view.
                item.episodeTitle?.let {
                    holder.setText(R.id.tv_title, it)
                }
                // Matching is by episodeIndex. If currentIndex is 4, the item whose episodeIndex
                // is 4 is highlighted, even when it sits at position 3.
                if (item.episodeIndex == currentIndex) {
                    holder.setBackgroundRes(
                        R.id.fl_item,
                        R.drawable.gz_fragment_tab_episode_page_select_item
                    )
                    // The color string is decoded on every bind. Color.parseColor throws
                    // IllegalArgumentException if the decoded text is not a color format it
                    // accepts.
                    holder.setTextColor(
                        R.id.tv_title,
                        Color.parseColor(
                            StringDecoder.decode(
                                byteArrayOf(126,53,47,47,66,67,38),
                                byteArrayOf(62,57,58,29,3,32,71,104)
                        ))
                    )
                } else {
                    // When the flag is true, the item's locked field is never consulted.
                    if(memberUserWhetherItWorks) {
                        holder.setTextColor(
                            R.id.tv_title,
                            Color.parseColor(
                                StringDecoder.decode(
                                    byteArrayOf(126,46,47,23,50,101,56,78,65),
                                    byteArrayOf(62,64,47,46,3,22,15,47)
                                ))
                        )

                        holder.setBackgroundRes(
                            R.id.fl_item,
                            R.drawable.gz_fragment_tab_episode_page_unlock_item
                        )
                    }else {
                        // Chooses between the locked and unlocked branches only for cells that are
                        // not current, and only when the flag is false.
                        if (item.locked ) {
                            holder.setTextColor(
                                R.id.tv_title,
                                Color.parseColor(
                                    StringDecoder.decode(
                                        byteArrayOf(
                                            126,
                                            46,
                                            47,
                                            23,
                                            50,
                                            101,
                                            56,
                                            78,
                                            65
                                        ), byteArrayOf(62, 64, 47, 46, 3, 22, 15, 47)
                                    )
                                )
                            )
                            holder.setBackgroundRes(
                                R.id.fl_item,
                                R.drawable.gz_fragment_tab_episode_page_unlock_item
                            )
                        } else {
                            holder.setTextColor(
                                R.id.tv_title,
                                Color.parseColor(
                                     StringDecoder.decode(
                                        byteArrayOf(
                                            126,
                                            46,
                                            47,
                                            23,
                                            50,
                                            101,
                                            56,
                                            78,
                                            65
                                        ),byteArrayOf(62, 64, 47, 46, 3, 22, 15, 47)
                                    )
                                )
                            )
                            holder.setBackgroundRes(
                                R.id.fl_item,
                                R.drawable.gz_fragment_tab_episode_page_unlock_item
                            )
                        }
                    }
                }
            }
        }
    }
}
