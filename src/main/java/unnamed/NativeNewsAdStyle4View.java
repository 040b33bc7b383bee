/*
 * Ad view style that shows a title, a description, a close button and a row of images taken from
 * the ad data. It hands the base NativeAdView3 a layout resource and the views it finds inside
 * rootView, and returns null for subtitle, icon, single image and banner container, which this
 * style does not have. setNativeDate lets the base class bind its part first, then fills the image
 * row by pairing URLs with the ImageView children of the multi-image container in order. A null or
 * empty URL list hides the row. Every view getter searches rootView again on each call instead of
 * caching the result.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

import java.util.List;

public class NativeNewsAdStyle4View extends NativeAdView3 {


    /**
     * root is passed unchanged to the base class; rootView used below is a base-class field.
     */
    public NativeNewsAdStyle4View(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public void setNativeDate(AdData2<?> data) {
        long start = System.currentTimeMillis();
        super.setNativeDate(data);

        // The container may be missing from the layout, in which case image binding is skipped and
        // only the base binding applies.
        LinearLayout imgContainer = rootView.findViewById(R.id.multiple_img_container);
        if (imgContainer != null) {
            // getImageUrls may return null; bindImages treats that like an empty list.
            bindImages(imgContainer, data.getImageUrls());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requires every child of layout to be an ImageView, since each child used is cast without a
     * check.
     */
    private void bindImages(@NonNull LinearLayout layout, List<String> images) {
        long start = System.currentTimeMillis();
        if (images != null && !images.isEmpty()) {
            // Binds only as many images as both the URL list and the container allow; with 5 URLs
            // and 3 children, 3 images load and the last 2 URLs are ignored, while with 2 URLs and
            // 3 children the third child keeps whatever state it already had.
            int min = Math.min(images.size(), layout.getChildCount());
            for (int i = 0; i < min; i++) {
                // A child that is not an ImageView throws ClassCastException here.
                ImageView imageView = (ImageView) layout.getChildAt(i);
                if (i < layout.getChildCount()) {
                    ViewUtils2.show(imageView);
                    // Loads the image through the shared Universal Image Loader instance with the
                    // config from ImageLoaderHelper.
                    ImageLoader.getInstance().displayImage(images.get(i), imageView, ImageLoaderHelper.getLoaderConfig());
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }
            }
            // The row is shown once any image is bound, even if some children were left untouched.
            ViewUtils2.show(layout);
        } else {
            // With no URLs the whole image row is hidden.
            ViewUtils2.hide(layout);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Layout resource for this style; the ids looked up below must exist in it or the getters
     * return null.
     */
    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_4;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        TextView titleView = rootView.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }


    /**
     * Returns null because this style has no subtitle.
     */
    @Override
    public TextView getSubtitleView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns null because this style has no icon; images are shown through the multi-image row
     * instead.
     */
    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }


    /**
     * Returns null because this style has no single main image.
     */
    @Override
    public ImageView getImageView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }


    /**
     * The whole rootView is the ad view, not a child of it.
     */
    @NonNull
    @Override
    public View getAdView() {
        long start = System.currentTimeMillis();
        ViewGroup container = this.rootView;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    /**
     * Returns null because this style has no banner container.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }


    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        TextView infoView = rootView.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return infoView;
    }

    /**
     * Returns whatever view has the close_btn id, which need not be a button type.
     */
    @Override
    public View getCloseView() {
        long start = System.currentTimeMillis();
        View closeButton = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeButton;
    }
}
