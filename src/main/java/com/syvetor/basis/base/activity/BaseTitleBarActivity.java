package com.syvetor.basis.base.activity;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.BarUtils;

import unnamed.TitleBarOptions;

/**
 * Base of the host's pages that may carry a title bar; their content goes under a see-through status bar unless
 * {@link #isNeedTranslateBar()} says otherwise.
 */
public abstract class BaseTitleBarActivity extends BaseLoadingActivity {

    @Override
    protected void initBeforeContentView() {
        super.initBeforeContentView();
        if (isNeedTranslateBar()) {
            BarUtils.transparentStatusBar(this);
        }
    }

    protected boolean isNeedTranslateBar() {
        return true;
    }

    /** The title bar this page wants; none when null. */
    @Nullable
    protected TitleBarOptions titleBarOptions() {
        return null;
    }
}
