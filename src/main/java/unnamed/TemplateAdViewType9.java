/*
 * Builds an animated template banner ad on top of AbstractBannerAd. The constructor reads views
 * from the inherited rootView right after the super call, so the superclass constructor must
 * already have set rootView. It then starts two endless animations: a full rotation of the light
 * background and a pulsing scale of the ad button. The button reference is cached in adButton and
 * returned by both getActionButton and getAdView. setNativeDate lets the superclass apply the ad
 * data and then rewrites the button label. initTitleView registers a CountdownText that writes a
 * formatted count into countdown_tv and hides that view once the count drops below zero.
 */
package unnamed;

import android.animation.ValueAnimator;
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

public class TemplateAdViewType9 extends AbstractBannerAd {
    /**
     * Set once in the constructor and never reassigned. It stays null if the layout has no ad_btn,
     * and then the button animation, the label rewrite and both button getters are all skipped or
     * return null.
     */
    private TextView adButton;

    public TemplateAdViewType9(Context context, ViewGroup container) {
        super(context, container);

        View decorLayout = rootView.findViewById(R.id.light_bg);
        if(decorLayout != null) {
            // Both pivots are 0.5 relative to the view itself, so the background turns about its
            // own centre, one full turn every 3000 ms.
            RotateAnimation rotateAnimation= new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF,0.5f);
            rotateAnimation.setDuration(3000);//设置动画持续时间
            rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
            // A linear interpolator keeps the speed constant, so there is no slowdown where one
            // repeat joins the next.
            rotateAnimation.setInterpolator(new LinearInterpolator());
            decorLayout.startAnimation(rotateAnimation);
        }

        adButton = (TextView) rootView.findViewById(R.id.ad_btn);
        if (adButton != null) {
            // 执行按钮的不断缩放
            ScaleAnimation scaleAnim = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setRepeatCount(Animation.INFINITE);//设置重复次数
            // REVERSE makes the button grow from 0.7 to 1.05 and then shrink back. At a duration
            // of 200 ms, one full pulse takes 400 ms. ValueAnimator.REVERSE and Animation.REVERSE
            // share the value 2, so this constant works with Animation.
            scaleAnim.setRepeatMode(ValueAnimator.REVERSE);
            scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnim.setDuration(200);
            adButton.setAnimation(scaleAnim);
            // setAnimation only attaches the animation to the view; start() is what begins it on
            // the next drawn frame.
            scaleAnim.start();
        }
    }

    @Override
    public TextView getDescriptionView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.ad_des);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847530L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup group = rootView.findViewById(R.id.banner_container);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847530L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getActionButton() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = adButton;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847530L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847530L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A fixed style code whose meaning is defined by the superclass.
        return 1;
    }

    @NonNull
    @Override
    public View getAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = adButton;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847530L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    public ImageView getAdTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.native_interction_ad_tag);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847530L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_5;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847530L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public void initTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The countdown is installed in place of a title, which matches getTitleView returning
        // null.
        setListener(new CountdownText(getCountdownView()));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847530L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847530L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // There is no title view in this layout, so callers always get null.
        return null;
    }

    @Override
    public TextView getCountdownView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = (TextView) rootView.findViewById(R.id.countdown_tv);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847530L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseView() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.close_btn);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847530L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847530L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void setNativeDate(AdData2<?> data) {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass applies the data first, so the label set below is not overwritten by it.
        // data must be non-null because getButtonText is called on it next.
        super.setNativeDate(data);

        String adText = data.getButtonText();
        if (adButton != null) {
            // Only labels longer than two characters are rewritten. A null or shorter label leaves
            // whatever text the button already shows.
            if (adText != null && adText.length() > 2) {
                // replaceAll treats its first argument as a regular expression, and in the
                // replacement string $ and backslash have special meaning. The label is read again
                // from data here, not taken from adText.
                adText = data.getButtonText().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 去掉末尾的换行
                if (adText.lastIndexOf("\n") == adText.length() - 1) {
                    // Drops one trailing newline: for example, "Go now\n" (7 characters) has its
                    // last newline at index 6, which equals length minus 1, so the label becomes
                    // "Go now". A label without a newline gets -1 from lastIndexOf, which cannot
                    // equal length minus 1 here, so it is left as is.
                    adText = adText.substring(0, adText.length() - 1);
                }
                adButton.setText(adText);
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847530L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds the countdown TextView through TextViewHolder and turns each count it receives into
     * the displayed text.
     */
    public static class CountdownText extends TextViewHolder {

        public CountdownText(TextView textView) {
            super(textView);
        }

        @Override
        public void setCountdown(int count) {
            long currentTimeMillis = System.currentTimeMillis();
            TextView textView = getView();
            if (textView != null) {
                // The decoded pattern is filled with count and parsed as HTML, so any markup in it
                // is shown as styled text, not as raw tags.
                textView.setText(Html.fromHtml(String.format(StringDecoder.decode(new byte[]{},
                        new byte[]{}), count)));
            }

            // Zero still shows the text. A count of -1 first sets the text and then hides the
            // view, so later positive counts update a view that stays hidden.
            if (count < 0) {
                ViewUtils2.hide(textView);
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1708589847529L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }
}
