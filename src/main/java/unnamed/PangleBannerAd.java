/*
 * Loads, renders and shows a Pangle template banner inside the container held by the base class.
 * onFinish builds an AdSlot sized to the container's content width, loads one banner, attaches an
 * interaction listener and renders it. Only a successful render reports "loaded"; load errors,
 * empty results and render failures all go to onLoadFailed. showAd later adds the rendered view to
 * the container if it has no parent yet, and wires a dislike callback that removes the view and
 * reports "closed". The static helpers let the anonymous callbacks reach the listener, the log tag
 * and the two flags.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * Pangle Banner 模板广告
 */
public class PangleBannerAd extends AdBase {

    // 模板广告期望高度
    public int expressHeight = 0;
    // 广告对象
    public TTNativeExpressAd expressAd;
    /** 横幅自己的加载中/已展示标记（展示时清掉，以便轮播再展示） */
    private boolean loading;
    private boolean shown;
    // 广告交互监听
    public TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    /**
     * All arguments go straight to AdBase. Nothing is loaded here; loading starts in onFinish.
     */
    public PangleBannerAd(final Context context, final BaseAdListener listener, final PositionConfigBean.PositionConfigItem positionConfig, final AdListener2 adListener, final ViewStateStore container, String positionId) {
        super(context, listener, positionConfig, adListener, container, positionId);

    }

    // 供回调内部类访问父类成员的静态方法

    public static String getAdCodeId(PangleBannerAd ad) {
        // Returns the ad's logTag, not a code id. onAdShow uses it as the log tag.
        long currentTimeMillis = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1708589847143L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the base listener field. onAdShow calls onAdShowed on it after getShowListenerCheck
     * has null-checked the same field.
     */
    public static AdListener2 getShowListener(PangleBannerAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1708589847143L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Reads the same listener field as getShowListener. onAdShow uses it only for the null check.
     */
    public static AdListener2 getShowListenerCheck(PangleBannerAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1708589847143L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the base listener. onRenderSuccess calls onAdLoaded on it, so "loaded" reaches the
     * listener only after rendering, not when the load callback arrives.
     */
    public static AdListener2 getLoadListener(PangleBannerAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1708589847143L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Calls the no-argument onLoadFailed. It is used for SDK load errors and for an empty ad list.
     */
    public static void handleLoadFailure(PangleBannerAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.onLoadFailed();
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1708589847143L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls onLoadFailed with a message. The SDK error path calls this first and then
     * handleLoadFailure, so both overloads run for one error.
     */
    public static void setLoadError(PangleBannerAd ad, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.onLoadFailed(message);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1708589847143L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the private loading flag and returns the value it was given, not the previous one.
     */
    public static boolean setLoading(PangleBannerAd ad, boolean loading) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.loading = loading;
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1708589847143L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loading;
    }

    /**
     * Returns logTag, which onAdClicked uses as the tag of its info log.
     */
    public static String getClickTrackingId(PangleBannerAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1708589847143L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Writes the private shown flag and returns the value passed in. The only call in the shown
     * code passes false.
     */
    public static boolean setShown(PangleBannerAd ad, boolean shown) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.shown = shown;
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1708589847143L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shown;
    }

    /**
     * Reports a render failure through the same onLoadFailed as a load failure. A banner that
     * loads but cannot render is therefore seen by the listener as a failed load.
     */
    public static void handleRenderFailure(PangleBannerAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.onLoadFailed();
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1708589847143L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the listener, which the dislike callback null-checks before reporting the close
     * through getClosedListenerCheck.
     */
    public static AdListener2 getClosedListener(PangleBannerAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1708589847143L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns logTag for the info log written on render success.
     */
    public static String getRenderTrackingId(PangleBannerAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1708589847143L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the listener for the null check in onRenderSuccess; the call itself goes through
     * getLoadListener.
     */
    public static AdListener2 getRenderListener(PangleBannerAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1708589847143L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the same listener field; the dislike callback calls onAdClosed on it.
     */
    public static AdListener2 getClosedListenerCheck(PangleBannerAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1708589847143L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the listener, used only to null-check before the click is forwarded.
     */
    public static AdListener2 getClickListener(PangleBannerAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1708589847143L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns logTag, used as the tag of the error log on render failure.
     */
    public static String getRenderFailTrackingId(PangleBannerAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1708589847143L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the listener that receives onAdClicked.
     */
    public static AdListener2 getClickListenerTarget(PangleBannerAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1708589847143L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * 构建广告位对象
     */
    public final AdSlot buildAdSlot6() {
        // Builds the slot that both onFinish and getBidToken use, so the bid token and the load
        // request describe the same size and bid.
        long currentTimeMillis = System.currentTimeMillis();

        // Fallback width, used when there is no container or it has no usable width yet.
        int expressWidth = 320;

        if (adContainer != null && adContainer.getContainer() != null) {
            // 只计算容器内容宽度
            ViewGroup container = adContainer.getContainer();
            // Horizontal padding is taken out of the width. For example, a 1080-wide container
            // with 24 padding on each side gives 1080 - 24 - 24 = 1032, which
            // FloatTimer.convertTimed then converts.
            int contentWidth = container.getWidth() - container.getPaddingStart() - container.getPaddingEnd();

            // A container that has not been laid out yet, or whose padding is larger than its
            // width, gives 0 or less here, so the 320 fallback is kept.
            if (contentWidth > 0)
                expressWidth = FloatTimer.convertTimed(contentWidth);
        }

        // setAdCount(1) matches onNativeExpressAdLoad, which reads only list.get(0). The height is
        // expressHeight, which is 0 unless a caller sets the public field first.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(640, 320);

        // TextUtils.isEmpty treats null and "" alike, so withBid is used only when adMarkup has
        // content.
        if (!TextUtils.isEmpty(adMarkup)) builder.withBid(adMarkup);
        // configureAdSlot gets the builder after the settings above and before build(), so it can
        // add or change settings on the slot.
        configureAdSlot(builder);

        AdSlot slot = builder.build();
        long end = System.currentTimeMillis();
        long elapsedTime = end - currentTimeMillis;
        if (elapsedTime > 1708589847144L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    /**
     * 获取广告拓展信息
     */
    @Override
    public Object fetchSourceObject() throws Throwable {


      // Walks into the loaded ad by reflection: it reads a field of expressAd, then a field of
      // that value, then calls a method on the result and returns it as a JSONObject. The names
      // come from StringDecoder.decode. Any reflection failure, or a result that is not a
      // JSONObject, ends up as the Throwable this method declares.
      long currentTimeMillis_ = System.currentTimeMillis();

        JSONObject methodObj = ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd)
                        .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();


      long currentTimeMillis1 = System.currentTimeMillis();

      long xyz = currentTimeMillis1 - currentTimeMillis_;

      if(xyz > 1708589847144L) {
        System.out.println(xyz + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return methodObj;
    }

    /**
     * 获取竞价token
     * @return 竞价token
     */
    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // Asks the SDK's ad manager for a bidding token for a slot built the same way as for
        // loading. The container's current width is read at the time of this call.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot6(), true, 1);
        long end = System.currentTimeMillis();
        long elapsedTime = end - currentTimeMillis;
        if (elapsedTime > 1708589847144L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * 加载广告
     */
    @Override
    public void onFinish() {

    long currentTimeMillis = System.currentTimeMillis();
        // The slot is built at load time, so the container width measured now is the width
        // requested.
        AdSlot adSlot = buildAdSlot6();
        // Load results arrive asynchronously in the listener below. This method returns before any
        // of them.
        createTTAdNative().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

          @Override
          public void onError(int i, String s) {

                long end = System.currentTimeMillis();
                // The message joins the numeric error code, a decoded separator and the SDK's
                // text. handleLoadFailure then reports the failure again without a message.
                setLoadError(PangleBannerAd.this,
                        i
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + s
                );
                handleLoadFailure(PangleBannerAd.this);
                long end2 = System.currentTimeMillis();
                long elapsedTime = end2 - end;
                if (elapsedTime > 1708589847166L) {
                  System.out.println(elapsedTime +
                      StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long currentTimeMillis1_ = System.currentTimeMillis();


                // A null or empty list counts as a failed load without a message, and no listener
                // or render is set up.
                if (list == null || list.size() == 0) {
                    handleLoadFailure(PangleBannerAd.this);
                    long currentTimeMillis1 = System.currentTimeMillis();
          long elapsedTime = currentTimeMillis1 - currentTimeMillis1_;

          if (elapsedTime > 1708589847166L) {
            System.out.println(elapsedTime +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // 保存广告并渲染
                expressAd = list.get(0);
                // Only the first ad is used, matching the single ad the slot asked for. Its media
                // extra info is passed to reportExtras before any rendering.
                reportExtras(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadListener());
                // The listener is kept in a field so that showAd can attach it again when the view
                // is shown.
                interactionListener=(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                      long currentTimeMillis2 = System.currentTimeMillis();
                        // The click is forwarded only when a listener exists, then logged either
                        // way.
                        if (getClickListener(PangleBannerAd.this) != null)
                          getClickListenerTarget(PangleBannerAd.this).onAdClicked();
                        Logger2.logInfo(getClickTrackingId(PangleBannerAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis22 = System.currentTimeMillis();
                        long elapsedTime2 = currentTimeMillis22 - currentTimeMillis2;
                        if (elapsedTime2 > 1708589847163L) {
                          System.out.println(elapsedTime2 +
                              StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {

                      long currentTimeMillis3 = System.currentTimeMillis();
                        // Both flags are set to false on every impression, so the banner is not
                        // left marked as loading or shown.
                        setShown(PangleBannerAd.this, false);
                        setLoading(PangleBannerAd.this, false);
                        if (getShowListenerCheck(PangleBannerAd.this) != null)
                          getShowListener(PangleBannerAd.this).onAdShowed();
                        Logger2.logInfo(getAdCodeId(PangleBannerAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis4 = System.currentTimeMillis();
                        long elapsedTime3 = currentTimeMillis4 - currentTimeMillis3;
                        if (elapsedTime3 > 1708589847163L) {
                          System.out.println(elapsedTime3 +
                              StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                      long currentTimeMillis5 = System.currentTimeMillis();
                        // Reports the failure through onLoadFailed, then writes an error log. No
                        // loaded event follows.
                        handleRenderFailure(PangleBannerAd.this);
                        Logger2.logError(getRenderFailTrackingId(PangleBannerAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis6 = System.currentTimeMillis();
                        long elapsedTime4 = currentTimeMillis6 - currentTimeMillis5;
                        if (elapsedTime4 > 1708589847163L) {
                          System.out.println(elapsedTime4 +
                              StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                      long currentTimeMillis7 = System.currentTimeMillis();
                        // This is the only place onAdLoaded is sent, so a banner counts as loaded
                        // only once its view has rendered.
                        if (getRenderListener(PangleBannerAd.this) != null)
                          getLoadListener(PangleBannerAd.this).onAdLoaded();
                        Logger2.logInfo(getRenderTrackingId(PangleBannerAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis8 = System.currentTimeMillis();
                        long elapsedTime5 = currentTimeMillis8 - currentTimeMillis7;
                        if (elapsedTime5 > 1708589847163L) {
                          System.out.println(elapsedTime5 +
                              StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })            ;
                // The listener is attached before render(), so the render result callbacks above
                // come back to this object.
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.render();

                long currentTimeMillis1 =
                    System.currentTimeMillis();

                long elapsedTime =
                    currentTimeMillis1 - currentTimeMillis1_;

                if(elapsedTime > 1708589847166L) {
                  System.out.println(elapsedTime +
                      StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        });

      long end = System.currentTimeMillis();

      long elapsedTime =
          end - currentTimeMillis;

      if(elapsedTime > 1708589847144L) {
        System.out.println(elapsedTime +
            StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    /**
     * 展示广告
     */
    @Override
    public void showAd(Activity context) {

      long currentTimeMillis = System.currentTimeMillis();
        // This runs only when an ad has loaded and its view is not attached anywhere, so calling
        // showAd again while the banner is on screen adds nothing.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            // Without a container the call does nothing and fires no callback.
            if (adContainer != null && adContainer.getContainer() != null) {
                // 显示广告
                expressAd.setDownloadListener(new AppDownloadListener());
                expressAd.setExpressInteractionListener(interactionListener);
                // 设置不喜欢广告按钮
                expressAd.setDislikeCallback(context, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                      long currentTimeMillis1 = System.currentTimeMillis();
                        // The view is removed, but expressAd is kept and not destroyed. Its view
                        // has no parent again, so a later showAd can add it back.
                        if (expressAd != null) ViewUtils2.removeView2(expressAd.getExpressAdView());
                        if (getClosedListener(PangleBannerAd.this) != null)
                          getClosedListenerCheck(PangleBannerAd.this).onAdClosed();
                        long end = System.currentTimeMillis();
                        long elapsedTime = end - currentTimeMillis1;
                        if (elapsedTime > 1708589847193L) {
                          System.out.println(elapsedTime +
                              StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onCancel() {
                      long currentTimeMillis2 = System.currentTimeMillis();
                      long elapsedTime2 = System.currentTimeMillis() - currentTimeMillis2;
                      if (elapsedTime2 > 1708589847193L) {
                        System.out.println(elapsedTime2 +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                      }
                    }

                    @Override
                    public void onShow() {
                      long currentTimeMillis3 = System.currentTimeMillis();
                      long elapsedTime3 = System.currentTimeMillis() - currentTimeMillis3;
                      if (elapsedTime3 > 1708589847193L) {
                        System.out.println(elapsedTime3 +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                      }
                    }
                });
                // 将广告视图显示出来
                adContainer.getContainer().addView(expressAd.getExpressAdView());
            }
        }
        long end = System.currentTimeMillis();
        long elapsedTime = end - currentTimeMillis;

        if(elapsedTime > 1708589847144L) {
          System.out.println(elapsedTime +
              StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 释放广告资源
     */
    @Override
    public void destroy() {
      long currentTimeMillis = System.currentTimeMillis();
        // The base class is torn down first. Then the ad is destroyed and cleared, so a later
        // showAd finds expressAd null and does nothing.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long end =
            System.currentTimeMillis();
        long elapsedTime =
            end - currentTimeMillis;

      if(elapsedTime > 1708589847144L) {
        System.out.println(elapsedTime +
            StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
}
