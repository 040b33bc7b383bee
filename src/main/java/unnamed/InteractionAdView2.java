/*
 * Binds an interstitial-style layout to the view roles that AbstractBannerAd asks for, finding
 * each role by id in rootView. rootView must already exist when the base constructor returns,
 * because this constructor reads from it at once. The bottom button pulses in scale without end
 * and is reported as both the action button and the ad view. The image, countdown and logo roles
 * return null for this layout. When ad data arrives, the base class handles it first and then the
 * button text is set from the data.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdView2 extends AbstractBannerAd {

    /**
     * The button is cached once in the constructor, so the animation, setNativeDate and getAdView
     * all act on the same view.
     */
    private final TextView bottomButton;

    public InteractionAdView2(@NonNull Context context, ViewGroup container) {
        super(context, container);
        // findViewById returns null if the layout lacks bottom_btn, and then setAnimation below
        // would throw.
        bottomButton = rootView.findViewById(R.id.bottom_btn);

        // Scales from 0.9 to 1.0 on both axes around the view's centre, with both pivots at 0.5
        // relative to the view itself.
        ScaleAnimation zoomOutAnimation = new ScaleAnimation(
                0.9f, 1,  // X 轴
                0.9f, 1,  // Y 轴
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );

        // REVERSE with INFINITE repeats alternates the direction of each 200 ms pass (0.9→1.0,
        // then 1.0→0.9), giving a continuous pulse of 400 ms per full cycle.
        zoomOutAnimation.setRepeatMode(Animation.REVERSE);
        zoomOutAnimation.setRepeatCount(Animation.INFINITE);
        zoomOutAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        zoomOutAnimation.setDuration(200);
        // setAnimation attaches the animation to the view, and start() marks it to begin on the
        // next drawn frame.
        bottomButton.setAnimation(zoomOutAnimation);
        zoomOutAnimation.start();
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // The title role is filled by this layout's sub-title view.
        TextView t = rootView.findViewById(R.id.sceneadsdk_sub_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847527l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847527l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = rootView.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847527l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
        return viewGroup;
    }

    @Override
    public TextView getActionButton() {
        long startTime = System.currentTimeMillis();
        // The button is looked up again here instead of reading bottomButton, but both resolve the
        // same id in rootView.
        TextView t = rootView.findViewById(R.id.bottom_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847527l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847527l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
        // Uses the fixed style 1 even though this layout supplies no image view, since
        // getImageView returns null.
        return 1;
    }

    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // The animated button, not rootView, is reported as the ad view.
        TextView b = bottomButton;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847527l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
        return b;
    }

    /**
     * This is an extra accessor for the ad tag image, not an override.
     */
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847527l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
        return imageView;
    }


    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_11;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847527l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
        return layoutId;
    }

    @Override
    public TextView getCountdownView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847527l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * The countdown text is exposed under this separate name, while getCountdownView returns null.
     * Callers of getCountdownView therefore get null even though the layout has a countdown text
     * view.
     */
    public TextView getCountdownText() {
        long startTime = System.currentTimeMillis();
        TextView t = rootView.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847527l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847527l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847527l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public void setNativeDate(AdData2<?> data) {
        long startTime = System.currentTimeMillis();
        // The base class processes the data first, and the button text is set afterwards. Null
        // data skips only the text update.
        super.setNativeDate(data);
        if(data != null) {
            bottomButton.setText(data.getButtonText());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1708589847527l) System.out.println(elapsed+Defaults.decode(new byte[]{}, new byte[]{}));
    }
}
