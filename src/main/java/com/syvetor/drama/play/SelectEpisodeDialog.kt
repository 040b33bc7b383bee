/*
 * Presents a dialog that lists a drama's episodes across the pages of a ViewPager2, one
 * TabEpisodePageFragment per page, with a TabLayout whose labels show each page's episode range.
 * init fills the header from dramaItem, works out which page holds the current episode and opens
 * the pager on that page. It also reports taps back through the three constructor callbacks.
 * Picking an episode closes the dialog without animation and passes that episode, while cancelling
 * passes null. The companion create builds the dialog and shows it at once.
 */
package com.syvetor.drama.play

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.animation.AnimationSet
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil

import org.greenrobot.eventbus.EventBus

import unnamed.AnimationHelper
import unnamed.DramaItem
import unnamed.ListChunks
import unnamed.PlayEventHandler
import unnamed.StringDecoder

/**
 * The three callbacks are the dialog's only outputs: a picked episode or null on cancel, a tap on
 * the ticket_content view, and each tab selection made once the listener is registered in the
 * posted block.
 */
class SelectEpisodeDialog(
    val activity: FragmentActivity,
    val dramaItem: DramaItem,
    var onEpisodeClickListener: ((episode: DramaItem.Episode?) -> Unit),
    var onTicketContentClickListener: (() -> Unit),
    var onTabChangeClickListener: (() -> Unit)
) : AnimationDialog(activity, R.style.drama_common_animation_dialog) {

    //tab和viewpager2结合
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun getInAnimation(): AnimationSet? {
        return AnimationHelper.createSlideUp(context)
    }

    override fun getLayoutResource(): Int = R.layout.gz_drama_detail_select_episode_dialog

    override fun getOutAnimation(): AnimationSet? {
        return AnimationHelper.createSlideDown(context)
    }

    override fun init() {
        // Sets the navigation bar to the white color resource and then hides it; the block is
        // skipped when the dialog has no window.
        this.window?.let {
            BarUtils.setNavBarColor(
                it,
                ContextCompat.getColor(
                    it.context,
                    R.color.color_ffffff
                )
            )
            BarUtils.setNavBarVisibility(it, false)
        }
        var titleTv = findViewById<TextView>(R.id.drama_title)
        var episodeCountTv = findViewById<TextView>(R.id.drama_episode_total)
        var cCountTv = findViewById<TextView>(R.id.current_tickect_count)
        val tabLayout = findViewById<TabLayout>(R.id.tab_episode_layout)
        val viewPager = findViewById<ViewPager2>(R.id.tab_episode_view_pager)
        val gTickect = findViewById<Group>(R.id.g_tickect)

        findViewById<TextView>(R.id.drama_mine_desc)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<TextView>(R.id.tv_more_tickect_desc)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())


        titleTv?.text = dramaItem.gzdpDrama.title
        // Type "0" shows the episode total followed by a decoded suffix; any other type puts a
        // decoded prefix before the total and ends with 集.
        episodeCountTv?.text =
            if (dramaItem.gzdpDrama.type == "0") {
                "${dramaItem.gzdpDrama.totalEpisodes}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            } else {
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramaItem.gzdpDrama.totalEpisodes}集"
            }

        // Dismisses first, then notifies the caller and posts PlayEventHandler(1) on the default
        // EventBus. DramaRouterPath.openFuLiPage supplies the value it, which is joined with
        // dramaItem's dramaId to build a string extra for the ARouter route.
        findViewById<View>(R.id.ticket_content)?.setOnClickListener {
            dismiss()
            onTicketContentClickListener.invoke()
            EventBus.getDefault().post(PlayEventHandler(1))
            DramaRouterPath.openFuLiPage {
                ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        "$it${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramaItem.gzdpDrama.dramaId}"
                        )
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                    .navigation()
            }
        }


        // The gTickect group is gone in MODE_NORMAL and visible in any other mode the callback
        // reports.
        OperateModeUtil.getInstance().getOperateMode {
            gTickect?.isGone = it == OperateModeUtil.MODE_NORMAL
        }
        // cCountTv shows the value passed to the callback, followed by a decoded suffix.
        DataCenter.getInstance().requestUserMovieTicket {
            cCountTv?.text = "$it${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
        }

        val episodes = dramaItem.episodes

        // 每页最多 21 集
        val chunk = ListChunks.chunk(episodes, 21)

        val tabs = mutableListOf<TabItem>()

        var currentIndex = dramaItem.gzdpDrama.currentEpisode

        var currentTabIndex = 0

        // Each chunk becomes one tab. Its title is the first and last episodeIndex joined by a
        // dash, or just the single index for a one-episode chunk. currentTabIndex counts the
        // chunks that end before the current episode. With chunks 1-21, 22-42 and 43-50 and
        // currentEpisode 30, only the first chunk ends below 30, so currentTabIndex is 1. This
        // needs non-empty chunks in ascending episodeIndex order.
        chunk.forEachIndexed { index, list ->
            var last = list[list.size - 1].episodeIndex
            var title = if (list.size > 1) {
                "${list[0].episodeIndex}-${last}"
            } else {
                "${list[0].episodeIndex}"
            }
            if (last < currentIndex) {
                ++currentTabIndex
            }
            val fragment = TabEpisodePageFragment()
            // Each fragment gets its own ArrayList holding its chunk, plus the drama-wide current
            // episode for highlighting.
            fragment.episodes = ArrayList<DramaItem.Episode>().apply {
                addAll(list)
            }
            fragment.currentIndex = currentIndex
            // Closes without the out-animation before reporting the chosen episode; a dismiss does
            // not fire the cancel listener, so no null callback follows.
            fragment.onItemClickListener = {
                dismissNoAnimation()
                onEpisodeClickListener.invoke(it)
            }
            tabs.add(TabItem(title, fragment))
        }

        val adapter = EpisodePagerAdapter(activity, tabs);

        viewPager?.adapter = adapter

        // Both views are required, and the !! throws if the layout lacks either. A tab is styled
        // as selected only when its position equals currentTabIndex. The custom view must be set
        // before updateTabTextView runs, because that method reads it.
        tabLayoutMediator = TabLayoutMediator(
            tabLayout!!,
            viewPager!!
        ) { tab, position ->
            tab.setCustomView(R.layout.gz_drama_detail_select_episode_tab)
            updateTabTextView(tab, currentTabIndex == position)
            tab.text = tabs[position].title
            // Returning true consumes long presses on the tab view.
            tab.view.setOnLongClickListener { true }
            tab.view.setOnClickListener { }
        }.also { it.attach() }
        // Runs after attach so the pager opens on the current episode's page. The selection
        // listener is added only after setCurrentItem is called. From then on, each selection
        // restyles the tab and invokes onTabChangeClickListener.
        viewPager.post {
            viewPager.setCurrentItem(currentTabIndex)
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        updateTabTextView(it, true)
                    }
                    onTabChangeClickListener()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        updateTabTextView(it, false)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })
        }
        // Only a cancel reaches here, and the caller receives null to mean that no episode was
        // chosen.
        setOnCancelListener {
            onEpisodeClickListener.invoke(null)
        }

    }


    /**
     * Switches a tab between selected (bold text, a decoded color, visible underline) and
     * unselected (normal text, a decoded color, underline INVISIBLE so it still takes its space).
     * Both branches assume the custom view holds android.R.id.text1 and R.id.under_line, and the
     * !! throws if no custom view is set.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        if (isSelect) {
            val textView = tab.customView!!.findViewById<View>(android.R.id.text1) as TextView
            val underLine = tab.customView!!.findViewById<View>(R.id.under_line)
            //这里切为粗体
            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            //是否选定的颜色
            textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            underLine.visibility = View.VISIBLE
        } else {
            val textView = tab.customView!!.findViewById<View>(android.R.id.text1) as TextView
            val underLine = tab.customView!!.findViewById<View>(R.id.under_line)
            //这里切为常规
            textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            //是否选定的颜色
            textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            underLine.visibility = View.INVISIBLE
        }
    }


    companion object {
        /**
         * Builds the dialog and calls show before returning it, so the caller receives a dialog
         * that is already showing.
         */
        fun create(
            activity: FragmentActivity,
            dramaItem: DramaItem,
            onEpisodeClickListener: ((episode: DramaItem.Episode?) -> Unit),
            onTicketContentClickListener: (() -> Unit),
            onTabChangeClickListener: (() -> Unit)
        ): SelectEpisodeDialog {

            val instance = SelectEpisodeDialog(
                activity,
                dramaItem,
                onEpisodeClickListener,
                onTicketContentClickListener,
                onTabChangeClickListener
            );
            instance.show()
            return instance;
        }

    }

    /**
     * Returns the fragments built in init by position instead of creating new ones, and its item
     * count is the number of chunks.
     */
    class EpisodePagerAdapter(
        activity: FragmentActivity,
        var tabs: List<TabItem>
    ) : FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = tabs.size

        override fun createFragment(position: Int): TabEpisodePageFragment {
            return tabs[position].fragment
        }
    }

    /**
     * Pairs a tab's range title with the fragment for its page.
     */
    class TabItem(
        var title: String,
        var fragment: TabEpisodePageFragment
    )
}
