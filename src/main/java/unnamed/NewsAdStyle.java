/*
 * Maps a news-style native ad layout onto the base view contract. It supplies only the icon, the
 * single-image container, the close button, and the root as main view. Title, subtitle, action
 * button, ad tag, and logo getters return null. setupViews registers an ImageContainerLoader on
 * the banner container with a corner size read from resources.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsAdStyle extends NativeAdView3 {

    public NewsAdStyle(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getSubtitleView() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public void setupViews() {
        // getDimensionPixelSize returns the corner dimension already converted to whole pixels for
        // the device's density.
        setAdListener(new ImageContainerLoader(getBannerContainer(), getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public TextView getActionButton() {
        return null;
    }

    @NonNull
    public View getMainView() {
        // The whole inflated layout serves as the main view, not a child inside it.
        return rootView;
    }


    public ImageView getAdTagView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_20;
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }


}
