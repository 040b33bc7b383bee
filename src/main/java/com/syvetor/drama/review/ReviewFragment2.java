/*
 * Shows a two-page ViewPager whose tab bar is a RecyclerView grid instead of fixed views. initData
 * builds a list of TabItem models, each pairing a routed fragment with a title, two icon resources
 * and a selected flag. The same list feeds both TabAdapter for the tab bar and
 * CommonFragmentAdapter for the pages. A tab click calls setCurrentItem, which resumes or pauses
 * the first CSJVideoFragment in the list, moves the pager, then flips the selected flags and
 * notifies only the rows whose flag changed. onPageSelected is empty, so swipes move the pages
 * without touching the tab flags. onViewCreated runs initView before initData because initData
 * needs both views.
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

import com.alibaba.android.arouter.facade.Postcard;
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

import unnamed.DebugConfig;
import unnamed.DeviceInfoCollector;
import unnamed.StatusBarHelper;
import unnamed.StringDecoder;
import unnamed.TabInfo;

@Route(path = "/Drama/ReviewFragment2")
public class ReviewFragment2 extends LayoutBaseFragment  {

    private ViewPager viewPager;
    private RecyclerView rlTab;

    // models
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();
    private TabAdapter tabAdapter;
    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }

    /**
     * Clears tabs first so that a second call does not append duplicate tabs. The adapter is
     * attached before the items are built.
     */
    private void initData(){
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        {
            // First tab: a routed fragment built with no extras.
            Postcard router = ARouter.getInstance()
                    .build(StringDecoder.decode(new byte[]{}, new byte[]{}));

            LayoutBaseFragment fragment = (LayoutBaseFragment) router.navigation();
            TabItem<LayoutBaseFragment> tabItem1 = new TabItem<LayoutBaseFragment>(StringDecoder.decode(new byte[]{}, new byte[]{}), fragment);
            tabItem1.selectedIconRes = R.drawable.review2_tab_look_sj_select;
            tabItem1.unselectedIconRes = R.drawable.review2_tab_look_sj_unselect;
            tabs.add(tabItem1);
        }

        {
            // Second tab: routed with one string extra and one boolean extra set to false. The
            // string is the DeviceInfoCollector prefix, chosen by the debug flag, joined to a
            // suffix.
            Postcard router = ARouter.getInstance()
                    .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

            TabItem<LayoutBaseFragment> tabItem2 = new TabItem<LayoutBaseFragment>(StringDecoder.decode(new byte[]{}, new byte[]{}), (LayoutBaseFragment) router.navigation());
            tabItem2.selectedIconRes = R.drawable.review2_tab_look_wd_select;
            tabItem2.unselectedIconRes = R.drawable.review2_tab_look_wd_unselect;
            tabs.add(tabItem2);
        }

        // The span count equals the tab count, which is 2 here, so each tab takes an equal column
        // in a single row.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));

        // Both checks use TabItem.equals, which compares title, fragment, both icons and the
        // selected flag. Two items that differ only in selected therefore count as different
        // items.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<TabItem<LayoutBaseFragment>>(tabs){
            @Override
            public boolean areItemsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
        });

        // Pages read the same tabs list through TabInfo.getFragment and title.
        CommonFragmentAdapter<TabItem<LayoutBaseFragment>> adapter = new CommonFragmentAdapter<TabItem<LayoutBaseFragment>>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(adapter);
        // With two tabs the limit is 1, so both pages stay alive.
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

        // Clicks go through setCurrentItem so that video state, pager page and tab highlight
        // change together.
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setCurrentItem(position);
            }
        });

        // Every selected flag starts false, so this marks tab 0 and resumes its video if tab 0
        // holds the CSJVideoFragment.
        setCurrentItem(0);
    }

    /**
     * Changes only the rows whose flag differs from the target. Moving from 0 to 1: row 0 is
     * cleared and notified, then row 1 is set and notified. Tapping the current tab again sends no
     * notification. A null payload makes RecyclerView rebind through convert instead of
     * convertPayloads.
     */
    private void refreshTabUI(int newPosition) {
        for(int i=0; i<tabs.size(); i++){
            if(i == newPosition){
                if(!tabs.get(i).selected){
                    tabs.get(i).selected = true;
                    tabAdapter.notifyItemChanged(i, null);
                }
            }else{
                if(tabs.get(i).selected){
                    tabs.get(i).selected = false;
                    tabAdapter.notifyItemChanged(i, null);
                }
            }
        }
    }

    private void setCurrentItem(int index){
        // 恢复或暂停视频流播放
        for(int i=0; i<tabs.size(); i++){
            LayoutBaseFragment fragment = (LayoutBaseFragment) TabItem.fragmentOf(tabs.get(i));
            if(fragment instanceof CSJVideoFragment){
                if(index == i){
                    ((CSJVideoFragment) fragment).onVideoResume();
                }else{
                    ((CSJVideoFragment) fragment).onVideoPause();
                }

                break;
            }
        }

        // The pager moves before the tab flags are updated.
        viewPager.setCurrentItem(index);
        refreshTabUI(index);
    }

    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review_2;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarHelper.setLightStatusBarFlag(getActivity());

        // 初始化控件
        initView(view);
        // 填充数据
        initData();
    }

    /**
     * Title and fragment are fixed at construction, while the icons and selected flag are public
     * and mutable. fragmentOf reads the private fragment from a raw TabItem.
     */
    public static final class TabItem <T extends BaseFragment> implements TabInfo{
        private final T fragment;
        public final String tabTitle;
        @DrawableRes
        public int selectedIconRes;
        @DrawableRes
        public int unselectedIconRes;
        public boolean selected;

        public TabItem(String tabTitle, T fragment) {
            this.tabTitle = tabTitle;
            this.fragment = fragment;
        }

        public static BaseFragment fragmentOf(TabItem i){
            return i.fragment;
        }

        /**
         * Equality covers all five fields, including the mutable selected flag and the fragment's
         * own equals. hashCode uses the same fields.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) o;
            return selectedIconRes == tabItem.selectedIconRes && unselectedIconRes == tabItem.unselectedIconRes &&
                    selected == tabItem.selected && Objects.equals(tabTitle, tabItem.tabTitle) && Objects.equals(fragment, tabItem.fragment);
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

    /**
     * One tab row layout. The text color is parsed from one of two decoded strings, picked by the
     * selected flag, and the icon is the matching resource of the pair.
     */
    public static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder>{

        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_2_tab, new ArrayList<>());
        }

        /**
         * Runs when a row is rebound with payloads. After the base call it sets the same three
         * properties as convert, whatever the payloads contain.
         */
        @Override
        public void convertPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item) {
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }
    }
}
