/*
 * Loading dialog whose hint and image URL may be set at any time. The setters store the value and
 * the bind methods push it to the views once onCreate has found them, and onCreate binds whatever
 * was set before. An empty hint or URL hides its view.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.bumptech.glide.Glide;
import com.syvetor.basis.R;

/**
 * A loading dialog over the page: a spinner, an optional picture and a hint line.
 */
public class LoadingV2Dialog extends Dialog {

    @ColorInt
    private final int backgroundColor;
    private String hint = "";
    private String imageUrl = "";
    private TextView hintView;
    private ImageView imageView;

    public LoadingV2Dialog(Context context) {
        // Without a colour argument, the root is painted transparent.
        this(context, Color.TRANSPARENT);
    }

    public LoadingV2Dialog(Context context, @ColorInt int backgroundColor) {
        super(context, R.style.basis_loading_dialog);
        this.backgroundColor = backgroundColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basis_dialog_loading_v2);
        findViewById(R.id.basis_loading_root).setBackgroundColor(backgroundColor);
        hintView = findViewById(R.id.basis_loading_hint);
        imageView = findViewById(R.id.basis_loading_image);
        // Applies the values set before the dialog was created.
        bindHint();
        bindImage();
    }

    public void setHint(String hint) {
        // Null is stored as an empty string, which hides the hint view.
        this.hint = hint == null ? "" : hint;
        bindHint();
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl == null ? "" : imageUrl;
        bindImage();
    }

    private void bindHint() {
        if (hintView != null) {
            hintView.setText(hint);
            hintView.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
        }
    }

    private void bindImage() {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // Glide loads with the dialog's context; a new load is requested each time the URL is
            // bound, onCreate included.
            Glide.with(getContext()).load(imageUrl).into(imageView);
        }
    }
}
