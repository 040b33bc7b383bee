/*
 * Banner-style interaction ad view built on AbstractBannerAd. It names the layout and returns the
 * child view for each role the base class asks about, using the inherited rootView. The
 * constructor starts two endless animations: a 3-second linear spin of the light background and a
 * 200 ms pulsing scale of the ad button. The title, subtitle and logo getters return null, so this
 * layout offers no view for those roles. initTitleView installs a CountdownPresenter on the
 * countdown text view, which shows each tick as HTML and hides the view once the count drops below
 * zero.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdView4 extends AbstractBannerAd {
    /**
     * Kept from the constructor so getAdView returns the same pulsing button; it is null if the
     * layout has no ad_btn view.
     */
    private TextView adButton;

    public InteractionAdView4(Context context, ViewGroup container) {
        super(context, container);
        // Relies on rootView already being set by the super constructor. Each lookup is
        // null-checked, so a layout without that view skips its animation instead of crashing.
        View lightBg = rootView.findViewById(R.id.light_bg);
        if (lightBg != null) {
            // Pivots at half the view's own width and height, so the background spins about its
            // centre, one full turn every 3000 ms at constant speed, forever.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            lightBg.startAnimation(rotateAnimation);
        }

        adButton = rootView.findViewById(R.id.ad_btn);
        if (adButton != null) {
            // Scales from 70% to 105% about the centre. With REVERSE and INFINITE repeats, it
            // grows for 200 ms and then shrinks back for 200 ms, a 400 ms pulse cycle.
            ScaleAnimation animation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setDuration(200);

            // setAnimation only attaches the animation to the view, so start is called to begin
            // it, unlike startAnimation used for the background.
            adButton.setAnimation(animation);
            animation.start();
        }
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        int yg_sdk_interction_style_7 = R.layout.yg_sdk_interction_style_7;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_interction_style_7;
    }

    @Override
    public int getImageStyle() {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    /**
     * This layout has no title view, so callers must handle the null.
     */
    @Override
    public TextView getTitleView() {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        // Looked up on each call; it is null if the layout lacks ad_des.
        TextView textView = rootView.findViewById(R.id.ad_des);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        ViewGroup viewGroup = rootView.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }


    @Override
    @NonNull
    public View getAdView() {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        // Returns the button found in the constructor rather than looking it up again.
        TextView textView = adButton;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }


    /**
     * This layout has no logo view, so callers must handle the null.
     */
    @Override
    public ImageView getLogoView() {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Not an override; a direct lookup of the ad tag image, found again on each call.
     */
    public ImageView getAdTagView() {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }


    /**
     * Sets up the countdown rather than a title. getCountdownView may return null, and the
     * presenter checks the view before writing to it.
     */
    @Override
    public void initTitleView() {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        setListener(new CountdownPresenter(getCountdownView()));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Writes each countdown tick into the TextView held by its TextViewHolder base.
     */
    public static class CountdownPresenter extends TextViewHolder {
        public CountdownPresenter(TextView countdown) {
            super(countdown);
        }

        @Override
        public void setCountdown(int countdown) {
            long currentTimeMillis = System.currentTimeMillis();
            TextView tv = getView();
            if (tv != null) {
                // The tick fills a fixed format string, which is then parsed as HTML, so markup in
                // that string can style the number.
                tv.setText(Html.fromHtml(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), countdown)));
            }

            // The text is written before this check. setCountdown(3) shows 3, and 0 is still
            // shown, but setCountdown(-1) writes -1 and then hides the view.
            if (countdown < 0) {
                ViewUtils2.hide(tv);
            }

            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589847530L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * This layout has no subtitle view, so callers must handle the null.
     */
    @Override
    public TextView getSubtitleView() {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }


    /**
     * Looked up on each call; initTitleView passes the result to the presenter.
     */
    @Override
    public TextView getCountdownView() {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.countdown_tv);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }


    /**
     * Returns null if the layout has no close_btn, so callers must check before attaching a close
     * action.
     */
    @Override
    public View getCloseView() {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        View closeButton = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeButton;
    }
}
