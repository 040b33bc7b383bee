/*
 * Supplies the view bindings for one native ad layout. getLayoutId names the layout resource, and
 * each getter looks up one child of the inherited rootView by resource id, so rootView must
 * already hold that inflated layout before any getter runs. The getters override members of
 * NativeAdView3, which receives the context and container through the constructor. setupViews
 * builds an ImageContainerLoader around the banner container and installs it with setAdListener. A
 * getter returns null when its id is missing from the inflated layout; getIconView returns null
 * every time.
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

/**
 * Every lookup here depends on the ids inside the layout returned by getLayoutId, so renaming an
 * id in that layout means changing the matching getter.
 */
public class NativeAdViewType1 extends NativeAdView3 {
    public NativeAdViewType1(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getDescriptionView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The description getter reads the ad_subtitle id, while getSubtitleView below reads
        // discount_tag, so the two are mapped by id and not by their method names.
        TextView view = rootView.findViewById(R.id.ad_subtitle);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847535L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getImageView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.ad_icon);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847535L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setupViews() {
        long currentTimeMillis = System.currentTimeMillis();
        // getBannerContainer is called here, so rootView must already be populated when setupViews
        // runs. If advanced_view_container is absent, the loader is built around null.
        setAdListener(new ImageContainerLoader(getBannerContainer()));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847535L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // findViewById returns null when the id is not in the inflated tree.
        ViewGroup group = rootView.findViewById(R.id.advanced_view_container);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847535L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getActionButton() {
        long currentTimeMillis = System.currentTimeMillis();
        // The explicit cast throws ClassCastException at runtime if default_btn is bound to a view
        // that is not a TextView.
        TextView view = (TextView) rootView.findViewById(R.id.default_btn);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847535L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup group = rootView.findViewById(R.id.fl_shake_group);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847535L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @NonNull
    @Override
    public View getAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The ad view is the same TextView instance as the action button, so any change to one,
        // such as its text or listeners, also applies to the other.
        TextView view = getActionButton();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847535L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    public ImageView getAdTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns null when the inflated layout has no ad_tag image.
        ImageView view = rootView.findViewById(R.id.ad_tag);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847535L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        // This constant is the only thing that ties this class to its layout, and every id used in
        // the getters must exist in it.
        int layoutId = R.layout.yg_sdk_native_ad_style_2;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847535L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847535L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returned as a plain View, so the close control may be any view type in the layout.
        View view = rootView.findViewById(R.id.close_btn);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847535L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getSubtitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        // As with the action button, the cast fails at runtime if discount_tag is not a TextView.
        TextView view = (TextView) rootView.findViewById(R.id.discount_tag);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847535L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847535L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No lookup is done, so callers always get null and must handle a missing icon.
        return null;
    }
}
