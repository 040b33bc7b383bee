/*
 * Reuses the tip layout as a dialog. showContent sets the message text and then shows the dialog;
 * the button only dismisses it.
 */
package com.talratra.guang.standard;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.talratra.guang.R;

/**
 * 合规检查结果弹窗：列出未完成的检查项
 */
public class CheckStandardDialog extends Dialog {

    public CheckStandardDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.account_activity_tip);
        findViewById(R.id.account_tip_button).setOnClickListener(v -> dismiss());
    }

    public void showContent(String content) {
        ((TextView) findViewById(R.id.account_tip_message)).setText(content);
        // The text is set before show, so the dialog first appears with it already in place.
        show();
    }
}
