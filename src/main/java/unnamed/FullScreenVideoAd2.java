/*
 * Loads and shows one full-screen video ad through the TTAdSdk as a kind of AdBase. The base class
 * drives the flow by calling onFinish. That method builds an AdSlot with createAdSlot and starts
 * an async load. The load callback stores the ad in fullScreenVideoAd and builds
 * interactionListener, which forwards show, click, close, skip and complete events to the shared
 * AdListener2 and to AppCache. showAd then plays that stored ad in an Activity, so it does nothing
 * until a load has succeeded. The static accessors at the bottom read inherited fields (listener,
 * codeId, logTag, adContainer, context) on behalf of the anonymous callbacks.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * 穿山甲全屏视频广告源
 */
public class FullScreenVideoAd2 extends AdBase {

    /**
     * Null until onFullScreenVideoAdLoad assigns it, and it is replaced on each later successful
     * load; showAd and fetchSourceObject both act on whichever ad was stored last.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built and attached inside the load callback, then kept so showAd can attach the same
     * instance again just before showing.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Holds no state of its own at construction; every argument goes to AdBase, which owns codeId,
     * listener, adContainer, context and logTag used below.
     */
    public FullScreenVideoAd2(Context context, BaseAdListener requestParams, PositionConfigBean.PositionConfigItem configItem, AdListener2 listener, ViewStateStore adBean, String adUnitId) {
        super(context, requestParams, configItem, listener, adBean, adUnitId);
    }

    /**
     * Walks reflectively from the loaded ad through two nested fields and calls a no-argument
     * method on the inner object, returning its result as a JSONObject. It reads
     * fullScreenVideoAd, so it only yields anything after a successful load. Any reflective
     * failure propagates to the caller through the throws Throwable clause.
     */
    @Override
    public Object fetchSourceObject() throws Throwable {
        long curTime_ = System.currentTimeMillis();
        // The outer reflect wraps the object read from the first field, the middle one reads the
        // second field from it, and the last step invokes the method and unwraps the result by
        // assignment to JSONObject.
        JSONObject mediaExtra = ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long remainTime_ = System.currentTimeMillis()- curTime_;
        if (remainTime_ > 1708589847169l) {
            System.out.println(remainTime_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtra;
    }

    /**
     * Builds the request slot shared by loading and bidding, so both paths describe the same
     * placement and markup.
     */
    public final AdSlot createAdSlot() {
        long curTime_ = System.currentTimeMillis();
        // codeId is the inherited placement id; the express size is fixed at 500 by 500 and the
        // orientation is always vertical here.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)                    // 广告位id
                .setExpressViewAcceptedSize(500, 500)   // 期望的模板广告尺寸
                .setSupportDeepLink(true)               // 支持深度链接
                .setOrientation(TTAdConstant.VERTICAL);  // 期望视频的播放方向
        // TextUtils.isEmpty is true for both null and "", so a bid response is attached only when
        // adMarkup holds text. With an empty markup the slot requests a normal, non-bid ad.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Runs after the defaults above and before build, so any setter it calls on the same
        // builder replaces the value chosen here.
        configureAdSlot(builder);
        AdSlot adSlot = builder.build();
        long remainTime_ = System.currentTimeMillis()- curTime_;
        if (remainTime_ > 1708589847169l) {
            System.out.println(remainTime_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }


    /**
     * Asks the SDK for a bidding token for this placement. It builds a fresh slot each call, so
     * the codeId and adMarkup current at call time shape the token.
     */
    @Override
    public String getBidToken() {
        long curTime_ = System.currentTimeMillis();
        // The boolean and the numeric argument are passed to getBiddingToken exactly as written.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        long remainTime_ = System.currentTimeMillis()- curTime_;
        if (remainTime_ > 1708589847169l) {
            System.out.println(remainTime_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }


    /**
     * Starts the asynchronous load. This method returns right after handing the slot to the SDK;
     * the outcome arrives later through one of the callbacks below.
     */
    @Override
    public void onFinish() {
        long curTime_ = System.currentTimeMillis();
        // The slot is built fresh here, so a markup set after an earlier getBidToken call is
        // included in the load request.
        AdSlot adSlot = createAdSlot();
        // createTTAdNative is inherited; the anonymous listener keeps a reference to this instance
        // and updates its fields when the SDK calls back.
        createTTAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            //错误回调
            @Override
            public void onError(int errorCode, String s) {
                long curTime_ = System.currentTimeMillis();
                // The log line joins this callback's toString, codeId taken twice through two
                // accessors, the error code and the SDK's message.
                Logger2.logError(FullScreenVideoAd2.getErrorTag(FullScreenVideoAd2.this), this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAd2.getErrorAdUnitId(FullScreenVideoAd2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAd2.getErrorPositionId(FullScreenVideoAd2.this)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // Marks the ad finished before the failure is reported, so code reacting to
                // onLoadFailed already sees the finished state.
                FullScreenVideoAd2.resetAd(FullScreenVideoAd2.this);
                // The code and message are joined into one string. For example, code 40001 with
                // message "no fill" becomes "40001", then the decoded separator, then "no fill".
                FullScreenVideoAd2.onLoadFailed(FullScreenVideoAd2.this, errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long remainTime_ = System.currentTimeMillis()- curTime_;
                if (remainTime_ > 1708589847203l) {
                    System.out.println(remainTime_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            //视频资源缓存到本地的回调
            @Override
            public void onFullScreenVideoCached() {
                // The no-argument cache callback only logs; it does not change any state or notify
                // the listener.
                long curTime_ = System.currentTimeMillis();
                Logger2.logInfo(FullScreenVideoAd2.getCacheTag(FullScreenVideoAd2.this), this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long remainTime_ = System.currentTimeMillis()- curTime_;
                if (remainTime_ > 1708589847203l) {
                    System.out.println(remainTime_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The overload that receives the cached ad does nothing beyond the timing check. The
            // ad was already stored by onFullScreenVideoAdLoad, so nothing here replaces it.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long curTime_ = System.currentTimeMillis();
                long remainTime_ = System.currentTimeMillis()- curTime_;
                if (remainTime_ > 1708589847203l) {
                    System.out.println(remainTime_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            //视频广告素材加载到，比如视频URL等
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Success path. It stores the ad, reports its extras, wires the download and
                // interaction listeners, and only then tells the listener the ad is loaded.
                long curTime_ = System.currentTimeMillis();
                Logger2.logInfo(FullScreenVideoAd2.getLoadTag(FullScreenVideoAd2.this), this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAd2.getLoadedAdUnitId(FullScreenVideoAd2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAd2.getAdUnitId(FullScreenVideoAd2.this));
                // Must be assigned before the lines below, which all read the field rather than
                // the parameter.
                fullScreenVideoAd = ad;
                // Passes the SDK's media-extra info to the inherited reportExtras as soon as the
                // ad arrives, before any show.
                reportExtras(fullScreenVideoAd.getMediaExtraInfo());

                //设置下载监听
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener());
                // Each event below reads the current listener through an accessor when it fires,
                // not when this object is built, so a listener changed later on the base class is
                // still reached.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long curTime_ = System.currentTimeMillis();
                        Logger2.logInfo(FullScreenVideoAd2.getShowTag(FullScreenVideoAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAd2.getShowLoadedId(FullScreenVideoAd2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAd2.getShowAdUnitId(FullScreenVideoAd2.this));
                        // The null check and the call use two accessors that both return the same
                        // listener field, so the check protects the call.
                        if (FullScreenVideoAd2.getShowCallbackCheck(FullScreenVideoAd2.this) != null) {
                            FullScreenVideoAd2.getShowCallback(FullScreenVideoAd2.this).onAdShowed();
                        }
                        // Records a timing label in AppCache. It uses the subtitle of adContainer
                        // when one is set and an empty string otherwise, so a missing container
                        // does not stop the show event.
                        AppCache.getInstance(FullScreenVideoAd2.getApplication(FullScreenVideoAd2.this)).logTimingLabel(FullScreenVideoAd2.getAdBeanForShow(FullScreenVideoAd2.this) != null ? FullScreenVideoAd2.getAdBean(FullScreenVideoAd2.this).getSubtitle() : "");
                        long remainTime_ = System.currentTimeMillis()- curTime_;
                        if (remainTime_ > 1708589847137l) {
                            System.out.println(remainTime_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long curTime_ = System.currentTimeMillis();
                        Logger2.logInfo(FullScreenVideoAd2.getClickTag(FullScreenVideoAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Only a tap on the video bar is forwarded as a click; no other click path
                        // is handled here.
                        if (FullScreenVideoAd2.getClickCallbackCheck(FullScreenVideoAd2.this) != null) {
                            FullScreenVideoAd2.getClickCallback(FullScreenVideoAd2.this).onAdClicked();
                        }
                        long remainTime_ = System.currentTimeMillis()- curTime_;
                        if (remainTime_ > 1708589847137l) {
                            System.out.println(remainTime_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long curTime_ = System.currentTimeMillis();
                        Logger2.logInfo(FullScreenVideoAd2.getCloseTag(FullScreenVideoAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        //广告关闭时回调
                        if (FullScreenVideoAd2.getCloseListener(FullScreenVideoAd2.this) != null) {
                            // Both accessors return the same listener checked above. onAdClosing
                            // is always called before onAdClosed, so handlers relying on that
                            // order see the closing step first.
                            FullScreenVideoAd2.getCloseCallback(FullScreenVideoAd2.this).onAdClosing();
                            FullScreenVideoAd2.getCloseDelegate(FullScreenVideoAd2.this).onAdClosed();
                        }
                        long remainTime_ = System.currentTimeMillis()- curTime_;
                        if (remainTime_ > 1708589847137l) {
                            System.out.println(remainTime_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long curTime_ = System.currentTimeMillis();
                        Logger2.logInfo(FullScreenVideoAd2.getSkipTag(FullScreenVideoAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        //视频跳过时回调
                        if (FullScreenVideoAd2.getSkipCallback(FullScreenVideoAd2.this) != null) {
                            // Forwards the skip to the same listener; skipping does not trigger
                            // onVideoComplete or the AppCache timing below.
                            FullScreenVideoAd2.getSkipListener(FullScreenVideoAd2.this).onSkippedVideo();
                        }
                        long remainTime_ = System.currentTimeMillis()- curTime_;
                        if (remainTime_ > 1708589847137l) {
                            System.out.println(remainTime_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long curTime_ = System.currentTimeMillis();
                        Logger2.logInfo(FullScreenVideoAd2.getVideoCompleteTag(FullScreenVideoAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        //视频播放完整结束时回调，表示视频播放完成
                        if (FullScreenVideoAd2.getVideoCompleteCheck(FullScreenVideoAd2.this) != null) {
                            // Completion is reported to the listener first, and the AppCache
                            // timing is logged after it.
                            FullScreenVideoAd2.getVideoCompleteCallback(FullScreenVideoAd2.this).onAdCompleted();
                        }
                        // Pairs with the logTimingLabel call made on show, using the Application
                        // from the same context.
                        AppCache.getInstance(FullScreenVideoAd2.getAppContext(FullScreenVideoAd2.this)).logTiming();
                        long remainTime_ = System.currentTimeMillis()- curTime_;
                        if (remainTime_ > 1708589847137l) {
                            System.out.println(remainTime_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Attached before onAdLoaded fires, so a show started directly from that callback
                // already has its events routed.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // Load success is reported last, after the ad and both listeners are in place.
                // When no listener is set, the load completes without notice.
                if (FullScreenVideoAd2.getLoadedCallback(FullScreenVideoAd2.this) != null) {
                    FullScreenVideoAd2.getLoadSuccessCallback(FullScreenVideoAd2.this).onAdLoaded();
                }
                long remainTime_ = System.currentTimeMillis()- curTime_;
                if (remainTime_ > 1708589847203l) {
                    System.out.println(remainTime_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long remainTime_ = System.currentTimeMillis()- curTime_;
        if (remainTime_ > 1708589847169l) {
            System.out.println(remainTime_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Always FULL_VIDEO; the base class can use this to tell this source apart from others.
     */
    @Override
    public AdSourceType getSourceType() {
        long curTime_ = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long remainTime_ = System.currentTimeMillis()- curTime_;
        if (remainTime_ > 1708589847169l) {
            System.out.println(remainTime_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }


    /**
     * Reports ready without checking whether an ad was loaded. An early showAd is caught only by
     * its own null check.
     */
    @Override
    public boolean isReady() {
        long curTime_ = System.currentTimeMillis();
        long remainTime_ = System.currentTimeMillis()- curTime_;
        if (remainTime_ > 1708589847169l) {
            System.out.println(remainTime_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Does nothing, and fires no callback, when no ad has loaded yet or activity is null.
     */
    @Override
    public void showAd(Activity activity) {
        long curTime_ = System.currentTimeMillis();
        if (fullScreenVideoAd != null && activity != null) {
            //在获取到广告后展示
            fullScreenVideoAd.setDownloadListener(new AppDownloadListener());
            // A new download listener is set above and the stored interaction listener is attached
            // again right before showing, so the events go to this instance's handlers.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows with the GAME_GIFT_BONUS scene constant and a null scene string.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long remainTime_ = System.currentTimeMillis()- curTime_;
        if (remainTime_ > 1708589847169l) {
            System.out.println(remainTime_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited listener. getCloseListener and getCloseDelegate read the same field,
     * which is why onAdClose can check one accessor and call through the others.
     */
    public static AdListener2 getCloseCallback(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            AdListener2 listener = fullScreenVideoAd2.listener;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return listener;
    }

    /**
     * Returns codeId. The load callback logs this next to getLoadedAdUnitId, so the same id
     * appears twice in that line.
     */
    public static String getAdUnitId(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            String str = fullScreenVideoAd2.codeId;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return str;
    }

    /**
     * Returns the same listener as getLoadSuccessCallback, so the null check in the load callback
     * guards the onAdLoaded call.
     */
    public static AdListener2 getLoadedCallback(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            AdListener2 listener = fullScreenVideoAd2.listener;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return listener;
    }

    /**
     * Returns logTag, the tag shared by every log call in this class.
     */
    public static String getLoadTag(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            String str = fullScreenVideoAd2.logTag;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return str;
    }

    /**
     * Casts the application context to Application. The cast throws ClassCastException if the
     * context's application context is of another type.
     */
    public static Application getApplication(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            Application application = (Application) fullScreenVideoAd2.context.getApplicationContext();
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return application;
    }

    /**
     * Same logTag as the other tag accessors; show events are logged under it.
     */
    public static String getShowTag(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            String str = fullScreenVideoAd2.logTag;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return str;
    }

    /**
     * Returns logTag for the close log line.
     */
    public static String getCloseTag(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            String str = fullScreenVideoAd2.logTag;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return str;
    }

    /**
     * Returns the listener used for onAdCompleted, the same field that getVideoCompleteCheck tests
     * for null.
     */
    public static AdListener2 getVideoCompleteCallback(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            AdListener2 listener = fullScreenVideoAd2.listener;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return listener;
    }

    /**
     * Returns the listener that receives onAdLoaded once the ad and its listeners are wired.
     */
    public static AdListener2 getLoadSuccessCallback(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            AdListener2 listener = fullScreenVideoAd2.listener;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return listener;
    }

    /**
     * Returns codeId for the load log line, the same value as getAdUnitId.
     */
    public static String getLoadedAdUnitId(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            String str = fullScreenVideoAd2.codeId;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return str;
    }

    /**
     * Returns adContainer. It is dereferenced in onAdShow only after getAdBeanForShow has
     * confirmed the same field is non-null.
     */
    public static ViewStateStore getAdBean(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            ViewStateStore adContainer3 = fullScreenVideoAd2.adContainer;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return adContainer3;
    }

    /**
     * Returns logTag for the cache callback's log line.
     */
    public static String getCacheTag(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            String str = fullScreenVideoAd2.logTag;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return str;
    }

    /**
     * Returns logTag for the skip log line.
     */
    public static String getSkipTag(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            String str = fullScreenVideoAd2.logTag;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return str;
    }

    /**
     * Null-check side of the close path; returns the same listener that getCloseCallback and
     * getCloseDelegate return.
     */
    public static AdListener2 getCloseListener(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            AdListener2 listener = fullScreenVideoAd2.listener;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return listener;
    }

    /**
     * Null-check side of the skip path; returns the same field as getSkipListener.
     */
    public static AdListener2 getSkipCallback(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            AdListener2 listener = fullScreenVideoAd2.listener;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return listener;
    }

    /**
     * Returns logTag for the click log line.
     */
    public static String getClickTag(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            String str = fullScreenVideoAd2.logTag;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return str;
    }

    /**
     * Returns logTag for the load-error log line.
     */
    public static String getErrorTag(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            String str = fullScreenVideoAd2.logTag;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847168l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return str;
    }

    /**
     * Same cast as getApplication, used for the completion timing; the same ClassCastException
     * applies.
     */
    public static Application getAppContext(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            Application application = (Application) fullScreenVideoAd2.context.getApplicationContext();
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return application;
    }

    /**
     * Returns the listener that receives onSkippedVideo after getSkipCallback's null check.
     */
    public static AdListener2 getSkipListener(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            AdListener2 listener = fullScreenVideoAd2.listener;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return listener;
    }

    /**
     * Null-check side of the click path; returns the same field as getClickCallback.
     */
    public static AdListener2 getClickCallbackCheck(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            AdListener2 listener = fullScreenVideoAd2.listener;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return listener;
    }

    /**
     * Returns codeId for the show log line.
     */
    public static String getShowAdUnitId(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            String str = fullScreenVideoAd2.codeId;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return str;
    }

    /**
     * Sets the inherited finished flag to true; it is called only from the load-error callback.
     */
    public static void resetAd(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            fullScreenVideoAd2.setFinished(true);
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
    }

    /**
     * Returns codeId for the show log line, the same value as getShowAdUnitId.
     */
    public static String getShowLoadedId(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            String str = fullScreenVideoAd2.codeId;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return str;
    }

    /**
     * Returns the listener that receives onAdClosed, called after onAdClosing on the same object.
     */
    public static AdListener2 getCloseDelegate(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            AdListener2 listener = fullScreenVideoAd2.listener;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return listener;
    }

    /**
     * Returns codeId for the error log line.
     */
    public static String getErrorAdUnitId(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            String str = fullScreenVideoAd2.codeId;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847168l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return str;
    }

    /**
     * Null-check side of the show path; returns the same field as getShowCallback.
     */
    public static AdListener2 getShowCallbackCheck(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            AdListener2 listener = fullScreenVideoAd2.listener;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return listener;
    }

    /**
     * Returns the listener that receives onAdShowed.
     */
    public static AdListener2 getShowCallback(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            AdListener2 listener = fullScreenVideoAd2.listener;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return listener;
    }

    /**
     * Returns logTag for the completion log line.
     */
    public static String getVideoCompleteTag(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            String str = fullScreenVideoAd2.logTag;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return str;
    }

    /**
     * Returns codeId again; the error log line includes this value next to getErrorAdUnitId's
     * identical one.
     */
    public static String getErrorPositionId(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            String str = fullScreenVideoAd2.codeId;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847168l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return str;
    }

    /**
     * Delegates to the instance onLoadFailed with the joined code and message built in onError.
     */
    public static void onLoadFailed(FullScreenVideoAd2 fullScreenVideoAd2, String message) {
            long curTime_ = System.currentTimeMillis();
            fullScreenVideoAd2.onLoadFailed(message);
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
    }

    /**
     * Null-check side of the subtitle lookup in onAdShow; it reads the same field as getAdBean.
     */
    public static ViewStateStore getAdBeanForShow(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            ViewStateStore adContainer3 = fullScreenVideoAd2.adContainer;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return adContainer3;
    }

    /**
     * Null-check side of the completion path; returns the same field as getVideoCompleteCallback.
     */
    public static AdListener2 getVideoCompleteCheck(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            AdListener2 listener = fullScreenVideoAd2.listener;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return listener;
    }

    /**
     * Returns the listener that receives onAdClicked after getClickCallbackCheck's null check.
     */
    public static AdListener2 getClickCallback(FullScreenVideoAd2 fullScreenVideoAd2) {
            long curTime_ = System.currentTimeMillis();
            AdListener2 listener = fullScreenVideoAd2.listener;
            long remainTime_ = System.currentTimeMillis()- curTime_;
            if (remainTime_ > 1708589847169l) {
                System.out.println(remainTime_ + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return listener;
    }

}
