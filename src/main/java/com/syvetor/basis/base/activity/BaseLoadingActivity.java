package com.syvetor.basis.base.activity;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Base of the host's activities: fills the fields marked {@code @Autowired} from the intent's extras (the
 * checked-in {@code $$ARouter$$Autowired} injectors are run from here), then builds the page in steps:
 * {@link #initBeforeContentView()}, the layout {@link #layoutResID()} names (when it names one), {@link #initView()}.
 */
public abstract class BaseLoadingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        initBeforeContentView();
        int layoutResID = layoutResID();
        if (layoutResID != 0) {
            setContentView(layoutResID);
        }
        initView();
    }

    protected void initBeforeContentView() {
    }

    @LayoutRes
    protected int layoutResID() {
        return 0;
    }

    protected void initView() {
    }
}
