/*
 * Builds a tabbed screen from a ViewPager of routed fragments and a one-row RecyclerView strip of
 * icon-and-title tabs. onViewCreated binds the views, then initData fills the tabs list, gives it
 * to both adapters and selects position 0. A tab click goes through setCurrentItem, which moves
 * the ViewPager and then has refreshTabUI flip each entry's selected flag. TabAdapter then redraws
 * that entry's text colour and icon. Each TabEntry carries one page's fragment, title, icon pair
 * and selection state.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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

import unnamed.AppConstants9;
import unnamed.DebugConfig;
import unnamed.EmulatorDetector;
import unnamed.DeviceInfoCollector;
import unnamed.StatusBarHelper;
import unnamed.StringDecoder;
import unnamed.TabInfo;

/**
 * The Route annotation registers this fragment with ARouter under this path, so it can be built
 * through ARouter navigation.
 */
@Route(path = "/Drama/ReviewFragment3")
public class ReviewFragment3 extends LayoutBaseFragment {
    private ViewPager viewPager;
    /**
     * Holds one cell per entry in tabs, and a cell's index is the same as its ViewPager page
     * index.
     */
    private RecyclerView rlTab;

    private TabAdapter tabAdapter;
    /**
     * Ordered list used by both the tab strip and the pager, so index i in either one refers to
     * tabs.get(i); only initData adds to it.
     */
    private List<TabEntry<LayoutBaseFragment>> tabs = new ArrayList<>();
    private AsyncListDiffer<TabEntry<LayoutBaseFragment>> diffUtil;

    private void initView(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        rlTab = (RecyclerView) view.findViewById(R.id.rl_tab);
    }

    private void initData() {
        // Clearing first means a repeat of onViewCreated on a recreated view rebuilds the list
        // instead of appending a second set of entries to the field.
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        //添加Fragment
        LayoutBaseFragment fragment = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).navigation();
        // The fragment above comes from ARouter navigation(), built with one string extra and two
        // boolean extras; this first tab passes false then true, while the later routed tabs pass
        // true then false.
        TabEntry<LayoutBaseFragment> tabEntry1 = new TabEntry<>(StringDecoder.decode(new byte[]{}, new byte[]{}), fragment);
        tabEntry1.selectedIconRes = R.drawable.review2_tab_look_tq_select;
        tabEntry1.unselectedIconRes = R.drawable.review2_tab_look_tq_unselect;

        tabs.add(tabEntry1);

        // Same pattern as the first tab: the string extra is getIdPrefix of the debug flag joined
        // with a decoded suffix.
        LayoutBaseFragment fragment1 = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        TabEntry<LayoutBaseFragment> tabEntry2 = new TabEntry<>(StringDecoder.decode(new byte[]{}, new byte[]{}), fragment1);
        tabEntry2.selectedIconRes = R.drawable.review2_tab_look_ys_select;
        tabEntry2.unselectedIconRes = R.drawable.review2_tab_look_ys_unselect;
        tabs.add(tabEntry2);

        //隐藏新闻tab
        if (!TextUtils.isEmpty(AppConstants9.settingText37)
                && !EmulatorDetector.isSuspicious(getContext())
                && !EmulatorDetector.matchesGroupB(getContext())
        ) {
            // Reached only when settingText37 is non-empty and neither EmulatorDetector check
            // matches the context. Otherwise tabs ends with four entries and the later tabs shift
            // down one index, so the entry built next sits at index 2 instead of 3.
            TabEntry<LayoutBaseFragment> tabEntry3 = new TabEntry<>(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment.newInstance(true));
            tabEntry3.selectedIconRes = R.drawable.review2_tab_look_sj_select;
            tabEntry3.unselectedIconRes = R.drawable.review2_tab_look_sj_unselect;
            tabs.add(tabEntry3);
        }

        LayoutBaseFragment fragment2 = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        TabEntry<LayoutBaseFragment> tabEntry4 = new TabEntry<>(StringDecoder.decode(new byte[]{}, new byte[]{}), fragment2);
        tabEntry4.selectedIconRes = R.drawable.review2_tab_look_mw_select;
        tabEntry4.unselectedIconRes = R.drawable.review2_tab_look_mw_unselect;
        tabs.add(tabEntry4);

        LayoutBaseFragment fragment3 = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        TabEntry<LayoutBaseFragment> tabEntry5 = new TabEntry<>(StringDecoder.decode(new byte[]{}, new byte[]{}), fragment3);
        tabEntry5.selectedIconRes = R.drawable.review2_tab_look_wd_select;
        tabEntry5.unselectedIconRes = R.drawable.review2_tab_look_wd_unselect;
        tabs.add(tabEntry5);

        // The span count equals tabs.size(), so every tab fits in a single row of equal cells: 5
        // spans with the optional tab, 4 without. It must run after the last add.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // Both checks use the full equals, which includes selected, so in a later diff an entry
        // whose selection changed counts as a different item rather than a changed one. Here the
        // adapter starts empty, so every entry is inserted.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<TabEntry<LayoutBaseFragment>>(tabs) {
            @Override
            public boolean areItemsTheSame(@NonNull TabEntry<LayoutBaseFragment> oldItem, @NonNull TabEntry<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull TabEntry<LayoutBaseFragment> oldItem, @NonNull TabEntry<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
        });


        // The same tabs list goes to the pager adapter, which keeps page order aligned with the
        // tab strip.
        CommonFragmentAdapter adapter = new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(adapter);
        // A limit of size minus one keeps every page alive. With 5 tabs the limit is 4, so from
        // page 0 pages 1 to 4 all stay created and switching tabs does not rebuild a fragment.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        // All three callbacks are empty, so swiping pages leaves the selected flags unchanged;
        // only setCurrentItem updates them.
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

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setCurrentItem(position);
            }
        });
        // Shows page 0 and marks the first entry selected; since every entry starts unselected,
        // only index 0 is notified.
        setCurrentItem(0);

    }

    /**
     * Walks every entry and notifies only those whose flag actually flips. Moving from tab 0 to
     * tab 2 gives two notifications (0 off, 2 on), and tapping the current tab again gives none.
     * The null payload makes RecyclerView rebind the whole item.
     */
    private void refreshTabUI(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == position) {
                if (!tabs.get(i).selected) {
                    tabs.get(i).selected = true;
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

    private void setCurrentItem(int position) {
        // The pager moves first, then refreshTabUI brings the strip's highlight in line with the
        // new position.
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review_3;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarHelper.setLightStatusBarFlag(getActivity());
        // initView has to run before initData, which uses viewPager and rlTab straight away.
        initView(view);
        initData();
    }

    /**
     * Both bind paths draw the same three things from an entry: its title, a text colour chosen by
     * selected, and the matching icon.
     */
    public static final class TabAdapter extends BaseQuickAdapter<TabEntry<LayoutBaseFragment>, BaseViewHolder> {
        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_3_tab, new ArrayList<>());
        }

        @Override
        public void convertPayloads(@NonNull BaseViewHolder helper, TabEntry<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            // After the superclass call the whole cell is redrawn, whatever the payloads hold.
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            // Color.parseColor throws IllegalArgumentException when a string is not a colour such
            // as #RRGGBB, so both decoded values must parse for the bind to succeed.
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TabEntry item) {
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }
    }

    /**
     * The title and fragment are fixed by the constructor. The icon resources are assigned right
     * after construction, and selected is changed later by refreshTabUI.
     */
    public static final class TabEntry<T extends BaseFragment> implements TabInfo {
        public final String tabTitle;
        private final T fragment;
        @DrawableRes
        public int selectedIconRes;
        @DrawableRes
        public int unselectedIconRes;
        public boolean selected;

        public TabEntry(String tabTitle, T fragment) {
            this.tabTitle = tabTitle;
            this.fragment = fragment;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabEntry<?> tabEntry = (TabEntry<?>) o;
            // Compares all five fields, with the fragment compared by its own equals; hashCode
            // hashes the same five fields, so equal entries give equal hashes.
            return selectedIconRes == tabEntry.selectedIconRes && unselectedIconRes == tabEntry.unselectedIconRes && selected == tabEntry.selected && Objects.equals(tabTitle, tabEntry.tabTitle) && Objects.equals(fragment, tabEntry.fragment);
        }

        @Override
        public int hashCode() {
            return Objects.hash(tabTitle, fragment, selectedIconRes, unselectedIconRes, selected);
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
}
