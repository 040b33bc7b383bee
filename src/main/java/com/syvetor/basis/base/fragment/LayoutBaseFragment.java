package com.syvetor.basis.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A fragment whose view is the layout {@link #layoutResID()} names.
 */
public abstract class LayoutBaseFragment extends BaseFragment {

    @LayoutRes
    public abstract int layoutResID();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutResID(), container, false);
    }

    /**
     * The hosting activity hands the back key to its fragment first.
     *
     * @return true when the fragment has handled it
     */
    public boolean onBackPressed() {
        return false;
    }
}
