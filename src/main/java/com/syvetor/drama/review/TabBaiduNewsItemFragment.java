/*
 * Hosts one news channel page whose content fragment is produced by the news component.
 * newInstance stores the channel, refresh flag and content position values in the arguments.
 * onViewCreated reads them back and calls refreshData, which either reruns the stored refresh
 * action on a content fragment that is already shown or requests a new one. The new fragment
 * arrives through onDpFragmentReady, which places it in id_dp_content and keeps its refresh action
 * for later calls.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;

import unnamed.NewsFragmentCallback;
import unnamed.StringDecoder;
import kotlin.Unit;

public class TabBaiduNewsItemFragment extends LayoutBaseFragment {
    private static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_POS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_POS_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    private String channel;
    private boolean needRefresh;
    private Fragment dpFragment;
    private String contentPosName;
    private String contentPosId;
    private Runnable refreshFragmentRunnable;

    /**
     * The fragment is shown before its refresh action is stored; refreshData reruns the action
     * only once both are set.
     */
    private Unit applyDpFragment(Fragment fragment, Runnable rf) {
        showDpFragment(fragment);
        this.refreshFragmentRunnable = rf;
        return null;
    }

    /**
     * The reference is kept even when this fragment is not attached, but the replace runs only
     * while it is added. commitNowAllowingStateLoss applies the change at once and is allowed
     * after state is saved. Any exception is caught and ignored, which leaves the previous content
     * in place.
     */
    private void showDpFragment(Fragment f) {
        dpFragment = f;
        if (isAdded()) {
            try {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String s1 = this + StringDecoder.decode(new byte[]{}, new byte[]{});
                getChildFragmentManager().beginTransaction().replace(R.id.id_dp_content, f)
                        .commitNowAllowingStateLoss();
            } catch (Exception e) {
            }

        } else if (getView() != null) {
        }
    }

    // Saved state is deliberately not restored
    @Override
    public void setInitialSavedState(@Nullable SavedState state) {
    }

    public static TabBaiduNewsItemFragment newInstance(String channle, boolean needRefresh, String contentPosName, String contentPosId) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, channle);
        bundle.putBoolean(NEED_REFRESH, needRefresh);
        bundle.putString(CONTENT_POS_NAME, contentPosName);
        bundle.putString(CONTENT_POS_ID, contentPosId);
        TabBaiduNewsItemFragment fragment = new TabBaiduNewsItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the channel stays null, so refreshData is never reached and no content
        // is requested.
        if (getArguments() == null) {
            return;
        }
        channel = getArguments().getString(CHANNEL);
        needRefresh = getArguments().getBoolean(NEED_REFRESH);
        contentPosName = getArguments().getString(CONTENT_POS_NAME);
        contentPosId = getArguments().getString(CONTENT_POS_ID);

        refreshData();
    }

    public void refreshData() {
        // A content fragment that is already attached is refreshed in place instead of being
        // rebuilt. A null or empty channel means nothing is requested.
        if (dpFragment != null && dpFragment.isAdded() && refreshFragmentRunnable != null) {
            refreshFragmentRunnable.run();
        } else if (!TextUtils.isEmpty(channel)) {
            ComponentManager.Companion.getInstance().getNewsComponent().createNewsFragment(getContext(),contentPosId, channel, needRefresh, 2,
                    new NewsFragmentCallback(this));
        }

    }

    public Unit onDpFragmentReady(Fragment f,
                                  Runnable refreshFragmentRunnable2) {
        applyDpFragment(f, refreshFragmentRunnable2);
        return null;
    }

}
