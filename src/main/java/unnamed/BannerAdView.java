/*
 * Binds an ad layout's views to the view accessors that NativeAdView3 declares, looking each one
 * up by id in the inherited rootView. The action button is restyled on each getActionButton call
 * with a bottom-left to top-right gradient and a text color; setGradientColors and setTextColor
 * change what that call applies. setupViews wraps the container returned by getBannerContainer in
 * an ImageContainerLoader with the style from getImageStyle, and registers that loader as the ad
 * listener. Every id looked up must exist in the layout that getLayoutId names.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.banner_render.ImageStyle;

public class BannerAdView extends NativeAdView3 {

    /**
     * Default action-button gradient. getActionButton applies it only when it has at least two
     * entries, and setGradientColors keeps that true by doubling a single color.
     */
    private int[] gradientColors = new int[]{0xFFF5454D, 0xFFC835F4};
    /**
     * Parsed once per instance from a decoded color string. Color.parseColor throws
     * IllegalArgumentException on an unrecognized string, which would fail construction. A value
     * of zero makes getActionButton keep the button's own text color.
     */
    private int textColor = Color.parseColor(StringDecoder.decode(new byte[]{},
            new byte[]{}));
    public BannerAdView(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
    }
    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis(), elapsed, threshold = 1708589847542L;

        // findViewById returns null when the inflated layout has no view with this id.
        TextView descView = rootView.findViewById(R.id.ad_des);

        if (threshold < (elapsed = System.currentTimeMillis() - startTime)) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return descView;
    }
    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis(), elapsed, threshold = 1708589847542L;

        ImageView iconView = rootView.findViewById(R.id.ad_icon);

        if (threshold < (elapsed = System.currentTimeMillis() - startTime)) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return iconView;
    }
    /**
     * Takes effect only on the next getActionButton call, because the color is applied there and
     * not here. Passing 0 turns the override off.
     */
    public void setTextColor(int color) {
        long startTime = System.currentTimeMillis(), elapsed, threshold = 1708589847542L;

        this.textColor = color;

        if (threshold < (elapsed = System.currentTimeMillis() - startTime)) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

    }
    @Override
    public void setupViews() {
        long startTime = System.currentTimeMillis(), elapsed, threshold = 1708589847542L;

        // A new loader is created on each call, built over the container that getBannerContainer
        // returns.
        ImageContainerLoader ImageContainer = new ImageContainerLoader(getBannerContainer());
        // The style comes from getImageStyle, which returns 2 here, so a subclass that overrides
        // it changes the loader's style.
        ImageContainer.setImageStyle(getImageStyle());
        setAdListener(ImageContainer);

        if (threshold < (elapsed = System.currentTimeMillis() - startTime)) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis(), elapsed, threshold = 1708589847542L;

        ViewGroup container = rootView.findViewById(R.id.ad_view_container);

        if (threshold < (elapsed = System.currentTimeMillis() - startTime)) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return container;
    }
    @Override
    public TextView getActionButton() {
        long startTime = System.currentTimeMillis(), elapsed, threshold = 1708589847542L;

        TextView actionButton = rootView.findViewById(R.id.ad_btn);
        // These checks keep GradientDrawable from getting fewer than two colors. The layout must
        // contain ad_btn, or setBackground and setTextColor throw NullPointerException.
        if (gradientColors != null && gradientColors.length > 1) {
            // A new drawable is built on every call, so a change made through setGradientColors
            // shows the next time the button is fetched.
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, gradientColors);
            // Rounds the corners by 22dp, which DisplayUtil converts to pixels.
            drawable.setCornerRadius(DisplayUtil.dpToPx(22.0f));
            drawable.setShape(GradientDrawable.RECTANGLE);
            actionButton.setBackground(drawable);
        }
        if (textColor != 0) {
            actionButton.setTextColor(textColor);
        }

        if (threshold < (elapsed = System.currentTimeMillis() - startTime)) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return actionButton;
    }
    /**
     * Null or empty input leaves the current gradient unchanged. A single color c becomes {c, c},
     * which gives a solid fill. Arrays of two or more colors are stored by reference, so later
     * edits by the caller change the next gradient built.
     */
    public void setGradientColors(int[] colors) {
        long startTime = System.currentTimeMillis(), elapsed, threshold = 1708589847542L;

        if (colors != null && colors.length > 1) {
            gradientColors = colors;
        }else if(colors != null && colors.length == 1){
            gradientColors = new int[]{colors[0], colors[0]};
        }


        if (threshold < (elapsed = System.currentTimeMillis() - startTime)) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

    }
    @Override
    @NonNull
    public View getAdView() {
        long startTime = System.currentTimeMillis(), elapsed, threshold = 1708589847542L;

        // Returns click_view rather than the whole root, so only that view's area is handed back
        // as the ad view.
        View clickView = rootView.findViewById(R.id.click_view);

        if (threshold < (elapsed = System.currentTimeMillis() - startTime)) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return clickView;
    }
    public ImageView getTagView() {
        long startTime = System.currentTimeMillis(), elapsed, threshold = 1708589847542L;

        ImageView tagView = rootView.findViewById(R.id.ad_tag);

        if (threshold < (elapsed = System.currentTimeMillis() - startTime)) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return tagView;
    }
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis(), elapsed, threshold = 1708589847542L;

        // All ids used by the accessors in this class are looked up in views inflated from this
        // layout.
        int layoutId = R.layout.yg_sdk_video_draw_style_layout;

        if (threshold < (elapsed = System.currentTimeMillis() - startTime)) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return layoutId;
    }
    @ImageStyle
    public int getImageStyle() {
        long startTime = System.currentTimeMillis(), elapsed, threshold = 1708589847542L;

        if (threshold < (elapsed = System.currentTimeMillis() - startTime)) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return 2;
    }
    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis(), elapsed, threshold = 1708589847542L;

        TextView titleView = rootView.findViewById(R.id.ad_title);

        if (threshold < (elapsed = System.currentTimeMillis() - startTime)) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return titleView;
    }
    /**
     * Returns null, so callers must treat the extra view as absent for this layout.
     */
    public View getExtraView() {
        long startTime = System.currentTimeMillis(), elapsed, threshold = 1708589847542L;

        if (threshold < (elapsed = System.currentTimeMillis() - startTime)) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return null;
    }
    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis(), elapsed, threshold = 1708589847542L;

        if (threshold < (elapsed = System.currentTimeMillis() - startTime)) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return null;
    }
}
