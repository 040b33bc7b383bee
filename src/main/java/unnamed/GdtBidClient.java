/*
 * Sends a server-to-server bid request for one video ad slot and hands the parsed result to a
 * ResultCallback4. requestBid reads a flag from AdConfigManager and picks one of two paths. One
 * path fills a BidRequest object, turns it into JSON with fastjson, posts it with a Volley
 * JsonObjectRequest and builds a GDTS2SBiddingBean.Resp by hand from the reply. The other builds
 * the protobuf Req directly and sends it through ProtobufRequest. Both paths take the same app,
 * impression and device values from AppUtils, ScreenUtils, Build and the device-info helpers, and
 * both report through onSuccess or onFailure. One shared instance is created through
 * InstanceHolder.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends BaseApiClient and passes it the application context. The mContext field that the
 * protobuf path reads is inherited from there.
 */
public final class GdtBidClient extends BaseApiClient {

    /**
     * Builds the JSON form of the request with one impression, then queues it and returns without
     * waiting. Every call draws a fresh request id and impression id from
     * EventReporter2.fetchId(). The result arrives later in one of the two listeners. The only
     * synchronous result is a failure, which happens when serialising or queueing throws.
     */
    private void requestBidJson(String appId, String placementId, String buyerId, String oaid, ResultCallback4<GDTS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        BidRequest bidRequest = new BidRequest();
        String requestId = EventReporter2.fetchId();
        bidRequest.requestId = requestId;
        BidRequest.Imp imp = new BidRequest.Imp();
        String impressionId = EventReporter2.fetchId();
        imp.impressionId = impressionId;
        imp.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});
        BidRequest.Imp.Video video = new BidRequest.Imp.Video();
        // The video size uses the app screen height and width. The device block below uses the
        // full screen height but the app screen width, the same choices that requestBidProto
        // makes, so both paths send matching sizes.
        int appScreenHeight = ScreenUtils.getAppScreenHeight();
        video.height = appScreenHeight;
        int appScreenWidth = ScreenUtils.getAppScreenWidth();
        video.width = appScreenWidth;
        imp.video = video;
        imp.tagId = placementId;
        // The list always holds exactly one impression, and its tagId is the placement id.
        List<BidRequest.Imp> arrayList = new ArrayList<>();
        arrayList.add(imp);
        bidRequest.impressions = arrayList;
        BidRequest.App app = new BidRequest.App();
        app.appId = appId;
        String packageName = AppUtils.getAppPackageName();
        app.bundle = packageName;
        String appName = AppUtils.getAppName();
        app.name = appName;
        bidRequest.app = app;
        BidRequest.Device device = new BidRequest.Device();
        String userAgent = DeviceInfo4.getUserAgent();
        device.ua = userAgent;
        int screenHeight = ScreenUtils.getScreenHeight();
        device.h = screenHeight;
        int appScreenWidth2 = ScreenUtils.getAppScreenWidth();
        device.width = appScreenWidth2;
        // Connection type code for the current network
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // The mapping is the same as the one in requestBidProto. For example, WiFi becomes 2 and
        // 4G becomes 6. Any other type, including 5G, unknown or no network, falls through to 0,
        // and code 3 is never produced.
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 6;
        } else {
            device.connectionType = 0;
        }
        String ifa = DeviceInfoCollector.getDeviceIdentifier(AppContext2.getContext());
        device.ifa = ifa;
        // The digest is taken from the same identifier that was just stored in ifa, so ifa and
        // didMd5 always describe the same device value.
        String stringMd5 = DigestUtil.stringDigest(ifa);
        device.didMd5 = stringMd5;
        device.ip = oaid;
        BidRequest.Device.Geo geo = new BidRequest.Device.Geo();
        geo.country = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.geo = geo;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        device.deviceType = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});
        BidRequest.Device.DeviceExt deviceExt = new BidRequest.Device.DeviceExt();
        // The OAID in the device extension comes from the AppContext2 instance, not from the oaid
        // argument of this method.
        String extOaid = AppContext2.getInstance().getOaid();
        deviceExt.oaid = extOaid;
        String androidId = DeviceInfo.getAndroidId(AppContext2.getContext());
        deviceExt.androidId = androidId;
        device.deviceExt = deviceExt;
        bidRequest.device = device;
        BidRequest.Ext ext = new BidRequest.Ext();
        ext.buyerId = buyerId;
        bidRequest.ext = ext;
        // The URL is resolved before the try block so that both Volley listeners can capture it
        // for their log lines.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // The object is serialised to a string by fastjson and parsed back by org.json,
            // because JsonObjectRequest takes an org.json body. If this or the enqueue throws, the
            // outer catch calls onFailure before any network traffic.
            JSONObject jSONObject = new JSONObject(JSON.toJSONString(bidRequest));
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jSONObject.toString());
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The request is only added to the queue from ThreadPools.getQueue. The success and
            // error lambdas run when Volley delivers the reply, after this method has already
            // returned.
            ThreadPools.getQueue(AppContext2.getContext()).add(new JsonObjectRequest(Request.Method.POST, url, jSONObject, respJson -> {
                long currentTimeMillis1 = System.currentTimeMillis();
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + respJson.toString());
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    // The response is rebuilt field by field, and each string defaults to "" when
                    // its key is missing. Protobuf builder setters throw on null, so these
                    // defaults keep absent keys from aborting the whole parse.
                    GDTS2SBiddingBean.Resp.Builder newBuilder = GDTS2SBiddingBean.Resp.newBuilder().setId(respJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    GDTS2SBiddingBean.Resp.Builder bidid = newBuilder.setBidid(respJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setCur(respJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setToken(respJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setNbr(respJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    JSONArray optJSONArray = respJson.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // When the seat-bid array is missing or empty, the loop is skipped and a
                    // response with no seat bids still goes to onSuccess.
                    if (optJSONArray != null && optJSONArray.length() > 0) {
                        for (int i = 0; i < optJSONArray.length(); i++) {
                            JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                            // Array entries that are not JSON objects come back as null from
                            // optJSONObject and are skipped silently. Bids inside a seat are
                            // handled the same way.
                            if (optJSONObject != null) {
                                GDTS2SBiddingBean.SeatBid.Builder seat = GDTS2SBiddingBean.SeatBid.newBuilder().setSeat(optJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                JSONArray optJSONArray2 = optJSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (optJSONArray2 != null && optJSONArray2.length() > 0) {
                                    for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                                        JSONObject optJSONObject2 = optJSONArray2.optJSONObject(i2);
                                        if (optJSONObject2 != null) {
                                            // The price is read as a string and parsed with
                                            // Double.parseDouble. A non-numeric price throws and
                                            // lands in the catch below, so the whole response is
                                            // reported as a failure and any seats already parsed
                                            // are discarded. When a bid has no height or width, it
                                            // takes the device height and width sent in the
                                            // request.
                                            seat.addBid(GDTS2SBiddingBean.Bid.newBuilder().setPrice(Double.parseDouble(optJSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))).setLurl(optJSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setNurl(optJSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setId(optJSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setImpid(optJSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setCid(optJSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setCrid(optJSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setBundle(optJSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setH(optJSONObject2.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequest.device.h)).setW(optJSONObject2.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequest.device.width)).build());
                                        }
                                    }
                                }
                                // A seat is added even when its bid list turned out empty.
                                bidid.addSeatbid(seat.build());
                            }
                        }
                    }
                    // onSuccess is called inside the try. An exception thrown by the caller's
                    // onSuccess is therefore caught below and also reported through onFailure.
                    callback.onSuccess(bidid.build());
                } catch (Exception ex) {
                    // getMessage() can be null, so callers of onFailure must accept a null
                    // message.
                    callback.onFailure(ex.getMessage());
                }
                long elapsed1 = System.currentTimeMillis() - currentTimeMillis1;
                if (elapsed1 > 1708589847641L) {
                    System.out.println(elapsed1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, error -> {
                long currentTimeMillis1 = System.currentTimeMillis();
                // A fallback message is used only when Volley passes a null error. Otherwise the
                // error's own message is used, and that message may itself be null.
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (error != null) {
                    message = error.getMessage();
                }
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Failure is reported only after the four log lines, so the log order stays the
                // same whether or not logging is enabled.
                callback.onFailure(message);
                long elapsed1 = System.currentTimeMillis() - currentTimeMillis1;
                if (elapsed1 > 1708589847641L) {
                    System.out.println(elapsed1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }));
        } catch (Exception ex) {
            callback.onFailure(ex.getMessage());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847641L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to InstanceHolder. The JVM initialises INSTANCE exactly once, when the holder
     * class is first used, and class-initialisation locking makes concurrent first calls all see
     * the same object.
     */
    public static GdtBidClient getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        GdtBidClient instance = InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847641L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * The constructor is private, so the holder's static field is the only place an instance is
     * created.
     */
    private GdtBidClient() {
        super(AppContext2.getContext());
    }

    public static class InstanceHolder {
        private static final GdtBidClient INSTANCE = new GdtBidClient();

        private InstanceHolder() {
        }

        public static GdtBidClient getInstance() {
            long currentTimeMillis = System.currentTimeMillis();
            GdtBidClient gdtBidClient = INSTANCE;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589847641L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return gdtBidClient;
        }
    }

    /**
     * Builds the same request as requestBidJson, but directly as protobuf messages. This path
     * sends no request id, no impression id and no didMd5, and it has no oaid parameter. Every
     * value that could be null is passed through NullSafeStrings.nullToEmpty, because protobuf
     * setters reject null. The reply is parsed by ProtobufRequest against
     * Resp.getDefaultInstance(), so no hand parsing is needed here.
     */
    private void requestBidProto(String appId, String placementId, String buyerId, ResultCallback4<GDTS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // The same connection codes as the JSON path, written as a chained conditional. For
        // example, NETWORK_3G gives 5 and anything unlisted gives 0.
        int connectionType = networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET ? 1 : networkType == NetworkUtils.NetworkType.NETWORK_WIFI ? 2 : networkType == NetworkUtils.NetworkType.NETWORK_2G ? 4 : networkType == NetworkUtils.NetworkType.NETWORK_3G ? 5 : networkType == NetworkUtils.NetworkType.NETWORK_4G ? 6 : 0;
        GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder().setBuyerId(NullSafeStrings.nullToEmpty(buyerId)).build();
        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder().setId(NullSafeStrings.nullToEmpty(appId)).setBundle(NullSafeStrings.nullToEmpty(AppUtils.getAppPackageName())).setName(NullSafeStrings.nullToEmpty(AppUtils.getAppName())).build();
        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder().setBidfloorcur(StringDecoder.decode(new byte[]{}, new byte[]{})).setTagid(NullSafeStrings.nullToEmpty(placementId)).setVideo(GDTS2SBiddingBean.Video.newBuilder().setH(ScreenUtils.getAppScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).build()).build();
        // The OAID and Android id go into the device extension, just as on the JSON path.
        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder().setUa(NullSafeStrings.nullToEmpty(DeviceInfo4.getUserAgent())).setH(ScreenUtils.getScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).setConnectiontype(connectionType).setIfa(NullSafeStrings.nullToEmpty(DeviceInfoCollector.getDeviceIdentifier(AppContext2.getContext()))).setMake(NullSafeStrings.nullToEmpty(Build.MANUFACTURER)).setModel(NullSafeStrings.nullToEmpty(Build.MODEL)).setOsv(NullSafeStrings.nullToEmpty(Build.VERSION.RELEASE)).setOs(StringDecoder.decode(new byte[]{}, new byte[]{})).setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{})).setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{})).setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecoder.decode(new byte[]{}, new byte[]{})).build()).setExt(GDTS2SBiddingBean.DeviceExt.newBuilder().setOaid(NullSafeStrings.nullToEmpty(AppContext2.getInstance().getOaid())).setAndroidId(NullSafeStrings.nullToEmpty(DeviceInfo.getAndroidId(AppContext2.getContext()))).build()).build();
        ((ProtobufRequest) ProtobufRequest.newBuilder(this.mContext, GDTS2SBiddingBean.Resp.getDefaultInstance()).setRequestMessage(GDTS2SBiddingBean.Req.newBuilder().setExt(ext).setApp(app).addImp(imp).setDevice(device).build()).setApiName(UrlBuilder.buildNonceSign(UrlBuilder.getAccessToken(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))).setMethod(Request.Method.POST).setCallback((Response.Listener<GDTS2SBiddingBean.Resp>) resp -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            // The log call is guarded because JsonFormat.printToString renders the whole response
            // as text. The guard skips that work when logging is off.
            if (Logger2.isLogEnabled()) {
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
            }
            callback.onSuccess(resp);
            long elapsed1 = System.currentTimeMillis() - currentTimeMillis1;
            if (elapsed1 > 1708589847641L) {
                System.out.println(elapsed1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).setListener(error -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            // The error listener passes the Volley error's message straight to onFailure without
            // logging it first.
            callback.onFailure(error.getMessage());
            long elapsed1 = System.currentTimeMillis() - currentTimeMillis1;
            if (elapsed1 > 1708589847641L) {
                System.out.println(elapsed1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).build()).send();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847641L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Sends the bid request as JSON or as protobuf, depending on the ad configuration
    public void requestBid(String appId, String placementId, String buyerId, String oaid, ResultCallback4<GDTS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // When isReportEnabled() returns true, the JSON path runs and uses the oaid argument. When
        // it returns false, the protobuf path runs and oaid is ignored. The flag is read on every
        // call, so a change in configuration affects the next request.
        if (AdConfigManager.getInstance().isReportEnabled()) {
            requestBidJson(appId, placementId, buyerId, oaid, callback);
        } else {
            requestBidProto(appId, placementId, buyerId, callback);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847641L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847641L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
