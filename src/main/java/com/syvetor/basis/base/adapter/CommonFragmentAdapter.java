/*
 * Feeds a ViewPager from a list of tabs: position n gives tab n's fragment and title, and the page
 * count is the list's size.
 */
package com.syvetor.basis.base.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import unnamed.TabInfo;

/**
 * Pages of a ViewPager made from tabs, each tab holding its fragment and title.
 */
public class CommonFragmentAdapter<T extends TabInfo> extends FragmentStatePagerAdapter {

    private final List<T> tabs;

    public CommonFragmentAdapter(@NonNull FragmentManager fm, @NonNull List<T> tabs) {
        // Only the current page's fragment is resumed; the others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is kept, not copied; changing it needs notifyDataSetChanged on this adapter.
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title();
    }
}
