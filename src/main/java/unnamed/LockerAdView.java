package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * 锁屏广告
 */
public class LockerAdView extends NativeAdView3 {

    public LockerAdView(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        Object result = rootView.findViewById(R.id.des);
        long end = System.currentTimeMillis();
        if(end-start>1708589847540L) System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (TextView)result;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        Object result = rootView.findViewById(R.id.icon);
        long end = System.currentTimeMillis();
        if(end-start>1708589847540L) System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (ImageView)result;
    }

    @Override
    public void setupViews() {
        long start = System.currentTimeMillis();
        setAdListener(new ImageContainerLoader(getBannerContainer()));
        long end = System.currentTimeMillis();
        if(end-start>1708589847540L) System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        Object result = rootView.findViewById(R.id.banner_container);
        long end = System.currentTimeMillis();
        if(end-start>1708589847540L) System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (ViewGroup)result;
    }

    @Override
    public TextView getActionButton() {
        long start = System.currentTimeMillis();
        Object result = rootView.findViewById(R.id.btn);
        long end = System.currentTimeMillis();
        if(end-start>1708589847540L) System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (TextView)result;
    }

    @NonNull
    @Override
    public View getAdView() {
        long start = System.currentTimeMillis();
        Object result = getActionButton();
        long end = System.currentTimeMillis();
        if(end-start>1708589847540L) System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (View)result;
    }

    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        Object result = rootView.findViewById(R.id.ad_tag);
        long end = System.currentTimeMillis();
        if(end-start>1708589847540L) System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (ImageView)result;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        int result = R.layout.yg_sdk_native_ad_style_locker2;
        long end = System.currentTimeMillis();
        if(end-start>1708589847540L) System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        Object result = rootView.findViewById(R.id.title);
        long end = System.currentTimeMillis();
        if(end-start>1708589847540L) System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (TextView)result;
    }

    @Override
    public View getCloseView() {
        long start = System.currentTimeMillis();
        Object result = rootView.findViewById(R.id.close_btn);
        long end = System.currentTimeMillis();
        if(end-start>1708589847540L) System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (View)result;
    }

    @Override
    public ImageView getImageView() {
        long start = System.currentTimeMillis();
        ImageView result = null; // 没有主图
        long end = System.currentTimeMillis();
        if(end-start>1708589847540L) System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
