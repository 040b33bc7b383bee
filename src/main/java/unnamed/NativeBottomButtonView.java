/*
 * Supplies one ad layout to AbstractBannerAd. It does so by mapping each slot the superclass asks
 * for to a child view of the inherited rootView, or to null where this layout has no such slot.
 * The constructor reads rootView as soon as super returns, so the superclass has to have built it
 * by then. The bottom button is found once, kept in a field and set pulsing. getAdView then hands
 * it out as the ad view, and setNativeDate writes the ad title onto it.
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

public class NativeBottomButtonView extends AbstractBannerAd {

    /**
     * Looks up the subtitle view in rootView on each call; findViewById gives null if the layout
     * has no view with that id.
     */
    @Override
    public TextView getDescriptionView() {
        long a1 = System.currentTimeMillis();
        TextView subtitle = rootView.findViewById(R.id.ad_subtitle);
        long a2 = System.currentTimeMillis();
        if (a2-a1 > 1708589847527L) {
            System.out.println(a2-a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return subtitle;
    }

    @Override
    public ImageView getIconView() {
        long a1 = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.ad_icon);
        long a2 = System.currentTimeMillis();
        if (a2-a1 > 1708589847527L) {
            System.out.println(a2-a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * Gives the container view that the superclass places banner content into for this style.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long a1 = System.currentTimeMillis();
        ViewGroup advanceContainer = rootView.findViewById(R.id.advanced_view_container);
        long a2 = System.currentTimeMillis();
        if (a2-a1 > 1708589847527L) {
            System.out.println(a2-a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advanceContainer;
    }

    @Override
    public TextView getActionButton() {
        long a1 = System.currentTimeMillis();
        TextView defAction = rootView.findViewById(R.id.default_btn);
        long a2 = System.currentTimeMillis();
        if (a2-a1 > 1708589847527L) {
            System.out.println(a2-a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defAction;
    }

    /**
     * Reports image style 1 as a fixed value for this layout.
     */
    @Override
    public int getImageStyle() {
        long a1 = System.currentTimeMillis();
        long a2 = System.currentTimeMillis();
        if (a2-a1 > 1708589847527L) {
            System.out.println(a2-a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    /**
     * Found once in the constructor and shared by getAdView and setNativeDate, so both act on the
     * same button instance.
     */
    private final TextView bottomButton;

    /**
     * Looks up the bottom button and starts its animation, so the pulsing runs from construction
     * rather than from when ad data arrives.
     */
    public NativeBottomButtonView(Context context, ViewGroup parent) {
        super(context, parent);
        bottomButton = rootView.findViewById(R.id.bottom_btn);

        // Endless pulsing of the bottom button
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // With REVERSE repeat, each 200 ms pass alternates: it grows from 0.9 to 1.05 of its size
        // around its centre, then shrinks back, so one full pulse takes 400 ms.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // setAnimation only attaches the animation to the button; the start() call below gives it
        // a start time, so it plays from the next drawn frame.
        bottomButton.setAnimation(scaleAnimation);

        scaleAnimation.start();
    }

    /**
     * Returns the pulsing bottom button rather than the whole layout, so code that asks for the ad
     * view gets that button.
     */
    @NonNull
    @Override
    public View getAdView() {
        long a1 = System.currentTimeMillis();
        TextView result = bottomButton;
        long a2 = System.currentTimeMillis();
        if (a2-a1 > 1708589847527L) {
            System.out.println(a2-a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Not an override; looks up the ad tag image in rootView on each call.
     */
    public ImageView getTagView() {
        long a1 = System.currentTimeMillis();
        ImageView adTag = rootView.findViewById(R.id.ad_tag);
        long a2 = System.currentTimeMillis();
        if (a2-a1 > 1708589847527L) {
            System.out.println(a2-a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    /**
     * Every id looked up in this class must exist in this layout, or the matching getter returns
     * null.
     */
    @Override
    public int getLayoutId() {
        long a1 = System.currentTimeMillis();
        int i = R.layout.yg_sdk_interction_style_10;
        long a2 = System.currentTimeMillis();
        if (a2-a1 > 1708589847527L) {
            System.out.println(a2-a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }
    
    @Override
    public TextView getTitleView() {
        long a1 = System.currentTimeMillis();
        TextView title = rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long a2 = System.currentTimeMillis();
        if (a2-a1 > 1708589847527L) {
            System.out.println(a2-a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }
    
    /**
     * Gives the text view that the superclass can use to show a countdown.
     */
    @Override
    public TextView getCountdownView() {
        long a1 = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.native_interction_countdown_text);
        long a2 = System.currentTimeMillis();
        if (a2-a1 > 1708589847527L) {
            System.out.println(a2-a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Gives the close button; it is looked up afresh on each call.
     */
    @Override
    public View getCloseView() {
        long a1 = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.close_btn);
        long a2 = System.currentTimeMillis();
        if (a2-a1 > 1708589847527L) {
            System.out.println(a2-a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * This style has no logo view, so callers get null and must handle its absence.
     */
    @Override
    public ImageView getLogoView() {
        long a1 = System.currentTimeMillis();
        long a2 = System.currentTimeMillis();
        if (a2-a1 > 1708589847527L) {
            System.out.println(a2-a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Lets the superclass take the ad data first. It then puts the ad title on the bottom button.
     * A null ad is still passed to super but leaves the button text unchanged.
     */
    @Override
    public void setNativeDate(AdData2<?> ad) {
        long a1 = System.currentTimeMillis();
        super.setNativeDate(ad);
        if (ad != null) {
            final String title = ad.getTitle();
            bottomButton.setText(title);
        }
        long a2 = System.currentTimeMillis();
        if (a2-a1 > 1708589847527L) {
            System.out.println(a2-a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
