/*
 * Shows a full-screen splash ad. It fills the title, subtitle, icon, button and image views from a
 * fixed layout, puts a blurred copy of the ad image behind them as a background, and draws a
 * three-second countdown ring around the close button. setNativeDate looks up the close-related
 * views, styles the ring and builds the animator, then calls showSplashLayout. That method posts
 * scaleAndStartAnimation, which decides whether to show the background and starts the countdown.
 * When the countdown ends, the close button is clicked.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.CircleProgressView2;

import java.util.concurrent.TimeUnit;

/**
 * 简单样式全屏box广告
 *
 */

public class SplashAdView extends NativeAdView3 {

    /**
     * closeButton, closeProgress and backgroundImage stay null until setNativeDate looks them up.
     * The static accessors and the image loader callback read them.
     */
    private View closeButton;
    private CircleProgressView2 closeProgress;
    /**
     * Created in setNativeDate and set back to null by cancelAnimation, which is why every use
     * checks for null.
     */
    private ValueAnimator animator;
    private ImageView backgroundImage;

    public SplashAdView(@NonNull Context context, @NonNull ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_splash_style_layout_1;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    public ImageView getTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    public ImageView getPlaceholderImage() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public TextView getSubtitleView() {
        return rootView.findViewById(R.id.ad_subtitle);
    }

    @Override
    public TextView getActionButton() {
        return rootView.findViewById(R.id.default_btn);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.ad_icon);
    }

    @Override
    public void setupViews() {
        // The loader subclass first lets the base class put the ad bitmap into the banner
        // container. It then puts a blurred copy into the background view, or hides that view when
        // blurring returns null.
        ImageContainerLoader imageContainerLoader = new ImageContainerLoader(getBannerContainer()) {
            @Override
            public void applyBitmap(Bitmap resource, ImageView adView) {
                super.applyBitmap(resource, adView);

                Bitmap blurBitmap = blurBitmap(adView.getContext(), resource);
                if (blurBitmap != null) {
                    getBackgroundImage(SplashAdView.this).setScaleType(ImageView.ScaleType.CENTER_CROP);
                    getBackgroundImage(SplashAdView.this).setImageBitmap(blurBitmap);
                } else {
                    ViewUtils2.hide(getBackgroundImage(SplashAdView.this));
                }
            }
        };
        imageContainerLoader.setImageStyle(1);
        setAdListener(imageContainerLoader);
    }

    @NonNull
    public View getSplashLayout() {
        return rootView.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
    }

    /**
     * These static accessors let the anonymous listeners reach the fields through
     * SplashAdView.this.
     */
    public static CircleProgressView2 getProgressView(SplashAdView view) {
        return view.closeProgress;
    }

    public static View getCloseView(SplashAdView view) {
        return view.closeButton;
    }

    public static ImageView getBackgroundImage(SplashAdView view) {
        return view.backgroundImage;
    }

    public void showSplashLayout() {
        ViewGroup container = getBannerContainer();
        rootView.findViewById(R.id.sceneadsdk_splash_ad_layout_other).setVisibility(View.VISIBLE);// 显示内容
        // Posting waits for the container's pending layout pass, so the measured sizes read by
        // scaleAndStartAnimation are not zero.
        container.post(new Runnable() {
            @Override
            public void run() {
                scaleAndStartAnimation();
            }
        });
    }

    public void scaleAndStartAnimation() {
        ViewGroup adContainer = rootView;
        if (adContainer != null) {
            // A 1080x2340 root gives 2.17, which is above 16/9 (about 1.78), so the blurred
            // background is shown. A 1080x1920 root gives exactly 16/9, which is not greater, so
            // it is hidden.
            if ((float) adContainer.getMeasuredHeight() / (float) rootView.getMeasuredWidth() > 16.0f / 9.0f) {
                ViewUtils2.show(backgroundImage);
            } else {
                ViewUtils2.hide(backgroundImage);
            }
        }
        if (animator != null) {
            animator.start();
        }
    }

    /**
     * Listeners are removed before cancel because ValueAnimator.cancel also sends onAnimationEnd,
     * which would otherwise click the close button.
     */
    public void cancelAnimation() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public View getCloseView() {
        return closeButton;
    }

    /**
     * Blurs the bitmap with ScriptIntrinsicBlur at a 5-pixel radius into a new ARGB_8888 bitmap of
     * the same size, then paints a colour over the result. Any exception returns null, and the
     * RenderScript context is destroyed in finally either way.
     */
    public Bitmap blurBitmap(Context context, Bitmap bitmap) {

        RenderScript rs = null;
        Bitmap blurredBitmap = null;
        try {
            blurredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            rs = RenderScript.create(context.getApplicationContext());
            Allocation input = Allocation.createFromBitmap(rs, bitmap);
            Allocation output = Allocation.createFromBitmap(rs, blurredBitmap);
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setRadius(5.0f);
            script.setInput(input);
            script.forEach(output);
            output.copyTo(blurredBitmap);
            Canvas canvas = new Canvas(blurredBitmap);
            // drawColor uses the default source-over mode, so the decoded colour is blended over
            // the blurred pixels, not written in their place.
            canvas.drawColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (Exception e) {
            return null;
        } finally {
            if (rs != null) {
                rs.destroy();
            }
        }

        return blurredBitmap;
    }

    @Override
    public void setNativeDate(final AdData2<?> data) {
        // These lookups must come first, because the styling below and both animator listeners use
        // these fields.
        closeProgress = rootView.findViewById(R.id.sceneadsdk_splash_ad_close_progress);
        closeButton = rootView.findViewById(R.id.close_btn);
        backgroundImage = rootView.findViewById(R.id.sceneadsdk_splash_ad_iv_bg);

        Context context = closeProgress.getContext();
        int processWidthSize = context.getResources().getDimensionPixelOffset(R.dimen.yg_sdk_splash_style_close_progress_width);
        closeProgress.setProcessColor(ContextCompat.getColor(context, R.color.yg_sdk_splash_style_close_progress_color));
        closeProgress.setProcessWidth((float) processWidthSize);
        ViewGroup.LayoutParams layoutParams = closeButton.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            // The margin is half the ring's stroke width, so an 8 px stroke gives a 4 px margin on
            // every side.
            int margin = (int) (processWidthSize / 2f);
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(margin, margin, margin, margin);
            closeButton.setLayoutParams(layoutParams);
        }

        // The value goes from 0 to 1 over three seconds. With the default accelerate-decelerate
        // interpolator, the ring receives 0.5 at 1.5 seconds.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 每次动画值改变时调用
                float value = (float) animation.getAnimatedValue();
                getProgressView(SplashAdView.this).updateProcess(value);
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The countdown ends by running whatever click handling the close view has.
                getCloseView(SplashAdView.this).performClick();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(TimeUnit.SECONDS.toMillis(3));
        // Called once the animator exists, but before it is handed to the ring and started.
        super.setNativeDate(data);
        closeProgress.setAnimator(animator);
        // The countdown only starts after the posted layout pass, not during this call.
        showSplashLayout();
    }
}
