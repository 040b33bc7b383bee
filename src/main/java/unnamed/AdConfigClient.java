/*
 * Sends ad-configuration requests to a server through Volley-style request builders. Each request
 * method picks one of two endpoint paths by the app's test-mode flag, turns it into a signed URL
 * with getNewUrl, and posts either a JSON body or a protobuf message. The bodies carry the
 * position, session, network type, the shared counter from AdConfigSync and, when AdPositionCache
 * holds the position, its strategy id. The protobuf path converts the reply into a
 * PositionConfigBean before the listener sees it. Each request method and both URL helpers time
 * themselves and print the elapsed milliseconds only when they pass a fixed limit.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;

import android.content.Context;

import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;

import org.json.JSONObject;

public class AdConfigClient extends BaseApiClient {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        // getNewUrl uses this decoded name as the function part of every signed URL, so changing
        // it changes every endpoint this client calls.
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        // The return value does not depend on timing; the message is printed only when elapsed
        // milliseconds exceed this constant.
        if (elapsed > 1708589847238L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    @Override
    public String getNewUrl(String path) {
        long startTime = System.currentTimeMillis();
        // The access token is read anew on each call, so a refreshed token takes effect on the
        // next request without rebuilding the client.
        String url = UrlBuilder.buildNonceSign(UrlBuilder.getAccessToken(), getFunName(), path);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847238L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    public AdConfigClient(Context context) {
        super(context);
    }

    /**
     * Exceptions thrown while the body is filled or the request is built and sent are caught and
     * passed to errorListener as a VolleyError, so callers get failures only through the
     * listeners.
     */
    public void postAdConfigJson(String position, String sessionId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url;
        long startTime = System.currentTimeMillis();
        // The test-mode flag is read on every call, so switching it redirects later requests
        // without recreating the client.
        if (AppContext2.getInstance().isTestMode()) {
            url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The request uses a 15000 ms initial timeout and up to 3 retries; Volley adds timeout
        // times multiplier on each retry, so with 1.0 the timeouts go 15, 30, 60 and 120 seconds.
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), position);
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkTypeHelper.getNetworkTypeName(AppContext2.getContext()));
            // The counter is read at request time from the shared AdConfigSync singleton, so
            // concurrent callers may send the same value.
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigSync.getInstance().getCounter());
            // The strategy-id key is sent only for positions already cached; otherwise it is left
            // out of the body and only a debug line is logged.
            if (AdPositionCache.containsPositionId(position)) {
                requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdPositionCache.getStrategyId(position));
            } else {
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + position, StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            AdVersionRegistry.VersionInfo versionInfo = AdVersionRegistry.getVersionInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The flag is added only when version info is registered and its targetCode is at
            // least 220: for example 219 leaves it out and 220 sends true.
            if (versionInfo != null && versionInfo.targetCode >= 220) {
                requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }

            ((JsonApi) JsonApi.newBuilder(AppContext2.getContext()).setApiName(url).setParams(requestBody).setCallback(listener).setListener(errorListener).setMethod(Request.Method.POST)
                    .setRequestSettings(new DefaultRetryPolicy(15000, 3, 1.0F)).build()).send();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847238L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Maps the ScoreRecord onto the request: the label becomes the position, the title the session
     * id, and the status the real-time bid type. This method has no try/catch, so an exception
     * during building reaches the caller instead of errorListener.
     */
    public void requestAdConfigProto(ScoreRecord config, Response.Listener<PositionConfigBean> listener, Response.ErrorListener errorListener) {
        String url;
        long startTime = System.currentTimeMillis();
        if (AppContext2.getInstance().isTestMode()) {
            url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Nulls are turned into empty strings because protobuf string setters reject null. The
        // counter is narrowed to int here, while the JSON path sends it uncast.
        AdConfigProto.AdConfigRequest.Builder builder = AdConfigProto.AdConfigRequest.newBuilder().setPosition(NullSafeStrings.nullToEmpty(config.getLabel())).setSessionId(NullSafeStrings.nullToEmpty(config.getTitle())).setRealtimeBid(true).setNetworkType(NullSafeStrings.nullToEmpty(NetworkTypeHelper.getNetworkTypeName(AppContext2.getContext()))).setOperationCount((int) AdConfigSync.getInstance().getCounter()).setRealTimeBidType(config.getStatus());
        if (AdPositionCache.containsPositionId(config.getLabel())) {
            builder.setPreStgId(NullSafeStrings.nullToEmpty(AdPositionCache.getStrategyId(config.getLabel())));
        } else {
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getLabel(), StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdVersionRegistry.VersionInfo versionInfo = AdVersionRegistry.getVersionInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (versionInfo != null && versionInfo.targetCode >= 220) {
            builder.setBidSupport(true);
        }

        // A count of zero or less leaves the strategy type at its protobuf default.
        if (config.getCount() > 0) {
            builder.setStgType(config.getCount());
        }

        // The cache price and the bid map are set only when present; putAll adds every map entry
        // to the request.
        if (config.getRatio() != null) {
            builder.setCachePrice(config.getRatio());
        }

        if (config.getScores() != null) {
            builder.putAllMaxBidEcpmMap(config.getScores());
        }

        ((ProtobufRequest) ProtobufRequest.newBuilder(AppContext2.getContext(), AdConfigProto.AdConfigResp.getDefaultInstance()).setRequestMessage(builder.build()).setApiName(url).setMethod(Request.Method.POST).setCallback(resp -> {
            // The conversion runs only when a listener is given; with a null listener the response
            // is dropped without being converted.
            long callbackStart = System.currentTimeMillis();
            if (listener != null) {
                listener.onResponse(AdConfigConverter.toPositionConfigBean((AdConfigProto.AdConfigResp) resp));
            }

            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1708589847238L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }).setListener(errorListener).build()).send();

        // This covers only building and dispatching the request; the callback times itself on its
        // own.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847238L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Posts an empty JSON body. Unlike postAdConfigJson, it has no try/catch, so build or send
     * exceptions reach the caller.
     */
    public void requestBasicConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url;
        long startTime = System.currentTimeMillis();
        if (AppContext2.getInstance().isTestMode()) {
            url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Uses the same retry settings as the other JSON calls: 15 seconds first, doubling on each
        // of up to 3 retries.
        JSONObject requestBody = new JSONObject();
        ((JsonApi) JsonApi.newBuilder(AppContext2.getContext()).setApiName(url).setParams(requestBody).setCallback(listener).setListener(errorListener).setMethod(Request.Method.POST)
                .setRequestSettings(new DefaultRetryPolicy(15000, 3, 1.0F)).build()).send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847238L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Same flow as requestBasicConfig with an empty body, but with its own pair of test and live
     * paths.
     */
    public void requestSimpleConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url;
        long startTime = System.currentTimeMillis();
        if (AppContext2.getInstance().isTestMode()) {
            url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        JSONObject requestBody = new JSONObject();
        ((JsonApi) JsonApi.newBuilder(AppContext2.getContext()).setApiName(url).setParams(requestBody).setCallback(listener).setListener(errorListener).setMethod(Request.Method.POST)
                .setRequestSettings(new DefaultRetryPolicy(15000, 3, 1.0F)).build()).send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847238L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Sends a body whose only field is the current AdConfigSync counter; any failure during put or
     * send goes to errorListener.
     */
    public void requestWithOperationCount(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url;
        long startTime = System.currentTimeMillis();
        if (AppContext2.getInstance().isTestMode()) {
            url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        JSONObject requestBody = new JSONObject();

        try {
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigSync.getInstance().getCounter());
            ((JsonApi) JsonApi.newBuilder(AppContext2.getContext()).setApiName(url).setParams(requestBody).setCallback(listener).setListener(errorListener).setMethod(Request.Method.POST)
                    .setRequestSettings(new DefaultRetryPolicy(15000, 3, 1.0F)).build()).send();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847238L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
