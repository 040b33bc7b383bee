/*
 * Binds a native interaction ad onto its inflated layout by giving the base class the views it
 * finds in rootView. In setupViews it registers an ImageListBinder as the ad's listener. The
 * binder picks a path by image count. An ad with more than one image URL gets up to three cropped
 * thumbnails built into a strip. Any other ad goes to an ImageContainerLoader, which draws one
 * image into the banner container. The rootView lookups work only after the layout named by
 * getLayoutId has been inflated.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

import java.util.List;

public class NativeInteractionAd extends AbstractBannerAd {

    public NativeInteractionAd(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getSubtitleView() {
        return rootView.findViewById(R.id.naive_interction_subTitle_tv);
    }

    @Override
    public ImageView getImageView() {
        // No standalone image view is supplied; images reach the screen through ImageListBinder,
        // in either the banner container or the thumbnail strip.
        return null;
    }

    @Override
    public void setupViews() {

        // The binder gets both the single-image container and the thumbnail strip, so it can
        // choose between them for each ad at render time.
        setAdListener(new ImageListBinder(getBannerContainer(), (LinearLayout) rootView.findViewById(R.id.naive_interction_little_img_container)));
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.naive_interction_bigimg_iv);
    }

    @Override
    public TextView getActionButton() {
        return rootView.findViewById(R.id.naive_interction_ad_click_btn);
    }

    @NonNull
    public View getMainView() {
        return rootView.findViewById(R.id.interction_title_img);
    }

    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_interction_style_1;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.naive_interction_title_tv);
    }

    @Override
    public TextView getCountdownView() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }


    public static class ImageListBinder extends AspectRatioBase {
        /**
         * Caps the thumbnails; URLs after the first three are ignored.
         */
        private static final int MAX_IMAGE_COUNT = 3;
        private ViewGroup bannerContainer;
        /**
         * The display options are fetched once per binder and reused for every thumbnail load.
         */
        private DisplayImageOptions imageOptions = ImageLoaderHelper.getLoaderConfig();
        private LinearLayout imageContainer;

        public ImageListBinder(ViewGroup container, LinearLayout imageContainer) {
            this.bannerContainer = container;
            this.imageContainer = imageContainer;
        }


        /**
         * Rebuilds the thumbnail strip from the ad's URLs; the list is read without a null check,
         * which render makes sure of by calling this only for two or more URLs.
         */
        private void populateImages(AdData2<?> adDates) {
            // Without a strip there is nothing to fill, and nothing is shown on this path.
            if (imageContainer == null) return;
            // Clearing first stops a re-render from piling new thumbnails onto those from an
            // earlier ad.
            imageContainer.removeAllViews();
            List<String> imageUrls = adDates.getImageUrls();
            // For example, 5 URLs give a count of 3, and 2 URLs give 2.
            int count = Math.min(imageUrls.size(), MAX_IMAGE_COUNT);
            for (int i = 0; i < count; i++) {
                String url = imageUrls.get(i);
                // Empty entries are skipped with no placeholder, so the strip can end up with
                // fewer views than count.
                if (!TextUtils.isEmpty(url)) {
                    ImageView imageView = new ImageView(imageContainer.getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setBackgroundColor(imageContainer.getContext().getResources().getColor(R.color.yg_sdk_naive_interction_ad_img_bg));
                    imageContainer.addView(imageView);
                    // The cast holds because addView into a LinearLayout gives a child that has no
                    // params LinearLayout.LayoutParams.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.width = FloatTimer.convertLogged(104.0f);
                    layoutParams.setMargins(FloatTimer.convertLogged(2.5f), 0, FloatTimer.convertLogged(2f), 0);
                    imageView.setLayoutParams(layoutParams);
                    // Universal Image Loader fetches the bitmap and sets it on the view
                    // asynchronously.
                    ImageLoader.getInstance().displayImage(url, imageView, imageOptions);
                }
            }
            ViewUtils2.show(imageContainer);
        }

        /**
         * Hands the ad to ImageContainerLoader with image style 1 and then makes the banner
         * container visible.
         */
        private void showSingleImage(AdData2<?> adDates) {
            ImageContainerLoader binder = new ImageContainerLoader(bannerContainer);
            binder.setImageStyle(1);
            binder.render(adDates);
            ViewUtils2.show(bannerContainer);
        }

        @Override
        public void render(AdData2<?> data) {
            if (data != null) {
                List<String> images = data.getImageUrls();
                if (images != null && images.size() > 1) {
                    populateImages(data);
                } else {
                    showSingleImage(data);
                }
            }
        }
    }

}
