/*
 * Builds a tabbed screen where a ViewPager holds one child fragment per tab and a RecyclerView
 * grid shows the clickable tab strip. initData fills the shared tabs list with three or four
 * TabItem entries, each pairing a decoded title, a fragment obtained by route and two icons. The
 * same list feeds both the tab adapter and the page adapter, so positions line up. A tab click
 * calls setCurrentItem, which moves the pager and then lets refreshTabUI flip the selected flags
 * and rebind only the rows that changed.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.fragment.BaseFragment;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.DeviceInfoCollector;
import unnamed.TabInfo;
import unnamed.EmulatorDetector;
import unnamed.DebugConfig;
import unnamed.AppConstants9;
import unnamed.StringDecoder;
import unnamed.StatusBarHelper;

/**
 * Registered under this route path so the fragment can be obtained through an ARouter lookup
 * rather than by calling its constructor.
 */
@Route(path = "/Drama/ReviewFragment4")
public class ReviewFragment4 extends LayoutBaseFragment {
    private ViewPager viewPager;
    private RecyclerView rlTab;
    private TabAdapter tabAdapter;
    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;

    /**
     * One list shared by the tab strip and the page adapter, so index i is both the i-th tab cell
     * and the i-th page.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();

    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review_4;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarHelper.setLightStatusBarFlag(getActivity());
        // Views must be looked up before initData runs, because initData sets adapters and layout
        // managers on both of them.
        initView(view);
        initData();
    }

    private void initData() {
        // tabs is a field that outlives the view, so without this a second onViewCreated on the
        // same instance would append a duplicate set of tabs.
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        // navigation() returns the routed fragment instance carrying a string extra and two
        // boolean extras, false then true. The string extra is the id prefix for the current
        // DebugConfig followed by a decoded suffix.
        final LayoutBaseFragment topicFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoCollector.getIdPrefix(DebugConfig.getCurrent()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).navigation();
        TabItem<LayoutBaseFragment> topicTabItem = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), topicFragment);
        topicTabItem.selectedIcon = R.drawable.review4_topic_sel;
        topicTabItem.normalIcon = R.drawable.review4_topic_nor;
        tabs.add(topicTabItem);

        // The news tab is added only when neither matchesGroupC nor isKsdjZiXunHideChannel holds.
        // The list then has four tabs in that case and three otherwise, and every later size-based
        // value follows from this.
        if (!(EmulatorDetector.matchesGroupC(getContext()) || isKsdjZiXunHideChannel())) {
            TabItem<LayoutBaseFragment> newsTabItem = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment4.newInstance());
            newsTabItem.selectedIcon = R.drawable.review4_new_sel;
            newsTabItem.normalIcon = R.drawable.review4_new_nor;
            tabs.add(newsTabItem);
        }
        final LayoutBaseFragment textFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoCollector.getIdPrefix(DebugConfig.getCurrent()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).navigation();
        TabItem<LayoutBaseFragment> textTabItem = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), textFragment);
        textTabItem.selectedIcon = R.drawable.review4_text_sel;
        textTabItem.normalIcon = R.drawable.review4_text_nor;
        tabs.add(textTabItem);

        // Same route pattern as the other routed tabs, but the two boolean extras come in the
        // opposite order, true then false.
        final LayoutBaseFragment mineFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoCollector.getIdPrefix(DebugConfig.getCurrent()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        TabItem<LayoutBaseFragment> mineTabItem = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), mineFragment);
        mineTabItem.selectedIcon = R.drawable.review4_mine_sel;
        mineTabItem.normalIcon = R.drawable.review4_mine_nor;
        tabs.add(mineTabItem);

        // The span count equals the tab count, so all tabs sit in one row of equal cells: four
        // tabs give four columns, three give three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), tabs.size());
        rlTab.setLayoutManager(gridLayoutManager);
        // Both callbacks compare with equals, which includes the selected flag. Because the
        // adapter starts empty, every tab arrives here as an insertion.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<TabItem<LayoutBaseFragment>>(tabs) {
            @Override
            public boolean areItemsTheSame(@NonNull TabItem<LayoutBaseFragment> oldData, @NonNull TabItem<LayoutBaseFragment> newData) {
                return oldData.equals(newData);
            }

            @Override
            public boolean areContentsTheSame(@NonNull TabItem<LayoutBaseFragment> oldData, @NonNull TabItem<LayoutBaseFragment> newData) {
                return oldData.equals(newData);
            }
        });
        // Gets the same tabs list as the strip, keeping page positions aligned with tab positions.
        CommonFragmentAdapter commonFragmentAdapter = new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(commonFragmentAdapter);
        // The limit is one less than the tab count, which keeps every other page alive off screen.
        // For example, with four tabs the limit is three, so no tab fragment is torn down while
        // switching.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Clicks go through setCurrentItem so the pager position and the tab highlight change
        // together.
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setCurrentItem(position);
            }
        });
        // Every tab starts unselected, so this marks tab 0 selected and shows its page.
        setCurrentItem(0);
    }

    private void initView(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        rlTab = (RecyclerView) view.findViewById(R.id.rl_tab);
    }

    /**
     * Returns true only when settingText42 equals a decoded value and at least one of the four
     * group checks matches. When the first comparison fails, none of the group checks run.
     */
    private boolean isKsdjZiXunHideChannel() {
        if (AppConstants9.settingText42.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return EmulatorDetector.matchesGroupB(getContext())
                    || EmulatorDetector.matchesGroupC(getContext())
                    || EmulatorDetector.matchesGroupD(getContext())
                    || EmulatorDetector.matchesGroupA(getContext());
        }
        return false;
    }

    /**
     * Walks every tab, sets selected only at selectIndex, and notifies just the rows whose flag
     * actually flipped. For example, moving from 0 to 2 rebinds rows 0 and 2 and leaves the rest
     * alone, while an index outside the list clears every tab.
     */
    private void refreshTabUI(int selectIndex) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == selectIndex) {
                if (!tabs.get(i).selected) {
                    tabs.get(i).selected = true;
                    // A null payload makes RecyclerView rebind the row in full rather than through
                    // a partial update.
                    tabAdapter.notifyItemChanged(i, null);
                }
            } else {
                if (tabs.get(i).selected) {
                    tabs.get(i).selected = false;
                    tabAdapter.notifyItemChanged(i, null);
                }
            }
        }
    }

    /**
     * Moves the pager first, then refreshes the tab highlights for the same position.
     */
    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

    /**
     * Holds a tab's title, fragment, two icon resources and a mutable selected flag. TabAdapter
     * renders it, and getFragment and title expose it through TabInfo.
     */
    public static final class TabItem<T extends BaseFragment> implements TabInfo {
        private final T fragment;
        public final String tabTitle;
        @DrawableRes
        public int selectedIcon;
        @DrawableRes
        public int normalIcon;
        public boolean selected;

        public TabItem(String tabTitle, T fragment) {
            this.tabTitle = tabTitle;
            this.fragment = fragment;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            TabItem<?> item = (TabItem<?>) obj;
            // Equality covers every field, including selected, so the same tab compares unequal
            // before and after selection. The fragment comparison goes through Fragment.equals,
            // which is identity.
            return selectedIcon == item.selectedIcon &&
                    normalIcon == item.normalIcon &&
                    selected == item.selected &&
                    Objects.equals(tabTitle, item.tabTitle) &&
                    Objects.equals(fragment, item.fragment);
        }

        @Override
        public int hashCode() {
            // Hashes exactly the fields that equals compares, so the two stay consistent.
            return Objects.hash(tabTitle, fragment, selectedIcon, normalIcon, selected);
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public String title() {
            return tabTitle;
        }
    }

    public static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {
        public TabAdapter() {
            // Starts with an empty list, which initData fills through setNewDiffData.
            super(R.layout.video_fragment_audit_review_4_tab, new ArrayList<>());
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TabItem item) {
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            // The text colour is parsed from one of two decoded colour strings picked by selected,
            // and the icon is picked the same way.
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIcon : item.normalIcon);
        }

        @Override
        public void convertPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            // Repeats convert's bindings so that a payload-carrying update also refreshes the
            // title, colour and icon.
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIcon : item.normalIcon);
        }
    }
}
