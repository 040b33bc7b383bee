/*
 * Builds a GET request that returns its response as a String, within the ApiRequest4 framework.
 * newBuilder gets a RequestQueue for the context and returns a ConfigRequestBuilder, whose build
 * or build2 refuses to create a request until apiName is set. createRequest wraps the request in a
 * StringRequest2 whose success and failure callbacks carry the caller's trace key into
 * deliverResponse and deliverError. When Logger2 logging is on, those two handlers log the method,
 * apiName, params, trace key and the body or error message. They then pass the result to the
 * callback or listener field inherited from ApiRequest4.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

/**
 * Ties ApiRequest4 to this type and to a String result, so success callbacks get the response as a
 * String.
 */
public final class ConfigRequest2 extends ApiRequest4<ConfigRequest2, String> {
    /**
     * The fields read below (apiName, method, params, callback, listener) come from ApiRequest4;
     * this class never assigns them.
     */
    public ConfigRequest2(Builder<ConfigRequest2, String> builder) {
        super(builder);
    }

    @Override
    public Request<?> createRequest(String traceKey, JSONObject body) {
        long requestStartTime = System.currentTimeMillis();
        Listener<String> responseReceiver = (String result) -> deliverResponse(traceKey, result);
        ErrorListener errorHandler = error -> deliverError(traceKey, error);
        StringRequest2 asyncOperation = new StringRequest2(
                Request.Method.GET,
                apiName,
                responseReceiver,
                errorHandler
        );
        long operationDuration = System.currentTimeMillis() - requestStartTime;
        if (operationDuration > 1708589847951L) {
            System.out.println(operationDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return asyncOperation;
    }

    /**
     * Success path from the StringRequest2 listener. Logging is skipped entirely when it is off,
     * so the only required effect is forwarding apiResponse to callback. params and apiResponse
     * are null-guarded so the log lines cannot throw on them.
     */
    private void deliverResponse(String traceKey, String apiResponse) {
        long responseStartTime = System.currentTimeMillis();
        if (Logger2.isLogEnabled()) {
            Logger2.logVerbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            Logger2.logVerbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            Logger2.logVerbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method
            );
            Logger2.logVerbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + this.apiName
            );
            Logger2.logVerbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.params != null ? this.params.toString() : "")
            );
            Logger2.logVerbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + traceKey
            );
            Logger2.logVerbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (apiResponse != null ? apiResponse : "")
            );
            Logger2.logVerbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
        // Reading the field once into a local means the null check and the call see the same
        // reference. If callback is null, the response is dropped silently.
        Listener<String> customListener = this.callback;
        if (customListener != null) {
            customListener.onResponse(apiResponse);
        }
        long responseDuration = System.currentTimeMillis() - responseStartTime;
        if (responseDuration > 1708589847951L) {
            System.out.println(responseDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure-path twin of deliverResponse. It logs volleyError's message instead of a body and
     * forwards the error to the listener field, not to callback, so a caller who sets only
     * callback never hears about failures.
     */
    private void deliverError(String traceKey, VolleyError volleyError) {
        long errorProcessingStart = System.currentTimeMillis();
        if (Logger2.isLogEnabled()) {
            Logger2.logVerbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            Logger2.logVerbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            Logger2.logVerbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method
            );
            Logger2.logVerbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + this.apiName
            );
            Logger2.logVerbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.params != null ? this.params.toString() : "")
            );
            Logger2.logVerbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + traceKey
            );
            Logger2.logVerbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (volleyError != null ? volleyError.getMessage() : "")
            );
            Logger2.logVerbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
        ErrorListener customErrorListener = this.listener;
        if (customErrorListener != null) {
            customErrorListener.onErrorResponse(volleyError);
        }

        long errorProcessingDuration = System.currentTimeMillis() - errorProcessingStart;
        if (errorProcessingDuration > 1708589847951L) {
            System.out.println(errorProcessingDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates a new {@link ConfigRequestBuilder} instance.
     *
     * @param context the {@link Context} to use
     * @return the newly created {@link ConfigRequestBuilder}
     */
    public static ApiRequest4.Builder<ConfigRequest2, String> newBuilder(Context context) {
        long methodStartTime = System.currentTimeMillis();
        // ThreadPools.getQueue supplies the queue the builder passes to the superclass. The
        // builder is returned as the generic Builder type, so build2 can only be reached after a
        // cast.
        RequestQueue requestQueue = ThreadPools.getQueue(context);
        ConfigRequest2.ConfigRequestBuilder builder = new ConfigRequest2.ConfigRequestBuilder(
                context, requestQueue);
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1708589847951L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Class to build a new {@link ConfigRequest2} instance.
     */
    public static class ConfigRequestBuilder extends Builder<ConfigRequest2, String> {
        /**
         * The constructor that takes the context and {@link RequestQueue} to use.
         *
         * @param context      the {@link Context} to use
         * @param requestQueue the {@link RequestQueue} to use
         */
        public ConfigRequestBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        /**
         * Builds the new {@link ConfigRequest2} instance.
         */
        public ConfigRequest2 build2() {
            long methodStartTime = System.currentTimeMillis();
            ConfigRequest2 request;
            // apiName is the only setting checked here. A null apiName throws
            // IllegalArgumentException before any request object exists, while an empty string
            // passes.
            if (apiName == null) {
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long failDuration = System.currentTimeMillis() - methodStartTime;
                if (failDuration > 1708589847951L) {
                    System.out.println(failDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            } else {
                request = new ConfigRequest2(this);
            }
            long methodDuration = System.currentTimeMillis() - methodStartTime;
            if (methodDuration > 1708589847951L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        @Override
        public ApiRequest4 build() {
            long methodStartTime = System.currentTimeMillis();
            ConfigRequest2 request = build2();
            long methodDuration = System.currentTimeMillis() - methodStartTime;
            if (methodDuration > 1708589847951L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }
    }
}
