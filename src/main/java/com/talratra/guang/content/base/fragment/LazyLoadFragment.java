/*
 * Abstract fragment that holds back a subclass's data loading until both the view and the host
 * activity exist. Lifecycle and visibility events go through a LazyLoadDelegate, which calls back
 * into three abstract hooks. Two flags record which creation callback has run, so whichever of
 * onViewCreated and onActivityCreated comes second starts the delegate, in either order. Resume,
 * pause, view creation, visibility hint and hidden changes are also reported to the Sensors
 * Analytics FragmentTrackHelper.
 */
package com.talratra.guang.content.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import unnamed.LazyLoadDelegate;
import unnamed.StringDecoder;

public abstract class LazyLoadFragment extends Fragment {
    /**
     * Set once onViewCreated runs and never cleared here, so a view recreated later while the
     * activity flag is set starts the delegate again.
     */
    private boolean mViewCreate = false;
    /**
     * Set in onActivityCreated and read by onViewCreated to decide whether it is the second of the
     * two callbacks.
     */
    private boolean mActivityCreate = false;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The elapsed-time check around each callback body prints only when the duration exceeds
        // the fixed threshold and does not change what the callback does.
        long startTime = System.currentTimeMillis();
        super.onActivityCreated(savedInstanceState);
        mActivityCreate = true;
        // lazy loading starts once both the view and the activity exist
        if (mViewCreate) {
            lazyLoadProxyFragment.onViewCreated();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589852757L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onResume() {
        long startTime = System.currentTimeMillis();
        super.onResume();
        // The delegate is called on every resume, after super so the fragment is already resumed,
        // and before the analytics hook.
        lazyLoadProxyFragment.restoreUserVisibleHint();
        FragmentTrackHelper.trackFragmentResume(this);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589852757L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        long startTime = System.currentTimeMillis();
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589852757L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        mViewCreate = true;
        // This is the same check as in onActivityCreated: only the later of the two callbacks
        // reaches the delegate, so it fires once per pair.
        if (mActivityCreate) {
            lazyLoadProxyFragment.onViewCreated();
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589852757L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long startTime = System.currentTimeMillis();
        super.setUserVisibleHint(isVisibleToUser);
        // super runs first, so the fragment's stored hint already equals isVisibleToUser when the
        // delegate reacts.
        lazyLoadProxyFragment.onVisibilityChanged();
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589852757L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The field initializer builds this during construction, so it exists before any lifecycle
     * callback even though it is declared below them. Each override forwards to the matching
     * abstract hook, with onLazyLoad mapped to lazyFetchData.
     */
    private LazyLoadDelegate lazyLoadProxyFragment = new LazyLoadDelegate(this) {
        @Override
        public void onVisible() {
            long startTime = System.currentTimeMillis();
            LazyLoadFragment.this.onVisible();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589852757L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onInvisible() {
            long startTime = System.currentTimeMillis();
            LazyLoadFragment.this.onInvisible();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589852757L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onLazyLoad() {
            long startTime = System.currentTimeMillis();
            LazyLoadFragment.this.lazyFetchData();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589852757L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        long startTime = System.currentTimeMillis();
        // Hidden changes only reach analytics, and this method does not tell the delegate, so show
        // and hide trigger neither onVisible nor onInvisible from here.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589852757L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Keep
    public abstract void onVisible();

    @Keep
    public abstract void onInvisible();

    @Keep
    public abstract void lazyFetchData();
}
