/*
 * Binds a native ad view to layout yg_sdk_native_ad_style_28 and looks up each child view by id in
 * rootView on every getter call. The constructor styles the marquee view once, if the layout
 * contains one, and setMuted shows that same view after the parent's handling. The action button
 * also serves as the ad view, and no separate image view is supplied.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.AdMarqueeView;

public class NativeAdViewType56 extends NativeAdView3 {

    /**
     * Looked up once in the constructor; it is null when the layout lacks adMarqueeView.
     */
    private final View marqueeView;

    public NativeAdViewType56(Context context, ViewGroup container) {
        super(context, container);
        marqueeView = rootView.findViewById(R.id.adMarqueeView);
        // Styling is skipped when the view is missing; if the view with that id is not an
        // AdMarqueeView, the casts throw ClassCastException.
        if (marqueeView != null) {
            ((AdMarqueeView) marqueeView).setAdMarqueeViewStyle(3);
            ((AdMarqueeView) marqueeView).setMultiColors(new int[]{-12919553, -569857, -11927743}, new int[]{-42663, -786638, -11796484});
        }
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        // Like the other getters, this searches rootView on each call and returns null if the id
        // is absent from the inflated layout.
        TextView view = (TextView) rootView.findViewById(R.id.tv_ad_desc);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847537L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        ImageView view = (ImageView) rootView.findViewById(R.id.tv_ad_icon);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847537L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public void setupViews() {
        long start = System.currentTimeMillis();
        // Only the timing check runs here; this override sets up no views.
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847537L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup group = (ViewGroup) rootView.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847537L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return group;
    }

    @Override
    public TextView getActionButton() {
        long start = System.currentTimeMillis();
        TextView view = (TextView) rootView.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847537L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public void setMuted(boolean visible) {
        long start = System.currentTimeMillis();
        super.setMuted(visible);
        // The view is shown after super whatever the flag's value; marqueeView is the field
        // captured in the constructor and may be null.
        ViewUtils2.show(marqueeView);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847537L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @NonNull
    @Override
    public View getAdView() {
        long start = System.currentTimeMillis();
        // Returns the same tv_ad_btn view as getActionButton, so the action button is reported as
        // the ad view; @NonNull holds only while the layout contains that id.
        View view = rootView.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847537L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    public ImageView getTagIcon() {
        long start = System.currentTimeMillis();
        // Reads the iv_tag view from the same layout; a view of another type with that id would
        // fail the ImageView cast.
        ImageView view = (ImageView) rootView.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847537L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // The layout resource whose child ids the getters in this class look up.
        int layoutId = R.layout.yg_sdk_native_ad_style_28;
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847537L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        TextView view = (TextView) rootView.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847537L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public View getCloseView() {
        long start = System.currentTimeMillis();
        // The close control is looked up as a plain View, so a view of any type with id close_btn
        // is accepted.
        View view = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847537L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public ImageView getImageView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847537L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Always null, so any caller that uses it receives no image view from this template.
        return null;
    }
}
