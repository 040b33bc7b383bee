/*
 * Dialog whose button callbacks are bound in show. Agreeing dismisses the dialog before running
 * onAgree; disagreeing runs onDisagree and leaves the dialog up.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.talratra.guang.R;

/**
 * 隐私协议弹窗：同意或不同意
 */
public class PrivacyPolicyDialog extends Dialog {

    public PrivacyPolicyDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.account_dialog_privacy);
        // The back key and outside taps cannot close it, so the user has to press a button.
        setCancelable(false);
    }

    public void show(Runnable onAgree, Runnable onDisagree) {
        findViewById(R.id.account_privacy_agree).setOnClickListener(v -> {
            dismiss();
            onAgree.run();
        });
        findViewById(R.id.account_privacy_disagree).setOnClickListener(v -> onDisagree.run());
        show();
    }
}
