/*
 * Binds one native-ad layout to the view roles that NativeAdView3 asks for. Each getter looks its
 * view up by id in rootView on every call. The extra setters write the app's version, developer,
 * privacy and permission texts into their own text views.
 */
package com.talratra.guang.pack.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

import unnamed.NativeAdView3;

/**
 * 带下载应用信息（版本、开发者、隐私协议、权限）的原生广告样式
 */
public class NativeAdStyle29 extends NativeAdView3 {

    public NativeAdStyle29(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_29;
    }

    /**
     * Left empty: nothing beyond the layout itself is prepared here.
     */
    @Override
    public void setupViews() {
    }

    @Override
    public TextView getTitleView() {
        return (TextView) rootView.findViewById(R.id.tv_ad_title);
    }

    @Override
    public TextView getDescriptionView() {
        return (TextView) rootView.findViewById(R.id.tv_ad_desc);
    }

    @Override
    public ImageView getIconView() {
        return (ImageView) rootView.findViewById(R.id.tv_ad_icon);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return (ViewGroup) rootView.findViewById(R.id.fl_ad_img);
    }

    @Override
    public ImageView getImageView() {
        // Returns null, so this style offers no view for the image role.
        return null;
    }

    @Override
    public TextView getActionButton() {
        return (TextView) rootView.findViewById(R.id.tv_ad_btn);
    }

    @NonNull
    @Override
    public View getAdView() {
        // Returns the action button, the same view that getActionButton gives.
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    /**
     * Not an override; callers reach the tag icon only through this method.
     */
    public ImageView getTagIcon() {
        return (ImageView) rootView.findViewById(R.id.iv_tag);
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    /**
     * Each of the four setters looks up its view anew, and the cast expects a TextView with that
     * id in this layout.
     */
    public void setVersionText(String text) {
        ((TextView) rootView.findViewById(R.id.tv_app_version)).setText(text);
    }

    public void setAuthorText(String text) {
        ((TextView) rootView.findViewById(R.id.tv_app_author)).setText(text);
    }

    public void setPrivacyLabelText(String text) {
        ((TextView) rootView.findViewById(R.id.tv_app_privacy)).setText(text);
    }

    public void setPermissionLabelText(String text) {
        ((TextView) rootView.findViewById(R.id.tv_app_permission)).setText(text);
    }
}
