/*
 * Binds the native ad layout yg_sdk_native_ad_style_6 to the roles that NativeAdView3 asks for.
 * Most getters find a view by id in the inherited rootView on each call. The exception is
 * getAdView, which reuses the action button. setupViews installs an ImageContainerLoader on the
 * fl_ad_img container, and that loader receives the ad through setAdListener. The logo role is
 * left empty by returning null, while the ad tag has its own ImageView.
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
 * Differs from InteractionAdView in three ways: it has no countdown override, it installs an image
 * loader, and its action button doubles as the ad view.
 */
public class NativeAdView extends NativeAdView3 {

    public NativeAdView(Context context, ViewGroup container){
        super(context, container);
    }

    @Override
    public TextView getDescriptionView(){
        long GETDESCVIEW_PRINTLN = System.currentTimeMillis();
        // The description role maps to the des_tv view.
        TextView view = rootView.findViewById(R.id.des_tv);
        long elapsed = System.currentTimeMillis() - GETDESCVIEW_PRINTLN;
        if (elapsed > 1708589847539L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public ImageView getIconView(){
        long GETIMAGEVIEW_PRINTLN = System.currentTimeMillis();
        // The icon role maps to icon_img, a view separate from the image container fl_ad_img.
        ImageView view = rootView.findViewById(R.id.icon_img);
        long elapsed = System.currentTimeMillis() - GETIMAGEVIEW_PRINTLN;
        if (elapsed > 1708589847539L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public void setupViews(){
        long SETUPVIEWS_PRINTLN = System.currentTimeMillis();
        // Builds the loader around the current banner container, so fl_ad_img must already be in
        // rootView when this runs, or the loader receives null.
        setAdListener(new ImageContainerLoader(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - SETUPVIEWS_PRINTLN;
        if (elapsed > 1708589847539L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public ViewGroup getBannerContainer(){
        long GETBANNERCONTAINER_PRINTLN = System.currentTimeMillis();
        // The ad image container that the loader from setupViews renders into.
        ViewGroup group = rootView.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - GETBANNERCONTAINER_PRINTLN;
        if (elapsed > 1708589847539L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return group;
    }

    @Override
    public TextView getActionButton(){
        long GETBTNVIEW_PRINTLN = System.currentTimeMillis();
        // The action role maps to the btn view.
        TextView view = rootView.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - GETBTNVIEW_PRINTLN;
        if (elapsed > 1708589847539L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @NonNull
    @Override
    public View getAdView(){
        long GETACTIONVIEW_PRINTLN = System.currentTimeMillis();
        // Returning the action button means the same view fills both roles, so the ad view is only
        // the button, not the whole layout.
        TextView view = getActionButton();
        long elapsed = System.currentTimeMillis() - GETACTIONVIEW_PRINTLN;
        if (elapsed > 1708589847539L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    public ImageView getAdTagView(){
        long GETADTAGVIEW_PRINTLN = System.currentTimeMillis();
        // Unlike InteractionAdView, this layout has an ad_tag image, so the result is non-null
        // when that id exists.
        ImageView view = rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - GETADTAGVIEW_PRINTLN;
        if (elapsed > 1708589847539L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public int getLayoutId(){
        long GETLAYOUTRES_PRINTLN = System.currentTimeMillis();
        // Every id looked up above must exist in this layout resource, or the matching getter
        // returns null.
        int layoutRes = R.layout.yg_sdk_native_ad_style_6;
        long elapsed = System.currentTimeMillis() - GETLAYOUTRES_PRINTLN;
        if (elapsed > 1708589847539L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return layoutRes;
    }

    @Override
    public TextView getTitleView(){
        long GETTITLEVIEW_PRINTLN = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.ad_title);
        long elapsed = System.currentTimeMillis() - GETTITLEVIEW_PRINTLN;
        if (elapsed > 1708589847539L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public View getCloseView(){
        long GETCLOSEVIEW_PRINTLN = System.currentTimeMillis();
        // The close role maps to close_btn.
        View view = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - GETCLOSEVIEW_PRINTLN;
        if (elapsed > 1708589847539L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public ImageView getLogoView(){
        long GETLOGOVIEW_PRINTLN = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - GETLOGOVIEW_PRINTLN;
        if (elapsed > 1708589847539L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Always null, so this layout shows no platform logo.
        return null;
    }
}
