/*
 * Binds the interstitial layout yg_sdk_interction_style_6 to the roles that AbstractBannerAd asks
 * for: title, description, icon, action button, countdown, close button, banner container and ad
 * view. Each getter looks up an id in rootView, the superclass field, on every call, so it returns
 * null if that id is missing from the layout. setNativeDate first lets the superclass bind the ad
 * data. It then fills a second, smaller set of views in the same layout with the same icon, title
 * and description. The logo and ad-tag roles are left empty by returning null.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * Each role maps to a view id. setupViews adds no listener here, unlike NativeAdView.
 */
public class InteractionAdView extends AbstractBannerAd {

    public InteractionAdView(Context context, ViewGroup container){
        super(context, container);
    }

    @Override
    public TextView getDescriptionView(){
        long GETSUBTITLEVIEW_PRINTLN = System.currentTimeMillis();
        // The description role is bound to the sub_title view. setNativeDate fills sub_title_2
        // separately.
        TextView view = rootView.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - GETSUBTITLEVIEW_PRINTLN;
        if (elapsed > 1708589847531L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public ImageView getIconView(){
        long GETIMAGEVIEW_PRINTLN = System.currentTimeMillis();
        // This is the main icon. The small icon iv_app_icon_small is loaded directly in
        // setNativeDate.
        ImageView view = rootView.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - GETIMAGEVIEW_PRINTLN;
        if (elapsed > 1708589847531L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public void setupViews(){
        long SETUPVIEWS_PRINTLN = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - SETUPVIEWS_PRINTLN;
        if (elapsed > 1708589847531L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public ViewGroup getBannerContainer(){
        long GETBANNERCONTAINER_PRINTLN = System.currentTimeMillis();
        // The banner role maps to fl_empty_ad_container in this layout.
        ViewGroup group = rootView.findViewById(R.id.fl_empty_ad_container);
        long elapsed = System.currentTimeMillis() - GETBANNERCONTAINER_PRINTLN;
        if (elapsed > 1708589847531L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return group;
    }

    @Override
    public TextView getActionButton(){
        long GETTVVIEW_PRINTLN = System.currentTimeMillis();
        // The action role is the tv_view text view, not a button widget.
        TextView view = rootView.findViewById(R.id.tv_view);
        long elapsed = System.currentTimeMillis() - GETTVVIEW_PRINTLN;
        if (elapsed > 1708589847531L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @NonNull
    @Override
    public View getAdView(){
        long GETBOTTOMCONTAINER_PRINTLN = System.currentTimeMillis();
        // The ad view role is the bottom_container group, not a single control. NativeAdView
        // instead returns its action button.
        View view = rootView.findViewById(R.id.bottom_container);
        long elapsed = System.currentTimeMillis() - GETBOTTOMCONTAINER_PRINTLN;
        if (elapsed > 1708589847531L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    /**
     * Always returns null, so this layout shows no ad-tag image.
     */
    public ImageView getAdTagView(){
        long GETADTAGVIEW_PRINTLN = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - GETADTAGVIEW_PRINTLN;
        if (elapsed > 1708589847531L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public int getLayoutId(){
        long GETLAYOUTRES_PRINTLN = System.currentTimeMillis();
        // This resource must contain every id looked up in this class, or the matching getter
        // returns null.
        int layoutRes = R.layout.yg_sdk_interction_style_6;
        long elapsed = System.currentTimeMillis() - GETLAYOUTRES_PRINTLN;
        if (elapsed > 1708589847531L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return layoutRes;
    }

    @Override
    public TextView getTitleView(){
        long GETTITLEVIEW_PRINTLN = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - GETTITLEVIEW_PRINTLN;
        if (elapsed > 1708589847531L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public TextView getCountdownView(){
        long GETCOUNTDOWNCLOSEVIEW_PRINTLN = System.currentTimeMillis();
        // The countdown role uses the sceneAdSdk_count_down_close view, which is separate from the
        // iv_close view returned by getCloseView.
        TextView view = rootView.findViewById(R.id.sceneAdSdk_count_down_close);
        long elapsed = System.currentTimeMillis() - GETCOUNTDOWNCLOSEVIEW_PRINTLN;
        if (elapsed > 1708589847531L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public View getCloseView(){
        long GETCLOSEVIEW_PRINTLN = System.currentTimeMillis();
        // The close role maps to the iv_close view.
        View view = rootView.findViewById(R.id.iv_close);
        long elapsed = System.currentTimeMillis() - GETCLOSEVIEW_PRINTLN;
        if (elapsed > 1708589847531L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public ImageView getLogoView(){
        long GETLOGOVIEW_PRINTLN = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - GETLOGOVIEW_PRINTLN;
        if (elapsed > 1708589847531L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Always null, so this layout has no platform logo.
        return null;
    }

    @Override
    public void setNativeDate(AdData2<?> adData){
        long SETNATIVEDATE_PRINTLN = System.currentTimeMillis();
        // The superclass binds first and the extra views are filled after. The superclass runs
        // even when adData is null.
        super.setNativeDate(adData);
        // With null data only the superclass call runs, and the secondary title, description and
        // icon keep their previous contents.
        if (null != adData) {
            // The icon URL is loaded a second time into the small icon using the shared loader
            // options from ImageLoaderHelper.
            ImageLoader.getInstance().displayImage(adData.getIconUrl(), (ImageView) rootView.findViewById(R.id.iv_app_icon_small), ImageLoaderHelper.getLoaderConfig());
            ((TextView) rootView.findViewById(R.id.title_2)).setText(adData.getTitle());
            ((TextView) rootView.findViewById(R.id.sub_title_2)).setText(adData.getDescription());
        }
        long elapsed = System.currentTimeMillis() - SETNATIVEDATE_PRINTLN;
        if (elapsed > 1708589847531L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
