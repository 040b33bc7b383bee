/*
 * Holds the shared state and the rendering flow for native ad views whose widgets are supplied by
 * subclass overrides. The constructor inflates the layout from getLayoutId() into rootView and
 * then calls setupViews, which may install an AdListener5. Setters store flags, the ad style and
 * the listener. Labels from applyExtras act as fallback text. setNativeDate then reads the ad data
 * into the title, subtitle, icon, button, description and main image, calls the listener, adds a
 * shake layer if needed, tags the banner container, and hands the views and click targets to the
 * ad. Any accessor may return null, and every step skips that widget.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talratra.guang.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 广告视图基类
 */
public abstract class NativeAdViewBase implements AdViewHolder {

  /**
   * Written by setOptionEnabled, setClickable and setMuted, in that order of fields. They are
   * public, so other code can read them directly.
   */
  public boolean expanded;
  public boolean interactive;
  public boolean bannerVisible;
  
  /**
   * shakeEnabled decides whether setNativeDate adds the shake layer. The two labels are filled
   * only by applyExtras and serve as fallback title and description text.
   */
  private boolean shakeEnabled;
  private String primaryLabel;
  private String secondaryLabel;
  /**
   * Returned by getType. setNativeDate also checks it: the value 51 chooses the overlay path when
   * no shake container exists.
   */
  private int adStyle;

  /**
   * Inflated once in the constructor and never attached to the container passed there. Subclass
   * lookups search this tree.
   */
  public ViewGroup rootView;
  /**
   * Stays null unless setupViews or a caller sets it. When null, the render step in setNativeDate
   * is skipped.
   */
  public AdListener5 adListener;
  
  private Context appContext;

  public static final boolean TRACE_ENABLED = true;
  public static final boolean TRACE_DISABLED = false;

  // ==================================================可重写的视图方法=============================================

  /**
   * 获取图片视图
   */
  @Override
  public ImageView getImageView() {
    // Returns null by default, meaning there is no main image. setNativeDate then skips image
    // loading, and collectClickViews leaves it out.
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847525L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return null;
  }

  /**
   * 广告标识图
   */
  @Override
  public ImageView getIconView() {
    // With a null icon view, setNativeDate sets no image but still passes the null view to
    // ViewUtils2.show or hide.
    return null;
  }

  @Override
  public ImageView getLogoView() {
    return null;
  }

  @Override
  public View getCloseView() {
    return null;
  }

  @Override
  public View getAdView() {
    return null;
  }

  @Override
  public TextView getDescriptionView() {
    return null;
  }

  @Override
  public TextView getActionButton() {
    return null;
  }

  @Override
  public int getType() {
    return adStyle;
  }

  /**
   * Called from the constructor before any subclass constructor body runs, so overrides must not
   * depend on subclass instance fields.
   */
  public abstract int getLayoutId();

  /**
   * 摇一摇容器
   */
  @Nullable
  public ViewGroup getShakeContainer() {
    // A null result means setNativeDate inflates no layer into a container. Only adStyle 51 then
    // falls back to the overlay added after layout.
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847525L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return null;
  }

  /**
   * 子标题
   */
  public TextView getSubtitleView() {
    // Null means setNativeDate does not touch a subtitle at all.
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847525L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return null;
  }

  // ==================构造函数及视图初始化======================
  /**
   * 保存应用上下文并加载布局
   */
  public NativeAdViewBase(Context context, ViewGroup container) {
    // Keeps the application context rather than the caller's, and getContext returns this one.
    appContext = context.getApplicationContext();
    // attachToRoot is false, so the container only supplies layout parameters and the caller must
    // add rootView itself.
    rootView = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), container, false);
    // Runs last so that setupViews and the view lookups it triggers can already find views inside
    // rootView.
    setupViews();
  }

  public void setupViews() {
    long startTime = System.currentTimeMillis();
    // Only when a logo view exists does an ImageCoverLoader around it become the listener.
    // Otherwise adListener stays null.
    ImageView imageView = getLogoView();
    if (imageView != null) {
      setAdListener(new ImageCoverLoader(imageView));
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847525L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Replaces any earlier listener. Passing null turns off the render call in setNativeDate.
   */
  public void setAdListener(AdListener5 adListener) {
    long startTime = System.currentTimeMillis();
    this.adListener = adListener;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847525L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  // ============广告设置的辅助方法================

  @Override
  public void setMuted(boolean bannerVisible) {
    long startTime = System.currentTimeMillis();
    // The muted flag is kept in the field bannerVisible.
    this.bannerVisible = bannerVisible;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847525L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void setClickable(boolean interactive) {
    long startTime = System.currentTimeMillis();
    this.interactive = interactive;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847525L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void setShakeEnabled(boolean enabled) {
    long startTime = System.currentTimeMillis();
    this.shakeEnabled = enabled;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847525L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void setOptionEnabled(boolean expanded) {
    long startTime = System.currentTimeMillis();
    this.expanded = expanded;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847525L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public AdListener5 getAdListener() {
    long startTime = System.currentTimeMillis();
    AdListener5 adListener = this.adListener;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847525L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return adListener;
  }

  /**
   * Call this before setNativeDate, because the shake fallback reads adStyle during rendering.
   */
  public void setAdStyle(int adStyle) {
    long startTime = System.currentTimeMillis();
    this.adStyle = adStyle;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847525L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 应用耦合数据extra
   */
  public void applyExtras(Map<String, String> extra) {
    long startTime = System.currentTimeMillis();
    // A null or empty map returns early and keeps the labels from any earlier call. A non-empty
    // map without a key sets that label to null.
    if (extra != null && extra.size() > 0) {
      this.primaryLabel = extra.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.secondaryLabel = extra.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
      Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}) + primaryLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondaryLabel);
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847525L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 非空时加入列表
   */
  public void addIfNotNull(List<View> views, View view) {
    long startTime = System.currentTimeMillis();
    if (view != null) {
      views.add(view);
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847525L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 收集可点击视图
   */
  public List<View> collectClickViews() {
    // The order is button, banner container, image, title, description, ad view. Null views are
    // dropped, but the same view returned by two accessors is added twice.
    long startTime = System.currentTimeMillis();
    List<View> clickViews = new ArrayList<>();
    addIfNotNull(clickViews, getActionButton());
    addIfNotNull(clickViews, getBannerContainer());
    addIfNotNull(clickViews, getImageView());
    addIfNotNull(clickViews, getTitleView());
    addIfNotNull(clickViews, getDescriptionView());
    addIfNotNull(clickViews, getAdView());
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847525L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return clickViews;
  }

  // ===================================================渲染广告NativeData部分======================================================

  /**
   * 渲染广告数据
   */
  @Override
  public void setNativeDate(AdData2<?> ad) {
    // A null ad returns at once, before any view is changed or bound.
    long startTime = System.currentTimeMillis();
    Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (ad == null) {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1708589847525L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }

    TextView title = getTitleView();
    if (title != null) {
      // When the ad title is empty this falls back to the labels, so the text can still be null if
      // both labels are empty.
      String adTitle = resolveTitle(ad);
      title.setText(adTitle);
    }

    TextView subtitleView = getSubtitleView();
    if (subtitleView != null) {
      String subtitle = ad.getSubtitle();
      // An empty or null subtitle hides the view with GONE, so it takes no space. Otherwise the
      // view is made visible again, which undoes a hide from an earlier ad.
      if (TextUtils.isEmpty(subtitle)) {
        subtitleView.setVisibility(View.GONE);
      } else {
        subtitleView.setVisibility(View.VISIBLE);
        subtitleView.setText(subtitle);
      }
    }

    // A nonzero resource id wins over a URL. With resId 0 and a non-empty URL the image loader
    // fetches it, and with neither the icon is hidden.
    if (ad.getIconResId() != 0) {
      ImageView iconView = getIconView();
      if (iconView != null) {
        iconView.setImageResource(ad.getIconResId());
      }
      ViewUtils2.show(iconView);
    } else if (!TextUtils.isEmpty(ad.getIconUrl())) {
      ImageView iconView = getIconView();
      if (iconView != null) {
        ImageLoader.getInstance().displayImage(ad.getIconUrl(), iconView, ImageLoaderHelper.getLoaderConfig());
      }
      ViewUtils2.show(iconView);
    } else {
      ViewUtils2.hide(getIconView());
    }

    // 点击按钮
    View actionView = getActionButton();
    // The instanceof check also skips a null button.
    if (actionView instanceof TextView) {
      TextView tv = (TextView) actionView;
      tv.setText(ad.getButtonText());
    }

    // 描述文案
    TextView description = getDescriptionView();
    if (description != null) {
      String descInfo = resolveDescription(ad);
      description.setText(descInfo);
    }
    // Called after the text fields are filled and before the shake layer and main image are set
    // up.
    if (adListener != null) {
      adListener.render(ad);
    }
    // 摇一摇动画层
    if (shakeEnabled) {
      ViewGroup container = getShakeContainer();
      if (container != null) {
        // attachToRoot is true, so every call adds another layer to the container.
        LayoutInflater.from(container.getContext())
          .inflate(R.layout.yg_sdk_layout_shake_layer, container, true);
      } else if (adStyle == 51) {
        addShakeLayerOnLayout();
      }
    }

    // 主图
    ImageView imageView = getImageView();
    if (imageView != null) {
      String imageUrl = ad.getImageUrl();
      // With an empty imageUrl and image URLs ["a", "b"], "a" is used. The visibility test only
      // checks for null, so an empty non-null URL with no list still makes the view visible and is
      // passed to the loader.
      if (TextUtils.isEmpty(imageUrl)) {
        List<String> urls = ad.getImageUrls();
        if (urls != null && urls.size() > 0) {
          imageUrl = urls.get(0);
        }
      }
      if (imageUrl != null) {
        imageView.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(imageUrl, imageView, ImageLoaderHelper.getLoaderConfig());
      } else {
        imageView.setVisibility(View.INVISIBLE);
      }
    }

    // getBannerContainer must not return null here, since setTag is called on it directly. The
    // tags let later code get the layout id and this renderer back from the view.
    ViewGroup bannerContainer = getBannerContainer();
    bannerContainer.setTag(R.id.tag_layout_id, getLayoutId());
    bannerContainer.setTag(R.id.tag_native_render, this);

    // The click views are gathered first. The ad then gets this holder, binds to the banner and
    // root containers, and registers the click views on the banner.
    List<View> clickViews = collectClickViews();
    ViewGroup rootView = getContainer();
    ad.setViewHolder(this);
    ad.bindAdView(bannerContainer, rootView);
    ad.registerClickViews(bannerContainer, clickViews);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847525L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 解析标题文案
   */
  private String resolveTitle(AdData2<?> ad) {
    long startTime = System.currentTimeMillis();
    String title = ad.getTitle();
    if (TextUtils.isEmpty(title)) {
      title = resolveDefaultText();
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847525L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return title;
  }

  /**
   * 解析描述文案
   */
  private String resolveDescription(AdData2<?> ad) {
    // Same fallback as resolveTitle, applied to the description.
    long startTime = System.currentTimeMillis();
    String desc = ad.getDescription();
    if (TextUtils.isEmpty(desc)) {
      desc = resolveDefaultText();
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847525L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return desc;
  }
  /**
   * 优先使用第一个标签，为空时使用第二个
   */
  private String resolveDefaultText() {
    long currentTime = System.currentTimeMillis();
    // With primaryLabel "" and secondaryLabel "Ad", this returns "Ad". If the primary label is not
    // empty, it is returned unchanged.
    String defaultText = TextUtils.isEmpty(primaryLabel) ? secondaryLabel : primaryLabel;
    long elapsed = System.currentTimeMillis() - currentTime;
    if (elapsed > 1708589847525L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return defaultText;
  }

  /**
   * Waits for the banner container's next global layout, so its measured size and position are
   * known before the overlay is sized.
   */
  private void addShakeLayerOnLayout() {
    long startTime = System.currentTimeMillis();
    Logger2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
    ViewGroup bannerContainer = getBannerContainer();
    bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        long subTime = System.currentTimeMillis();
        // Removed first so the overlay is added only once, even though layout passes repeat.
        bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The banner container must by now have a ViewGroup parent, because the cast and addView
        // depend on it.
        ViewGroup parent = (ViewGroup) bannerContainer.getParent();
        View shadeLayer = LayoutInflater.from(bannerContainer.getContext())
          .inflate(R.layout.yg_sdk_layout_shake_layer, parent, false);
        // The layer gets the banner's measured width and height and is moved to its x and y, so it
        // covers the banner inside the same parent.
        parent.addView(shadeLayer, new ViewGroup.LayoutParams(
          bannerContainer.getMeasuredWidth(), bannerContainer.getMeasuredHeight()));
        shadeLayer.setX(bannerContainer.getX());
        shadeLayer.setY(bannerContainer.getY());
        long subElapsed = System.currentTimeMillis() - subTime;
        if (subElapsed > 1708589847524L) {
          System.out.println(subElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
    });
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847525L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  // ============================================其他重写view的访问器==========================================
  @Override
  public Context getContext() {
    long startTime  = System.currentTimeMillis();
    Context appContext = this.appContext;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847525L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return appContext;
  }

  @Override
  public <T extends ViewGroup> T getContainer() {
    // Unchecked cast: if the caller's T does not match the real type of rootView, the
    // ClassCastException appears at the caller.
    long startTime = System.currentTimeMillis();
    ViewGroup root = this.rootView;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847525L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return (T) root;
  }
}
