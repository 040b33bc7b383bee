/*
 * Supplies NativeAdView3 with the views of one native ad layout, the style-8 resource, each looked
 * up by id in rootView. The marquee view is found once in the constructor, starts hidden, and its
 * visibility then follows setOptionEnabled. setupViews registers an ImageContainerLoader, built on
 * the banner container, as the ad listener. getImageView, getSubtitleView2 and getPlayIconView
 * return null, so this style exposes none of those views.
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

/**
 * 原生广告样式8
 */
public class NativeAdViewHolder2 extends NativeAdView3 {

    /**
     * The marquee is looked up once and kept. It is null when the layout has no adMarqueeView.
     */
    private final View marqueeView;

    public NativeAdViewHolder2(Context context, ViewGroup group) {
        super(context, group);
        // This lookup runs after super returns, because rootView comes from the base class.
        marqueeView = rootView.findViewById(R.id.adMarqueeView);
        // The marquee is hidden at construction, so it appears only after setOptionEnabled(true).
        if (marqueeView != null) {
            ViewUtils2.hide(marqueeView);
        }
    }

    @Override
    public TextView getTitleView() {
        long timeRecord = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.tv_ad_title);
        long timeRecord2 = System.currentTimeMillis();
        if (timeRecord2 - timeRecord > 1708589847539L) {
            System.out.println(timeRecord2 - timeRecord + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getImageView() {
        long timeRecord = System.currentTimeMillis();
        long timeRecord2 = System.currentTimeMillis();
        if (timeRecord2 - timeRecord > 1708589847539L) {
            System.out.println(timeRecord2 - timeRecord + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style exposes no image view, so null is returned.
        return null;
    }

    @Override
    public void setupViews() {
        long timeRecord = System.currentTimeMillis();
        // The loader wraps the fl_ad_img container returned by getBannerContainer and is
        // registered through setAdListener.
        ImageContainerLoader drawable = new ImageContainerLoader(getBannerContainer());
        setAdListener(drawable);
        long timeRecord2 = System.currentTimeMillis();
        if (timeRecord2 - timeRecord > 1708589847539L) {
            System.out.println(timeRecord2 - timeRecord + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long timeRecord = System.currentTimeMillis();
        ViewGroup viewGroup = rootView.findViewById(R.id.fl_ad_img);
        long timeRecord2 = System.currentTimeMillis();
        if (timeRecord2 - timeRecord > 1708589847539L) {
            System.out.println(timeRecord2 - timeRecord + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getActionButton() {
        long timeRecord = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.tv_ad_btn);
        long timeRecord2 = System.currentTimeMillis();
        if (timeRecord2 - timeRecord > 1708589847539L) {
            System.out.println(timeRecord2 - timeRecord + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long timeRecord = System.currentTimeMillis();
        // Marked @Nullable: callers must handle a layout without fl_shake_group.
        ViewGroup viewGroup = rootView.findViewById(R.id.fl_shake_group);
        long timeRecord2 = System.currentTimeMillis();
        if (timeRecord2 - timeRecord > 1708589847539L) {
            System.out.println(timeRecord2 - timeRecord + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public void setOptionEnabled(boolean expanded) {
        long timeRecord = System.currentTimeMillis();
        // The base handling runs first, then the marquee follows the flag: true shows it and false
        // hides it.
        super.setOptionEnabled(expanded);
        if (expanded) {
            ViewUtils2.show(marqueeView);
        } else {
            ViewUtils2.hide(marqueeView);
        }
        long timeRecord2 = System.currentTimeMillis();
        if (timeRecord2 - timeRecord > 1708589847539L) {
            System.out.println(timeRecord2 - timeRecord + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    @Override
    public View getAdView() {
        long timeRecord = System.currentTimeMillis();
        // This is the same tv_ad_btn view that getActionButton returns, not the whole root layout.
        View view = rootView.findViewById(R.id.tv_ad_btn);
        long timeRecord2 = System.currentTimeMillis();
        if (timeRecord2 - timeRecord > 1708589847539L) {
            System.out.println(timeRecord2 - timeRecord + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    public ImageView getTagView() {
        long timeRecord = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.iv_tag);
        long timeRecord2 = System.currentTimeMillis();
        if (timeRecord2 - timeRecord > 1708589847539L) {
            System.out.println(timeRecord2 - timeRecord + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long timeRecord = System.currentTimeMillis();
        // This is the layout id for this style; the other getters look up their ids in it.
        int layoutResource = R.layout.yg_sdk_native_ad_style_8;
        long timeRecord2 = System.currentTimeMillis();
        if (timeRecord2 - timeRecord > 1708589847539L) {
            System.out.println(timeRecord2 - timeRecord + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutResource;
    }

    public TextView getSubtitleView2() {
        long timeRecord = System.currentTimeMillis();
        long timeRecord2 = System.currentTimeMillis();
        if (timeRecord2 - timeRecord > 1708589847539L) {
            System.out.println(timeRecord2 - timeRecord + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This always returns null, while the subtitle slot of getSubtitleView is filled by
        // discount_tag.
        return null;
    }

    @Override
    public View getCloseView() {
        long timeRecord = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.close_btn);
        long timeRecord2 = System.currentTimeMillis();
        if (timeRecord2 - timeRecord > 1708589847539L) {
            System.out.println(timeRecord2 - timeRecord + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getSubtitleView() {
        long timeRecord = System.currentTimeMillis();
        // The subtitle slot is filled by the discount_tag view.
        TextView discountTagView = rootView.findViewById(R.id.discount_tag);
        long timeRecord2 = System.currentTimeMillis();
        if (timeRecord2 - timeRecord > 1708589847539L) {
            System.out.println(timeRecord2 - timeRecord + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return discountTagView;
    }

    public ImageView getPlayIconView() {
        long timeRecord = System.currentTimeMillis();
        long timeRecord2 = System.currentTimeMillis();
        if (timeRecord2 - timeRecord > 1708589847539L) {
            System.out.println(timeRecord2 - timeRecord + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no play icon view, so null is returned.
        return null;
    }
}
