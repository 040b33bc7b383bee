/*
 * Requests a server-to-server bid for one ad position and hands the result to a ResultCallback4 as
 * a KuaiShouS2SBiddingBean.Resp. requestBid is the public entry point and picks one of two paths:
 * a JSON POST sent through Volley, whose reply is copied field by field into protobuf builders, or
 * a protobuf Req sent through ProtobufRequest, whose reply is already a Resp. One shared instance
 * comes from the nested InstanceHolder. Each method times its own body and prints the elapsed
 * milliseconds only when they exceed a fixed constant.
 */
package unnamed;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class KuaiShouBiddingRequest extends BaseApiClient {
    
    /**
     * Passes the application context from AppContextHolder2 to BaseApiClient; the protobuf path
     * later builds its request with the inherited mContext.
     */
    public KuaiShouBiddingRequest() {
        super(AppContextHolder2.getAppContext());
    }
    
    /**
     * JSON path: builds one request object that holds the scene, buyer, token and a one-element
     * impression array, queues it, and reports back only through the callback. It reports on
     * failure when building throws before the request is queued, when the reply cannot be parsed,
     * or when Volley reports an error.
     */
    private void sendBiddingRequest(String sdkToken, String posId, String sceneId, String buyerId, final ResultCallback4<KuaiShouS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        final String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buyerId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkToken);
            // Exactly one impression entry is sent: the posId plus a constant 1, stored at index
            // 0.
            JSONArray adImpInfo = new JSONArray();
            JSONObject impItem = new JSONObject();
            impItem.put(StringDecoder.decode(new byte[]{}, new byte[]{}), posId);
            impItem.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            adImpInfo.put(0, impItem);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adImpInfo);
            Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
            Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The request is queued and this method returns without waiting. Exactly one of the
            // two lambdas below runs later with the reply or the error.
            ThreadPools.getQueue(AppContextHolder2.getAppContext()).add(new JsonObjectRequest(Request.Method.POST, url, jsonObject, (JSONObject response) -> {
                long startTime2 = System.currentTimeMillis();
                Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    //解析
                    long result = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                    String errorMsg = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    long llsid = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                    String egid = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    String cookie = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    String impAdInfo = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    String extra = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    KuaiShouS2SBiddingBean.KsOriginResponse.Builder builder = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                            .setResult(result)
                            .setErrorMsg(errorMsg)
                            .setLlsid(llsid)
                            .setEgid(egid)
                            .setCookie(cookie)
                            .setImpAdInfo(impAdInfo)
                            .setExtra(extra);
                    JSONArray extAdBids = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A missing or empty bids array adds no AdBids, so the Resp then carries only
                    // the top-level fields.
                    if (extAdBids != null && extAdBids.length() > 0) {
                        for (int i = 0; i < extAdBids.length(); i++) {
                            JSONObject jsonObject2 = extAdBids.optJSONObject(i);
                            // Entries that are not JSON objects are skipped silently. For example,
                            // an array of [obj, 5, obj] yields two AdBids.
                            if (jsonObject2 != null) {
                                // Missing bid fields default to creativeId -1, ecpm 0, bidEcpm 0
                                // and empty notice URLs.
                                KuaiShouS2SBiddingBean.AdBids adBids = KuaiShouS2SBiddingBean.AdBids.newBuilder()
                                        .setCreativeId(jsonObject2.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L))
                                        .setEcpm(jsonObject2.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L))
                                        .setBidEcpm(jsonObject2.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L))
                                        .setWinNoticeUrl(jsonObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                        .setLossNoticeUrl(jsonObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                        .build();
                                builder.addAdBids(adBids);
                            }
                        }
                    }
                    // The request id is llsid turned into text. For example, 12345 becomes
                    // "12345", and a reply with no llsid gives "-1".
                    KuaiShouS2SBiddingBean.Resp resp = KuaiShouS2SBiddingBean.Resp.newBuilder()
                            .setRequestId("" + llsid)
                            .setKsOriginResponse(builder.build())
                            .build();
                    // onSuccess runs inside the try, so an exception thrown by the callback itself
                    // is also caught and passed to onFailure with its message.
                    callback.onSuccess(resp);
                } catch (Exception e) {
                    callback.onFailure(e.getMessage());
                }
                long cost = System.currentTimeMillis() - startTime2;
                // Prints the cost only when it exceeds the constant; smaller durations print
                // nothing.
                if (cost > 1708589847903L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, (VolleyError error) -> {
                long startTime2 = System.currentTimeMillis();
                // This decoded default message is kept only when Volley passes a null error;
                // otherwise the error's own message replaces it.
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (error != null) {
                    msg = error.getMessage();
                }
                Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The callback gets the message only; the URL and message are logged just before.
                callback.onFailure(msg);
                long cost = System.currentTimeMillis() - startTime2;
                if (cost > 1708589847903L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }));
        } catch (Exception e) {
            callback.onFailure(e.getMessage());
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847903L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Returns the single instance that InstanceHolder creates, wrapped in the same timing check as
     * the other methods.
     */
    public static KuaiShouBiddingRequest getInstance() {
        long startTime = System.currentTimeMillis();
        KuaiShouBiddingRequest returnValue = InstanceHolder.getInstance();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847903L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }
    
    /**
     * Protobuf path: sends a Req holding the encoded token and one numeric position id, and passes
     * the decoded Resp straight to the callback without copying fields.
     */
    private void requestFallbackBid(String sdkToken, String posId, final ResultCallback4<KuaiShouS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        // Long.parseLong throws NumberFormatException for a non-numeric posId such as "abc".
        // Nothing in this method catches it, so it reaches the caller of requestBid instead of the
        // callback.
        ProtobufRequest<KuaiShouS2SBiddingBean.Resp> request = (ProtobufRequest<KuaiShouS2SBiddingBean.Resp>) ProtobufRequest.newBuilder(mContext, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(KuaiShouS2SBiddingBean.Req.newBuilder()
                        .setSdkToken(Base64Util.encode(sdkToken))
                        .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder()
                                .setPosId(Long.parseLong(posId)).build())
                        .build())
                .setApiName(UrlBuilder.buildNonceSign(UrlBuilder.getAccessToken(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(Request.Method.POST)
                .setCallback((Response.Listener<KuaiShouS2SBiddingBean.Resp>) resp -> {
                    long startTime2 = System.currentTimeMillis();
                    // The Resp is printed as JSON only when logging is on, so the conversion is
                    // skipped otherwise.
                    if (Logger2.isLogEnabled()) {
                        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
                    }
                    callback.onSuccess(resp);
                    long cost = System.currentTimeMillis() - startTime2;
                    if (cost > 1708589847903L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }).setListener(error -> {
                    long startTime2 = System.currentTimeMillis();
                    callback.onFailure(error.getMessage());
                    long cost = System.currentTimeMillis() - startTime2;
                    if (cost > 1708589847903L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }).build();
        // send dispatches the request. The result comes back only through the callback and
        // listener set above, after this method has returned.
        request.send();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847903L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Returns a fixed decoded name to BaseApiClient, which declares this method.
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String returnValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847903L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }
    
    @Override
    public String getHost() {
        long startTime = System.currentTimeMillis();
        // The host reported to BaseApiClient is whatever UrlBuilder.getAccessToken returns at call
        // time, so it is not cached here.
        String returnValue = UrlBuilder.getAccessToken();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847903L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }
    
    /**
     * The scene id is read from AdConfigManager only on the JSON path. The protobuf path ignores
     * buyerId and sends no scene.
     */
    public final void requestBid(String sdkToken, String posId, String buyerId, final ResultCallback4<KuaiShouS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        // JSON bidding request when enabled in the config, protobuf request otherwise
        if (AdConfigManager.getInstance().isReportEnabled()) {
            sendBiddingRequest(sdkToken, posId, AdConfigManager.getInstance().getSceneId(), buyerId, callback);
        } else {
            requestFallbackBid(sdkToken, posId, callback);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1708589847903L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Holder class: the JVM initializes it on first access to InstanceHolder.getInstance, so the
     * constructor runs once and only when the instance is first needed.
     */
    public static class InstanceHolder {
        private static final KuaiShouBiddingRequest instance = new KuaiShouBiddingRequest();
        private InstanceHolder() {
        }
        
        /**
         * Returns the same static instance on every call; the timing wrapper does not change the
         * value.
         */
        public static KuaiShouBiddingRequest getInstance() {
            long startTime = System.currentTimeMillis();
            KuaiShouBiddingRequest returnValue = instance;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589847903L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }
    }
}
