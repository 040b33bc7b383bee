/*
 * Banner variant of NativeAdView3 that uses layout yg_sdk_native_ad_style_18 and finds its child
 * views by ID in rootView. setupViews sets an ImageContainerLoader on the fl_ad_img container as
 * the ad listener, so the ad image goes into that container and not into an ImageView. The image,
 * logo and media getters return null for this style.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class BannerAdView2 extends NativeAdView3 {


    public BannerAdView2(Context act, ViewGroup bannerContainer) {
        super(act, bannerContainer);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.tv_ad_title);
    }

    @Override
    public ImageView getImageView() {
        return null;
    }

    @Override
    public void setupViews() {
        // getBannerContainer looks the view up when it is called, so rootView must already be
        // inflated when setupViews runs.
        setAdListener(new ImageContainerLoader(getBannerContainer()));
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    public TextView getAdTitleView() {
        return getTitleView();
    }

    @NonNull
    public View getRootView3() {
        return rootView;
    }

    public ImageView getTagView() {
        return rootView.findViewById(R.id.iv_tag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_18;
    }

    public TextView getIconNameView() {
        return rootView.findViewById(R.id.tv_ad_icon_name);
    }

    public View getMediaView() {
        return null;
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }
}
