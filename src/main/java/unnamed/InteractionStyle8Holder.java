/*
 * Supplies the layout id and child views of one ad layout to its AbstractBannerAd base. Each
 * getter looks its view up by id in rootView, which the base class provides. Only the bottom
 * button is looked up once and kept; the constructor also starts a pulsing scale animation on it.
 * getActionButton and getBottomView return that same button, and getAdLogoView always returns
 * null.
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

public class InteractionStyle8Holder extends AbstractBannerAd {

    private final TextView bottomButton;

    /**
     * Reads rootView right after super, so it relies on the base constructor having set it. The
     * layout must contain bottom_btn, or setAnimation below fails on a null view.
     */
    public InteractionStyle8Holder(Context context, ViewGroup parent) {
        super(context, parent);
        this.bottomButton = rootView.findViewById(R.id.bottom_btn);

        // Scales between 90% and 105% in both axes around the view's center, using 0.5 relative to
        // its own size.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // REVERSE with INFINITE repeats means each 200 ms grow is followed by a 200 ms shrink,
        // forever, so one full pulse takes 400 ms.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);

        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // Attaches the animation to the button and then starts it; the button keeps pulsing until
        // something clears it.
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_8;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1708589847531L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        // Looks the view up again on every call instead of caching it; returns null if the layout
        // has no sub_title.
        TextView titleView = rootView.findViewById(R.id.sub_title);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1708589847531L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView titleView = rootView.findViewById(R.id.title);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1708589847531L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    public ImageView findAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.ad_tag);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1708589847531L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getCountdownView() {
        long startTime = System.currentTimeMillis();
        TextView countdownView  = rootView.findViewById(R.id.native_interction_countdown_text);

        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1708589847531L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countdownView;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View closeView  = rootView.findViewById(R.id.close_btn);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1708589847531L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeView;
    }

    /**
     * Always returns null, so callers must handle a missing logo view.
     */
    public ImageView getAdLogoView() {
        long startTime = System.currentTimeMillis();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1708589847531L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup containerView  = rootView.findViewById(R.id.advanced_view_container);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1708589847531L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return containerView;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.icon);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1708589847531L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * Returns the button cached in the constructor, with no new lookup.
     */
    @Override
    public TextView getActionButton() {
        long startTime = System.currentTimeMillis();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1708589847531L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bottomButton;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        // Fixed value; this layout always reports image style 1.
        int imageStyle = 1;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1708589847531L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageStyle;
    }

    @NonNull
    public View getBottomView() {
        long startTime = System.currentTimeMillis();
        View bottomView = this.getActionButton();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1708589847531L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return bottomView;
    }
}
