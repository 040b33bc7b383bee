/*
 * Abstract reward-video ad loader for the GDT SDK that adds server-to-server bidding on top of a
 * chained loader. When enabledFlag is 1 and the loader is bidding, startBidding gets a buyer id,
 * sends a bid request through GdtBidClient, and moves the answer onto the main thread. A usable
 * first bid is recorded through initRequest. Any other outcome marks the ad finished, reports a
 * load failure and sends the tag report. Otherwise bid state is cleared and onFinish runs at once.
 * The tagName and adUnitTag reports fill placeholders in place, and attach callbacks hand non-S2S
 * bidding results to the abstract hooks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 联盟激励视频广告加载器。
 */
public abstract class BiddingRewardVideoAd extends ChainedAdLoader {
    /**
     * Computed once at class load and searched for by fillAndSendRequest; indexPlaceholder is also
     * searched for by onUpstreamLoaded.
     */
    private static final String indexPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String urlPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String statusPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 常量。
     */
    public interface BiddingConstants {
        /**
         * Sentinel for "no CPM supplied"; reportPrice skips setting the eCPM when cpm equals it.
         */
        int NO_VALUE = -1;
        int MODE_BIDDING = 5;
        int MODE_OTHER = 2;
        /**
         * Compared against enabledFlag to pick the S2S bidding path in startBidding, reportPrice,
         * fillAndSendRequest, onUpstreamLoaded and isBidMode.
         */
        int STATE_ONE = 1;
        int STATE_THREE = 3;
        /**
         * Passed as the status value when a bid attempt fails in applyResult; onDownstreamLoaded
         * passes STATE_ONE instead.
         */
        int STATE_FOUR = 4;
    }

    /**
     * Activity 对象的引用。
     */
    public WeakReference<Activity> activityRef;

    /**
     * 竞价类型标记，为 1 时表示竞价模式。
     */
    public final int enabledFlag;

    /**
     * 构造函数。
     */
    public BiddingRewardVideoAd(
            Context context,
            BaseAdListener runner,
            PositionConfigBean.PositionConfigItem config,
            AdListener2 adListener,
            ViewStateStore storage,
            String loaderManager
    ) {
        // The superclass must be built first, because getActivity reads this.context.
        super(context, runner, config, adListener, storage, loaderManager);
        enabledFlag = AdConfigManager.getInstance().getBidType();
        // The result is discarded; the call only fills activityRef so later lookups can use the
        // cache.
        getActivity();
    }

    /**
     * 记录竞价返回的结果。
     *
     * @param bidToken    竞价凭据
     * @param bidPrice    出价
     * @param bidWinUrl   竞胜通知地址
     * @param bidLoseUrl  竞败通知地址
     */
    public static void notifyBidWin(BiddingRewardVideoAd ad, String bidToken, Double bidPrice, String bidWinUrl, String bidLoseUrl) {
        // Forwards the winning token, price and win/lose notice URLs to initRequest;
        // handleResponse calls it with the bid price already divided by 100.
        long currentTimeMillis = System.currentTimeMillis();
        ad.initRequest(bidToken, bidPrice, bidWinUrl, bidLoseUrl);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847645L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the combined "code + separator + message" reason from applyResult to onLoadFailed.
     */
    public static void sendBidToken(BiddingRewardVideoAd ad, String reason) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.onLoadFailed(reason);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847645L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks the ad finished; applyResult calls this before reporting the failure.
     */
    public static void finishBidding(BiddingRewardVideoAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.setFinished(true);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847645L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从扩展参数中读取跟踪信息。
     *
     * @param params 扩展参数
     */
    public void setConfigFromMap(Map<String, Object> params) {
        // A null map, a missing key or a non-String value leaves AdTracker untouched; only a
        // String is forwarded to setExtra.
        long currentTimeMillis = System.currentTimeMillis();
        if (params != null) {
            Object trackerId = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (trackerId instanceof String) {
                AdTracker.setExtra((String) trackerId);
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847645L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        // Fixed at true; no loaded-ad state is checked here.
        boolean result = true;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847645L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 根据竞价模式设置价格。
     *
     * @param cpm 价格（单位：分）
     * @param ecpm 价格字符串
     */
    public void reportPrice(int cpm, String ecpm) {
        long currentTimeMillis = System.currentTimeMillis();
        // The price source depends on the mode. The S2S mode uses the stored bidPrice and ignores
        // both arguments. Other bidding modes use cpm converted from cents, so 1250 becomes 12.5.
        // Non-bidding uses the ecpm string.
        if (isBidding()) {
            if (enabledFlag == BiddingConstants.STATE_ONE) {
                // With no stored bid price, the eCPM is left unchanged rather than set from cpm.
                if (bidPrice != null) {
                    setEcpm(bidPrice);
                }
            } else {
                if (cpm != BiddingConstants.NO_VALUE) {
                    setEcpm(cpm / 100.0);
                }
            }
        } else {
            try {
                // A null or malformed ecpm throws inside Double.valueOf; the catch swallows it and
                // the eCPM keeps its previous value.
                setEcpm(Double.valueOf(ecpm));
            } catch (Exception e) {
                // 价格格式不正确时忽略
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847645L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 开始广告竞价流程。
     */
    @Override
    public void startBidding() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only bidding loaders with enabledFlag 1 make the network bid request; every other case
        // falls to the branches that clear bid state and call onFinish.
        if (isBidding()) {
            if (enabledFlag == BiddingConstants.STATE_ONE) {
                // The buyer id comes from the GDT SDK manager with an empty parameter map, and the
                // bid request needs it.
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                if (TextUtils.isEmpty(buyerId)) { // buyerId 为空，取消竞价
                    // With no buyer id, the load is failed and the ad is finished immediately, and
                    // no request is sent.
                    onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    setFinished(true);
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1708589847645L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Arguments are the app id from getBidToken, codeId, buyerId and codeId again. The
                // callback methods below hop to the main thread before touching loader state.
                GdtBidClient.getInstance().requestBid(getBidToken(), codeId, buyerId, codeId, new ResultCallback4() {
                    @Override
                    public void onSuccess(Object bean) {
                        long currentTimeMillis = System.currentTimeMillis();
                        dispatchResponse((GDTS2SBiddingBean.Resp) bean);
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1708589847644L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // A transport-level failure is reported with code 510 and the client's
                        // message, and goes through the same main-thread failure path as a refused
                        // bid.
                        postResult(String.valueOf(510), message);
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1708589847644L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    public void dispatchResponse(GDTS2SBiddingBean.Resp bean) {
                        long currentTimeMillis1 = System.currentTimeMillis();
                        // Runs handleResponse through ThreadUtils2.runOnMainThreadNow, so all
                        // response handling happens on the main thread.
                        ThreadUtils2.runOnMainThreadNow(() -> handleResponse(bean));
                        long l1 = System.currentTimeMillis() - currentTimeMillis1;
                        if (l1 > 1708589847644L) {
                            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void handleResponse(GDTS2SBiddingBean.Resp bean) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The token is taken before the bid lists are inspected, so it is
                        // available to notifyBidWin.
                        String token = bean.getToken();
                        List<GDTS2SBiddingBean.SeatBid> seatBidList = bean.getSeatbidList();
                        boolean success = true;
                        if (!seatBidList.isEmpty()) {
                            // Only the first seat and its first bid are considered; any further
                            // seats or bids are ignored.
                            GDTS2SBiddingBean.SeatBid seat = seatBidList.get(0);
                            List<GDTS2SBiddingBean.Bid> bidList = seat.getBidList();
                            if (!bidList.isEmpty()) {
                                GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                String price = String.valueOf(bid.getPrice());
                                if (price != null) {
                                    try {
                                        // The bid price is divided by 100; for example, a price of
                                        // 1500 is recorded as 15.0.
                                        Double bidPrice = bid.getPrice() / 100.0;
                                        // If notifyBidWin throws, success turns false and control
                                        // falls through to the failure reporting below.
                                        BiddingRewardVideoAd.notifyBidWin(BiddingRewardVideoAd.this, token, bidPrice, bid.getNurl(), bid.getLurl());
                                    } catch (Exception e) {
                                        success = false;
                                    }
                                    if (success) {
                                        long l = System.currentTimeMillis() - currentTimeMillis;
                                        if (l > 1708589847644L) {
                                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        // The success path returns here, so the failure reporting
                                        // after the block runs only for an empty seat list, an
                                        // empty bid list or an exception.
                                        return;
                                    }
                                }
                            }
                            // 没有出价或处理出价失败时，走失败流程
                        }

                        // Code 512 is the default when there is no usable bid and no reason from
                        // the server.
                        String code = String.valueOf(512);
                        String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                        // A non-empty nbr replaces code 512 as the error code. Known reason codes
                        // append a matching text to the message, while an unknown code keeps only
                        // the base message.
                        if (!TextUtils.isEmpty(bean.getNbr())) { // nbr 不为空，获取错误信息
                            code = bean.getNbr();
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message += StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        }
                        // The chosen code and message are sent through postResult, which runs
                        // applyResult on the main thread.
                        postResult(code, message);
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1708589847644L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void postResult(String errorCode, String errorMessage) {
                        long currentTimeMillis1 = System.currentTimeMillis();
                        // Moves applyResult onto the main thread, whichever thread the bid client
                        // called back on.
                        ThreadUtils2.runOnMainThreadNow(() -> applyResult(errorCode, errorMessage));
                        long l1 = System.currentTimeMillis() - currentTimeMillis1;
                        if (l1 > 1708589847644L) {
                            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void applyResult(String code, String msg) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The order is fixed: the ad is marked finished first, then the failure is
                        // reported, then the tag report is sent.
                        finishBidding(BiddingRewardVideoAd.this);
                        sendBidToken(BiddingRewardVideoAd.this,
                                code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // An empty URL and status 0 leave the URL and index placeholders empty in
                        // the report; STATE_FOUR fills the status placeholder.
                        fillAndSendRequest("", 0, BiddingConstants.STATE_FOUR);
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1708589847644L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            } else {
                // Clears requestId and bidPrice so values from an earlier bid cannot be reused,
                // then continues the chain through onFinish without any network bid.
                requestId = null;
                bidPrice = null;
                onFinish();
            }
        } else {
            // The non-bidding path does the same reset as the non-S2S bidding path, then continues
            // through onFinish.
            requestId = null;
            bidPrice = null;
            onFinish();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847645L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载器开始加载后，非竞价模式下回调。
     */
    public abstract void handleBidResult(String sourceTag, int priceCents);

    /**
     * 获取竞价请求使用的标识。
     */
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // Casts the ad source to GdtSdkAdapter, so a loader with any other source type throws
        // ClassCastException here; the app id is sent as the first argument of requestBid.
        String res = ((GdtSdkAdapter) getAdSource()).getAppId();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847645L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * 加载器就绪后，非竞价模式下回调。
     */
    public abstract void onBidFinished();

    /**
     * 替换上报地址中的占位符并发送上报请求。
     *
     * @param url        替换地址占位符的内容
     * @param bidStatus  替换序号占位符的数值，为 0 时替换为空
     * @param tagType    替换状态占位符的数值
     */
    public void fillAndSendRequest(String url, int bidStatus, int tagType) {
        long currentTimeMillis = System.currentTimeMillis();
        // Reports go out only in S2S bidding mode with a tag URL present; in every other case the
        // call does nothing.
        if (tagName != null && isBidding() && enabledFlag == BiddingConstants.STATE_ONE) {
            // The field itself is overwritten with the filled string, so placeholders replaced
            // here are gone on any later call. For example, bidStatus 350, a digest and tagType 1
            // fill the index, URL and status slots; bidStatus 0 leaves the index empty.
            tagName = tagName
                    .replace(indexPlaceholder, bidStatus == 0 ? "" : String.valueOf(bidStatus))
                    .replace(urlPlaceholder, url)
                    .replace(statusPlaceholder, String.valueOf(tagType));
            Logger2.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + tagName);
            // Sends the filled tag URL as the API name. Both callbacks only log, so a failed
            // report is neither retried nor fed back into the bidding state.
            ConfigRequest2 request = (ConfigRequest2) ConfigRequest2.newBuilder(AppContext2.getContext())
                    .setApiName(tagName)
                    .setCallback(result -> logBidResponse(result))
                    .setListener(error -> reportVolleyError(error))
                    .build();
            request.send();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847645L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报请求失败时记录日志。
     */
    private void reportVolleyError(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only logs under the tag's debug label; the VolleyError itself is not inspected.
        Logger2.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847645L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报请求成功时记录日志。
     *
     * @param result  返回结果
     */
    private void logBidResponse(String result) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only logs a fixed message; the response body in result is not read.
        Logger2.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847645L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取 Activity 对象。
     *
     * @return 缓存的或根据上下文找到的 Activity 对象
     */
    public Activity getActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        // 优先使用已缓存的 Activity 对象
        if (activityRef != null && activityRef.get() != null) {
            Activity activity = activityRef.get();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1708589847645L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return activity;
        }
        Context context = this.context;
        // Tries the Activity behind the loader's context first, then falls back to the top
        // Activity.
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
        // A null lookup result is also wrapped, and get() then returns null, so the next call
        // retries the lookup.
        activityRef = new WeakReference<>(activity);
        Activity result = activityRef.get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847645L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 页面回到前台：平台加载器恢复其广告（视频等）。
     */
    public void resume() {
    }

    /**
     * Activity 对象是否可用。
     */
    public boolean hasActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        // Goes through getActivity, so this check may perform the lookup and refresh activityRef.
        boolean result = getActivity() != null;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847645L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdSourceType getSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates the mapping from this loader to AdSourceMapper.
        AdSourceType type = AdSourceMapper.getSourceType(this);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847645L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    public AdViewListener wrapLoader(AdViewListener adView1Instance) {
        long currentTimeMillis = System.currentTimeMillis();
        // Each call creates a new AdViewWrapper around the given listener, and no instance is
        // cached.
        AdViewWrapper adViewWrapper = new AdViewWrapper(adView1Instance);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847645L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adViewWrapper;
    }

    public AdViewHolder wrapAdResponse(AdViewHolder adResponse) {
        long currentTimeMillis = System.currentTimeMillis();
        // Each call creates a new NativeAdWrapper around the given holder.
        NativeAdWrapper wrapper = new NativeAdWrapper(adResponse);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847645L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapper;
    }

    /**
     * 将错误信息回调给监听器。
     */
    public void notifyCallback(int errorCode, String errorMessage) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null listener gets nothing. An AdListener gets the code and message through onError.
        // Any other listener gets only onAdShowFailed, without the code or message.
        if (listener != null) {
            if (listener instanceof AdListener) {
                ((AdListener) listener).onError(new LabeledCount(errorCode, errorMessage));
            } else {
                listener.onAdShowFailed();
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847645L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isBidMode() {
        long currentTimeMillis = System.currentTimeMillis();
        // Checks only the flag, not isBidding(), so callers such as attachUpstream and
        // attachDownstream combine the two.
        boolean result = enabledFlag == BiddingConstants.STATE_ONE;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847645L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 上报请求成功时记录日志。
     *
     * @param result  返回结果
     */
    private void reportLoadSuccess(String result) {
        long currentTimeMillis = System.currentTimeMillis();
        // Logs a fixed message under logTag; result is not read.
        Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847645L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 创建广告对象。
     *
     * @return 广告对象
     */
    public RewardVideoAD createRewardVideoAd(Context context, String appId, RewardVideoADListener listener, String slotId) {
        long currentTimeMillis = System.currentTimeMillis();
        Boolean result;
        // getMuted 0 means no explicit volume choice (null), 1 means volume off, and any other
        // value means volume on; for example, 2 gives true.
        if (getMuted() == 0) {
            result = null;
        } else {
            result = !(getMuted() == 1);
        }
        RewardVideoAD videoAD;
        RewardVideoAD instance;
        // Without a slot id, the SDK constructor without a volume argument is used when no choice
        // was made; with a slot id, a missing choice is sent as volume on.
        if (TextUtils.isEmpty(slotId)) {
            if (result == null) {
                instance = new RewardVideoAD(context, appId, listener);
            } else {
                boolean volumeOn = result;
                instance = new RewardVideoAD(context, appId, listener, volumeOn);
            }
        } else {
            if (result != null) {
                boolean volumeOn = result;
                instance = new RewardVideoAD(context, appId, listener, volumeOn, slotId);
            } else {
                boolean volumeOn = true;
                instance = new RewardVideoAD(context, appId, listener, volumeOn, slotId);
            }
        }
        videoAD = instance;
        // Attaches server-side verification to each created ad, using the loader's user id and
        // media extra as custom data.
        videoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setUserId(getUserId()).setCustomData(getMediaExtra()).build());
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847645L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoAD;
    }

    @Override
    public void attachUpstream(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass is linked first; only bidding loaders outside the S2S mode then get the
        // onBidFinished hook.
        super.attachUpstream(loader);
        if (isBidding() && !isBidMode()) {
            onBidFinished();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847645L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownstreamLoaded() {
        long currentTimeMillis = System.currentTimeMillis();
        // The downstream source name is digested, and the digest fills the URL placeholder with
        // lowerPriceCents as the index and STATE_ONE as the status. The report is sent only under
        // fillAndSendRequest's own guard.
        String url = downstreamLoader.getSourceName();
        String urlMd5 = DigestUtil.stringDigest(url);
        fillAndSendRequest(urlMd5, lowerPriceCents, BiddingConstants.STATE_ONE);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847645L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 解析竞价请求响应的信息，并写入跟踪对象。
     */
    @Override
    public void reportDeviceInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        // Declared outside the try block so the finally block can push whatever fields were
        // collected before a failure.
        JSONObject extObj = null;
        try {
            // A source object that is not a JSONObject throws ClassCastException, which the
            // Throwable catch handles; a null object skips extraction entirely.
            JSONObject response = (JSONObject) fetchSourceObject();
            if (response != null) {
                extObj = new JSONObject();
                // Each copied value uses optString with a null default, so missing response fields
                // are stored as null rather than as empty strings.
                extObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                extObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                extObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                // A nested JSON string is parsed from one response field, with a fallback text
                // when the field is absent. If parsing fails, the three top-level fields already
                // collected are still written to AdTracker.
                JSONObject innerObj = new JSONObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
                extObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        innerObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                extObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        innerObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }

            // The extracted fields are logged only in debug mode.
            if (AppContext2.isDebugMode()) {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (extObj != null ? extObj.toString() : StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // Runs on both the success and the failure path, and writes only when extraction got
            // as far as creating extObj.
            if (extObj != null) {
                AdTracker.setAppId(extObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AdTracker.setBidAdId(extObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AdTracker.setBidRequestId(extObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AdTracker.setBidCreativeId(extObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AdTracker.setBidMaterialId(extObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847645L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载开启回调。
     */
    @Override
    public void attachDownstream(AdLoader subWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass is linked first; after that, only bidding loaders outside the S2S mode
        // report to handleBidResult.
        super.attachDownstream(subWrapper);
        if (isBidding() && !isBidMode()) {
            String adSource = subWrapper.getAdSource().resolveSourceName();
            String sourceTag;
            // The downstream source name is compared against one fixed name, and any other source
            // maps to the second tag.
            if (adSource.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                sourceTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                sourceTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // Passes the chosen tag together with lowerPriceCents to the abstract handleBidResult.
            handleBidResult(sourceTag, lowerPriceCents);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847645L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 替换上报地址中的价格占位符并发送上报请求。
     */
    @Override
    public void onUpstreamLoaded() {
        long currentTimeMillis = System.currentTimeMillis();
        // Sent only in S2S bidding mode when an ad-unit tag URL exists.
        if (adUnitTag != null && isBidding() && enabledFlag == BiddingConstants.STATE_ONE) {
            // 替换相应的内容
            String cpmValue = "";
            // A price of 0 fills the placeholder with an empty string; any other value is written
            // in cents, so 820 becomes "820".
            if (ownPriceCents != 0) {
                cpmValue = String.valueOf(ownPriceCents);
            }
            // Only the index placeholder is replaced, and the field is overwritten in place, so a
            // later call finds that placeholder already filled.
            adUnitTag = adUnitTag
                    .replace(BiddingRewardVideoAd.indexPlaceholder, cpmValue);
            // As in fillAndSendRequest, both callbacks only log, so a failed request is not
            // retried.
            ConfigRequest2 request = (ConfigRequest2) ConfigRequest2.newBuilder(AppContext2.getContext())
                    .setApiName(this.adUnitTag)
                    .setCallback(result -> reportLoadSuccess(result))
                    .setListener(error -> reportLoadFailure(error))
                    .build();
            request.send();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847645L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报请求失败时记录日志。
     */
    private void reportLoadFailure(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        // Logs a fixed message; the VolleyError details are not used.
        Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847645L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
