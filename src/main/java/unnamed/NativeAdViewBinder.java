package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

public class NativeAdViewBinder extends NativeAdView3 {

    public NativeAdViewBinder(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getLayoutResId() {
        long st = System.currentTimeMillis();
        int resId = R.layout.yg_sdk_native_ad_style_1;
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847532L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return resId;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long st = System.currentTimeMillis();
        ViewGroup root = (ViewGroup) mRootView.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847532L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return root;
    }

    @Override
    public TextView getDefaultButton() {
        long st = System.currentTimeMillis();
        TextView tv = (TextView) mRootView.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847532L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tv;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long st = System.currentTimeMillis();
        ViewGroup v = (ViewGroup) mRootView.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847532L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    @NonNull
    @Override
    public View getDefaultView() {
        long st = System.currentTimeMillis();
        View v = getDefaultButton();
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847532L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    @Override
    public ImageView getEmptyIcon() {
        long st = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847532L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public TextView getDefaultTitleView() {
        long st = System.currentTimeMillis();
        TextView tv = (TextView) mRootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847532L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tv;
    }

    @Override
    public void setupViews() {
        long st = System.currentTimeMillis();
        setAdListener(new ImageContainerLoader(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847532L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public TextView getSubtitleView5() {
        long st = System.currentTimeMillis();
        TextView tv = (TextView) mRootView.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847532L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tv;
    }

    @Override
    public TextView getSubtitleView() {
        long st = System.currentTimeMillis();
        TextView tv = (TextView) mRootView.findViewById(R.id.discount_tag);
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847532L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tv;
    }

    @Override
    public ImageView getImageView() {
        long st = System.currentTimeMillis();
        ImageView iv = (ImageView) mRootView.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847532L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return iv;
    }

    @Override
    public ImageView getAdTagView() {
        long st = System.currentTimeMillis();
        ImageView iv = (ImageView) mRootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847532L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return iv;
    }

    @Override
    public View getCloseButton() {
        long st = System.currentTimeMillis();
        View view = mRootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847532L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }
}
