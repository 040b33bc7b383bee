/*
 * Asks the user to confirm a revoke. Each button dismisses first and then runs its callback, so
 * anything that callback opens appears after this dialog is gone.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.talratra.guang.R;

/**
 * 撤回隐私协议确认弹窗：取消或确认撤回
 */
public class RevokePrivacyPolicyDialog extends Dialog {

    public RevokePrivacyPolicyDialog(Activity activity, Runnable onCancel, Runnable onRevoke) {
        super(activity);
        setContentView(R.layout.account_dialog_revoke_privacy);
        findViewById(R.id.account_revoke_cancel).setOnClickListener(v -> {
            dismiss();
            onCancel.run();
        });
        findViewById(R.id.account_revoke_confirm).setOnClickListener(v -> {
            dismiss();
            onRevoke.run();
        });
    }

    /**
     * Builds a fresh dialog on each call; nothing here keeps a reference to it once it is shown.
     */
    public static void show(Activity activity, Runnable onCancel, Runnable onRevoke) {
        new RevokePrivacyPolicyDialog(activity, onCancel, onRevoke).show();
    }
}
