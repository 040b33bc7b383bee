/*
 * Supplies the views of a native ad card that shows a title, one image area and a close button.
 * Each is looked up by id inside rootView, from the layout named by getLayoutId. Nothing is
 * cached: every getter calls findViewById again and gets null when the id is absent. setupViews
 * attaches an ImageContainerLoader to the image area returned by getBannerContainer, so that
 * lookup has to succeed first. The action button, ad tag, skip text and icon getters always return
 * null, and getContentView hands back the whole root.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsAdView extends NativeAdView3 {

    public NewsAdView(Context context, ViewGroup container) {
        // Every getter below reads rootView, so NativeAdView3 has to set it before any of them is
        // called.
        super(context, container);
    }

    @Override
    public TextView getTitleView() {
        long tm1 = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.news_title);
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847536L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return textView;
    }

    @Override
    public void setupViews() {
        long tm1 = System.currentTimeMillis();
        // The loader is bound to the container found at this moment; if the layout lacks
        // news_single_img, it receives null.
        setAdListener(new ImageContainerLoader(this.getBannerContainer(), true));
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847536L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long tm1 = System.currentTimeMillis();
        ViewGroup viewGroup = rootView.findViewById(R.id.news_single_img);
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847536L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return viewGroup;
    }

    @Override
    public TextView getActionButton() {
        long tm1 = System.currentTimeMillis();
        // Returns null, so callers get no clickable action button from this card and must check
        // for it before use.
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847536L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return null;
    }

    @NonNull
    public View getContentView() {
        long tm1 = System.currentTimeMillis();
        // The whole root is returned, unlike TimedAdView, whose content view is only its bottom
        // button.
        ViewGroup v = this.rootView;
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847536L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        return v;
    }

    public ImageView getAdTagView() {
        long tm1 = System.currentTimeMillis();
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847536L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        return null;
    }

    @Override
    public int getLayoutId() {
        long tm1 = System.currentTimeMillis();
        // Must name a layout containing news_title, news_single_img and close_btn, since the
        // getters search for those ids.
        int layoutId = R.layout.yg_sdk_native_ad_style_23;
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847536L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return layoutId;
    }

    public TextView getSkipText() {
        long tm1 = System.currentTimeMillis();
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847536L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return null;
    }

    @Override
    public View getCloseView() {
        long tm1 = System.currentTimeMillis();
        View closeButton = rootView.findViewById(R.id.close_btn);
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847536L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return closeButton;
    }

    @Override
    public ImageView getIconView() {
        long tm1 = System.currentTimeMillis();
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847536L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return null;

    }
}
