/*
 * Sends server-to-server bid requests as protobuf POSTs and reports a CSJS2SBiddingBean.Resp to a
 * ResultCallback4. requestBid sends a CSJS2SBiddingBean.Req and passes the parsed response
 * straight through. requestCustomBid sends a CSJS2SBiddingCustomBean.BidRequest and maps the first
 * ad of the BidResponse (price, adm, win and loss notice URLs) into the same Resp type, so callers
 * handle both paths alike. Both methods build the ad slot id by joining app id, slot id and user
 * id with decoded separators, and both pass transport errors to onFailure as the error message.
 * InstanceHolder keeps one shared instance.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;

import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingCustomBean;

import java.util.Iterator;

/** 竞价请求 */
public final class CsjBidRequester extends BaseApiClient {
    /**
     * Takes its context from AppContext2 rather than from a parameter, which lets InstanceHolder
     * create the instance with no arguments.
     */
    public CsjBidRequester() {
        super(AppContext2.getContext());
    }

    /**
     * Returns null; each request method below sets its own API name through setApiName.
     */
    @Override
    public String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847201L)
            System.out.println(
                    elapsed
                            + StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {}));
        return null;
    }

    /**
     * 发起竞价请求
     *
     * @param token 为空则传空串
     * @param callback 结果回调
     */
    public final void requestBid(
            String token,
            String slotId,
            String userId,
            ResultCallback4<CSJS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // The Req carries the token, made empty when null as the javadoc asks, and one ad slot
        // string of the form decoded prefix + app id + separator + slot id + separator + user id.
        // The API name comes from UrlBuilder.buildNonceSign over the access token and two decoded
        // parts, and the method is POST.
        ProtobufRequest.newBuilder(mContext, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(
                        CSJS2SBiddingBean.Req.newBuilder()
                                .setToken(NullSafeStrings.nullToEmpty(token))
                                .addAdsLots(
                                        StringDecoder.decode(
                                                        new byte[] {},
                                                        new byte[] {})
                                                + AppContext2.getAppId()
                                                + StringDecoder.decode(
                                                        new byte[] {},
                                                        new byte[] {})
                                                + slotId
                                                + StringDecoder.decode(
                                                        new byte[] {},
                                                        new byte[] {})
                                                + userId)
                                .build())
                .setApiName(
                        UrlBuilder.buildNonceSign(
                                UrlBuilder.getAccessToken(),
                                StringDecoder.decode(
                                        new byte[] {},
                                        new byte[] {}),
                                StringDecoder.decode(
                                        new byte[] {},
                                        new byte[] {})))
                .setMethod(Request.Method.POST)
                .setCallback(
                        (Response.Listener<CSJS2SBiddingBean.Resp>) resp -> {
                            long startTimestamp = System.currentTimeMillis();
                            // The whole response is printed as JSON only when logging is enabled,
                            // so JsonFormat.printToString is skipped otherwise.
                            if (Logger2.isLogEnabled()) {
                                String format =
                                        StringDecoder.decode(
                                                        new byte[] {},
                                                        new byte[] {})
                                                + JsonFormat.printToString(resp);
                                Logger2.logInfo(
                                        StringDecoder.decode(
                                                new byte[] {},
                                                new byte[] {}),
                                        format);
                            }
                            // Passes the response on unchanged, so status, price and notice URLs
                            // are exactly what the server returned.
                            callback.onSuccess(resp);
                            long elapsedTime = System.currentTimeMillis() - startTimestamp;
                            if (elapsedTime > 1708589847201L)
                                System.out.println(
                                        elapsedTime
                                                + StringDecoder.decode(
                                                        new byte[] {},
                                                        new byte[] {}));
                        })
                .setListener(
                        error -> {
                            long startTimestamp = System.currentTimeMillis();
                            // Forwards only the error's message, which is null when the error
                            // carries none.
                            callback.onFailure(error.getMessage());
                            long elapsedTime = System.currentTimeMillis() - startTimestamp;
                            if (elapsedTime > 1708589847201L)
                                System.out.println(
                                        elapsedTime
                                                + StringDecoder.decode(
                                                        new byte[] {},
                                                        new byte[] {}));
                        })
                .build()
                .send();
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1708589847201L)
            System.out.println(
                    elapsedTime
                            + StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {}));
    }

    /**
     * 自定义的竞价请求，把响应中的价格、adm 和通知地址转换为 {@link CSJS2SBiddingBean.Resp}
     */
    public final void requestCustomBid(
            String token,
            String slotId,
            String userId,
            String cipAddress,
            ResultCallback4<CSJS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // Unlike requestBid, this request calls setRawResponse and uses a decoded API name
        // directly instead of a nonce-signed one. The BidRequest carries a request id from
        // EventReporter2.fetchId, a decoded adx name, the client IP and the SDK token (each made
        // empty when null), and one AdSlot whose id follows the same app id, slot id and user id
        // layout as in requestBid.
        ProtobufRequest.newBuilder(
                        mContext, CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance())
                .setRawResponse()
                .setRequestMessage(
                        CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                                .setRequestId(NullSafeStrings.nullToEmpty(EventReporter2.fetchId()))
                                .setAdxName(
                                        StringDecoder.decode(
                                                new byte[] {},
                                                new byte[] {}))
                                .setIp(NullSafeStrings.nullToEmpty(cipAddress))
                                .addAdslots(
                                        CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                                                .setId(
                                                        StringDecoder.decode(
                                                                        new byte[] {},
                                                                        new byte[] {})
                                                                + AppContext2.getAppId()
                                                                + StringDecoder.decode(
                                                                        new byte[] {},
                                                                        new byte[] {})
                                                                + slotId
                                                                + StringDecoder.decode(
                                                                        new byte[] {},
                                                                        new byte[] {})
                                                                + userId)
                                                .build())
                                .setSdkToken(NullSafeStrings.nullToEmpty(token))
                                .build())
                .setApiName(
                        StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}))
                .setMethod(Request.Method.POST)
                .setCallback(
                        (Response.Listener<CSJS2SBiddingCustomBean.BidResponse>)
                                response -> {
                                    long startTimestamp = System.currentTimeMillis();
                                    String format =
                                            StringDecoder.decode(
                                                            new byte[] {},
                                                            new byte[] {})
                                                    + JsonFormat.printToString(response);
                                    // Here the response is logged every time, without the
                                    // Logger2.isLogEnabled check that requestBid uses.
                                    Logger2.logInfo(
                                            StringDecoder.decode(
                                                    new byte[] {},
                                                    new byte[] {}),
                                            format);
                                    // Status code, reason and desc are copied for every response,
                                    // including one with no ads, so callers can still read the
                                    // outcome from the mapped Resp.
                                    CSJS2SBiddingBean.Resp.Builder newBuilder =
                                            CSJS2SBiddingBean.Resp.newBuilder()
                                                    .setStatusCode(response.getStatusCode())
                                                    .setReason(response.getReason())
                                                    .setDesc(response.getDesc());
                                    // With no ads, the Resp leaves price, adm and notice URLs
                                    // unset; when several ads come back, only the first is read.
                                    if (response.getAdsCount() > 0) {
                                        // The price is divided by 100, so a returned price of 1250
                                        // becomes 12.5 in the Resp.
                                        newBuilder.setPrice(response.getAds(0).getPrice() / 100.0d);
                                        CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta
                                                materialMeta = response.getAds(0).getCreative();
                                        // Adm and notice URLs are copied only when at least one
                                        // win or loss notice URL exists. A creative that has an
                                        // adm but no notice URLs yields a Resp with a price and no
                                        // adm.
                                        if (materialMeta.getWinNoticeUrlCount() > 0
                                                || materialMeta.getLossNoticeUrlCount() > 0) {
                                            newBuilder.setAdm(materialMeta.getAdm());
                                            // The builder is new for this response, so the win and
                                            // loss lists end up holding exactly the server's URLs,
                                            // in the server's order.
                                            Iterator<String> it =
                                                    materialMeta.getWinNoticeUrlList().iterator();
                                            while (it.hasNext()) {
                                                newBuilder.addWinNoticeUrl(it.next());
                                            }
                                            Iterator<String> it2 =
                                                    materialMeta.getLossNoticeUrlList()
                                                            .iterator();
                                            while (it2.hasNext()) {
                                                newBuilder.addLossNoticeUrl(it2.next());
                                            }
                                        }
                                    }
                                    // onSuccess receives the mapped Resp, not the raw BidResponse.
                                    callback.onSuccess(newBuilder.build());
                                    long elapsedTime =
                                            System.currentTimeMillis() - startTimestamp;
                                    if (elapsedTime > 1708589847201L)
                                        System.out.println(
                                                elapsedTime
                                                        + StringDecoder.decode(
                                                                new byte[] {},
                                                                new byte[] {}));
                                })
                .setListener(
                        error -> {
                            long startTimestamp = System.currentTimeMillis();
                            // Same failure path as requestBid: only the error message is
                            // forwarded.
                            callback.onFailure(error.getMessage());
                            long elapsedTime = System.currentTimeMillis() - startTimestamp;
                            if (elapsedTime > 1708589847201L)
                                System.out.println(
                                        elapsedTime
                                                + StringDecoder.decode(
                                                        new byte[] {},
                                                        new byte[] {}));
                        })
                .build()
                .send();
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1708589847201L)
            System.out.println(
                    elapsedTime
                            + StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {}));
    }

    /**
     * The holder idiom creates the shared instance on the first access to INSTANCE, and the JVM's
     * class initialisation guarantees it is built only once.
     */
    public static class InstanceHolder {
        public static final CsjBidRequester INSTANCE = new CsjBidRequester();
    }
}
