/*
 * Binds a native ad to the layout yg_sdk_native_ad_style_25 by telling the NativeAdView3 base
 * class which views inside rootView hold each ad part. Title, banner container, ad tag and action
 * view are looked up by id on every call, with nothing cached, while subtitle, extra text and icon
 * are always reported as null. setupViews hooks an ImageContainerLoader onto the banner container
 * with a corner radius taken from resources, so it relies on rootView already holding the inflated
 * layout when it runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsStyleAdView extends NativeAdView3 {
    /**
     * Context and parent group go straight to the base class; this class adds no state of its own.
     */
    public NewsStyleAdView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // Looked up fresh from rootView on each call; findViewById yields null if the inflated
        // layout has no news_title view.
        TextView view = rootView.findViewById(R.id.news_title);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847536L) {
            System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return view;
    }

    @Override
    public void setupViews() {
        long startTime = System.currentTimeMillis();
        // The container comes through getBannerContainer, so an override of that method changes
        // which group the loader is given; the corner dimension is converted to whole pixels for
        // the current screen density before being passed in.
        setAdListener(new ImageContainerLoader(
                getBannerContainer(),
                rootView.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)
        ));
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847536L) {
            System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The single-image group news_single_img serves as the banner container, both for outside
        // callers and for setupViews.
        ViewGroup group = rootView.findViewById(R.id.news_single_img);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847536L) {
            System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847536L) {
            System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        // This style has no subtitle view, so null is returned on every call without touching
        // rootView.
        return null;
    }

    @NonNull
    public View getContainerView() {
        long startTime = System.currentTimeMillis();
        // The whole root group is the container, not a child found by id.
        ViewGroup viewGroup = rootView;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847536L) {
            System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return viewGroup;
    }

    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.ad_tag);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847536L) {
            System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Resource id of this style's layout; the ids searched by the other getters must exist in
        // it for those getters to return views.
        int layoutResId = R.layout.yg_sdk_native_ad_style_25;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847536L) {
            System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return layoutResId;
    }

    public TextView getExtraTextView() {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847536L) {
            System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        // No extra text view exists in this style; null is returned on every call.
        return null;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // The view with id iv_btn is reported as the ad view; like the other lookups it is null if
        // that id is absent from rootView.
        View view = rootView.findViewById(R.id.iv_btn);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847536L) {
            System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847536L) {
            System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        // No icon view is offered by this style; null is returned on every call.
        return null;
    }
}
