/*
 * Wraps one Pangle (TTAdSdk) full-screen video ad behind the AdBase contract. onFinish starts an
 * asynchronous load through createTTAdNative() with the slot from buildAdSlot(). On success, the
 * load callback stores the ad, reports its media extras, attaches a download listener and a
 * freshly built interaction listener, and then tells the shared AdListener2 the ad has loaded. On
 * error it marks the wrapper finished and reports the failure. showAd has an effect only after a
 * successful load. The static accessors let the nested callbacks read inherited fields, such as
 * listener, logTag, codeId, context and adContainer, from the outer instance.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * Keeps no state of its own beyond the loaded ad and its interaction listener; the listener, tags,
 * slot code, context and container all live in AdBase and are reached through the static accessors
 * below.
 */
public class FullScreenVideoAdWrapper2 extends AdBase {
    /**
     * Stays null until onFullScreenVideoAdLoad runs; showAd checks for null before using it, but
     * fetchSourceObject does not.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built anew on each successful load and kept in this field so that showAd can attach the same
     * instance again right before showing.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Only forwards its arguments to AdBase, which stores them; the parameter names describe the
     * values as they stand and do not all match their declared types.
     */
    public FullScreenVideoAdWrapper2(Context application, BaseAdListener requestParams, PositionConfigBean.PositionConfigItem positionConfig, final AdListener2 adListener, ViewStateStore adContainer, String slotId) {
        super(application, requestParams, positionConfig, adListener, adContainer, slotId);
    }

    /**
     * Returns the inherited listener field itself. Every AdListener2 accessor in this class
     * returns that same field, so a null check through one accessor and a call through another
     * refer to the same object, as long as the field is not reassigned in between.
     */
    public static AdListener2 getCloseListener(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        // The elapsed-time threshold is never reached, so nothing is printed in practice.
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns logTag, which onError passes as the tag for its error log line.
     */
    public static String getTag(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Used together with getLoadTarget at the end of the load callback: this one guards the null
     * check and the other makes the onAdLoaded call, and both read the same field.
     */
    public static AdListener2 getLoadListener(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns codeId rather than a separate code; the load log prints it next to getSlotId, which
     * reads the same field, so the value appears twice.
     */
    public static String getAdCode(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        String adCode = wrapper.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return adCode;
    }

    /**
     * Supplies the log tag for bar clicks; it reads the same logTag as every other tag accessor.
     */
    public static String getClickTag(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns codeId for the show log line, which prints it twice together with getShowAdCodeLog.
     */
    public static String getShowAdCode(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        String adCode = wrapper.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return adCode;
    }

    /**
     * Serves as the null-check half of the close handling in onAdClose.
     */
    public static AdListener2 getCloseTarget(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Makes the onAdLoaded call after getLoadListener has confirmed the listener is non-null.
     */
    public static AdListener2 getLoadTarget(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Despite its name and return type, this yields the application context cast to Application,
     * not an Activity. The cast throws ClassCastException if getApplicationContext returns some
     * other Context type. onVideoComplete uses it to obtain the AppCache instance.
     */
    public static Application getActivity(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        Application application = (Application) wrapper.context.getApplicationContext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    /**
     * Tag for the no-argument cached callback, which only logs.
     */
    public static String getCachedTag(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns codeId under another name; it does not read the slotId constructor argument
     * directly, which is handled by AdBase.
     */
    public static String getSlotId(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        String slotId = wrapper.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Same application-context lookup as getActivity, used by onAdShow to reach AppCache.
     */
    public static Application getShowActivity(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        Application application = (Application) wrapper.context.getApplicationContext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    /**
     * Tag used for the info log written when a load succeeds.
     */
    public static String getLoadLogTag(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Only sets the finished flag through setFinished(true). It leaves fullScreenVideoAd and
     * interactionListener as they are and does not clear them.
     */
    public static void clearAdState(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        wrapper.setFinished(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Makes the onAdClosing call in onAdClose; the same listener then receives onAdClosed through
     * getCloseListener.
     */
    public static AdListener2 getCloseHandler(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Makes the onSkippedVideo call after getSkipTarget has checked for null.
     */
    public static AdListener2 getSkipListener(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Null-check half of the click forwarding; getClickHandler then performs the call.
     */
    public static AdListener2 getClickListener(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Static bridge to the inherited instance method of the same name. Java tells them apart by
     * their parameter lists, so this does not call itself.
     */
    public static void onLoadFailed(FullScreenVideoAdWrapper2 wrapper, String message) {
        long startTime = System.currentTimeMillis();
        wrapper.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tag for the skip log line.
     */
    public static String getSkipTag(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Despite its name, this is read in onError and not on skip. It returns codeId, so the error
     * line carries that value twice, once here and once through getErrorTag.
     */
    public static String getSlotIdForSkip(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        String slotId = wrapper.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Guards the onAdShowed call made through getShowHandler.
     */
    public static AdListener2 getShowListener(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Null-check half of the skip forwarding.
     */
    public static AdListener2 getSkipTarget(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns codeId a second time for the show log line.
     */
    public static String getShowAdCodeLog(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        String slotId = wrapper.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Tag for the log line written when the video completes.
     */
    public static String getCompleteTag(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Tag for the log line written when the ad shows.
     */
    public static String getShowTag(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Makes the onAdShowed call once getShowListener has confirmed the listener is non-null.
     */
    public static AdListener2 getShowHandler(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adContainer, which can be null; onAdShow checks this value before reading a subtitle
     * from it.
     */
    public static ViewStateStore getAdInfo(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        ViewStateStore container = wrapper.adContainer;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    /**
     * Null-check half of the completion forwarding.
     */
    public static AdListener2 getCompleteListener(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Makes the onAdClicked call for bar clicks.
     */
    public static AdListener2 getClickHandler(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Despite its name, this returns codeId and not a tag; it is one of the values concatenated
     * into the error log message.
     */
    public static String getErrorTag(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        String adCode = wrapper.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return adCode;
    }

    /**
     * Returns the same adContainer as getAdInfo. It is read only after getAdInfo has returned
     * non-null, so getSubtitle is never called on null at that point.
     */
    public static ViewStateStore getAdInfoForShow(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        ViewStateStore container = wrapper.adContainer;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    /**
     * Makes the onAdCompleted call in onVideoComplete.
     */
    public static AdListener2 getCompleteHandler(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Tag for the log line written when the ad closes.
     */
    public static String getCloseTag(FullScreenVideoAdWrapper2 wrapper) {
        long startTime = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Despite its name, this starts the ad request. loadFullScreenVideoAd returns immediately, and
     * the result arrives later through exactly one of onError or onFullScreenVideoAdLoad on the
     * listener passed here. Until then fullScreenVideoAd stays null and showAd does nothing.
     */
    @Override
    public void onFinish() {
        long startTime = System.currentTimeMillis();
        this.createTTAdNative().loadFullScreenVideoAd(this.buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                Logger2.logInfo(FullScreenVideoAdWrapper2.getCachedTag(FullScreenVideoAdWrapper2.this), this.toString() + AdStrategy2.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847198L) {
                    System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847198L) {
                    System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                Logger2.logError(FullScreenVideoAdWrapper2.getTag(FullScreenVideoAdWrapper2.this), this.toString() + AdStrategy2.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdWrapper2.getErrorTag(FullScreenVideoAdWrapper2.this) + AdStrategy2.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdWrapper2.getSlotIdForSkip(FullScreenVideoAdWrapper2.this) + AdStrategy2.decode(new byte[]{}, new byte[]{}) + code + AdStrategy2.decode(new byte[]{}, new byte[]{}) + message);
                FullScreenVideoAdWrapper2.clearAdState(FullScreenVideoAdWrapper2.this);
                FullScreenVideoAdWrapper2.onLoadFailed(FullScreenVideoAdWrapper2.this, code + AdStrategy2.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847198L) {
                    System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();
                Logger2.logInfo(FullScreenVideoAdWrapper2.getLoadLogTag(FullScreenVideoAdWrapper2.this), this.toString() + AdStrategy2.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdWrapper2.getAdCode(FullScreenVideoAdWrapper2.this) + AdStrategy2.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdWrapper2.getSlotId(FullScreenVideoAdWrapper2.this));
                // Must come first, because the following lines read the ad back through this field
                // rather than through the parameter.
                FullScreenVideoAdWrapper2.this.fullScreenVideoAd = ad;
                FullScreenVideoAdWrapper2.this.reportExtras(FullScreenVideoAdWrapper2.this.fullScreenVideoAd.getMediaExtraInfo());
                // A new AppDownloadListener is attached on each load; none is shared between
                // loads.
                FullScreenVideoAdWrapper2.this.fullScreenVideoAd.setDownloadListener(new AppDownloadListener());
                // Each callback below logs, then forwards to the shared AdListener2 only when it
                // is non-null. A missing listener silently drops the event; AppCache timing calls
                // still run.
                FullScreenVideoAdWrapper2.this.interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        Logger2.logInfo(FullScreenVideoAdWrapper2.getClickTag(FullScreenVideoAdWrapper2.this), AdStrategy2.decode(new byte[]{}, new byte[]{}));
                        if (FullScreenVideoAdWrapper2.getClickListener(FullScreenVideoAdWrapper2.this) != null) {
                            FullScreenVideoAdWrapper2.getClickHandler(FullScreenVideoAdWrapper2.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847172L) {
                            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        Logger2.logInfo(FullScreenVideoAdWrapper2.getShowTag(FullScreenVideoAdWrapper2.this), AdStrategy2.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdWrapper2.getShowAdCode(FullScreenVideoAdWrapper2.this) + AdStrategy2.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdWrapper2.getShowAdCodeLog(FullScreenVideoAdWrapper2.this));
                        if (FullScreenVideoAdWrapper2.getShowListener(FullScreenVideoAdWrapper2.this) != null) {
                            FullScreenVideoAdWrapper2.getShowHandler(FullScreenVideoAdWrapper2.this).onAdShowed();
                        }

                        AppCache.getInstance(FullScreenVideoAdWrapper2.getShowActivity(FullScreenVideoAdWrapper2.this)).logTimingLabel(FullScreenVideoAdWrapper2.getAdInfo(FullScreenVideoAdWrapper2.this) != null ? FullScreenVideoAdWrapper2.getAdInfoForShow(FullScreenVideoAdWrapper2.this).getSubtitle() : "");
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847172L) {
                            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        Logger2.logInfo(FullScreenVideoAdWrapper2.getCloseTag(FullScreenVideoAdWrapper2.this), AdStrategy2.decode(new byte[]{}, new byte[]{}));
                        if (FullScreenVideoAdWrapper2.getCloseTarget(FullScreenVideoAdWrapper2.this) != null) {
                            FullScreenVideoAdWrapper2.getCloseHandler(FullScreenVideoAdWrapper2.this).onAdClosing();
                            FullScreenVideoAdWrapper2.getCloseListener(FullScreenVideoAdWrapper2.this).onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847172L) {
                            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        Logger2.logInfo(FullScreenVideoAdWrapper2.getCompleteTag(FullScreenVideoAdWrapper2.this), AdStrategy2.decode(new byte[]{}, new byte[]{}));
                        if (FullScreenVideoAdWrapper2.getCompleteListener(FullScreenVideoAdWrapper2.this) != null) {
                            FullScreenVideoAdWrapper2.getCompleteHandler(FullScreenVideoAdWrapper2.this).onAdCompleted();
                        }

                        AppCache.getInstance(FullScreenVideoAdWrapper2.getActivity(FullScreenVideoAdWrapper2.this)).logTiming();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847172L) {
                            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        Logger2.logInfo(FullScreenVideoAdWrapper2.getSkipTag(FullScreenVideoAdWrapper2.this), AdStrategy2.decode(new byte[]{}, new byte[]{}));
                        if (FullScreenVideoAdWrapper2.getSkipTarget(FullScreenVideoAdWrapper2.this) != null) {
                            FullScreenVideoAdWrapper2.getSkipListener(FullScreenVideoAdWrapper2.this).onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847172L) {
                            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Attached here at load time; showAd attaches the same listener again before
                // showing.
                FullScreenVideoAdWrapper2.this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(FullScreenVideoAdWrapper2.this.interactionListener);
                // Runs last, after the ad and its listeners are fully set up.
                if (FullScreenVideoAdWrapper2.getLoadListener(FullScreenVideoAdWrapper2.this) != null) {
                    FullScreenVideoAdWrapper2.getLoadTarget(FullScreenVideoAdWrapper2.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847198L) {
                    System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void showAd(Activity attachActivity) {
        long startTime = System.currentTimeMillis();
        if (this.fullScreenVideoAd != null && attachActivity != null) {
            this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(this.interactionListener);
            this.fullScreenVideoAd.showFullScreenVideoAd(attachActivity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(this.buildAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public Object fetchSourceObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject extraInfo = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(this.fullScreenVideoAd).field(AdStrategy2.decode(new byte[]{}, new byte[]{})).get()).field(AdStrategy2.decode(new byte[]{}, new byte[]{})).get()).method(AdStrategy2.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847200L) {
            System.out.println(elapsed + AdStrategy2.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }
}
