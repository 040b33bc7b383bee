/*
 * Template for fragments: the subclass supplies a layout ID, onCreateView inflates it and keeps
 * the root, then onViewCreated calls initView before initData, so views found through findViewById
 * exist by the time data loads.
 */
package com.talratra.guang.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * SDK 页面的 Fragment 基类：填充 getLayoutId() 的布局，然后 initView()、initData()
 */
public abstract class BaseFragment extends Fragment {
    private View mRootView;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    public View findViewById(int id) {
        // Returns null until onCreateView has run.
        return mRootView == null ? null : mRootView.findViewById(id);
    }
}
