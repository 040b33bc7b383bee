/*
 * Builds a screen with three bottom buttons over a ViewPager. After the view is created it binds
 * each button's container, icon and label, then fills the pager with either two or three pages.
 * The first page is one routed fragment. A news page is added only when the network is connected,
 * and another routed fragment comes last. Button taps and page swipes both lead to refreshUI,
 * which marks the icon and label pair for one position as selected. Every view field is assigned
 * in initView or onViewCreated, so refreshUI and setCurrentItem rely on onViewCreated having run
 * first.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebugConfig;
import unnamed.DeviceInfoCollector;
import unnamed.FragmentTab;
import unnamed.DeviceInfoUtil;
import unnamed.StatusBarHelper;
import unnamed.StringDecoder;

@Route(path = "/Drama/ReviewFragment")
public class ReviewFragment extends LayoutBaseFragment  {

    /**
     * Clickable button container for page 0. The matching iv and tv fields hold the icon and label
     * whose selected flags refreshUI toggles, and the shouzixun and mine groups follow the same
     * pattern.
     */
    private LinearLayout shoutianxia;
    private ImageView ivShoutianxia;
    private TextView tvShoutianxia;
    private LinearLayout shouzixun;
    private ImageView ivShouzixun;
    private TextView tvShouzixun;
    private LinearLayout mine;
    private ImageView ivMine;
    private TextView tvMine;
    private ViewPager viewPager;
    private CommonFragmentAdapter<FragmentTab<LayoutBaseFragment>> commonFragmentAdapter;

    /**
     * Looks up all nine button views from the inflated layout and sets each label's text. Every
     * field used by refreshUI is null until this runs.
     */
    private void initView(View view) {
        shoutianxia = (LinearLayout) view
                .findViewById(R.id.shoutianxia);
        ivShoutianxia = (ImageView) view
                .findViewById(R.id.iv_shoutianxia);
        tvShoutianxia = (TextView) view
                .findViewById(R.id.tv_shoutianxia);
        tvShoutianxia.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        shouzixun = (LinearLayout) view
                .findViewById(R.id.shouzixun);
        ivShouzixun = (ImageView) view
                .findViewById(R.id.iv_shouzixun);
        tvShouzixun = (TextView) view
                .findViewById(R.id.tv_shouzixun);
        tvShouzixun.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mine = (LinearLayout) view
                .findViewById(R.id.mine);
        ivMine = (ImageView) view
                .findViewById(R.id.iv_mine);
        tvMine = (TextView) view
                .findViewById(R.id.tv_mine);
        tvMine.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化控件
        initView(view);
        StatusBarHelper.setLightStatusBarFlag(getActivity());
        StatusBarHelper.setMarginTopStatusBar(getActivity(), view);

        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        List<FragmentTab<LayoutBaseFragment>> fragmentTabs = new ArrayList<>();
        // Each routed fragment is built through ARouter with one string extra and two boolean
        // extras, set to true and false. The string is the prefix from DeviceInfoCollector, chosen
        // by DebugConfig.isDebug(), joined to a suffix. navigation() returns the instance, which
        // is cast to LayoutBaseFragment.
        LayoutBaseFragment csjVideoFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false).navigation();

        LayoutBaseFragment imageFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoCollector.getIdPrefix(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false).navigation();

        // Page order fixes the index each button targets. The page added here is index 0, matching
        // shoutianxia.
        fragmentTabs.add(new FragmentTab(StringDecoder.decode(new byte[]{}, new byte[]{}), csjVideoFragment));
        // Offline, the middle button is set to GONE, so it takes no room, and no news page is
        // added. The pager then holds 2 pages and imageFragment sits at index 1 instead of 2.
        if (!DeviceInfoUtil.isNetworkConnected(getContext())) {
            shouzixun.setVisibility(View.GONE);
        }else{
            shouzixun.setVisibility(View.VISIBLE);
            fragmentTabs.add(new FragmentTab(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment.newInstance()));
        }
        fragmentTabs.add(new FragmentTab(StringDecoder.decode(new byte[]{}, new byte[]{}), imageFragment));

        commonFragmentAdapter = new CommonFragmentAdapter<FragmentTab<LayoutBaseFragment>>(getChildFragmentManager(), fragmentTabs);
        viewPager.setAdapter(commonFragmentAdapter);
        // Keeps every other page alive off screen. With 3 pages the limit is 2, and with 2 pages
        // it is 1, so no page is destroyed while swiping.
        viewPager.setOffscreenPageLimit(fragmentTabs.size() - 1);
        // Only onPageSelected is used, so that swipes, and not only taps, update the button
        // highlights.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refreshUI(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Each button jumps to a fixed page index and reports the click to the Sensors Data
        // auto-track helper.
        shoutianxia.setOnClickListener(v-> {
            setCurrentItem(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        shouzixun.setOnClickListener(v->{
            setCurrentItem(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mine.setOnClickListener(v->{
            setCurrentItem(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The listener is added after the adapter and fires only on a page change. This call
        // therefore sets the initial highlight for page 0.
        refreshUI(0);
    }

    /**
     * Sets selected to true on the icon and label of the given position and false on the other two
     * pairs. A position outside 0 to 2 leaves every flag unchanged.
     */
    private void refreshUI(int position) {
        switch (position) {
            case 0:
                ivShoutianxia.setSelected(true);
                tvShoutianxia.setSelected(true);
                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);
                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 1:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);
                ivShouzixun.setSelected(true);
                tvShouzixun.setSelected(true);
                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 2:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);
                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);
                ivMine.setSelected(true);
                tvMine.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Highlights the button before moving the pager. If the page really changes, onPageSelected
     * calls refreshUI again with the same index, which sets the same flags.
     */
    private void setCurrentItem(int index){
        refreshUI(index);
        viewPager.setCurrentItem(index);
    }
}
