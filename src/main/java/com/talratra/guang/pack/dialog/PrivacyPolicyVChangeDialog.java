/*
 * Reuses the privacy dialog layout as a one-button notice. The content text is set, the disagree
 * button is hidden, and agree only dismisses.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.talratra.guang.R;

/**
 * 隐私协议变更通知弹窗
 */
public class PrivacyPolicyVChangeDialog extends Dialog {

    public PrivacyPolicyVChangeDialog(Activity activity, String content) {
        super(activity);
        setContentView(R.layout.account_dialog_privacy);
        ((TextView) findViewById(R.id.account_privacy_content)).setText(content);
        findViewById(R.id.account_privacy_agree).setOnClickListener(v -> dismiss());
        // Unlike PrivacyPolicyDialog, this dialog stays cancelable, so back also closes it.
        findViewById(R.id.account_privacy_disagree).setVisibility(android.view.View.GONE);
    }

    public static void show(Activity activity, String content) {
        new PrivacyPolicyVChangeDialog(activity, content).show();
    }
}
