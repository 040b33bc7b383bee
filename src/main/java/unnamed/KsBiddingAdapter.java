/*
 * Runs a server-to-server bid for one ad slot through the KsAdSDK load manager and reports the
 * outcome to the bid server. startBidding gets a bid token from the SDK and sends it through
 * KuaiShouBiddingRequest. On success it rewrites the first returned bid with its ecpm, keeps the
 * result as JSON in bidResponse and passes the price and notice URLs to initRequest, while
 * failures are moved to the main thread and end the load once. buildScene later puts bidResponse
 * back into the SDK scene, and onDownstreamLoaded and onUpstreamLoaded fill report URL templates
 * with prices and send them, only logging the replies.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快手服务端竞价 (S2S) 加载器.
 */
public abstract class KsBiddingAdapter extends ChainedAdLoader {


    /**
     * Win flag written into the win/loss report URL: STATE_ONE when the downstream source equals
     * one specific key in onDownstreamLoaded, STATE_TWO for any other source, including none.
     */
    private static final int STATE_ONE = 1;
    private static final int STATE_TWO = 2;


    /**
     * s2s竞价结果透传
     */
    public String bidResponse;


    public KsBiddingAdapter(Context context,
                            BaseAdListener listener,
                            PositionConfigBean.PositionConfigItem positionConfig,
                            AdListener2 adLoaderListener,
                            ViewStateStore viewStateStore,
                            String logTag) {
        super(context, listener, positionConfig, adLoaderListener, viewStateStore, logTag);
    }


    /**
     * 上报请求成功
     */
    private void reportSuccess(String response) {

        // Only logs that the upstream report went through; the response body is not read.
        Logger2.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 通知竞价失败
     */
    public static void notifyFailure(KsBiddingAdapter adapter, String errorCode, String errorMessage) {
        // Static entry point used from the bid callback; it goes through postToHandler so failure
        // handling runs on the main thread rather than on the network callback's thread.
        adapter.postToHandler(errorCode, errorMessage);
    }

    /**
     * 竞价失败处理
     */
    private void processResult(String errorCode, String errorMessage) {
        // loadFinished stops a second failure, or a failure after the load already ended, from
        // reporting again.
        if (loadFinished) {
            return;
        }

        // The flag is set before notifying, so a failure that re-enters here sees loadFinished and
        // returns.
        setFinished(true);
        onLoadFailed(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);

        // A failed bid still sends the win/loss report, using the current downstreamLoader or an
        // empty source name when there is none.
        onDownstreamLoaded();
    }


    private String fetchBidToken() {
        // Returns null when the SDK has no load manager; startBidding treats that like an empty
        // token and fails with code 504.
        if (KsAdSDK.getLoadManager() == null) {

            return null;
        }
        // The token is requested with the same scene the load uses, so it carries codeId and the
        // reward extras.
        return KsAdSDK.getLoadManager().getBidRequestToken(buildScene().build());
    }


    /**
     * 上报请求之后的错误响应
     */
    private void onVolleyError(VolleyError volleyError) {

        Logger2.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 竞价结果上报成功
     */
    private void onRequestResponse(String response) {
        Logger2.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 竞价结果上报错误
     */
    private void onRequestError(VolleyError volleyError) {
        Logger2.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 切换线程后处理失败
     */
    private void postToHandler(String errorCode, String errorMessage) {
        // Every failure path goes through here, so processResult and the listener callbacks it
        // fires run on the main thread.
        ThreadUtils2.runOnMainThreadNow(
                () -> processResult(errorCode, errorMessage)
        );
    }

    /**
     * Hands the stored bid JSON as the reason, the ecpm divided by 100 as the price, and both
     * notice URLs to initRequest.
     */
    public static void notifyBidWin(KsBiddingAdapter adapter, String reason, Double price, String winNotice, String loseNotice) {
        adapter.initRequest(reason, price, winNotice, loseNotice);
    }


    @Override
    public void onDownstreamLoaded() {
        // With no report template configured there is nothing to send.
        if (tagName == null) {
            return;
        }

        // Name of the loader that won downstream; it is an empty string when no downstream loader
        // exists and is then compared against the same keys.
        String sourceKey = downstreamLoader != null ? downstreamLoader.getSourceName() : "";

        int win = sourceKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? STATE_ONE : STATE_TWO;

        String loseTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        // For a loss, the reason tag depends on the winning source: three known keys each get
        // their own tag, and any other source gets the default one.
        if (win == STATE_TWO) {
            if (sourceKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                loseTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (sourceKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                loseTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (sourceKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                loseTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                loseTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        // 替换上报地址中的价格、是否胜出及失败原因占位符
        String requestUrl = tagName.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(lowerPriceCents))
                .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(win))
                .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), loseTag);
        // Logs both the raw template and the filled URL; the filled one is sent below and its
        // result is only logged through onRequestResponse or onRequestError.
        Logger2.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + tagName);
        Logger2.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
        ((ConfigRequest2)
                ConfigRequest2.newBuilder(AppContext2.getContext())
                        .setApiName(requestUrl)
                        .setCallback((response) -> onRequestResponse(response))
                        .setListener((volleyError) -> onRequestError(volleyError))
                        .build()
        ).send();
    }

    /**
     * SDK 已初始化时执行，否则报错
     */
    public void runWhenReady(Runnable runnable) {
        // Without a load manager the load ends at once with a failure and the task is not run;
        // this path neither checks loadFinished nor sends the win/loss report.
        if (KsAdSDK.getLoadManager() == null) {
            setFinished(true);
            onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            runnable.run();
        }
    }

    @Override
    public boolean canBid() {
        // Bidding eligibility is the same flag that startBidding checks.
        return isBidding();
    }

    public KsScene.Builder buildScene() {
        // codeId must be a numeric string, or Long.parseLong throws NumberFormatException; this
        // runs both for the token request and for the load.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(codeId));
        // The user id and media extra are passed to the SDK under two fixed keys as reward
        // callback data.
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getUserId());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getMediaExtra());
        builder.rewardCallbackExtraData(map);
        if (!TextUtils.isEmpty(bidResponse)) {// 已有竞价结果时透传
            builder.setBidResponse(bidResponse);
        }
        return builder;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * 开始竞价
     */
    @Override
    public void startBidding() {


        // A slot not set up for bidding finishes straight away through onFinish, and no token or
        // request is made.
        if (isBidding()) {
            // 竞价前先获取快手的竞价 token
            String bidToken = fetchBidToken();

            // A missing token fails with 504 before any network call.
            if (TextUtils.isEmpty(bidToken)) {
                postToHandler(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            // The request is asynchronous; each path in the callback ends in either notifyBidWin
            // or notifyFailure.
            KuaiShouBiddingRequest.getInstance().requestBid(bidToken, codeId, getUserId(), new ResultCallback4() {
                @Override
                public void onFailure(String msg) {
                    // Request-level failures use code 510 and keep the request's own message.
                    notifyFailure(KsBiddingAdapter.this, String.valueOf(510), msg);
                }

                @Override
                public void onSuccess(Object o) {
                    handleResponse((KuaiShouS2SBiddingBean.Resp) o);
                }

                public void handleResponse(KuaiShouS2SBiddingBean.Resp data) {
                    KuaiShouS2SBiddingBean.KsOriginResponse response = data.getKsOriginResponse();

                    String errorCode = String.valueOf(response.getResult());
                    String errorMessage = response.getErrorMsg();
                    List<KuaiShouS2SBiddingBean.AdBids> adBids = response.getAdBidsList();
                    // Only result 1 with at least one bid counts as a win, and only the first bid
                    // is used.
                    if (response.getResult() == 1L && (!adBids.isEmpty())) {
                        KuaiShouS2SBiddingBean.AdBids adBid1 = adBids.get(0);
                        if (!TextUtils.isEmpty(String.valueOf(adBid1.getBidEcpm()))) {
                            String noticeUrl = adBid1.getWinNoticeUrl();
                            // The same ecpm becomes the price in the win notice URL and the
                            // BidEcpm written back into the response.
                            long money = adBid1.getEcpm();

                            // The price placeholder is replaced only when a notice URL exists; an
                            // empty URL is written back as it is.
                            if (!TextUtils.isEmpty(noticeUrl)) {
                                noticeUrl = noticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(money));
                            }
                            try {
                                // Rebuilds the response with the first bid's BidEcpm and
                                // WinNoticeUrl replaced; toBuilder leaves the received message
                                // unchanged. For example, ecpm 1500 is stored as BidEcpm 1500 and
                                // reaches notifyBidWin as a price of 15.0.
                                KuaiShouS2SBiddingBean.KsOriginResponse finalResponse = response.toBuilder().setAdBids(0, response.getAdBids(0).toBuilder()
                                        .setBidEcpm(money)
                                        .setWinNoticeUrl(noticeUrl)
                                        .build())
                                        .build();
                                // This JSON text is what buildScene later passes to setBidResponse
                                // for the actual load.
                                bidResponse = JsonFormat.printToString(finalResponse);
                                // 竞标成功，返回竞标的价格
                                notifyBidWin(KsBiddingAdapter.this, bidResponse, adBid1.getEcpm() / 100.0, noticeUrl, adBid1.getLossNoticeUrl());
                                return;
                            } catch (Exception ignore) {
                                errorCode = String.valueOf(512);
                                errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        }
                    }

                    // Fills in a code or message that is empty before failing; this is reached
                    // when the result is not 1, no bids came back, or building the response
                    // failed.
                    errorCode = TextUtils.isEmpty(errorCode) ? String.valueOf(512) : errorCode;
                    errorMessage = TextUtils.isEmpty(errorMessage) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : errorMessage;
                    notifyFailure(KsBiddingAdapter.this, errorCode, errorMessage);
                }
            });
        } else {
            onFinish();
        }
    }

    /**
     * 上报广告信息
     */
    @Override
    public void reportDeviceInfo() {
        // fetchSourceObject is cast to AdInfo; if fetching or the cast throws, the error is logged
        // and no tracker fields are set.
        AdInfo info;
        try {
            info = (AdInfo) fetchSourceObject();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger2.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Tracker fields are set only when both the ad info and its base info exist.
        if (info != null && info.adBaseInfo != null) {
            if (!TextUtils.isEmpty(info.adBaseInfo.appName)) {// 通过这个名字判断是不是一个APP
                AdTracker.setAppName(info.adBaseInfo.appName);
                AdTracker.setCorporationName(info.adBaseInfo.corporationName);
                AdTracker.setPackageName(info.adBaseInfo.appPackageName);
            } else {
                // For a non-app ad the product name is recorded as the app name, and the
                // corporation and package names are left unchanged.
                AdTracker.setAppName(info.adBaseInfo.productName);
            }
            AdTracker.setDescription(info.adBaseInfo.adDescription);
        }
    }

    /**
     * Copies one entry of the extra map to the tracker as text; a null map or a missing entry
     * leaves the tracker unchanged.
     */
    public void handleExtraData(Map<String, Object> extra) {
        if (extra != null) {
            Object track = extra.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (track != null) {
                AdTracker.setExtra(track.toString());
            }
        }
    }

    @Override
    public void onUpstreamLoaded() {

        // With no upstream report template there is nothing to send.
        if (adUnitTag == null) {
            return;
        }

        Logger2.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + toCents(upstreamLoader.getEcpm()));
        // Fills the template with the upstream loader's ecpm converted by toCents and with
        // ownPriceCents, then sends it; the reply only reaches reportSuccess or onVolleyError,
        // which log it.
        String requestUrl = adUnitTag.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(toCents(upstreamLoader.getEcpm())))
                .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(ownPriceCents));

        Logger2.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
        ((ConfigRequest2)
                ConfigRequest2.newBuilder(AppContext2.getContext())
                        .setApiName(requestUrl)
                        .setCallback((response) -> reportSuccess(response))
                        .setListener((volleyError) -> onVolleyError(volleyError))
                        .build()
        ).send();
    }
}
