/*
 * Puts an ad feed's visual into a container view. A native media view is added directly and
 * resized on later layout passes; otherwise the first image URL is loaded through the shared
 * ImageLoader into a new ImageView, which may be rounded. render is the entry point. The image
 * path loads asynchronously, retries once through startLoad on failure, and posts the bitmap to
 * applyBitmap, which sets the container height from the bitmap's aspect ratio. imageStyle and
 * videoMode are read when sizing runs, so set them before render; most methods also print their
 * elapsed time when it passes a fixed threshold.
 */
package unnamed;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.talratra.guang.pack.view.RoundImageView;
import com.talratra.guang.pack.view.banner_render.ImageStyle;
import com.talratra.guang.pack.view.banner_render.VideoMode;
import com.talratra.guang.pack.view.media.MediaViewLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps the rounding options chosen at construction plus per-instance load and layout state, so
 * one instance should serve one container and one render.
 */
public class ImageContainerLoader extends AspectRatioBase{
    public final static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Default image style. It keeps portrait images at a 16:9 container height and forces 16:9 for
     * non-landscape video.
     */
    public final static int STYLE_DEFAULT = 1;

    /**
     * Rounding flags read only by createImageView, which checks autoCircle first, then a positive
     * cornerRadius, then customCorners.
     */
    private boolean autoCircle;
    private boolean customCorners;
    /**
     * -1 (the default from the shorter constructors) or 0 means no uniform corner radius.
     */
    private int cornerRadius;
    private int cornerTopLeft;
    private int cornerTopRight;
    private int cornerBottomRight;
    private int cornerBottomLeft;

    /**
     * Target parent for the created ImageView or the media view; its width drives every height
     * calculation.
     */
    public ViewGroup container;

    private String currentUrl;
    /**
     * Counts retries made through startLoad. Only the constructors set it to 0, so one instance
     * allows a single retry over its whole life.
     */
    private int loadAttempts;

    // 视频模式
    @VideoMode
    private int videoMode = 0;

    /**
     * Read by applyBitmap and fitHeightToLayout; applies to loads made after setImageStyle.
     */
    @ImageStyle
    private int imageStyle = STYLE_DEFAULT;

    // 防止重复初始化
    private boolean layoutListenerAttached = false;

    // 用于跟踪布局回调的次数
    private final AtomicInteger layoutCounter = new AtomicInteger(0);

    public ImageContainerLoader(ViewGroup container){
        this(container, false);
    }

    public ImageContainerLoader(ViewGroup container, boolean autoCircle) {
        this(container, autoCircle, -1);
    }

    public ImageContainerLoader(ViewGroup container, int corner) {
        this(container, false, corner);
    }

    /**
     * Uniform-radius constructor. customCorners stays false, so the per-corner fields are ignored.
     */
    public ImageContainerLoader(ViewGroup container, boolean autoCircle, int corner) {
        this.container = container;
        this.autoCircle = autoCircle;
        this.cornerRadius = corner;

        loadAttempts = 0;
    }

    /**
     * The parameter order is tl, br, bl, tr, but createImageView passes the corners on as
     * top-left, top-right, bottom-right, bottom-left. Callers must follow the parameter order
     * here.
     */
    public ImageContainerLoader(ViewGroup container, int tl, int br, int bl, int tr) {
        this.container = container;
        this.autoCircle = false;
        this.customCorners = true;
        this.cornerRadius = -1;
        this.cornerTopLeft = tl;
        this.cornerTopRight = tr;
        this.cornerBottomRight = br;
        this.cornerBottomLeft = bl;

        loadAttempts = 0;
    }

    /**
     * Starts an asynchronous load of currentUrl. The listener receives the completion or failure
     * callback.
     */
    private void loadFromUrl(ImageLoadingListener imageLoadListener) {
        long startTime = System.currentTimeMillis();

        // With a null or empty URL nothing is requested, so the listener is never called and no
        // retry happens.
        if (!TextUtils.isEmpty(currentUrl)) {
            ImageLoader.getInstance().loadImage(currentUrl, ImageLoaderHelper.getLoaderConfig(), imageLoadListener);
        }

        // Timing blocks like this one only print diagnostics and never change the result.
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1708589847522L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));  // 打印执行时间
        }
    }

    /**
     * Static accessor that lets the layout-change listener in applyBitmap reach the shared
     * counter.
     */
    public static AtomicInteger getLayoutCounter(final ImageContainerLoader imageContainerLoader) {
        long startTime = System.currentTimeMillis();

        AtomicInteger result = imageContainerLoader.layoutCounter;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1708589847522L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));  // 打印执行时间
        }
        return result;
    }

    /**
     * Retry entry used after a failed load. The first failure leads to one more request; any later
     * failure is only logged.
     */
    private void startLoad(ImageLoadingListener imageLoadListener) {
        long startTime = System.currentTimeMillis();

        // Example: first failure makes loadAttempts 1, so the load is repeated; a second failure
        // makes it 2, which exceeds 1, so the method returns without loading.
        loadAttempts++;
        String TAG = ImageContainerLoader.TAG;
        Logger2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loadAttempts);
        if (loadAttempts > 1) {
            Logger2.logError(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1708589847522L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));  // 打印执行时间
            }
            return;
        }
        Logger2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reuses the same listener, so a failed retry comes back here and stops at the attempt
        // check.
        loadFromUrl(imageLoadListener);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1708589847522L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));  // 打印执行时间
        }
    }

    /**
     * Static accessor used by the global-layout listener in fitHeightToLayout to read the current
     * style.
     */
    public static int getImageStyle(final ImageContainerLoader imageContainerLoader) {
        long startTime = System.currentTimeMillis();

        int result = imageContainerLoader.imageStyle;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1708589847522L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));  // 打印执行时间
        }
        return result;
    }

    /**
     * Static bridge so the anonymous listener in render can call the private startLoad.
     */
    public static void startLoadFor(final ImageContainerLoader imageContainerLoader, final ImageLoadingListener imageLoadListener) {
        long startTime = System.currentTimeMillis();

        imageContainerLoader.startLoad(imageLoadListener);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1708589847522L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));  // 打印执行时间
        }
    }

    /**
     * Sizes the container from the bitmap's proportions, then shows the bitmap. It must run on the
     * UI thread because it changes layout params and requests layout; render posts it to the
     * container for that reason.
     */
    public void applyBitmap(Bitmap input, ImageView imageView2) {
        long startTime = System.currentTimeMillis();

        String TAG = ImageContainerLoader.TAG;
        Logger2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        //控件区宽度
        int containerWidth;
        //根据宽度计算高度
        int oldHeight, newHeight;
        //图片宽度
        int aWidth = input.getWidth();
        int aHeight = input.getHeight();
        // A width of 0 means the container has not been laid out yet, so no height can be derived.
        containerWidth = container.getWidth();
        if (containerWidth != 0) {
            // Default 16:9 height. Example: width 1080 gives 1080 / 1.777… = 607.5, truncated to
            // 607.
            oldHeight = (int) (containerWidth / (16f / 9));
            // Width-over-height ratio. A bitmap with zero height gives Infinity, which leads to a
            // new height of 0.
            double ratio = 1.0 * aWidth / aHeight;
            // Portrait-like images (ratio ≤ 0.8, e.g. 600x900 → 0.667) in the default style keep
            // the 16:9 height and the CENTER_CROP scaling set in createImageView.
            if (imageStyle == STYLE_DEFAULT && ratio <= 0.8) {
                newHeight = oldHeight;
                Logger2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + newHeight);
            } else {
                // Otherwise the height follows the image. Example: 1200x600 (ratio 2) in a
                // 1080-wide container gives 540, and FIT_XY stretches the image to fill it.
                newHeight = (int) (containerWidth / ratio);
                //直接填满
                imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
                Logger2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + newHeight);
            }
            Logger2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + aWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + aHeight + StringDecoder.decode(new byte[]{}, new byte[]{}) + containerWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + newHeight);
            //设定新的高度
            container.getLayoutParams().height = newHeight;

            // Compared with the computed 16:9 height, not the container's current height, so
            // layout is requested only when the image-driven height differs from 16:9.
            if (oldHeight != newHeight) {
                Logger2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + oldHeight + StringDecoder.decode(new byte[]{}, new byte[]{}) + newHeight);
                container.requestLayout();
            }
        } else if (!layoutListenerAttached) {
            // 首次初始化时添加标记
            Logger2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Set before adding the listener and never reset, so at most one deferred listener is
            // ever attached by this instance.
            layoutListenerAttached = true;
            // Waits for the ImageView to be laid out. The container should have a width by then,
            // so the sizing can run.
            imageView2.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
              @Override
              public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                  long startTime = System.currentTimeMillis();

                  Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + left + StringDecoder.decode(new byte[]{}, new byte[]{}) + top + StringDecoder.decode(new byte[]{}, new byte[]{}) + right + StringDecoder.decode(new byte[]{}, new byte[]{}) + bottom);
                  // Removes itself first so that the recursive applyBitmap call below cannot stack
                  // another callback on this listener.
                  imageView2.removeOnLayoutChangeListener(this);
    
                  // 增加布局回调计数器
                  if (getLayoutCounter(ImageContainerLoader.this).getAndIncrement() == 0) {
                      applyBitmap(input, imageView2);
                  }

                  long endTime = System.currentTimeMillis();
                  long executionTime = endTime - startTime;
                  if (executionTime > 1708589847521L) {
                      System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));  // 打印执行时间
                  }
              }
            });
        }

        // Runs on every path, including the deferred one, so the image is visible before any
        // resize completes.
        imageView2.setImageBitmap(input);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1708589847522L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));  // 打印执行时间
        }
    }

    /**
     * Fills the container from the feed. A media view takes priority over image URLs; with
     * neither, or with a null container or feed, nothing is added.
     */
    @Override
    public void render(AdData2<?> feed) {
        long startTime = System.currentTimeMillis();

        if (container == null || feed == null) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1708589847522L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));  // 打印执行时间
            }
            return;
        }
        // A non-null media view means native media, so no image is loaded for it.
        View localView = feed.getMediaView();
        if (localView == null) {
            // Only the first URL is used; a null or empty list adds nothing to the container.
            List<String> images = feed.getImageUrls();
            if (images == null || images.size() == 0) {
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1708589847522L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));  // 打印执行时间
                }
                return;
            }

            // Created now and added below, before any bitmap arrives, so the container holds an
            // empty view while the load runs.
            final ImageView imageView = createImageView();
            currentUrl = images.get(0);
            String TAG = ImageContainerLoader.TAG;
            Logger2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentUrl);

            // The listener handles both outcomes: failure goes to the single retry, and success
            // goes to sizing and display.
            loadFromUrl(new SimpleImageLoadingListener() {
                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    long startTime = System.currentTimeMillis();

                    // Passes this same listener, so the retry reports back here and its result is
                    // handled the same way.
                    ImageContainerLoader.startLoadFor(ImageContainerLoader.this, this);

                    long endTime = System.currentTimeMillis();
                    long executionTime = endTime - startTime;
                    if (executionTime > 1708589847521L) {
                        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));  // 提示执行时间
                    }
                }

                @Override
                public void onLoadingComplete(String s, View view, final Bitmap bitmap) {
                    long startTime = System.currentTimeMillis();

                    Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The completion callback is not assumed to run on the UI thread, so
                    // applyBitmap is posted to the container.
                    container.post(() -> showBitmap(bitmap, imageView));
                    long endTime = System.currentTimeMillis();
                    long executionTime = endTime - startTime;
                    if (executionTime > 1708589847521L) {
                        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));  // 提示执行时间
                    }
                }

                private void showBitmap(Bitmap bitmap, ImageView imageView) {
                    long startTime = System.currentTimeMillis();

                    applyBitmap(bitmap, imageView);

                    long endTime = System.currentTimeMillis();
                    long executionTime = endTime - startTime;
                    if (executionTime > 1708589847521L) {
                        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));  // 提示执行时间
                    }
                }
            });
            // MATCH_PARENT in both directions; applyBitmap later overrides the container's own
            // height, not this view's.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            // addView requires a view with no parent, so the media view is passed to removeView2
            // before being inserted.
            ViewUtils2.removeView2(localView);
            container.addView(localView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // 按视频模式调整宽高
            if (videoMode == 0) {
                // 自适应高度
                fitHeightToLayout(localView);
            } else if (videoMode == 1) {
                // 调整宽高比例
                adjustAspectRatio(localView);
            }
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1708589847522L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));  // 提示执行时间
        }
    }

    /**
     * Chooses the view type from the constructor options, in priority order: auto circle, uniform
     * radius, then per-corner radii, falling back to a plain ImageView.
     */
    public ImageView createImageView() {
        long startTime = System.currentTimeMillis();

        ImageView imageView;

        if (autoCircle) {
            imageView = new RoundImageView(container.getContext());
            ((RoundImageView)imageView).setAutoCircle(true);
        }
        else if (cornerRadius > 0) {
            imageView = new RoundImageView(container.getContext());
            ((RoundImageView)imageView).setCusCorner(cornerRadius);
        }
        else if (customCorners) {
            imageView = new RoundImageView(container.getContext());
            ((RoundImageView)imageView).setCusCorner(cornerTopLeft, cornerTopRight, cornerBottomRight, cornerBottomLeft);
        }
        else {
            imageView = new ImageView(container.getContext());
        }

        // CENTER_CROP is the starting scale type; applyBitmap switches to FIT_XY when the
        // container height follows the image.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1708589847522L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));  // 提示执行时间
        }
        return imageView;
    }

    /**
     * Affects sizing that runs after this call, that is, later applyBitmap or fitHeightToLayout
     * passes.
     */
    public void setImageStyle(@ImageStyle int imageStyle) {
        long startTime = System.currentTimeMillis();

        this.imageStyle = imageStyle;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1708589847522L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));  // 打印执行时间
        }
    }

    /**
     * 0 selects fitHeightToLayout and 1 selects adjustAspectRatio; any other value leaves the
     * media view unsized. It must be set before render.
     */
    public void setVideoMode(@VideoMode int videoMode) {
        long startTime = System.currentTimeMillis();

        this.videoMode = videoMode;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1708589847522L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));  // 打印执行时间
        }
    }

  /**
   * 根据图片样式调整容器高度
   * @param view 当前video
   */
    public void fitHeightToLayout(View view) {
      long startTime = System.currentTimeMillis();

      // The listener stays registered across layout passes until the video view has a non-zero
      // size, then removes itself and resizes the container once.
      view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          long startTime = System.currentTimeMillis();

          // 视频视图尚未测量时等下一次布局
          if (view.getWidth() == 0 || view.getHeight() == 0) return;
          view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

          int videoWidth = view.getWidth();
          int videoHeight = view.getHeight();

          // Measured ratio. It is kept for landscape video in the default style and for
          // non-landscape video in other styles.
          double videoRatio = 1.0 * videoWidth/videoHeight;
          boolean isDefaultStyle = getImageStyle(ImageContainerLoader.this) == STYLE_DEFAULT;

          // 横向视频在非默认样式下按 9:16 计算，其他视频在默认样式下按 16:9 计算
          if (videoHeight < videoWidth) {
            // Example: a landscape video in a 1080-wide container with a non-default style gives
            // 1080 / 0.5625 = 1920 tall; in the default style, portrait video gives 607.
            if (!isDefaultStyle)
              videoRatio = 0.5625;
          } else if (isDefaultStyle) {
            videoRatio = 16f / 9;
          }

          int containerWidth = container.getWidth();
          int containerHeight = container.getHeight();

          int newHeight = (int) ((float) containerWidth / videoRatio);

          Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + videoWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + videoHeight);
          Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + containerWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + containerHeight);

          // 比较高度
          if (newHeight != containerHeight) {
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + containerHeight + StringDecoder.decode(new byte[]{}, new byte[]{}) + newHeight);
            // Only the container's height changes; the video view keeps its MATCH_PARENT params
            // and follows the container.
            container.getLayoutParams().height = newHeight;
            container.requestLayout();
          }

          long endTime = System.currentTimeMillis();
          long executionTime = endTime - startTime;
          if (executionTime > 1708589847521L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));  // 打印执行时间
          }
            }
      });

      long endTime = System.currentTimeMillis();
      long executionTime = endTime - startTime;
      if (executionTime > 1708589847522L) {
        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));  // 打印执行时间
      }
    }
    /**
     * 按视频宽高比调整视频视图尺寸
     * @param view 当前video
     */
    public void adjustAspectRatio(View view) {
        long startTime = System.currentTimeMillis();

        // This listener removes itself only after it applies a change. While the video has no
        // size, or the computed size already matches the container, it keeps re-checking on every
        // global layout.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            long startTime = System.currentTimeMillis();

            // 调整view真实宽高
            //视频宽度
            View videoView = view;
            // A MediaViewLayout wraps the playing view, so the inner view is measured and resized
            // rather than the wrapper.
            if (view instanceof MediaViewLayout) {
              videoView = ((MediaViewLayout) view).getMediaView();
            }

            int videoWidth = videoView.getWidth();
            int videoHeight = videoView.getHeight();
            // 防止空值情况
            if((videoWidth != 0 && videoHeight != 0)) {
              double ratio = 1.0 * videoWidth/videoHeight;
              double videoRatio;
              boolean isPortrait;
              //为竖版视频 修改比例 并打上标志
              if (videoHeight < videoWidth) {
                // Landscape: the new height is containerWidth / ratio and the width about
                // containerWidth, so the video fills the width at its own proportions.
                videoRatio = ratio;
                isPortrait = false;
              } else {
                // Portrait or square: the height is pinned to 16:9 of the container width and the
                // width shrinks to match. Example: 720x1280 in 1080 wide gives height 607 and
                // width 607 × 0.5625 = 341.
                videoRatio = 16f / 9;
                isPortrait = true;
              }
              //容器相关数据
              int containerWidth = container.getWidth();
              int containerHeight = container.getHeight();

              // 新宽高
              int newHeight = (int) ((float) containerWidth / videoRatio);
              // Truncation can make this 0 for very narrow ratios; the guard below then leaves the
              // width params unchanged.
              int newWidth = (int) ((float) newHeight * ratio);

              Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + videoWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + videoHeight);
              Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + containerWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + containerHeight);

              // 新高度或新宽度与容器不一致时调整
              if (!(newHeight == containerHeight && newWidth == containerWidth)) {
                      Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + containerHeight + StringDecoder.decode(new byte[]{}, new byte[]{}) + newHeight);
                // The new size is applied to the video view itself, but the check above compares
                // it with the container's size.
                videoView.getLayoutParams().height = newHeight;

                if (newWidth != 0)
                  videoView.getLayoutParams().width = newWidth;

                // 竖版视频加上背景色
                if (isPortrait)
                  view.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));

                container.requestLayout();

                // Removal happens only inside this branch, after a change is applied, so a view
                // that already matches keeps the listener registered.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
              }
            }

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1708589847521L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));  // 打印执行时间
            }
          }
        });

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1708589847522L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));  // 打印执行时间
        }
    }
}
