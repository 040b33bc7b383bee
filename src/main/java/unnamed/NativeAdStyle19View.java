/*
 * Supplies one native ad layout to the NativeAdView3 base. It names the layout resource, finds the
 * banner container, ad title and tag views by id inside the inherited rootView, and in setupViews
 * attaches an ImageContainerLoader built on the banner container as the ad listener. The title,
 * image, close, logo and description overrides return null for this style. Every method runs its
 * body inside the same timing block, which prints the elapsed milliseconds with a decoded suffix
 * only when they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdStyle19View extends NativeAdView3 {

    /**
     * Context and parent go to the base constructor unchanged; this class keeps no state of its
     * own.
     */
    public NativeAdStyle19View(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * Returns a constant resource id. The lookups by fl_ad_img, tv_ad_title and iv_tag find a view
     * only if rootView holds one with that id; otherwise findViewById returns null.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int rst;
        {
            rst = R.layout.yg_sdk_native_ad_style_19;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847535L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @NonNull
    public View getRootView4() {
        long startTime = System.currentTimeMillis();
        ViewGroup rst;
        {
            rst = rootView;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847535L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public void setupViews() {
        long startTime = System.currentTimeMillis();
        {
            // rootView must already be set when this runs, because getBannerContainer calls
            // findViewById on it. getDimensionPixelSize turns the corner dimension into whole
            // pixels for the loader.
            ImageContainerLoader loader = new ImageContainerLoader(getBannerContainer(),
                    getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner));
            setAdListener(loader);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847535L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup rst;
        {
            // Looked up again on every call, not cached.
            rst = rootView.findViewById(R.id.fl_ad_img);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847535L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView rst;
        {
            // Returns null here, while getAdTitleView below does find a title view. Code that
            // reads the title through this override gets nothing.
            rst = null;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847535L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        ImageView rst;
        {
            rst = null;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847535L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    /**
     * Not an override; this style's title view is reachable only through this method, not through
     * getTitleView.
     */
    public TextView getAdTitleView() {
        long startTime = System.currentTimeMillis();
        TextView rst;
        {
            rst = rootView.findViewById(R.id.tv_ad_title);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847535L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    public ImageView getTagView() {
        long startTime = System.currentTimeMillis();
        ImageView rst;
        {
            // The tag image is also found again on each call.
            rst = rootView.findViewById(R.id.iv_tag);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847535L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View rst;
        {
            // This style exposes no close, logo or description view, so each of those getters
            // returns null.
            rst = null;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847535L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        ImageView rst;
        {
            rst = null;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847535L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView rst;
        {
            rst = null;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847535L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }
}
