/*
 * Supplies the single-image native ad style to NativeAdView3, looking each requested view up by id
 * in rootView. It wires an ImageContainerLoader on the banner container as the ad listener and
 * offers no subtitle or logo view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdViewSingleImage extends NativeAdView3 {
    public NativeAdViewSingleImage(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public TextView getSubtitleView() {
        // This style has no subtitle view, and getLogoView likewise returns null.
        return null;
    }

    @Override
    public void setupViews() {
        // getBannerContainer is looked up at call time, so news_single_img must already be in
        // rootView or the loader receives null.
        setAdListener(new ImageContainerLoader(getBannerContainer()));
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // findViewById returns null for any id below that this layout lacks.
        return R.layout.yg_sdk_native_ad_style_3;
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.news_info);
    }

    /**
     * This is the same view as the description; the NonNull mark holds only while news_info exists
     * in rootView.
     */
    @NonNull
    public View getInfoView() {
        return getDescriptionView();
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    /**
     * This is not an override, unlike the other lookups, and it returns null if ad_tag is absent.
     */
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }
}
