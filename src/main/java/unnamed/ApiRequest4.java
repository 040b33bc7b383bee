/*
 * Base for JSON API calls sent through a Volley RequestQueue and configured by a fluent Builder,
 * whose fields the constructor copies one to one. send() runs a fixed pipeline: buildEncodedBody
 * makes a signed body from device data and server time, buildParams wraps the request parameters,
 * the subclass turns both into a Volley Request in createRequest, and the result is queued. T is
 * the concrete request type and U the type delivered to the success callback; nothing here
 * synchronizes access to the mutable fields.
 */
package unnamed;

import com.android.volley.RetryPolicy;

import com.android.volley.Response;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Self-bounded generics pair a concrete subclass with its own Builder subclass; U must match what
 * the Request from createRequest delivers to callback.
 */
public abstract class ApiRequest4<T extends ApiRequest4<T, U>, U> {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public Response.ErrorListener listener;
    public Context context;
    public JSONObject params;
    @NonNull
    public String apiName;
    public Response.Listener<U> callback;
    /**
     * method, timeout, requestSettings and cacheEnabled are carried for createRequest; the send
     * path shown here does not read them itself.
     */
    public RetryPolicy requestSettings;
    public RequestQueue requestQueue;
    public JSONArray arrayParams;
    public int method;
    public int timeout;
    public boolean cacheEnabled;

    /**
     * Each builder field is copied by reference, so later changes to the builder's JSONObject or
     * JSONArray still show in this request; unset fields keep the builder defaults (POST, cache
     * on, timeout 0, null elsewhere).
     */
    public ApiRequest4(Builder<T, U> builder) {
        this.params = builder.params;
        this.arrayParams = builder.arrayParams;
        this.apiName = builder.apiName;
        this.callback = builder.callback;
        this.listener = builder.listener;
        this.context = builder.context;
        this.requestSettings = builder.requestSettings;
        this.requestQueue = builder.requestQueue;
        this.method = builder.method;
        this.timeout = builder.timeout;
        this.cacheEnabled = builder.cacheEnabled;
    }

    /**
     * A non-empty arrayParams takes precedence over params; a null or zero-length array falls
     * through to wrapping params, which is passed on even when null. Example: arrayParams [1] with
     * params {a:1} yields the array wrapping and {a:1} is ignored.
     */
    public JSONObject buildParams() {
        long timeFlag = System.currentTimeMillis();

        JSONObject finalParams;
        if (arrayParams != null && arrayParams.length() > 0) {
            finalParams = UrlBuilder.wrapArray(arrayParams);
        } else {
            finalParams = UrlBuilder.wrapInData(params);
        }

        long infoEnd = System.currentTimeMillis() - timeFlag;
        if (infoEnd > 1708589847950L) {
            System.out.println(infoEnd
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return finalParams;
    }

    /**
     * The body comes from the device JSON of context alone, not from params: server time is added
     * first, the object is then encoded, and the encoded text is stored back into the same object,
     * so the encoded string holds device data and time but not itself.
     */
    public String buildEncodedBody(boolean legacyEncoding) throws JSONException {
        long timeFlag = System.currentTimeMillis();

        JSONObject deviceJson = UrlBuilder.buildDeviceJson(context);
        deviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TimeSync.getServerTime());

        // legacyEncoding only picks the Convert encoder; send always passes false.
        String encodedParams = legacyEncoding
                ? Convert.encodeLegacy(deviceJson)
                : Convert.encode(deviceJson);

        deviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodedParams);

        // Signing runs after both puts, so attachSignature sees the finished object including the
        // time and encoded fields.
        SignatureUtil.attachSignature(deviceJson);
        String result = deviceJson.toString();

        long end = System.currentTimeMillis() - timeFlag;
        if (end > 1708589847950L) {
            System.out.println(end
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Subclasses build the Volley Request here from the encoded body and the wrapped plain params,
     * applying method, callbacks and settings as they need, and return it for send to queue.
     */
    public abstract Request<?> createRequest(String encodedParams, JSONObject plainParams);

    /**
     * Final so subclasses cannot change the order body, params, request, queue; a JSONException at
     * any step skips the rest, so nothing is queued and the error listener is not invoked here.
     */
    public final void send() {
        JSONObject plainParams;
        long startTime = System.currentTimeMillis();
        Request<?> request;
        try {
            String encodedParams = buildEncodedBody(false);
            plainParams = buildParams();
            request = createRequest(encodedParams, plainParams);
            // requestQueue comes from the Builder constructor; a null queue would throw here, and
            // only JSONException is caught.
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1708589847950L) {
            System.out.println(endTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each setter stores its argument and returns this typed as Builder<T, U>, so a chain that
     * needs subclass-only setters must call them before the base ones or cast.
     */
    public abstract static class Builder<T extends ApiRequest4<T, U>, U> {
        public JSONObject params;
        public String apiName;
        public JSONArray arrayParams;
        public Context context;
        public Response.Listener<U> callback;
        public Response.ErrorListener listener;
        public RequestQueue requestQueue;
        /**
         * POST unless setMethod is called; timeout starts at 0 and requestSettings at null.
         */
        public int method = Request.Method.POST;
        public RetryPolicy requestSettings;
        public int timeout;
        public boolean cacheEnabled;

        /**
         * Context and queue are required up front; caching starts enabled and is turned off only
         * through setCacheEnabled(false).
         */
        public Builder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
            this.cacheEnabled = true;
        }

        public Builder<T, U> setParams(JSONObject params) {
            long startTime = System.currentTimeMillis();
            this.params = params;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1708589847949L) {
                System.out.println(endTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setArrayParams(JSONArray arrayParams) {
            long startTime = System.currentTimeMillis();
            this.arrayParams = arrayParams;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1708589847949L) {
                System.out.println(endTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setApiName(String apiName) {
            long startTime = System.currentTimeMillis();
            this.apiName = apiName;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1708589847949L) {
                System.out.println(endTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setMethod(int method) {
            long startTime = System.currentTimeMillis();
            this.method = method;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1708589847949L) {
                System.out.println(endTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setCallback(Response.Listener<U> callback) {
            long startTime = System.currentTimeMillis();
            this.callback = callback;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1708589847949L) {
                System.out.println(endTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setListener(Response.ErrorListener listener) {
            long startTime = System.currentTimeMillis();
            this.listener = listener;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1708589847949L) {
                System.out.println(endTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setTimeout(int timeout) {
            long startTime = System.currentTimeMillis();
            this.timeout = timeout;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1708589847949L) {
                System.out.println(endTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setRequestSettings(RetryPolicy requestSettings) {
            long startTime = System.currentTimeMillis();
            this.requestSettings = requestSettings;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1708589847949L) {
                System.out.println(endTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setCacheEnabled(boolean cacheEnabled) {
            long startTime = System.currentTimeMillis();
            this.cacheEnabled = cacheEnabled;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1708589847949L) {
                System.out.println(endTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Subclasses create the concrete request; the ApiRequest4 constructor takes this builder
         * as its argument.
         */
        public abstract ApiRequest4<T, U> build();
    }
}
