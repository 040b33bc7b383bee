/*
 * Shows an explanation text taken from the launching intent. The page closes on its button or when
 * a DismissEvent arrives on the default EventBus.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.talratra.guang.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringDecoder;

/**
 * 权限申请时的说明提示页：显示 PermissionTipManager 传来的说明，收到 DismissEvent 后关闭
 */
public class PermissionTipActivity extends Activity {

    public static class DismissEvent {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_tip);
        TextView message = findViewById(R.id.account_tip_message);
        message.setText(getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})));
        findViewById(R.id.account_tip_button).setOnClickListener(v -> finish());
        EventBus.getDefault().register(this);
    }

    /**
     * Because delivery is sticky, a DismissEvent posted before this page registered still closes
     * it. Removing the event keeps it from closing the next tip page at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDismiss(DismissEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here means the bus holds no reference to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
