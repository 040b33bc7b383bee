/*
 * Inflates the web layout, keeps its QuanWebView once the view exists, and lets the back key step
 * back through that web view's history before the host handles it.
 */
package com.syvetor.web;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.basis.R;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.web.view.QuanWebView;

/**
 * A page holding the host's web container.
 */
public class CommonWebViewFragment extends LayoutBaseFragment {

    public QuanWebView mQuanWebView;

    @Override
    public int layoutResID() {
        return R.layout.basis_fragment_common_web;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mQuanWebView = view.findViewById(R.id.basis_common_web_view);
    }

    @Override
    public boolean onBackPressed() {
        // Before onViewCreated, or at the first history entry, the key is not taken and the host
        // handles it.
        if (mQuanWebView != null && mQuanWebView.getWebView().canGoBack()) {
            mQuanWebView.getWebView().goBack();
            return true;
        }
        return false;
    }
}
