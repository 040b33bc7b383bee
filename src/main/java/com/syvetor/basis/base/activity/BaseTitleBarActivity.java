package com.syvetor.basis.base.activity;

/**
 * Base of the host's pages that carry a title bar.
 */
public abstract class BaseTitleBarActivity extends BaseLoadingActivity {
}
