/*
 * Supplies a single-image ad layout to NativeAdView3. Most slots come from rootView lookups;
 * image, tag, title, close and logo return null. In this layout the text view with the title id
 * fills the description slot. setupViews wraps the banner container in an ImageContainerLoader and
 * registers it as the ad listener. getAdView returns the action button, so that button serves as
 * the ad view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeSingleImageView extends NativeAdView3 {

    public NativeSingleImageView(Context context, ViewGroup contentView) {
        super(context, contentView);
    }

    /**
     * Uses the view with the title id as the description slot; getTitleView returns null, so the
     * ad text shows only through this view.
     */
    @Override
    public TextView getDescriptionView() {
        long a1 = System.currentTimeMillis();
        TextView title = rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long a2 = System.currentTimeMillis();
        if (a2-a1 > 1708589847535L) {
            System.out.println(a2-a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * Returns null. The only image-related hook here is the container handed to
     * ImageContainerLoader in setupViews.
     */
    @Override
    public ImageView getImageView() {
        long a1 = System.currentTimeMillis();
        long a2 = System.currentTimeMillis();
        if (a2-a1 > 1708589847535L) {
            System.out.println(a2-a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Calls getBannerContainer, so rootView must already hold the inflated layout when this runs.
     * Each call creates and registers a new ImageContainerLoader.
     */
    @Override
    public void setupViews() {
        long a1 = System.currentTimeMillis();
        setAdListener(new ImageContainerLoader(getBannerContainer()));
        long a2 = System.currentTimeMillis();
        if (a2-a1 > 1708589847535L) {
            System.out.println(a2-a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The news_single_img container in this layout; setupViews hands it to the loader.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long a1 = System.currentTimeMillis();
        ViewGroup container = rootView.findViewById(R.id.news_single_img);
        long a2 = System.currentTimeMillis();
        if (a2-a1 > 1708589847535L) {
            System.out.println(a2-a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public TextView getActionButton() {
        long a1 = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.default_btn);
        long a2 = System.currentTimeMillis();
        if (a2-a1 > 1708589847535L) {
            System.out.println(a2-a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Delegates to getActionButton, so every call performs the default_btn lookup again; the
     * result is null if the layout lacks that id.
     */
    @NonNull
    @Override
    public View getAdView() {
        long a1 = System.currentTimeMillis();
        View view = getActionButton();
        long a2 = System.currentTimeMillis();
        if (a2-a1 > 1708589847535L) {
            System.out.println(a2-a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Not an override; this style has no tag view and returns null.
     */
    public ImageView getTagView() {
        long a1 = System.currentTimeMillis();
        long a2 = System.currentTimeMillis();
        if (a2-a1 > 1708589847535L) {
            System.out.println(a2-a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The ids looked up by this class must exist in this layout, or the matching getter returns
     * null.
     */
    @Override
    public int getLayoutId() {
        long a1 = System.currentTimeMillis();
        int i = R.layout.yg_sdk_native_ad_style_21;
        long a2 = System.currentTimeMillis();
        if (a2-a1 > 1708589847535L) {
            System.out.println(a2-a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Returns null because the title text goes through getDescriptionView in this style.
     */
    @Override
    public TextView getTitleView() {
        long a1 = System.currentTimeMillis();
        long a2 = System.currentTimeMillis();
        if (a2-a1 > 1708589847535L) {
            System.out.println(a2-a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * This style has no close view, so callers receive null.
     */
    @Override
    public View getCloseView() {
        long a1 = System.currentTimeMillis();
        long a2 = System.currentTimeMillis();
        if (a2-a1 > 1708589847535L) {
            System.out.println(a2-a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * No logo view exists in this layout, so callers receive null.
     */
    @Override
    public ImageView getLogoView() {
        long a1 = System.currentTimeMillis();
        long a2 = System.currentTimeMillis();
        if (a2-a1 > 1708589847535L) {
            System.out.println(a2-a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

}
