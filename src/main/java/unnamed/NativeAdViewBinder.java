/*
 * Binds a native ad template to NativeAdView3 by naming the layout resource and locating each ad
 * element by id inside the inherited rootView. Every getter does a fresh findViewById and cast, so
 * rootView must already hold the inflated layout. A missing id yields null, and a view of the
 * wrong type throws ClassCastException. setupViews attaches an ImageContainerLoader to the banner
 * container, so that lookup must succeed by the time it is called.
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

public class NativeAdViewBinder extends NativeAdView3 {

    public NativeAdViewBinder(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getLayoutId() {
        long st = System.currentTimeMillis();
        // Returns a compile-time resource id only; no inflation happens here.
        int resId = R.layout.yg_sdk_native_ad_style_1;
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847532L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return resId;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long st = System.currentTimeMillis();
        // This container is handed to the ImageContainerLoader built in setupViews.
        ViewGroup root = (ViewGroup) rootView.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847532L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return root;
    }

    @Override
    public TextView getActionButton() {
        long st = System.currentTimeMillis();
        // This same lookup also backs getDefaultView.
        TextView tv = (TextView) rootView.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847532L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tv;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long st = System.currentTimeMillis();
        // May be null when the layout lacks the shake group, as the @Nullable annotation lets
        // callers expect.
        ViewGroup v = (ViewGroup) rootView.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847532L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    @NonNull
    public View getDefaultView() {
        long st = System.currentTimeMillis();
        // Reuses the action button lookup, so the default view and the action button are the same
        // instance. Despite @NonNull, it is null whenever default_btn is missing.
        View v = getActionButton();
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847532L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    public ImageView getEmptyIcon() {
        long st = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847532L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Always null, so callers must handle an absent empty-state icon.
        return null;
    }

    @Override
    public TextView getTitleView() {
        long st = System.currentTimeMillis();
        TextView tv = (TextView) rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847532L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tv;
    }

    @Override
    public void setupViews() {
        long st = System.currentTimeMillis();
        // getBannerContainer runs here, so rootView must be populated before setupViews is called.
        setAdListener(new ImageContainerLoader(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847532L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public TextView getSubtitleView5() {
        long st = System.currentTimeMillis();
        // Looks up ad_subtitle, whereas getSubtitleView returns the view with id discount_tag; the
        // two are different views.
        TextView tv = (TextView) rootView.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847532L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tv;
    }

    @Override
    public TextView getSubtitleView() {
        long st = System.currentTimeMillis();
        // The subtitle slot is filled by the discount tag view, not by ad_subtitle.
        TextView tv = (TextView) rootView.findViewById(R.id.discount_tag);
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847532L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tv;
    }

    @Override
    public ImageView getIconView() {
        long st = System.currentTimeMillis();
        ImageView iv = (ImageView) rootView.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847532L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return iv;
    }

    public ImageView getAdTagView() {
        long st = System.currentTimeMillis();
        // Looked up on each call like the other getters; it is null when the layout has no ad_tag.
        ImageView iv = (ImageView) rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847532L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return iv;
    }

    @Override
    public View getCloseView() {
        long st = System.currentTimeMillis();
        // Returned uncast as a View, so any widget type carrying id close_btn works.
        View view = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847532L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }
}
