/*
 * Banner ad template that inflates its own layout through AbstractBannerAd and hands the base
 * class the views it needs, looked up by id in rootView. The constructor starts two endless
 * animations: a light view that spins and a call-to-action button that pulses. setNativeDate first
 * lets the base class bind the ad data, then writes a cleaned call-to-action label onto that
 * button. initTitleView installs CountdownTextUpdater on the countdown text view, and that updater
 * rewrites the view with each remaining-seconds value. Every method also times itself and prints
 * the elapsed milliseconds only when they exceed a fixed threshold; return values do not depend on
 * that check.
 */
package unnamed;

import android.content.Context;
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

public class TemplateAdViewType19 extends AbstractBannerAd {

    /**
     * Looked up once in the constructor and reused by getActionButton, getAdView and
     * setNativeDate, so all three refer to the same view.
     */
    private final TextView bottomButton;

    /**
     * rootView comes from the superclass and must already hold the inflated layout, because the
     * views are looked up by id right after super returns.
     */
    public TemplateAdViewType19(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        bottomButton = rootView.findViewById(R.id.bottom_btn);

        View foLight = rootView.findViewById(R.id.fo_light);
        // Spins the light a full turn about its own centre every 6 seconds at constant speed,
        // repeating forever.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(6 * 1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        foLight.startAnimation(rotateAnimation);

        // Pulses the button from 90% to 105% of its size about its centre in 200 ms, then back
        // again because of REVERSE, repeating forever.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(RotateAnimation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // setAnimation only attaches the animation; the explicit start call that follows is what
        // begins it.
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    public TextView getSubtitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.sub_title);
        long j = currentTimeMillis;
        long currentTimeMillis2 = System.currentTimeMillis() - j;
        long j2 = 1708589847531L;
        if (currentTimeMillis2 > j2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView icon = rootView.findViewById(R.id.icon);
        long j = currentTimeMillis;
        long currentTimeMillis2 = System.currentTimeMillis() - j;
        long j2 = 1708589847531L;
        if (currentTimeMillis2 > j2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icon;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup viewGroup = rootView.findViewById(R.id.advanced_view_container);
        long j = currentTimeMillis;
        long currentTimeMillis2 = System.currentTimeMillis() - j;
        long j2 = 1708589847531L;
        if (currentTimeMillis2 > j2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getActionButton() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = bottomButton;
        long j = currentTimeMillis;
        long currentTimeMillis2 = System.currentTimeMillis() - j;
        long j2 = 1708589847531L;
        if (currentTimeMillis2 > j2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * Always returns the style value 1.
     */
    @Override
    public int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = currentTimeMillis;
        int i = 1;
        long currentTimeMillis2 = System.currentTimeMillis() - j;
        long j2 = 1708589847531L;
        if (currentTimeMillis2 > j2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    @NonNull
    public View getAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = bottomButton;
        long j = currentTimeMillis;
        long currentTimeMillis2 = System.currentTimeMillis() - j;
        long j2 = 1708589847531L;
        if (currentTimeMillis2 > j2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * Not marked as an override, so only code that calls it directly by this name uses it.
     */
    public ImageView getAdTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.ad_tag);
        long j = currentTimeMillis;
        long currentTimeMillis2 = System.currentTimeMillis() - j;
        long j2 = 1708589847531L;
        if (currentTimeMillis2 > j2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = currentTimeMillis;
        int i = R.layout.yg_sdk_interction_style_9;
        long currentTimeMillis2 = System.currentTimeMillis() - j;
        long j2 = 1708589847531L;
        if (currentTimeMillis2 > j2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public void initTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        setListener(new CountdownTextUpdater(getCountdownView()));
        long j = currentTimeMillis;
        long currentTimeMillis2 = System.currentTimeMillis() - j;
        long j2 = 1708589847531L;
        if (currentTimeMillis2 > j2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = currentTimeMillis;
        long currentTimeMillis2 = System.currentTimeMillis() - j;
        long j2 = 1708589847531L;
        if (currentTimeMillis2 > j2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getCountdownView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.native_interction_countdown_text);
        long j = currentTimeMillis;
        long currentTimeMillis2 = System.currentTimeMillis() - j;
        long j2 = 1708589847531L;
        if (currentTimeMillis2 > j2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseView() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.close_btn);
        long j = currentTimeMillis;
        long currentTimeMillis2 = System.currentTimeMillis() - j;
        long j2 = 1708589847531L;
        if (currentTimeMillis2 > j2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Always returns null; this template has no secondary image.
     */
    public ImageView getSecondaryImageView() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = currentTimeMillis;
        long currentTimeMillis2 = System.currentTimeMillis() - j;
        long j2 = 1708589847531L;
        if (currentTimeMillis2 > j2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void setNativeDate(AdData2<?> nativeData) {
        long currentTimeMillis = System.currentTimeMillis();

        super.setNativeDate(nativeData);

        // 底部按钮文字
        String ctaText = nativeData.getCtaText();
        // Labels of two characters or fewer, or a null label, are skipped, so the button keeps the
        // text from its layout.
        if (bottomButton != null && ctaText != null && ctaText.length() > 2) {
            ctaText = nativeData.getCtaText();
            // Rewrites the label by regular expression using a decoded pattern and a decoded
            // replacement.
            ctaText = ctaText.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Drops one trailing newline: if the text is now "Open\n" (length 5), lastIndexOf
            // gives 4, which equals 5 - 1, so it becomes "Open".
            if (ctaText.lastIndexOf("\n") == ctaText.length() - 1) {
                ctaText = ctaText.substring(0, ctaText.length() - 1);
            }
            bottomButton.setText(ctaText);

        }

        long j = currentTimeMillis;
        long currentTimeMillis2 = System.currentTimeMillis() - j;
        long j2 = 1708589847531L;
        if (currentTimeMillis2 > j2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes countdown values onto the TextView given to the constructor, which initTitleView
     * takes from getCountdownView.
     */
    public static class CountdownTextUpdater extends TextViewHolder {
        public CountdownTextUpdater(TextView holder) {
            super(holder);
        }

        @Override
        public void setCountdown(int remainingSeconds) {
            long currentTimeMillis = System.currentTimeMillis();
            TextView closeBtn = getView();
            if (closeBtn != null) {
                if (remainingSeconds > 0) {
                    closeBtn.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), remainingSeconds));
                } else {
                    closeBtn.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            long j = currentTimeMillis;
            long currentTimeMillis2 = System.currentTimeMillis() - j;
            long j2 = 1708589847531L;
            if (currentTimeMillis2 > j2) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
