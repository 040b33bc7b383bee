package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * 单图广告 view
 */
public class SingleImageAdView extends NativeAdView3 {

    public SingleImageAdView(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        TextView titleView = rootView.findViewById(R.id.news_title);
        long end = System.currentTimeMillis();
        if(end-start>1708589847533L) System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return titleView;
    }

    @Override
    public void setupViews() {
        long start = System.currentTimeMillis();
        setAdListener(new ImageContainerLoader(getBannerContainer(), true));
        long end = System.currentTimeMillis();
        if(end-start>1708589847533L) System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        Object result = rootView.findViewById(R.id.news_single_img);
        long end = System.currentTimeMillis();
        if(end-start>1708589847533L) System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (ViewGroup) result;
    }

    @Override
    public TextView getActionButton() {
        long start = System.currentTimeMillis();
        Object result = rootView.findViewById(R.id.tv_btn);
        long end = System.currentTimeMillis();
        if(end-start>1708589847533L) System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (TextView) result;
    }

    @NonNull
    @Override
    public View getAdView() {
        long start = System.currentTimeMillis();
        Object result = getActionButton();
        long end = System.currentTimeMillis();
        if(end-start>1708589847533L) System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (View) result;
    }

    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        ImageView result = null;
        long end = System.currentTimeMillis();
        if(end-start>1708589847533L) System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result; // 没有广告标识 view
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        int result = R.layout.yg_sdk_native_ad_style_12;
        long end = System.currentTimeMillis();
        if(end-start>1708589847533L) System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        Object result = rootView.findViewById(R.id.news_info);
        long end = System.currentTimeMillis();
        if(end-start>1708589847533L) System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (TextView) result;
    }

    @Override
    public View getCloseView() {
        long start = System.currentTimeMillis();
        View result = null;
        long end = System.currentTimeMillis();
        if(end-start>1708589847533L) System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result; // 没有关闭按钮
    }

    @Override
    public ImageView getImageView() {
        long start = System.currentTimeMillis();
        ImageView result = null;
        long end = System.currentTimeMillis();
        if(end-start>1708589847533L) System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result; // 没有主图 view
    }
}
