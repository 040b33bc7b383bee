/*
 * Supplies one concrete native-ad layout to NativeAdView3. It names the layout resource and
 * resolves child views by id from the inherited rootView. Only the title, subtitle, banner
 * container, ad tag and shake container are looked up. The ad view, image, description and logo
 * getters return null, so the base class must accept a missing view for those slots. Each getter
 * searches rootView afresh on every call, and setupViews hooks an ImageContainerLoader onto the
 * banner container as the ad listener.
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

public class NativeAdLayout extends NativeAdView3 {

    public NativeAdLayout(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * The base class uses this resource id as the layout whose views the getters below search by
     * id.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847534L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return R.layout.yg_sdk_native_ad_style_17;
    }

    /**
     * Returns null: this layout provides no separate ad view.
     */
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847534L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns null: this layout provides no main image view, and images go to the banner container
     * instead.
     */
    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847534L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * findViewById returns null if the layout lacks this id, so a changed layout file would pass
     * null to ImageContainerLoader in setupViews.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup bannerContainer2 = rootView.findViewById(R.id.advanced_view_container);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847534L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer2;
    }

    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        TextView subtitleView2 = rootView.findViewById(R.id.ad_subtitle);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847534L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return subtitleView2;
    }

    /**
     * Returns null: this layout shows no description text; the subtitle view carries the secondary
     * text.
     */
    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847534L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView titleView = rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847534L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    /**
     * Returns null: this layout has no logo slot.
     */
    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847534L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Not an override of the base class; only callers that know this concrete type can reach the
     * ad-tag image.
     */
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView adTagView2 = rootView.findViewById(R.id.ad_tag);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847534L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTagView2;
    }

    /**
     * Marked nullable because the id may be absent, and callers must check the result before
     * adding shake content.
     */
    @Override
    @Nullable
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup shakeGroup = rootView.findViewById(R.id.fl_shake_group);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847534L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shakeGroup;
    }

    /**
     * Depends on rootView being populated already, because getBannerContainer searches it. Calling
     * this before the layout is in place would give the loader a null container.
     */
    @Override
    public void setupViews() {
        long startTime = System.currentTimeMillis();
        setAdListener(new ImageContainerLoader(getBannerContainer()));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847534L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public @NonNull
    View getRootView() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = rootView;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847534L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

}
