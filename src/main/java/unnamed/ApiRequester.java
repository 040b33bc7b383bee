/*
 * Builds and sends JSON requests through a Volley RequestQueue. newBuilder gets a queue for the
 * context from ThreadPools and hands it to Builder.create. The caller sets the URL with setTag,
 * plus listeners, params, method, flags and retry policy, and build() copies these into an
 * ApiRequester. sendEncrypted or sendPlain then makes a signed device-info body in buildBody,
 * wraps the params in getParams, creates a YGJsonRequest in buildRequest and adds it to the queue.
 * Replies come back through handleSuccess or handleError, which log the call and pass the result
 * to the caller's listeners.
 */
package unnamed;

import com.android.volley.RetryPolicy;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.Response;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the settings of one call, copied from a Builder. It can be sent many times, and each send
 * builds a new body and a new request.
 */
public class ApiRequester {

    /**
     * Tag passed to every Logger2 call in this class.
     */
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Taken from the builder's tag and used as the request URL in buildRequest. build() throws
     * when the tag is null, so a requester made through build() always has one.
     */
    @NonNull
    public String url;
    /**
     * Never null when made through build(), which puts an empty JSONObject in its place. Used by
     * getParams only when arrayParams is null or empty.
     */
    public JSONObject params;
    /**
     * Takes the place of params in getParams when it holds at least one element. build() leaves it
     * null if it was not set.
     */
    public JSONArray arrayParams;
    public Response.Listener<JSONObject> successListener;
    public Response.ErrorListener errorListener;
    public Context context;
    /**
     * When null, buildRequest uses its own default policy instead.
     */
    public RetryPolicy retryPolicy;
    /**
     * Set by Builder.create. Each call to sendEncrypted or sendPlain adds one new request to it.
     */
    public RequestQueue requestQueue;
    /**
     * A Volley Request.Method constant. It is POST unless the builder changed it.
     */
    public int method;
    /**
     * Passed unchanged to YGJsonRequest. It is 0 unless set.
     */
    public int flags;

    /** The answer code of a request the server carried out. */
    public static final int SUCCESS_CODE = 1;

    /**
     * Copies every builder field through the static getters and does no checking of its own. Only
     * build() checks the tag and fills in empty params, so callers should create requesters
     * through build() rather than calling this directly.
     */
    public ApiRequester(Builder builder) {
        params = Builder.getParams(builder);
        arrayParams = Builder.getArrayParams(builder);
        url = Builder.getTag(builder);
        successListener = Builder.getSuccessListener(builder);
        errorListener = Builder.getErrorListener(builder);
        context = Builder.getContext(builder);
        retryPolicy = Builder.getRetryPolicy(builder);

        requestQueue = Builder.getRequestQueue(builder);
        method = Builder.getMethod(builder);
        flags = Builder.getFlags(builder);
    }

    /**
     * The queue comes from ThreadPools for this context, so builders made for the same context may
     * share one queue; that depends on ThreadPools. The new builder starts with method POST, flags
     * 0 and no listeners.
     */
    public static Builder newBuilder(Context context) {
        long startTime = System.currentTimeMillis();
        Context currentContext = context;

        RequestQueue queue = ThreadPools.getQueue(currentContext);
        Builder builder = Builder.create(currentContext, queue);

        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return builder;
    }

    /**
     * 处理请求成功的回调
     * @param tag 请求体字符串
     * @param response 响应数据, JSON返回
     */
    private void handleSuccess(String tag, JSONObject response) {
        // Runs as the Volley success listener built in buildRequest. Tag is the exact body string
        // that was sent. Logs the method, URL, object params (not arrayParams), body and response,
        // with nulls logged as empty text.
        long startTime = System.currentTimeMillis();
        Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
        Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
        Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? response.toString() : ""));
        Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // With no listener set, the response is only logged and then dropped.
        if (successListener != null) {
            successListener.onResponse(response);
        }

        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * 处理请求失败的回调
     * @param tag 请求体字符串
     * @param error 请求错误异常
     */
    private void handleError(String tag, VolleyError error) {
        // Runs as the Volley error listener built in buildRequest. Logs the same call details as
        // handleSuccess, then only the error's message, which is empty text when the error is
        // null.
        long startTime = System.currentTimeMillis();
        Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
        Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
        Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
        Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // With no error listener set, the failure is only logged.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }

        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Each setter stores one value and returns this so calls can be chained. The ApiRequester
     * constructor copies the references, so the JSON objects given here are shared with the built
     * requester, not copied.
     */
    public static class Builder {
        private Context context;
        private String tag;
        private Response.Listener<JSONObject> successListener;
        private Response.ErrorListener errorListener;
        private JSONObject params;
        private JSONArray arrayParams;
        /**
         * POST unless setMethod is called.
         */
        private int method = Request.Method.POST;
        private int flags = 0;
        private RetryPolicy retryPolicy;
        private RequestQueue requestQueue;

        /**
         * Private, so create is the only way outside this class to get a builder, and create
         * always attaches a queue.
         */
        private Builder(Context context) {
            this.context = context;
        }

        /**
         * The queue given here is the one every send from the built requester uses.
         */
        public static Builder create(Context context, RequestQueue queue) {
            long startTime = System.currentTimeMillis();
            RequestQueue volleyQueue = queue;
            Builder builder = new Builder(context);
            builder.requestQueue = volleyQueue;

            long consumeTime = System.currentTimeMillis() - startTime;
            if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return builder;
        }

        /**
         * The value becomes the request URL. It is required, because build() throws when it is
         * null.
         */
        public Builder setTag(String tag) {
            long startTime = System.currentTimeMillis();
            this.tag = tag;
            long consumeTime = System.currentTimeMillis() - startTime;
            if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return this;
        }

        public Builder setSuccessListener(Response.Listener<JSONObject> successListener) {
            long startTime = System.currentTimeMillis();
            this.successListener = successListener;
            long consumeTime = System.currentTimeMillis() - startTime;
            if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener errorListener) {
            long startTime = System.currentTimeMillis();
            this.errorListener = errorListener;
            long consumeTime = System.currentTimeMillis() - startTime;
            if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return this;
        }

        /**
         * May stay null; build() then puts an empty JSONObject in its place.
         */
        public Builder setParams(JSONObject params) {
            long startTime = System.currentTimeMillis();
            this.params = params;
            long consumeTime = System.currentTimeMillis() - startTime;
            if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return this;
        }

        /**
         * If this is non-empty, getParams sends it instead of params.
         */
        public Builder setArrayParams(JSONArray arrayParams) {
            long startTime = System.currentTimeMillis();
            this.arrayParams = arrayParams;
            long consumeTime = System.currentTimeMillis() - startTime;
            if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return this;
        }

        public Builder setMethod(int method) {
            long startTime = System.currentTimeMillis();
            this.method = method;
            long consumeTime = System.currentTimeMillis() - startTime;
            if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return this;
        }

        public Builder setFlags(int flags) {
            long startTime = System.currentTimeMillis();
            this.flags = flags;
            long consumeTime = System.currentTimeMillis() - startTime;
            if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return this;
        }

        /**
         * Leave unset to use the default in buildRequest.
         */
        public Builder setRetryPolicy(RetryPolicy retryPolicy) {
            long startTime = System.currentTimeMillis();
            this.retryPolicy = retryPolicy;
            long consumeTime = System.currentTimeMillis() - startTime;
            if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return this;
        }

        /**
         * Fills in missing params before checking the tag. A null tag throws
         * IllegalArgumentException, and no requester is made.
         */
        public ApiRequester build() {
            long startTime = System.currentTimeMillis();
            if (params == null) {
                params = new JSONObject();
            }
            if (tag == null) {
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long consumeTime = System.currentTimeMillis() - startTime;
                if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                throw e;
            }

            // 创建一个ApiRequester
            ApiRequester apiRequester = new ApiRequester(this);

            long consumeTime = System.currentTimeMillis() - startTime;
            if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return apiRequester;
        }

        /**
         * The static getters from here on read the private fields of a builder. In this class they
         * are used only by the ApiRequester constructor.
         */
        public static JSONObject getParams(Builder builder) {
            long startTime = System.currentTimeMillis();
            JSONObject params = builder.params;

            long consumeTime = System.currentTimeMillis() - startTime;
            if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return params;
        }

        public static int getMethod(Builder builder) {
            long startTime = System.currentTimeMillis();
            int method = builder.method;

            long consumeTime = System.currentTimeMillis() - startTime;
            if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return method;
        }

        public static JSONArray getArrayParams(Builder builder) {
            long startTime = System.currentTimeMillis();
            JSONArray arrayParams = builder.arrayParams;

            long consumeTime = System.currentTimeMillis() - startTime;
            if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return arrayParams;
        }

        public static Response.ErrorListener getErrorListener(Builder builder) {
            long startTime = System.currentTimeMillis();
            Response.ErrorListener errorListener = builder.errorListener;

            long consumeTime = System.currentTimeMillis() - startTime;
            if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return errorListener;
        }

        public static Context getContext(Builder builder) {
            long startTime = System.currentTimeMillis();
            Context context = builder.context;

            long consumeTime = System.currentTimeMillis() - startTime;
            if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return context;
        }

        public static RequestQueue getRequestQueue(Builder builder) {
            long startTime = System.currentTimeMillis();
            RequestQueue requestQueue = builder.requestQueue;

            long consumeTime = System.currentTimeMillis() - startTime;
            if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return requestQueue;
        }

        /**
         * Returns a raw Response.Listener, which the constructor assigns to its typed field.
         */
        public static Response.Listener getSuccessListener(Builder builder) {
            long startTime = System.currentTimeMillis();
            Response.Listener<JSONObject> successListener = builder.successListener;

            long consumeTime = System.currentTimeMillis() - startTime;
            if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return successListener;
        }

        public static int getFlags(Builder builder) {
            long startTime = System.currentTimeMillis();
            int flags = builder.flags;

            long consumeTime = System.currentTimeMillis() - startTime;
            if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return flags;
        }

        public static String getTag(Builder builder) {
            long startTime = System.currentTimeMillis();
            String tag = builder.tag;

            long consumeTime = System.currentTimeMillis() - startTime;
            if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return tag;
        }

        public static RetryPolicy getRetryPolicy(Builder builder) {
            long startTime = System.currentTimeMillis();
            RetryPolicy retryPolicy = builder.retryPolicy;

            long consumeTime = System.currentTimeMillis() - startTime;
            if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return retryPolicy;
        }
    }

    /**
     * Builds an encrypted body, then a request, and enqueues it. If buildBody throws
     * JSONException, the stack trace is printed, nothing is queued and neither listener is called.
     */
    public final void sendEncrypted() {
        long startTime = System.currentTimeMillis();

        try {
            String body = buildBody(true);
            Request<?> request = buildRequest(body, getParams());
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Picks what is sent as the request's JSON object. For example, arrayParams of [1,2] goes
     * through UrlBuilder.wrapArray. A null or empty array, such as [], falls back to wrapping
     * params with UrlBuilder.wrapInData.
     */
    public JSONObject getParams() {
        long startTime = System.currentTimeMillis();
        // 有数组参数时优先使用数组参数
        JSONObject mergedParams;
        if (arrayParams != null && arrayParams.length() > 0) {
            mergedParams = UrlBuilder.wrapArray(arrayParams);
        } else {
            mergedParams = UrlBuilder.wrapInData(params);
        }

        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return mergedParams;
    }

    /**
     * The two lambdas capture requestBody, so handleSuccess and handleError log the exact body
     * this request carried. That holds even when the same requester is sent again with a new body.
     */
    public Request<?> buildRequest(String requestBody, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        Request<JSONObject> request = new YGJsonRequest(method, url, jsonObject, requestBody,
                response -> handleSuccess(requestBody, response),
                error -> handleError(requestBody, error),
                flags);

        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            // Default policy: 10,000 ms timeout, one retry, backoff multiplier 1. Volley adds
            // timeout times multiplier before the retry, so the retry waits 20,000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(10_000, 1, 1f));
        }

        Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        // Logs the array whenever it is non-null, otherwise the object params.
        if (arrayParams != null) {
            Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + arrayParams.toString());
        } else {
            Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
        }
        Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + requestBody);
        Logger2.logVerbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return request;
    }

    /**
     * Builds the body from the device JSON that UrlBuilder returns for the context. That object is
     * changed in place and serialized at the end.
     */
    public String buildBody(boolean encrypted) throws JSONException {
        long startTime = System.currentTimeMillis();
        JSONObject deviceInfo = UrlBuilder.buildDeviceJson(context);
        // The current time is added before the conversion below, so the converted string includes
        // it.
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        String encryptedData;
        if (encrypted) {
            // The whole device object, with its timestamp, is turned into one string by Convert.
            // Encrypted or plain output depends on the flag passed in.
            encryptedData = Convert.toEncryptedData(deviceInfo);
        } else {
            encryptedData = Convert.toPlainData(deviceInfo);
        }
        // The converted string is put back into the same object, next to the fields it was made
        // from.
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedData);
        // Called last, so it sees the object with both the timestamp and the converted data. The
        // object then becomes the returned string.
        SignatureUtil.attachSignature(deviceInfo);
        String result = deviceInfo.toString();

        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }

    /**
     * Same flow as sendEncrypted, but the body's data comes from Convert.toPlainData. A
     * JSONException is likewise printed, and nothing is sent.
     */
    public final void sendPlain() {
        long startTime = System.currentTimeMillis();

        try {
            String body = buildBody(false);
            Request<?> request = buildRequest(body, getParams());
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1708589847952L) { System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
}
