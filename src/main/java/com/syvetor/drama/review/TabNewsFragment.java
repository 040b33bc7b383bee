/*
 * Shows a row of channel tabs over a swipeable pager, one page per channel. The constructor fills
 * GREEN_TABS with eleven title and channel pairs. onViewCreated then copies them into SHOW_TABS
 * and gives each entry a new TabNewsItemFragment for its channel. It hands that list to
 * TabPagerAdapter, and the TabLayout is bound to the pager so the tabs follow it.
 * newInstance(boolean) stores whether the layout's status_bar view should be stretched to the
 * system status bar height, and onViewCreated reads that flag back from the arguments.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.StatusBarHelper;
import unnamed.StringDecoder;

public class TabNewsFragment extends LayoutBaseFragment {

    private ViewPager viewPager;
    private TabLayout newTopTab;
    /**
     * GREEN_TABS is filled once per instance in the constructor, while SHOW_TABS is the list the
     * adapter actually holds and is rebuilt on every view creation.
     */
    private final List<TabInfo> GREEN_TABS = new ArrayList<>();
    private final List<TabInfo> SHOW_TABS = new ArrayList<>();

    public TabNewsFragment() {
        // Each entry pairs a tab title (first argument) with the channel string later passed to
        // TabNewsItemFragment, and the order of these calls is the tab order.
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * fragment stays null until onViewCreated assigns it, and the adapter returns that field as it
     * is.
     */
    public static class TabInfo {

        public String title;

        public String channel;

        public Fragment fragment;

        public TabInfo(String title, String channel) {
            this.title = title;
            this.channel = channel;
        }
    }

    /**
     * Defaults to leaving the status bar view at its layout height.
     */
    public static TabNewsFragment newInstance() {
        return newInstance(false);
    }


    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_fragment_layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (ViewPager) view.findViewById(R.id.tab_news_view_pager);
        newTopTab = (TabLayout) view.findViewById(R.id.news_top_tab);
        View vDivider = view.findViewById(R.id.v_divider);
        Bundle bundle = getArguments();
        // When the fragment was built without arguments, for example with the constructor alone,
        // the status bar view keeps its layout height.
        if (bundle != null) {
            boolean isMarginTop =
                    getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            if (isMarginTop) {
                View statusBar = view.findViewById(R.id.status_bar);
                // The height is written into the existing layout params while the view is still
                // being set up.
                statusBar.getLayoutParams().height = StatusBarHelper.getStatusBarHeight(getActivity());

            }
        }
        vDivider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        // Clearing first matters when the same instance creates its view again: without it the
        // eleven tabs would be appended a second time, giving twenty-two pages.
        SHOW_TABS.clear();
        SHOW_TABS.addAll(GREEN_TABS);
        //初始化内部fragment
        for (int i = 0; i < SHOW_TABS.size(); i++) {
            TabInfo tabInfo = SHOW_TABS.get(i);
            // A fresh child fragment is made on each view creation, replacing the one stored in
            // the shared TabInfo by an earlier pass.
            tabInfo.fragment = TabNewsItemFragment.newInstance(tabInfo.channel, true);
        }
        // The adapter keeps the SHOW_TABS reference itself, not a copy, so it sees exactly the
        // entries prepared above.
        TabPagerAdapter adapter = new TabPagerAdapter(TabNewsFragment.this, SHOW_TABS);
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds one tab per adapter page, titled by getPageTitle, and keeps
        // the selected tab and the current page in step.
        newTopTab.setupWithViewPager(viewPager);
    }

    /**
     * The key written here is the same one onViewCreated reads, and the arguments are set before
     * the fragment is handed out.
     */
    public static TabNewsFragment newInstance(boolean marginTop) {
        TabNewsFragment fragment = new TabNewsFragment();
        Bundle args = new Bundle();
        args.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), marginTop);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pages are owned by the host's child fragment manager, so they live and die with
     * TabNewsFragment, and FragmentStatePagerAdapter may destroy off-screen pages while keeping
     * their saved state.
     */
    public static class TabPagerAdapter extends FragmentStatePagerAdapter {
        private final List<TabInfo> tabs;

        public TabPagerAdapter(@NonNull Fragment fragment, List<TabInfo> tabInfos) {
            super(fragment.getChildFragmentManager());
            this.tabs = tabInfos;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the fragment prepared in onViewCreated rather than creating one, so a page's
            // fragment is fixed for the life of that view.
            return tabs.get(position).fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        public List<TabInfo> getTabs() {
            return tabs;
        }
    }
}
