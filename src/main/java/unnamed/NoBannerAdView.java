/*
 * Fills in the view lookups for a native ad style without an image, all resolved by id inside
 * rootView from the layout named by getLayoutId. Title, subtitle, icon, action button, close
 * button and ad tag are looked up on every call with no caching; the image view is always null and
 * the banner container is the root itself. The action button doubles as the clickable view, and
 * setupViews adds nothing of its own.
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
 * 无图样式广告视图.
 *
 */
public class NoBannerAdView extends NativeAdView3 {

    public NoBannerAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        // findViewById returns null when the id is missing from the layout, so these getters
        // depend on the ids in getLayoutId's layout.
        TextView view = rootView.findViewById(R.id.sub_title);
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847540L) {System.out.println(endTime -  startTime + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.icon);
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847540L) {System.out.println(endTime -  startTime + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return view;
    }

    @Override
    public void setupViews() {
        long startTime = System.currentTimeMillis();
        // No loader or listener is installed here, unlike SingleImageAdView2.setupViews, since
        // this style shows no banner image.
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847540L) {System.out.println(endTime -  startTime + StringDecoder.decode(new byte[] {}, new byte[] {})); }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The whole root is returned rather than a child, so anything placed in the banner
        // container lands in the ad's root view.
        ViewGroup group = this.rootView;
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847540L) {System.out.println(endTime -  startTime + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return group;
    }

    @Override
    public TextView getActionButton() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.btn);
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847540L) {System.out.println(endTime -  startTime + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return view;
    }

    public @NonNull View getClickableView() {
        long startTime = System.currentTimeMillis();
        // Clicks are bound to the action button; the NonNull promise holds only while the layout
        // contains the btn id.
        View view = getActionButton();
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847540L) {System.out.println(endTime -  startTime + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return view;
    }

    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.ad_tag);
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847540L) {System.out.println(endTime -  startTime + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return view;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Every id looked up by the getters in this class must exist in this layout.
        int layoutId = R.layout.yg_sdk_native_ad_style_no_banner;
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847540L) {System.out.println(endTime -  startTime + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.title);
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847540L) {System.out.println(endTime -  startTime + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return view;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.close_btn);
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847540L) {System.out.println(endTime -  startTime + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return view;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847540L) {System.out.println(endTime -  startTime + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        // Always null in this style, so callers of getImageView must handle a missing image view.
        return null;
    }

    @Override
    public void setNativeDate(AdData2<?> data) {
        long startTime = System.currentTimeMillis();
        // Only passes the data to NativeAdView3; this style adds no handling of its own.
        super.setNativeDate(data);
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847540L) {System.out.println(endTime -  startTime + StringDecoder.decode(new byte[] {}, new byte[] {})); }
    }
}
