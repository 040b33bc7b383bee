/*
 * Loads one express feed ad through the Baidu ads SDK, renders it, and adds its view to the shared
 * ad container when it is shown. loadAd sends the request. The SDK callbacks keep the first
 * ExpressResponse, record a price when the position is bidding, attach an interaction listener and
 * call render, so onAdLoaded reaches the listener only after rendering succeeds. A request error,
 * an empty result and a render failure all end in setError followed by onLoadFailed. showAd,
 * fetchSourceObject and sendBiddingFail all read the stored response, so they depend on an earlier
 * successful onNativeLoad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduExpressLoader extends ReportingAdLoader {
    /**
     * Style type that showAd sizes to three quarters of the screen width, e.g. a 1080 px wide
     * screen gives (1080 * 3) / 4 = 810 px. Every other style fills the parent's width; height
     * always wraps content.
     */
    private static final int EXPRESS_STYLE_TYPE = 41;
    /**
     * Holds the first ad from the most recent non-empty load result and is null until one arrives.
     * Only onNativeLoad assigns it, so a later failed load does not reset it.
     */
    private ExpressResponse expressResponse;
    /**
     * Built once per loader with the inherited sourceId as it stands after the superclass
     * constructor returns, and reused by every loadAd call.
     */
    private final BaiduNativeManager nativeManager;

    public BaiduExpressLoader(Context context, BaseAdListener baseAdListener, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener2, ViewStateStore viewStateStore, String positionId) {
        super(context, baseAdListener, positionConfigItem, adListener2, viewStateStore, positionId);
        this.nativeManager = new BaiduNativeManager(context, this.sourceId);
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        RequestParameters build = buildRequestParameters().build();
        // The app sid is read from AppContext2 on every load just before the request, so a changed
        // sid applies from the next loadAd.
        this.nativeManager.setAppSid(AppContext2.getInstance().getBaiduAppSid());
        // The request is asynchronous: loadAd returns right after issuing it, and every outcome
        // arrives through the callbacks of this listener.
        this.nativeManager.loadExpressAd(build, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger2.logInfo(BaiduExpressLoader.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1708589847633L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // The error text joins the SDK code and message around a separator. onNoAd and
                // onAdRenderFail build it the same way, so all three failure paths report in the
                // same format.
                String error = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                Logger2.logError(BaiduExpressLoader.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                BaiduExpressLoader.this.setError(error);
                // The error has to be set before onLoadFailed so that whatever runs in the failure
                // path can read it.
                BaiduExpressLoader.this.onLoadFailed();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1708589847633L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                long currentTimeMillis1 = System.currentTimeMillis();
                Logger2.logInfo(BaiduExpressLoader.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure. No response is stored and render is
                // never reached.
                if (list == null || list.size() == 0) {
                    BaiduExpressLoader.this.setError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduExpressLoader.this.onLoadFailed();
                } else {
                    // Only the first response is used and any others in the list are ignored.
                    BaiduExpressLoader.this.expressResponse = list.get(0);
                    if (BaiduExpressLoader.this.isBidding()) {
                        // When bidding, the SDK's eCPM level string is converted by parseRatio and
                        // stored as a Double. This happens before rendering, so the price is set
                        // even if render later fails.
                        BaiduExpressLoader.this.setEcpm(Double.valueOf(BaiduExpressLoader.this.parseRatio(BaiduExpressLoader.this.expressResponse.getECPMLevel())));
                    }
                    // render reports success or failure through this listener, so it has to be
                    // installed before render() is called.
                    BaiduExpressLoader.this.expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                        @Override
                        public void onAdExposed() {
                            long currentTimeMillis = System.currentTimeMillis();
                            Logger2.logError(BaiduExpressLoader.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The outer listener may be null, so each notification to it is
                            // guarded.
                            if (BaiduExpressLoader.this.listener != null) {
                                BaiduExpressLoader.this.listener.onAdShowed();
                            }
                            if (BaiduExpressLoader.this.expressResponse != null) {
                                Logger2.logDebug(BaiduExpressLoader.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduExpressLoader.this.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduExpressLoader.this.sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduExpressLoader.this.expressResponse.getECPMLevel());
                                // On every exposure the SDK is told the ad won, using the ad's own
                                // eCPM level as the price. This happens whether or not isBidding
                                // is true.
                                BaiduExpressLoader.this.expressResponse.biddingSuccess(BaiduExpressLoader.this.expressResponse.getECPMLevel());
                            }
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1708589847635L) {
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdClick() {
                            long currentTimeMillis = System.currentTimeMillis();
                            Logger2.logError(BaiduExpressLoader.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (BaiduExpressLoader.this.listener != null) {
                                BaiduExpressLoader.this.listener.onAdClicked();
                            }
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1708589847635L) {
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdRenderFail(View view, String message, int code) {
                            long currentTimeMillis = System.currentTimeMillis();
                            String error = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                            Logger2.logError(BaiduExpressLoader.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                            BaiduExpressLoader.this.setError(error);
                            // A render failure is handled as a load failure, so the loader is
                            // never reported as loaded for this response.
                            BaiduExpressLoader.this.onLoadFailed();
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1708589847635L) {
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdRenderSuccess(View view, float width, float height) {
                            long currentTimeMillis = System.currentTimeMillis();
                            Logger2.logError(BaiduExpressLoader.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                            if (BaiduExpressLoader.this.listener != null) {
                                // This is the only place onAdLoaded is sent. A response counts as
                                // loaded only once its view has rendered, not when onNativeLoad
                                // receives it.
                                BaiduExpressLoader.this.listener.onAdLoaded();
                            }
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1708589847635L) {
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdUnionClick() {
                            long currentTimeMillis = System.currentTimeMillis();
                            Logger2.logError(BaiduExpressLoader.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1708589847635L) {
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                    // Starts rendering, which ends in onAdRenderSuccess or onAdRenderFail on the
                    // listener set above.
                    BaiduExpressLoader.this.expressResponse.render();
                }
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1708589847633L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                String error = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                Logger2.logError(BaiduExpressLoader.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                BaiduExpressLoader.this.setError(error);
                // The SDK having no fill takes the same failure path as onNativeFail.
                BaiduExpressLoader.this.onLoadFailed();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1708589847633L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger2.logInfo(BaiduExpressLoader.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1708589847633L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger2.logInfo(BaiduExpressLoader.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1708589847633L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847629L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        // Availability comes straight from the superclass and is not checked against the stored
        // response here.
        boolean isAvailable = super.isAvailable();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847629L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isAvailable;
    }

    @Override
    public AdSourceType getSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always classified as a FEED source.
        AdSourceType adSourceType = AdSourceType.FEED;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847629L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Showing needs a stored response that the SDK still reports as available. Otherwise the
        // failure is sent with code -100 and nothing is added.
        if (this.expressResponse != null && this.expressResponse.isAdAvailable()) {
            View expressAdView = this.expressResponse.getExpressAdView();
            // The same -100 failure follows when the container has no ViewGroup or the SDK returns
            // no view, so addView is never called with a null argument.
            if (adContainer.getContainer() == null || expressAdView == null) {
                notifyFailure(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                ViewGroup.LayoutParams layoutParams = this.expressResponse.getStyleType() == EXPRESS_STYLE_TYPE ? new ViewGroup.LayoutParams((ScreenUtils.getScreenWidth() * 3) / 4, ViewGroup.LayoutParams.WRAP_CONTENT) : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The showing activity is bound to the response before its view is attached to the
                // container.
                this.expressResponse.bindInteractionActivity(activity);
                // The view is appended to the container, and any children already in it are left
                // in place.
                adContainer.getContainer().addView(expressAdView, layoutParams);
            }
        } else {
            notifyFailure(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847629L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object fetchSourceObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a named field of the SDK response by reflection. Any reflection failure propagates
        // to the caller through the declared Throwable.
        Object obj = ReflectUtils.reflect(this.expressResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847629L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    public void sendBiddingFail(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass part of the bidding loss always runs first. The SDK is told of the loss
        // only when a response was stored.
        super.sendBiddingFail(adLoader);
        if (this.expressResponse != null) {
            String ratioText = getRatioText();
            // The report map is built from the winning loader passed in. It is sent to the SDK
            // together with this loader's ratio text as the loss details.
            HashMap buildReportMap = buildReportMap(adLoader);
            Logger2.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ratioText + StringDecoder.decode(new byte[]{}, new byte[]{}) + buildReportMap.toString());
            this.expressResponse.biddingFail(ratioText, buildReportMap);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847629L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
