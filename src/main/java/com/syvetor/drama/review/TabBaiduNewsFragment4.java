/*
 * Shows a titled, tabbed news screen built from a channel list fetched at runtime. onViewCreated
 * binds the pager, tab strip and title, optionally sizes a status-bar spacer, and asks the news
 * component for channels keyed to the app id, passing a ChannelsCallbackAlt that holds this
 * fragment. onChannelsLoaded hands the result to setupTabs, which creates a
 * TabBaiduNewsItemFragment per usable entry and installs them through TabPagerAdapter. SHOW_TABS
 * is rebuilt in place on each load, and setupTabs relies on the views bound in onViewCreated.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext2;
import unnamed.ChannelRequest;
import unnamed.ChannelsCallbackAlt;
import unnamed.StatusBarHelper;
import unnamed.StringDecoder;
import kotlin.Unit;

public class TabBaiduNewsFragment4 extends LayoutBaseFragment {
    /**
     * This is the same list object the adapter reads, so clearing it here also empties what a
     * previous adapter sees.
     */
    private final List<TabEntry> SHOW_TABS = new ArrayList<>();

    private ViewPager viewPager;
    private TabLayout newTopTab;

    /**
     * Page fragments belong to this fragment's child manager. getItem hands back the page stored
     * in each TabEntry instead of instantiating one.
     */
    public static class TabPagerAdapter extends FragmentStatePagerAdapter {
        private final List<TabEntry> tabs;

        public TabPagerAdapter(@NonNull Fragment f, List<TabEntry> tabs) {
            super(f.getChildFragmentManager());
            this.tabs = tabs;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return tabs.get(position).fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        public List<TabEntry> getTabs() {
            return tabs;
        }
    }

    public static class TabEntry {
        public String title;
        public String channel;
        public Fragment fragment;

        public TabEntry(String title, String channel) {
            this.title = title;
            this.channel = channel;
        }
    }

    /**
     * Does nothing for a null list. Strings lacking the separator are dropped, so the tab count
     * may be below the channel count.
     */
    private Unit setupTabs(List<String> channels) {
        if (channels != null) {
            SHOW_TABS.clear();
            for (String value : channels) {
                // Each entry holds a title and a channel joined by a separator
                if (value.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String[] split_title = value.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Piece 0 is the visible title and piece 1 the channel id given to the page.
                    TabEntry sub = new TabEntry(split_title[0], split_title[1]);
                    sub.fragment = TabBaiduNewsItemFragment.newInstance(sub.channel, true,
                            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SHOW_TABS.add(sub);
                }
            }
            // A new adapter is attached on every load before the tab strip is linked, so the strip
            // picks up the new page titles.
            TabPagerAdapter mAdapter = new TabPagerAdapter(this, SHOW_TABS);
            viewPager.setAdapter(mAdapter);
            // Uses the raw channel count, not the kept tabs. For example, 4 channels give 3, which
            // retains all pages; a single channel gives 0, which ViewPager lifts to 1.
            viewPager.setOffscreenPageLimit(channels.size() - 1);
            newTopTab.setupWithViewPager(viewPager);
        }
        return null;
    }

    public static TabBaiduNewsFragment4 newInstance() {
        return newInstance(false);
    }

    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_fragment_layout_4;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.tab_news_view_pager);
        newTopTab = view.findViewById(R.id.news_top_tab);
        View divider = view.findViewById(R.id.v_divider);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The status-bar flag comes from the bundle written by newInstance(boolean); when it is
        // absent or false, the spacer keeps its layout size.
        if (getArguments() != null && getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            view.findViewById(R.id.status_bar).getLayoutParams().height = StatusBarHelper.getStatusBarHeight(getActivity());
        }
        divider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        ChannelRequest request = new ChannelRequest();
        request.key = StringDecoder.decode(new byte[]{}, new byte[]{});
        request.value = AppContext2.getAppId();
        ComponentManager.Companion.getInstance().getNewsComponent().requestChannels(getContext(), request, new ChannelsCallbackAlt(this));

    }

    public static TabBaiduNewsFragment4 newInstance(boolean isAddStatusBar) {
        TabBaiduNewsFragment4 fragment = new TabBaiduNewsFragment4();
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isAddStatusBar);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The public entry for the channel list; it only delegates to setupTabs and yields null for
     * Unit.
     */
    public Unit onChannelsLoaded( List<String> list) {
        setupTabs(list);
        return null;
    }
}
