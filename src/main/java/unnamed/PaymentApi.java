/*
 * Sends payment and order requests as POST calls through the JsonApi builder, one public method
 * per operation. Each method follows the same path: getUrl turns one endpoint constant into the
 * API name, a JSONObject body is filled from the arguments, and the request is built with the
 * caller's listeners and sent. getHost is overridden to return UrlBuilder.getVersionTag() in place
 * of the inherited host. JSONException is swallowed in every method, so a request is still sent
 * even when the body is only partly filled.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentApi extends BaseApiClient {
    /**
     * Endpoint names passed to getUrl, one per public method: tokenEndpoint for postPayment,
     * paymentEndpoint for postOrderQuery, refundEndpoint for postDefault, detailEndpoint for
     * postDetail, queryEndpoint for postOrderId, cancelEndpoint for postCancel and defaultEndpoint
     * for postQuery.
     */
    private static final String paymentEndpoint = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tokenEndpoint = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cancelEndpoint = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String defaultEndpoint = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String detailEndpoint = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String refundEndpoint = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String queryEndpoint = StringDecoder.decode(new byte[]{}, new byte[]{});

    public PaymentApi(Context context) {
        super(context);
    }

    /**
     * Returns the name the base client requests, decoded on each call.
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847805L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * Overrides the inherited host with the value of UrlBuilder.getVersionTag().
     */
    @Override
    public String getHost() {
        long startTime = System.currentTimeMillis();
        String host = UrlBuilder.getVersionTag();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847805L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    /**
     * paySource, checkSign and paySystem always go in, and orderId and checkToken only when
     * non-empty. For example, postPayment(null, src, 1, 2, "", ...) sends three fields.
     * setMethod(1) here and in every method below is Volley's Request.Method.POST.
     */
    public void postPayment(String orderId, String paySource, int checkSign, int paySystem, String checkToken, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(tokenEndpoint);
        JSONObject body = new JSONObject();
        try {
            // TextUtils.isEmpty treats null and a zero-length string alike, so either one leaves
            // the key out.
            if (!TextUtils.isEmpty(orderId)) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderId);
            }
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), paySource);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), checkSign);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), paySystem);
            if (!TextUtils.isEmpty(checkToken)) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), checkToken);
            }
        } catch (JSONException ignored) {
        }
        ((JsonApi) JsonApi.newBuilder(mContext).setApiName(url).setParams(body)
                .setCallback(successListener).setListener(errorListener)
                .setMethod(1).build()).send();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847805L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When orderId is null or empty, the body stays null and setParams receives null, unlike
     * postQuery, which sends an empty object in the same case.
     */
    public void postOrderQuery(String orderId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(paymentEndpoint);
        JSONObject body = null;
        if (!TextUtils.isEmpty(orderId)) {
            body = new JSONObject();
            try {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderId);
            } catch (JSONException ignored) {
            }
        }
        ((JsonApi) JsonApi.newBuilder(mContext).setApiName(url).setParams(body)
                .setCallback(successListener).setListener(errorListener)
                .setMethod(1).build()).send();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847805L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends an empty JSONObject as the body, since the call carries no arguments besides the
     * listeners.
     */
    public void postDefault(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(refundEndpoint);
        JSONObject body = new JSONObject();
        ((JsonApi) JsonApi.newBuilder(mContext).setApiName(url).setParams(body)
                .setCallback(successListener).setListener(errorListener)
                .setMethod(1).build()).send();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847805L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * orderId is optional, itemId and quantity are always sent, and a fixed integer is added under
     * its own key on every call.
     */
    public void postDetail(String orderId, String itemId, int quantity, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(detailEndpoint);
        JSONObject body = new JSONObject();
        try {
            if (!TextUtils.isEmpty(orderId)) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderId);
            }
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), itemId);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), quantity);
            // Constant value, not taken from any argument.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        } catch (JSONException ignored) {
        }
        ((JsonApi) JsonApi.newBuilder(mContext).setApiName(url).setParams(body)
                .setCallback(successListener).setListener(errorListener)
                .setMethod(1).build()).send();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847805L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike the other methods, orderId is put without a TextUtils.isEmpty check, so an empty
     * value is sent rather than dropped.
     */
    public void postOrderId(String orderId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(queryEndpoint);
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderId);
        } catch (JSONException ignored) {
        }
        ((JsonApi) JsonApi.newBuilder(mContext).setApiName(url).setParams(body)
                .setCallback(successListener).setListener(errorListener)
                .setMethod(1).build()).send();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847805L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same shape as postOrderQuery: a null or empty orderId sends a null body to cancelEndpoint.
     */
    public void postCancel(String orderId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(cancelEndpoint);
        JSONObject body = null;
        if (!TextUtils.isEmpty(orderId)) {
            body = new JSONObject();
            try {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderId);
            } catch (JSONException ignored) {
            }
        }
        ((JsonApi) JsonApi.newBuilder(mContext).setApiName(url).setParams(body)
                .setCallback(successListener).setListener(errorListener)
                .setMethod(1).build()).send();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847805L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null or empty requestId still produces a request, with an empty JSONObject rather than
     * null as the body.
     */
    public void postQuery(String requestId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(defaultEndpoint);
        JSONObject body = new JSONObject();
        try {
            if (!TextUtils.isEmpty(requestId)) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId);
            }
        } catch (JSONException ignored) {
        }
        ((JsonApi) JsonApi.newBuilder(mContext).setApiName(url).setParams(body)
                .setCallback(successListener).setListener(errorListener)
                .setMethod(1).build()).send();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847805L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
