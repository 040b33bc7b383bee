/*
 * Binds a native ad to a layout with a title, an image container, an action button, a tag icon, a
 * shake container and a marquee banner. The constructor styles the marquee for the given layer
 * index and then hides it. setMuted shows it again after the base class has handled the call, so
 * the marquee stays hidden until setMuted runs. setupViews makes an ImageContainerLoader over the
 * image container the ad listener. Getters look up their ids in rootView on each call; the image,
 * secondary label and logo getters return null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.AdMarqueeView;

public class MarqueeAdView extends NativeAdView3 {

    /**
     * Kept as a View and cast to AdMarqueeView where styling needs it. It is null when the layout
     * has no R.id.adMarqueeView.
     */
    private final View adMarqueeView;

    public MarqueeAdView(Context context, ViewGroup parent, int layerIndex) {
        super(context, parent);
        adMarqueeView = rootView.findViewById(R.id.adMarqueeView);
        // A missing marquee skips styling and hiding, so the constructor still completes for
        // layouts without it.
        if (adMarqueeView != null) {
            //设置广告样式
            ((AdMarqueeView) adMarqueeView).setAdMarqueeViewStyle(layerIndex);
            //色彩配置
            if (layerIndex == 2) {
                ((AdMarqueeView) adMarqueeView).setColors(new int[]{-13312, -13312});
            } else if (layerIndex == 3) {
                ((AdMarqueeView) adMarqueeView).setMultiColors(new int[]{-40033, -569857, -7048707}, new int[]{-5966677, -786638, -22433});
            }
            // Hidden right after styling; setMuted is the only place in this class that shows it
            // again.
            ViewUtils2.hide(adMarqueeView);
        }
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // The casts in these getters throw if the id refers to a view of another type.
        TextView result = (TextView) rootView.findViewById(R.id.tv_ad_title);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847533L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847533L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void setupViews() {
        long startTime = System.currentTimeMillis();
        // Ad images are loaded into R.id.fl_ad_img, the container that getBannerContainer returns.
        ImageContainerLoader loader = new ImageContainerLoader(getBannerContainer());
        setAdListener(loader);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847533L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup result = (ViewGroup) rootView.findViewById(R.id.fl_ad_img);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847533L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getActionButton() {
        long startTime = System.currentTimeMillis();
        TextView result = (TextView) rootView.findViewById(R.id.tv_ad_btn);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847533L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        // Marked Nullable because findViewById returns null when the layout has no
        // R.id.fl_shake_group.
        ViewGroup result = (ViewGroup) rootView.findViewById(R.id.fl_shake_group);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847533L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setMuted(boolean visible) {
        long startTime = System.currentTimeMillis();
        // The base handling runs first. The marquee is then shown whatever value is passed, so
        // false also reveals it.
        super.setMuted(visible);
        ViewUtils2.show(adMarqueeView);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847533L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // The ad view is the action button R.id.tv_ad_btn, the same view getActionButton returns,
        // rather than the whole root layout.
        View result = rootView.findViewById(R.id.tv_ad_btn);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847533L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public ImageView getTagView() {
        long startTime = System.currentTimeMillis();
        ImageView result = (ImageView) rootView.findViewById(R.id.iv_tag);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847533L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // The ids that the constructor and getters look up (adMarqueeView, tv_ad_title, fl_ad_img,
        // tv_ad_btn, fl_shake_group, iv_tag, close_btn) are expected in this layout.
        int result = R.layout.yg_sdk_native_ad_style_11;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847533L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public TextView getSecondaryLabel() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847533L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View result = rootView.findViewById(R.id.close_btn);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847533L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847533L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
