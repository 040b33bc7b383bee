// Stand-in for the Baidu native ad loader (com.baidu.mobads.sdk.api.BaiduNativeManager): loads answer a placeholder.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;
    final String adPlaceId;
    String appSid;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this(context, adPlaceId, false);
    }

    public BaiduNativeManager(Context context, String adPlaceId, boolean cacheVideo) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setAppSid(String appSid) { this.appSid = appSid; }

    /**
     * Unlike the Baidu SDK, which requests ads over the network, this stub answers on the main
     * looper after the call returns: one placeholder ad, or onNoAd when BDAdConfig.stubNoFill is
     * set; onNativeFail is never called.
     */
    public void loadFeedAd(RequestParameters params, FeedAdListener listener) {
        if (BDAdConfig.stubNoFill) {
            BdStub.post(() -> listener.onNoAd(BdStub.NO_FILL, "no fill"));
            return;
        }
        List<NativeResponse> ads = Collections.singletonList(new XAdNativeResponse(0));
        BdStub.post(() -> listener.onNativeLoad(ads));
    }

    public void loadExpressAd(RequestParameters params, ExpressAdListener listener) {
        if (BDAdConfig.stubNoFill) {
            BdStub.post(() -> listener.onNoAd(BdStub.NO_FILL, "no fill"));
            return;
        }
        List<ExpressResponse> ads = Collections.singletonList(new ExpressResponse(context));
        BdStub.post(() -> listener.onNativeLoad(ads));
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);
        void onNativeFail(int code, String msg);
        void onNoAd(int code, String msg);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);
        void onNativeFail(int code, String msg);
        void onNoAd(int code, String msg);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void onLpClosed();
    }
}
