/*
 * Binds a native ad layout to the lookups its base class asks for, finding each child view by id
 * under rootView. The constructor styles the marquee view from the style code and hides it until
 * setOptionEnabled reveals it. setupViews attaches an ImageContainerLoader around the banner
 * container as the ad listener. The choice, image and description getters return null, so this
 * layout supplies none of those slots. Each method times its own body and prints the elapsed time
 * only when it passes a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.AdMarqueeView;

public class NativeAdView2 extends NativeAdView3 {
    /**
     * Null when the layout has no view with this id; it stays hidden from construction until
     * setOptionEnabled runs.
     */
    private final View adMarqueeView;
    /**
     * The style code i is passed to the marquee; only values 2 and 3 add a colour setup after
     * that.
     */
    public NativeAdView2(Context context, ViewGroup viewGroup, int i) {
        super(context, viewGroup);
        // Runs right after super, so it relies on the base constructor having already filled
        // rootView.
        this.adMarqueeView = this.rootView.findViewById(R.id.adMarqueeView);
        if (this.adMarqueeView != null) {
            ((AdMarqueeView) this.adMarqueeView).setAdMarqueeViewStyle(i);
            // Style 2 gets one pair of equal colours, while style 3 gets two parallel three-entry
            // arrays through setMultiColors.
            if (i == 2) {
                ((AdMarqueeView) this.adMarqueeView).setColors(new int[]{-25423, -25423});
            } else if (i == 3) {
                ((AdMarqueeView) this.adMarqueeView).setMultiColors(new int[]{-12919553, -569857, -11927743}, new int[]{-42663, -786638, -11796484});
            }
            // Hidden for every style; setOptionEnabled is the only place in this class that shows
            // it again.
            ViewUtils2.hide(this.adMarqueeView);
        }
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = (TextView) this.rootView.findViewById(R.id.tv_ad_title);
        // The elapsed milliseconds are printed only when they exceed the fixed threshold; every
        // method below repeats this check.
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847532L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * Returns null without a lookup, so callers get no ad-choice image from this layout.
     */
    public ImageView getAdChoiceView() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847532L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getImageView() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847532L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void setupViews() {
        long currentTimeMillis = System.currentTimeMillis();
        // getBannerContainer is called afresh here, so the loader wraps whatever fl_ad_img
        // resolves to at setup time, which may be null.
        setAdListener(new ImageContainerLoader(getBannerContainer()));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847532L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // The cast expects fl_ad_img to be a ViewGroup, which is where setupViews has images
        // loaded.
        ViewGroup viewGroup = (ViewGroup) this.rootView.findViewById(R.id.fl_ad_img);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847532L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getActionButton() {
        long currentTimeMillis = System.currentTimeMillis();
        // The same tv_ad_btn view is also returned by getAdView, so the button doubles as the ad
        // view.
        TextView textView = (TextView) this.rootView.findViewById(R.id.tv_ad_btn);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847532L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returned as a plain View, so the close control may be of any view type in the layout.
        View findViewById = this.rootView.findViewById(R.id.close_btn);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847532L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findViewById;
    }

    @Override
    @Nullable
    public ViewGroup getShakeContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Marked nullable because findViewById returns null when the layout lacks fl_shake_group.
        ViewGroup viewGroup = (ViewGroup) this.rootView.findViewById(R.id.fl_shake_group);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847532L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public void setOptionEnabled(boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        // After the superclass applies the flag, the marquee hidden in the constructor is
        // revealed.
        super.setOptionEnabled(z);
        ViewUtils2.show(this.adMarqueeView);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847532L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @NonNull
    public View getAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the action button view again; the NonNull promise holds only if the layout
        // contains tv_ad_btn.
        View findViewById = this.rootView.findViewById(R.id.tv_ad_btn);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847532L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findViewById;
    }

    @Override
    public TextView getDescriptionView() {
        // Returns null, so no description text is bound for this style.
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847532L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public ImageView getTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Not an override, so only callers that know this concrete class can reach the tag image.
        ImageView imageView = (ImageView) this.rootView.findViewById(R.id.iv_tag);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847532L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        // This layout must define every id looked up above; a missing id makes the matching getter
        // return null.
        int i = R.layout.yg_sdk_native_ad_style_10;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847532L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }
}
