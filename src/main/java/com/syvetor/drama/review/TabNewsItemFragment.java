/*
 * Fills one tab page by asking the content provider for a channel's content fragment and embedding
 * it as a child. newInstance stores the channel and a refresh flag in the arguments. onViewCreated
 * reads them and calls loadContentFragment with a callback. That callback passes the result to
 * showDpFragment, which configures it with the refresh flag and swaps it into id_dp_content, but
 * only while this fragment is added.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;

import unnamed.ContentParams;
import kotlin.jvm.functions.Function1;
import unnamed.StringDecoder;
import kotlin.Unit;

public class TabNewsItemFragment extends LayoutBaseFragment {
    /**
     * These two keys are shared by newInstance and onViewCreated, so both sides must use these
     * constants.
     */
    private static final String CHANNEL =
            StringDecoder.decode(new byte[]{}
                    , new byte[]{});

    private static final String NEED_REFRESH =
            StringDecoder.decode(new byte[]{}
                    , new byte[]{});

    private boolean needRefresh;
    private boolean hasDoneReplaceDpRefresh;
    private int retryCount;

    public static TabNewsItemFragment newInstance(String channle, boolean needRefresh) {
        Bundle args = new Bundle();
        args.putString(CHANNEL, channle);
        args.putBoolean(NEED_REFRESH, needRefresh);
        TabNewsItemFragment fragment = new TabNewsItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * FragmentStatePagerAdapter passes a page's saved state in here when it recreates it, so with
     * this override a page always rebuilds its content from its arguments.
     */
    @Override
    public void setInitialSavedState(@Nullable SavedState state) {
        // Any saved state handed in is ignored
    }

    private void showDpFragment(Fragment dpFragment) {
        // A callback that arrives after this fragment has left its host would otherwise reach
        // getChildFragmentManager, which throws when the fragment is not attached.
        if (isAdded()) {
            try {
                StringDecoder.decode(new byte[]{}
                        , new byte[]{});
                String s = this +
                        StringDecoder.decode(new byte[]{}
                                , new byte[]{});
                // The content fragment is configured with the refresh flag before the transaction,
                // so it is set up before it is added.
                ComponentManager.Companion.getInstance().getContentProvider().setupContentFragment(dpFragment, needRefresh, 1);
                // The commit runs synchronously and is allowed after state saving, and replace
                // removes any content fragment already in the container.
                getChildFragmentManager().beginTransaction().replace(com.syvetor.drama.R.id.id_dp_content, dpFragment).commitNowAllowingStateLoss();
                StringDecoder.decode(new byte[]{}
                        , new byte[]{});
                s = this +
                        StringDecoder.decode(new byte[]{}
                                , new byte[]{});
            } catch (Exception e) {
                // Any failure while configuring or committing is swallowed, leaving the container
                // as it was.
                StringDecoder.decode(new byte[]{}
                        , new byte[]{});
            }
        } else {
            // When not added, the loaded fragment is attached nowhere, whether or not the view
            // still exists.
            if (getView() != null) {
                return;
            }
            StringDecoder.decode(new byte[]{}
                    , new byte[]{});
            String s = this +
                    StringDecoder.decode(new byte[]{}
                            , new byte[]{});
        }
    }

    @Override
    public int layoutResID() {
        return com.syvetor.drama.R.layout.video_tabs_news_view_item_fragment_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arg = getArguments();
        // With no arguments nothing is loaded and the page stays empty, though newInstance always
        // sets them.
        if (arg == null) {
            return;
        }
        String channel = arg.getString(CHANNEL);
        // needRefresh must be set here, before the load starts, because showDpFragment reads it
        // when the callback fires.
        needRefresh = arg.getBoolean(NEED_REFRESH);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String s =
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + (getView() == null);
        // Load the content fragment for this channel and show it once it is ready
        ComponentManager.Companion.getInstance().getContentProvider().loadContentFragment(getContext(), channel, new ContentParams("", ""), new Function1<Fragment, Unit>() {
            @Override
            public Unit invoke(Fragment fragment) {
                StringDecoder.decode(new byte[]{}
                        , new byte[]{});
                String s = TabNewsItemFragment.this + channel + StringDecoder.decode(new byte[]{}
                        , new byte[]{});
                // The callback can fire after this view is gone, which is why showDpFragment
                // checks isAdded before touching the child fragment manager.
                showDpFragment(fragment);
                return null;
            }
        });
    }
}
