/*
 * Fills in the view lookups for a single-image native ad style. Only the title and the banner
 * container are resolved from rootView by id; subtitle, action button, ad tag, close view and
 * image view are always null. setupViews installs an ImageContainerLoader as the ad listener on
 * the banner container, and that same container serves as the clickable view, so the layout from
 * getLayoutId must contain the news_single_img id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * 单图样式广告视图
 */
public class SingleImageAdView2 extends NativeAdView3 {

    /**
     * 创建单图样式广告视图.
     * @param context             上下文
     * @param container           父容器
     */
    public SingleImageAdView2(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        // Always null, so this style shows no subtitle and callers must handle the missing view.
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847533L) {System.out.println(endTime -  startTime + StringDecoder.decode( new byte[]{}, new byte[]{})); }
        return null;
    }

    @Override
    public void setupViews() {
        long startTime = System.currentTimeMillis();
        // getBannerContainer searches rootView, so rootView must already be set when setupViews
        // runs, or this throws NullPointerException.
        setAdListener(new ImageContainerLoader(getBannerContainer()));
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847533L) {System.out.println(endTime -  startTime + StringDecoder.decode( new byte[]{}, new byte[]{})); }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Looked up again on each call; setupViews and getClickableView both use this lookup.
        ViewGroup group = rootView.findViewById(R.id.news_single_img);
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847533L) {System.out.println(endTime -  startTime + StringDecoder.decode( new byte[]{}, new byte[]{})); }
        return group;
    }

    @Override
    public TextView getActionButton() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847533L) {System.out.println(endTime -  startTime + StringDecoder.decode( new byte[]{}, new byte[]{})); }
        // No action button in this style; clicks go through getClickableView instead.
        return null;
    }

    public @NonNull View getClickableView() {
        long startTime = System.currentTimeMillis();
        // The image container is the click target; the NonNull promise holds only while the layout
        // contains news_single_img.
        View view = getBannerContainer();
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847533L) {System.out.println(endTime -  startTime + StringDecoder.decode( new byte[]{}, new byte[]{})); }
        return view;
    }

    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847533L) {System.out.println(endTime -  startTime + StringDecoder.decode( new byte[]{}, new byte[]{})); }
        return null;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // The ids news_title and news_single_img used above must exist in this layout.
        int layoutId = R.layout.yg_sdk_native_ad_style_13;
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847533L) {System.out.println(endTime -  startTime + StringDecoder.decode( new byte[]{}, new byte[]{})); }
        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.news_title);
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847533L) {System.out.println(endTime -  startTime + StringDecoder.decode( new byte[]{}, new byte[]{})); }
        return view;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847533L) {System.out.println(endTime -  startTime + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        // No close view is offered, so callers must handle null.
        return null;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1708589847533L) {System.out.println(endTime -  startTime + StringDecoder.decode( new byte[]{}, new byte[]{})); }
        return null;
    }
}
