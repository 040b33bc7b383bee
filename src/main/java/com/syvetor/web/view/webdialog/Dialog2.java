package com.syvetor.web.view.webdialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.syvetor.basis.R;

/**
 * A dialog laid over an ad while it plays: a tip line and a close button, shown after {@link Config#closeDelay}
 * milliseconds (at once when it is not above zero).
 */
public class Dialog2 extends Dialog {

    public static class Config {
        public int closeDelay;
        public String tip;
    }

    public Dialog2(Activity activity) {
        super(activity, R.style.basis_animation_dialog);
        setContentView(R.layout.basis_dialog_web_tip);
    }

    public void show(Config config) {
        ((TextView) findViewById(R.id.basis_web_tip_text)).setText(config.tip);
        View close = findViewById(R.id.basis_web_tip_close);
        close.setOnClickListener(v -> dismiss());
        if (config.closeDelay > 0) {
            close.setVisibility(View.INVISIBLE);
            close.postDelayed(() -> close.setVisibility(View.VISIBLE), config.closeDelay);
        } else {
            close.setVisibility(View.VISIBLE);
        }
        show();
    }
}
