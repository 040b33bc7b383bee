/*
 * Full-page loading dialog whose text can be set before or after creation: the text is kept in
 * desc and put on descView once onCreate has found that view.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.syvetor.basis.R;

/**
 * A loading dialog that covers the whole page, with a line of text under the spinner.
 */
public class CoverPageLoadingDialog extends Dialog {

    private String desc;
    private TextView descView;

    public CoverPageLoadingDialog(Context context, String desc, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context, R.style.basis_loading_dialog);
        this.desc = desc;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basis_dialog_cover_page_loading);
        descView = findViewById(R.id.basis_loading_desc);
        descView.setText(desc);
    }

    public void showDesc(String desc) {
        this.desc = desc;
        // Before onCreate the view is still null, so only the field changes and onCreate shows the
        // text later.
        if (descView != null) {
            descView.setText(desc);
        }
    }
}
