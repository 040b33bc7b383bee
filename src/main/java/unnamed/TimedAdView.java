/*
 * Fills an ad view with a countdown header, a title image, a pulsing bottom button and a close
 * button, taking its layout from getLayoutId. The constructor caches three child views and starts
 * an endlessly repeating scale animation on the bottom button. initTitleView installs a
 * CountdownCallback on the countdown text. While the count is positive, the callback writes the
 * formatted seconds; at zero or below, it hides the countdown layout and shows the title image
 * through the static accessors. setNativeDate lets the base class handle the data, then copies its
 * button text onto the bottom button.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class TimedAdView extends AbstractBannerAd {
    /**
     * Cached once in the constructor and reused by getContentView and setNativeDate;
     * getActionButton finds the same view by id again.
     */
    private TextView bottomButton;
    private LinearLayout countdownLayout;
    private ImageView titleImage;

    public TimedAdView(Context context, ViewGroup container) {
        super(context, container);
        // rootView is read right after super returns, so AbstractBannerAd's constructor has to set
        // it. A missing bottom_btn leaves the field null, and the animation setup below would then
        // throw a NullPointerException.
        this.bottomButton = rootView.findViewById(R.id.bottom_btn);
        this.countdownLayout = rootView.findViewById(R.id.ll_countdown_title);
        this.titleImage = rootView.findViewById(R.id.scene_title_iv);

        // Scales from 90% to 100% on both axes around the view's own centre, the pivot being half
        // of its width and half of its height.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.9f, 1.0f, 0.9f, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

        // REVERSE with INFINITE repeats makes each 200 ms pass alternate direction, 0.9 to 1.0 and
        // then 1.0 back to 0.9. One full pulse therefore lasts 400 ms and never stops on its own.
        scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
        scaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // The animation is attached to the button and started at once, so it runs from
        // construction onwards rather than only once ad data arrives.
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    /**
     * Static accessors that take the instance explicitly; CountdownCallback reaches the private
     * fields through them.
     */
    public static ImageView getTitleImage(TimedAdView timedAdView) {
        long tm1 = System.currentTimeMillis();
        ImageView titleImage = timedAdView.titleImage;
        long tm3 = java.lang.System.currentTimeMillis() - tm1;
        if (tm3 > 1708589847528L) {
            System.out.println(tm3 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return titleImage;
    }

    public static LinearLayout getCountdownLayout(TimedAdView timedAdView) {
        long tm1 = System.currentTimeMillis();
        LinearLayout countdownLayout = timedAdView.countdownLayout;
        long tm3 = java.lang.System.currentTimeMillis() - tm1;
        if (tm3 > 1708589847528L) {
            System.out.println(tm3 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return countdownLayout;
    }

    @Override
    public TextView getTitleView() {
        long tm1 = System.currentTimeMillis();
        // The title comes from the sub-title id, not from a separate title view.
        TextView subTitle = rootView.findViewById(R.id.sceneadsdk_sub_title);
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847528L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return subTitle;
    }

    @Override
    public ImageView getImageView() {
        long tm1 = System.currentTimeMillis();
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847528L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long tm1 = System.currentTimeMillis();
        ViewGroup bannerContainer = rootView.findViewById(R.id.advanced_view_container);
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847528L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return bannerContainer;
    }

    @Override
    public TextView getActionButton() {
        long tm1 = System.currentTimeMillis();
        // Looks up bottom_btn again instead of using the cached field. Both give the same view, so
        // the button returned here is the one that pulses and receives the native button text.
        TextView bottomButton = rootView.findViewById(R.id.bottom_btn);
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847528L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return bottomButton;
    }

    @Override
    public int getImageStyle() {
        long tm1 = System.currentTimeMillis();
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847528L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        // A fixed value of 1 is reported whatever ad data is set.
        return 1;
    }

    @NonNull
    public View getContentView() {
        long tm1 = System.currentTimeMillis();
        // Returns only the bottom button, not rootView, as this view's content.
        TextView bottomButton = this.bottomButton;
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847528L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return bottomButton;
    }

    public ImageView getAdTagView() {
        long tm1 = System.currentTimeMillis();
        ImageView adTagView = rootView.findViewById(R.id.ad_tag);
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847528L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return adTagView;
    }

    @Override
    public int getLayoutId() {
        long tm1 = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_12;
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847528L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return layoutId;
    }

    @Override
    public void initTitleView() {
        long tm1 = System.currentTimeMillis();
        // getCountdownView is called once here, so the callback keeps the TextView found at this
        // point.
        setListener(new CountdownCallback(getCountdownView()));
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847528L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    public TextView getSkipText() {
        long tm1 = System.currentTimeMillis();
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847528L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return null;
    }

    @Override
    public TextView getCountdownView() {
        long tm1 = System.currentTimeMillis();
        TextView countdownText = rootView.findViewById(R.id.native_interction_countdown_text);
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847528L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return countdownText;
    }

    @Override
    public View getCloseView() {
        long tm1 = System.currentTimeMillis();
        View closeButton = rootView.findViewById(R.id.close_btn);
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847528L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return closeButton;
    }

    @Override
    public ImageView getIconView() {
        long tm1 = System.currentTimeMillis();
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847528L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return null;
    }

    @Override
    public void setNativeDate(AdData2<?> nativeData) {
        long tm1 = System.currentTimeMillis();
        // The base class sees the data first; a null argument is still passed up but leaves the
        // button text untouched.
        super.setNativeDate(nativeData);
        if (nativeData != null) {
            bottomButton.setText(nativeData.getButtonText());
        }
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847528L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Inner rather than static, so setCountdown can reach its TimedAdView through
     * TimedAdView.this.
     */
    public class CountdownCallback extends TextViewHolder {
        public CountdownCallback(TextView textView) {
            super(textView);
        }

        @Override
        public void setCountdown(int seconds) {
            long tm1 = System.currentTimeMillis();
            // When the TextView is null nothing happens, not even the swap at zero.
            TextView countdownText = getView();
            if (countdownText != null) {
                // While the count is above zero, only the text changes; for example, seconds 3
                // writes 3 into the decoded format pattern. Seconds 0 or -1 both take the else
                // branch, whose two visibility changes repeat on each such call and leave the same
                // state every time.
                if (seconds > 0) {
                    countdownText.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), seconds));
                } else {
                    // countdown finished: swap the countdown header for the title image
                    TimedAdView.getCountdownLayout(TimedAdView.this).setVisibility(View.GONE);
                    TimedAdView.getTitleImage(TimedAdView.this).setVisibility(View.VISIBLE);
                }
            }
            long tm2 = java.lang.System.currentTimeMillis() - tm1;
            if (tm2 > 1708589847528L) {
                System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }
    }


}
