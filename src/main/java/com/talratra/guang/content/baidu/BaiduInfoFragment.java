/*
 * Hosts a feed of ad-SDK content inside a fragment. It builds a plain FrameLayout as its root.
 * Once both that root and load parameters exist, it resolves a ContentConfig and hands it to a
 * CpuAdContainer, which creates the ad view that fills the root. The config comes from the
 * fragment arguments, or from a network fetch keyed by the params when the arguments carry none.
 * loadInfo and onCreateView may arrive in either order, and whichever comes second starts loading.
 * Loading and error states reach an outer LoadingCallback through this fragment, while lifecycle
 * events pause, resume or destroy the ad and are reported to the analytics tracker.
 */
package com.talratra.guang.content.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.network.ContentNetworkController;

import unnamed.AdViewProvider;
import unnamed.CacheConfig;
import unnamed.ContentRequestBuilder;
import unnamed.CpuAdContainer;
import unnamed.EventReporter6;
import unnamed.InfoLoader;
import unnamed.LoadingCallback;
import unnamed.PageLoader;
import com.android.volley.Response;
import unnamed.StringDecoder;

public final class BaiduInfoFragment extends Fragment implements AdViewProvider, LoadingCallback, InfoLoader {

    /**
     * Root created in onCreateView; while it is null, loadInfo only stores its params and defers
     * loading.
     */
    private ViewGroup mContentView;
    /**
     * Created once by the first loadInfoView and reused after that; null means nothing has loaded,
     * so every method that delegates to it checks first.
     */
    private CpuAdContainer mAdLayout;
    /**
     * Params kept from loadInfo so that onCreateView can start loading when they arrived before
     * the view existed.
     */
    private CacheConfig mParams;
    /**
     * Outer listener set through setLoading; when null, state changes are silently dropped.
     */
    private LoadingCallback mPluginViewState;
    private ContentConfig mConfig;
    /**
     * Taken from the arguments when present, otherwise filled from the config's channel id the
     * first time a container is built.
     */
    private String mChannel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = new FrameLayout(inflater.getContext());
        // Params were supplied before the view existed, so loading starts now that the root is
        // available.
        if (mParams != null) {
            nativeLoadInfo(mParams);
        }
        return mContentView;
    }

    @Override
    public void onDestroy() {
        if (mAdLayout != null) {
            mAdLayout.destroyAd();
        }
        super.onDestroy();
    }

    @Override
    public void changeError(int code) {
        if (mPluginViewState != null) {
            mPluginViewState.changeError(code);
        }
    }

    @Override
    public void changeLoading(int code) {
        if (mPluginViewState != null) {
            mPluginViewState.changeLoading(code);
        }
    }

    @Override
    public CpuAdView getContentView() {
        return mAdLayout == null ? null : mAdLayout.getAdView();
    }

    /**
     * Null params are still stored but start no load.
     */
    public void loadInfo(CacheConfig params) {
        this.mParams = params;
        if (mContentView != null && params != null) {
            nativeLoadInfo(params);
        }
    }

    /**
     * Returns true only when a container exists and consumes the key, letting the host fall back
     * to its default back handling otherwise.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mAdLayout != null && mAdLayout.handleBackKey(keyCode, event);
    }

    @Override
    public void requestData() {
        // The reload and its analytics event, which carries the current config, happen only after
        // a container has been built.
        if (mAdLayout != null) {
            mAdLayout.reloadAd();
            EventReporter6.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(mConfig).send();
        }
    }

    @Override
    public void setLoading(LoadingCallback callback) {
        this.mPluginViewState = callback;
        // The fragment, not the callback, is registered on the container, so state changes pass
        // through changeError and changeLoading and reach whichever callback is current.
        if (mAdLayout != null) {
            mAdLayout.setLoading(this);
        }
    }

    /**
     * Only the first call builds the container from params, config and channel; later calls reuse
     * it and just create and attach another view.
     */
    private void loadInfoView(CacheConfig params, ContentConfig config) {
        this.mConfig = config;
        if (mAdLayout == null) {
            // With a null config the channel stays null.
            if (TextUtils.isEmpty(mChannel)) {
                mChannel = config == null ? null : String.valueOf(config.getChannelId());
            }
            mAdLayout = new CpuAdContainer(new ContentRequestBuilder(params, config, mChannel));
        }
        View adView = mAdLayout.createView(mContentView.getContext());
        if (mAdLayout == null) {
            changeLoading(4);
        } else {
            mAdLayout.setLoading(this);
        }
        mContentView.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Channel is read from the arguments even when a config is present, and a missing config
     * triggers the fetch below.
     */
    private void nativeLoadInfo(@NonNull final CacheConfig params) {
        Bundle args = getArguments();
        ContentConfig destObj = null;
        if (args != null) {
            destObj = (ContentConfig) args.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mChannel = args.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (destObj == null) {
            // No config passed in the arguments: fetch it from the server first
            ContentNetworkController controller = new ContentNetworkController(mContentView.getContext());
            controller.getContentConfig(params.getKey())
                    .setSuccessListener(new Response.Listener<ContentConfig>() {
                        @Override
                        public void onResponse(ContentConfig result) {
                            loadInfoView(params, result);
                        }
                    })
                    .setErrorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On failure, error code 0 goes to the listener and the Volley message
                            // goes to the page loader if there is one; no view is attached.
                            changeError(0);
                            PageLoader callback = params.getLoader();
                            if (callback != null) {
                                callback.onLoadedError(error.getMessage());
                            }
                        }
                    })
                    .loadData();
        } else {
            loadInfoView(params, destObj);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        if (mAdLayout != null) {
            // Called after super.onPause, so the ad is paused only once a container has been
            // created.
            mAdLayout.pauseAd();
        }
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        if (mAdLayout != null) {
            mAdLayout.resumeAd();
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
