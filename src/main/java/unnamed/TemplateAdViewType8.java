/*
 * Binds a banner-style ad template to layout yg_sdk_interction_style_4 and resolves each element
 * by id from rootView on every getter call. The getters override those of AbstractBannerAd and
 * expose the title, description, small icon, action button, countdown text, close control, tag
 * icon and banner image. setNativeDate lets the parent handle the ad content first. It then loads
 * a cover picture into the banner_2 image if the layout has one.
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
 * 标题，文本描述，小图标，tag图标，行动按钮，倒计时，banner图
 */
public class TemplateAdViewType8 extends AbstractBannerAd {

    /**
     * Only forwards to AbstractBannerAd; no views are cached, so each getter below does its own
     * lookup.
     */
    public TemplateAdViewType8(Context context, ViewGroup container) {
        super(context, container);
    }


    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        // findViewById returns null when the id is missing, and the cast to TextView fails if the
        // view with that id is of another type.
        TextView view = (TextView) rootView.findViewById(R.id.des);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847529L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        ImageView view = (ImageView) rootView.findViewById(R.id.little_icon);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847529L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // Container for the banner content, distinct from the banner_2 image returned by
        // getImageView.
        ViewGroup group = (ViewGroup) rootView.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847529L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return group;
    }

    @Override
    public TextView getActionButton() {
        long start = System.currentTimeMillis();
        TextView view = (TextView) rootView.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847529L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public int getImageStyle() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847529L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Fixed style value 1 for every instance, whatever the ad content.
        return 1;
    }

    @NonNull
    @Override
    public View getAdView() {
        long start = System.currentTimeMillis();
        // Returns the same btn view as getActionButton, so the action button doubles as the ad
        // view; @NonNull holds only while the layout has that id.
        View view = rootView.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847529L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    public ImageView getTagIcon() {
        long start = System.currentTimeMillis();
        // Tag icon looked up by native_interction_ad_tag; null when the layout lacks it.
        ImageView view = (ImageView) rootView.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847529L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_4;
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847529L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        TextView view = (TextView)  rootView.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847529L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }



    @Override
    public TextView getCountdownView() {
        long start = System.currentTimeMillis();
        // Text view for the countdown; this class only locates it, and nothing in this class
        // writes to it.
        TextView view = (TextView)  rootView.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847529L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public View getCloseView() {
        long start = System.currentTimeMillis();
        // Looked up as a plain View, so the close control may be of any view type.
        View view = rootView.findViewById(R.id.naive_interction_ad_close_btn);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847529L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public ImageView getImageView() {
        long start = System.currentTimeMillis();
        // Searched again on each call; setNativeDate relies on a null result to skip cover loading
        // when banner_2 is absent.
        ImageView view = (ImageView) rootView.findViewById(R.id.banner_2);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847529L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public void setNativeDate(AdData2<?> adContent) {
        long start = System.currentTimeMillis();
        // The parent override runs before the cover load, so an exception thrown there skips the
        // cover step.
        super.setNativeDate(adContent);
        ImageView imageView = getImageView();
        if (imageView != null) {
            // A new ImageCoverLoader is built on each call around the current image view and
            // renders the given content into it; this class keeps no reference to the loader
            // afterwards.
            new ImageCoverLoader(imageView).render(adContent);
        }
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847529L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
