/*
 * Binds a native ad to a layout that shows an image container, a close button and a title used as
 * the secondary label. Each lookup reads rootView, a NativeAdView3 field, so it depends on the
 * base class having set that field. setupViews makes an ImageContainerLoader over the container
 * from getBannerContainer the ad listener, so ad content is loaded into that container. The title,
 * image, action button, tag and logo getters return null, and the base class gets no view for
 * those slots.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class ImageAdView extends NativeAdView3 {

    public ImageAdView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // The timing check only prints when the fixed limit is exceeded, and the returned value
        // never depends on it.
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847539L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847539L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void setupViews() {
        long startTime = System.currentTimeMillis();
        // The loader is bound to whatever getBannerContainer returns. If the layout lacks
        // R.id.image_container, that value is null.
        ImageContainerLoader loader = new ImageContainerLoader(getBannerContainer());
        setAdListener(loader);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847539L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The container is looked up again on every call rather than cached, so setupViews and
        // later callers get the same lookup.
        ViewGroup adImgContainer = (ViewGroup) rootView.findViewById(R.id.image_container);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847539L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adImgContainer;
    }

    @Override
    public TextView getActionButton() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847539L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // The whole root layout is returned as the ad view, not a single child. MarqueeAdView
        // differs here and returns its action button.
        ViewGroup result = rootView;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847539L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public ImageView getTagView() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847539L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // The ids looked up by the other getters (image_container, title, close_btn) must exist in
        // this layout, or those getters return null.
        int result = R.layout.yg_sdk_video_home_list_ad_item;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847539L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public TextView getSecondaryLabel() {
        long startTime = System.currentTimeMillis();
        // Title text is reached only through this secondary label, because getTitleView returns
        // null. The cast throws if R.id.title is not a TextView.
        View result = rootView.findViewById(R.id.title);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847539L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (TextView) result;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        // Returned as a plain View, so any view type under R.id.close_btn works without a cast.
        View result = rootView.findViewById(R.id.close_btn);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847539L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847539L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
