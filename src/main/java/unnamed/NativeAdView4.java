/*
 * Varies NativeAdView3 for a layout without a title. It swaps in its own layout and reports null
 * for the title, action button, ad tag, countdown and logo, leaving only the icon, the close
 * button and the root. The root view serves as both the banner container and the ad view.
 * setupViews is overridden with an empty body, so the parent's own setupViews work does not run
 * for this variant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * @description: 无标题
 */
public class NativeAdView4 extends NativeAdView3 {

    /**
     * All view creation is left to NativeAdView3, and this class only changes which views are
     * reported.
     */
    public NativeAdView4(@NonNull Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847536l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
        // Returns null so that no title is bound for this variant.
        return null;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        // The icon is the one role besides the close button that is still looked up by id.
        ImageView imageView = rootView.findViewById(R.id.iv_ad_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847536l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
        return imageView;
    }

    @Override
    public void setupViews() {
        // The body is empty and super is not called, so whatever NativeAdView3 does in setupViews
        // is skipped for this layout.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847536l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
    }


    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Returns the root itself rather than a child container.
        ViewGroup viewGroup = rootView;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847536l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
        return viewGroup;
    }

    @Override
    public TextView getActionButton() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847536l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // The same root is returned as by getBannerContainer, so the container and the ad view are
        // one object.
        ViewGroup viewGroup = rootView;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847536l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
        return viewGroup;
    }

    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847536l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
        return null;
    }


    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // This layout replaces the one NativeAdView3 would supply, so every id lookup here runs
        // against its views.
        int layoutId = R.layout.yg_sdk_native_ad_style_22;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847536l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
        return layoutId;
    }

    public TextView getCountdownView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847536l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        // Null if this layout has no close_btn.
        View view = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847536l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847536l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
        return null;
    }
}
