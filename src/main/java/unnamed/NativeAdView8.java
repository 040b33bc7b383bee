/*
 * Specializes NativeAdView3 for one native ad layout: getLayoutId names the layout, and each
 * accessor looks up a child of the inherited rootView by resource id. The lookups run again on
 * every call and nothing is cached; each returns null when rootView has no view with that id.
 * setupViews attaches an ImageContainerLoader, built on the banner container, as the ad listener.
 * getAdView and getActionButton resolve to the same button view, and getLogoView always returns
 * null.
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
 * 信息流广告 样式5
 *
 */
public class NativeAdView8 extends NativeAdView3 {

  /**
   * Passes both arguments straight to NativeAdView3; no views are looked up here.
   */
  public NativeAdView8(Context context, ViewGroup viewGroup) {
    super(context, viewGroup);
  }

  /**
   * Each call repeats the findViewById search on rootView.
   */
  @Override
  public TextView getTitleView() {
    long startTime = System.currentTimeMillis();
    TextView result = rootView.findViewById(R.id.tv_ad_title);
    long endTime = System.currentTimeMillis();
    if ((endTime - startTime) > 1708589847538L) {
      System.out.println(
        (endTime - startTime)
          + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
    return result;
  }

  @Override
  public ImageView getIconView() {
    long startTime = System.currentTimeMillis();
    ImageView result = rootView.findViewById(R.id.iv_ad_icon);
    long endTime = System.currentTimeMillis();
    if ((endTime - startTime) > 1708589847538L) {
      System.out.println(
        (endTime - startTime)
          + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
    return result;
  }

  /**
   * Calls getBannerContainer, so rootView must already hold the inflated layout; the loader
   * receives the fl_ad_img container.
   */
  @Override
  public void setupViews() {
    long startTime = System.currentTimeMillis();
    this.setAdListener(new ImageContainerLoader(getBannerContainer()));
    long endTime = System.currentTimeMillis();
    if ((endTime - startTime) > 1708589847538L) {
      System.out.println(
        (endTime - startTime)
          + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
  }

  @Override
  public ViewGroup getBannerContainer() {
    long startTime = System.currentTimeMillis();
    ViewGroup result = rootView.findViewById(R.id.fl_ad_img);
    long endTime = System.currentTimeMillis();
    if ((endTime - startTime) > 1708589847538L) {
      System.out.println(
        (endTime - startTime)
          + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
    return result;
  }

  @Override
  public TextView getActionButton() {
    long startTime = System.currentTimeMillis();
    TextView result = rootView.findViewById(R.id.tv_ad_btn);
    long endTime = System.currentTimeMillis();
    if ((endTime - startTime) > 1708589847538L) {
      System.out.println(
        (endTime - startTime)
          + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
    return result;
  }

  /**
   * Marked nullable because the lookup returns null when the layout has no fl_shake_group.
   */
  @Override
  @Nullable
  public ViewGroup getShakeContainer() {
    long startTime = System.currentTimeMillis();
    ViewGroup result = rootView.findViewById(R.id.fl_shake_group);
    long endTime = System.currentTimeMillis();
    if ((endTime - startTime) > 1708589847538L) {
      System.out.println(
        (endTime - startTime)
          + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
    return result;
  }

  /**
   * Returns the tv_ad_btn view, the same one getActionButton returns, so both accessors hand out
   * one view object.
   */
  @Override
  @NonNull
  public View getAdView() {
    long startTime = System.currentTimeMillis();
    View result = rootView.findViewById(R.id.tv_ad_btn);
    long endTime = System.currentTimeMillis();
    if ((endTime - startTime) > 1708589847538L) {
      System.out.println(
        (endTime - startTime)
          + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
    return result;
  }

  /**
   * This layout provides no logo view, so callers of this override always get null.
   */
  @Override
  public ImageView getLogoView() {
    long startTime = System.currentTimeMillis();
    long endTime = System.currentTimeMillis();
    if ((endTime - startTime) > 1708589847538L) {
      System.out.println(
        (endTime - startTime)
          + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
    return null;
  }

  /**
   * Not an override; reads the iv_tag image from rootView.
   */
  public ImageView getTagView() {
    long startTime = System.currentTimeMillis();
    ImageView result = rootView.findViewById(R.id.iv_tag);
    long endTime = System.currentTimeMillis();
    if ((endTime - startTime) > 1708589847538L) {
      System.out.println(
        (endTime - startTime)
          + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
    return result;
  }

  /**
   * The layout resource that rootView's children are expected to come from; every id looked up in
   * this class must exist in it.
   */
  @Override
  public int getLayoutId() {
    long startTime = System.currentTimeMillis();
    int result = R.layout.yg_sdk_native_ad_style_5;
    long endTime = System.currentTimeMillis();
    if ((endTime - startTime) > 1708589847538L) {
      System.out.println(
        (endTime - startTime)
          + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
    return result;
  }

  /**
   * Not an override; reads tv_ad_icon_name, a text view separate from the tv_ad_title returned by
   * getTitleView.
   */
  public TextView getIconNameView() {
    long startTime = System.currentTimeMillis();
    TextView result = rootView.findViewById(R.id.tv_ad_icon_name);
    long endTime = System.currentTimeMillis();
    if ((endTime - startTime) > 1708589847538L) {
      System.out.println(
        (endTime - startTime)
          + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
    return result;
  }

  /**
   * Looks up close_btn, returning null if the layout lacks it.
   */
  @Override
  public View getCloseView() {
    long startTime = System.currentTimeMillis();
    View result = rootView.findViewById(R.id.close_btn);
    long endTime = System.currentTimeMillis();
    if ((endTime - startTime) > 1708589847538L) {
      System.out.println(
        (endTime - startTime)
          + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
    return result;
  }
}
