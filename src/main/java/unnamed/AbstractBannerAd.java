package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talratra.guang.pack.view.banner_render.ImageStyle;

public abstract class AbstractBannerAd extends NativeAdViewBase implements AdViewListener {
    private BannerListener listener;

    public AbstractBannerAd(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        initTitleView();
    }

    @Override
    public void setupViews() {
        long startTime = System.currentTimeMillis();
        ImageContainerLoader loader = new ImageContainerLoader(getBannerContainer());
        int imageStyle = getImageStyle();
        if (imageStyle != 0) {
            loader.setImageStyle(imageStyle);
        }

        setAdListener(loader);
long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1708589847524L) {System.out.println(elapsed + SdkConfig.decode(new byte[]{}, new byte[]{}));}
    }

    @ImageStyle
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1708589847524L) {System.out.println(elapsed + SdkConfig.decode(new byte[]{}, new byte[]{}));}
        return 0;
    }

    @Override
    public TextView getCountdownView() {
        return null;
    }

    public void initTitleView() {
        long startTime = System.currentTimeMillis();
        TextView textView = getCountdownView();
        if (textView != null) {
            setListener(new CountdownTextView(textView));
        }
long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1708589847524L) {System.out.println(elapsed + SdkConfig.decode(new byte[]{}, new byte[]{}));}
    }

    public void setListener(BannerListener listener) {
        long startTime = System.currentTimeMillis();
        this.listener = listener;
long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1708589847524L) {System.out.println(elapsed + SdkConfig.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void setViewState(int i) {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.setCountdown(i);
        }
long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1708589847524L) {System.out.println(elapsed + SdkConfig.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void setOptionEnabled(boolean expanded) {
        long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1708589847524L) {System.out.println(elapsed + SdkConfig.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void setNativeDate(AdData2<?> adData) {
        long startTime = System.currentTimeMillis();
        super.setNativeDate(adData);
long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1708589847524L) {System.out.println(elapsed + SdkConfig.decode(new byte[]{}, new byte[]{}));}
    }
}
