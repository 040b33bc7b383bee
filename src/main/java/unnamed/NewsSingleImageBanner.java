package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsSingleImageBanner extends NativeAdView3 {
    public NewsSingleImageBanner(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1708589847533L) {System.out.println(elapsed + SdkConfig.decode(new byte[]{}, new byte[]{}));}
        return null;
    }

    @Override
    public void setupViews() {
        long startTime = System.currentTimeMillis();
        setAdListener(new ImageContainerLoader(getBannerContainer()));
long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1708589847533L) {System.out.println(elapsed + SdkConfig.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup)rootView.findViewById(R.id.news_single_img);
long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1708589847533L) {System.out.println(elapsed + SdkConfig.decode(new byte[]{}, new byte[]{}));}
        return viewGroup;
    }

    public TextView getAdTagView() {
        long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1708589847533L) {System.out.println(elapsed + SdkConfig.decode(new byte[]{}, new byte[]{}));}
        return null;
    }

    @NonNull
    public View getInfoView() {
        long startTime = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.news_info);
long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1708589847533L) {System.out.println(elapsed + SdkConfig.decode(new byte[]{}, new byte[]{}));}
        return view;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1708589847533L) {System.out.println(elapsed + SdkConfig.decode(new byte[]{}, new byte[]{}));}
        return null;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1708589847533L) {System.out.println(elapsed + SdkConfig.decode(new byte[]{}, new byte[]{}));}
        return R.layout.yg_sdk_native_ad_style_14;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView)rootView.findViewById(R.id.news_title);
long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1708589847533L) {System.out.println(elapsed + SdkConfig.decode(new byte[]{}, new byte[]{}));}
        return textView;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.close_btn);
long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1708589847533L) {System.out.println(elapsed + SdkConfig.decode(new byte[]{}, new byte[]{}));}
        return view;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1708589847533L) {System.out.println(elapsed + SdkConfig.decode(new byte[]{}, new byte[]{}));}
        return null;
    }
}
