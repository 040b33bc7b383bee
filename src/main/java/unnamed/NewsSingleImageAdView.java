/*
 * A single-image news-feed ad view that uses the yg_sdk_native_ad_style_15 layout. Each accessor
 * looks up its widget by id in rootView on every call: title, description, button and banner
 * container. The icon, logo and dislike accessors return null, and getAdView returns the button.
 * setupViews sets an ImageContainerLoader built on the banner container as the ad listener.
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
 * 单图新闻流
 */
public class NewsSingleImageAdView extends NativeAdView3 {

  public NewsSingleImageAdView(Context context, ViewGroup container) {
    super(context, container);
  }

  @Override
  public TextView getDescriptionView() {
    // Nothing is cached. Each call runs findViewById again and returns null if the layout has no
    // news_info view.
    long startTime = System.currentTimeMillis();
    TextView tv = rootView.findViewById(R.id.news_info);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847534L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return tv;
  }

  @Override
  public void setupViews() {
    // Reads the corner radius in pixels from the yg_sdk_ad_style_15_corner dimension.
    // getBannerContainer must already find news_single_img in rootView, because the loader is
    // built around that container.
    long startTime = System.currentTimeMillis();
    setAdListener(new ImageContainerLoader(getBannerContainer(),
      getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847534L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public ViewGroup getBannerContainer() {
    long startTime = System.currentTimeMillis();
    // This view is used as the container that the image loader and the ad binding work with.
    ViewGroup singleImg = rootView.findViewById(R.id.news_single_img);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847534L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return singleImg;
  }

  /**
   * 按钮
   */
  @Override
  public TextView getActionButton() {
    long startTime = System.currentTimeMillis();
    TextView tvBtn = rootView.findViewById(R.id.tv_btn);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847534L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return tvBtn;
  }

  @Override
  @NonNull
  public View getAdView() {
    long startTime = System.currentTimeMillis();
    // Returns the same view as getActionButton, so a click list built from both holds that button
    // twice.
    TextView actionView = getActionButton();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847534L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return actionView;
  }

  @Override
  public ImageView getIconView() {
    // This layout has no icon, so no icon image is ever set through this accessor.
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847534L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return null;
  }

  @Override
  public int getLayoutId() {
    long startTime = System.currentTimeMillis();
    // The layout resource inflated for this ad style. Changing it also changes which ids the
    // lookups here can find.
    int layoutId = R.layout.yg_sdk_native_ad_style_15;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847534L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return layoutId;
  }

  @Override
  public TextView getTitleView() {
    long startTime = System.currentTimeMillis();
    TextView tv = rootView.findViewById(R.id.news_title);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847534L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return tv;
  }

  /**
   * Always null, so this style has no dislike view.
   */
  public View getDislikeView() {
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847534L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return null;
  }

  @Override
  public ImageView getLogoView() {
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847534L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return null;
  }
}
