/*
 * Supplies a banner ad's layout and child views to AbstractBannerAd, looking each view up by id in
 * rootView on every call rather than caching it. The subtitle and extra views return null.
 * setupViews attaches a square image loader sized from a dimension resource to the banner
 * container and registers that loader as the ad listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsAdViewHolder extends AbstractBannerAd {

    public NewsAdViewHolder(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
    }

    @Override
    public TextView getDescriptionView() {
        return (TextView) rootView.findViewById(R.id.news_info);
    }

    @Override
    public ImageView getIconView() {
        return (ImageView) rootView.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public void setupViews() {
        // The same pixel size is used for width and height, so a 60px dimension gives a 60×60
        // image.
        int imageSize = rootView.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner);

        ImageContainerLoader loader = new ImageContainerLoader(getBannerContainer(), imageSize, imageSize, 0, 0);
        loader.setImageStyle(1);
        // The loader is registered as the ad listener, so it is what receives the ad callbacks.
        setAdListener(loader);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return (ViewGroup) rootView.findViewById(R.id.news_single_img);
    }

    @NonNull
    public View getDefaultView() {
        // The default view is the same TextView as the action button, not a separate view.
        return getActionButton();
    }

    @Override
    public TextView getActionButton() {
        return (TextView) rootView.findViewById(R.id.default_btn);
    }

    public ImageView getAdTagView() {
        return (ImageView) rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_interction_style_14;
    }

    @Override
    public TextView getTitleView() {
        return (TextView) rootView.findViewById(R.id.news_title);
    }

    @Override
    public TextView getSubtitleView() {
        // Returns null, so any base-class code using the subtitle view must handle its absence.
        return null;
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    public TextView getExtraTextView() {
        return null;
    }

    public ImageView getExtraImageView() {
        return null;
    }
}
