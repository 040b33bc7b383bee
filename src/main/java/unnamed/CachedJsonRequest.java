/*
 * Builds a Volley JSON request on top of ApiRequester and lets a caller get two success-time
 * callbacks instead of one. The Builder collects the base request settings in an
 * ApiRequester.Builder and keeps two JSONObject listeners of its own, which the constructor copies
 * and then wraps in a single inherited successListener. buildRequest creates the YGJsonRequest,
 * whose callbacks go through handleSuccess or handleError; these log, then call the inherited
 * listeners. On success the wrapper first passes the body last returned by getParams to
 * errorListener3, then the server response to successListener3.
 */
package unnamed;

import com.android.volley.RetryPolicy;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON request that, on success, first hands the value last returned by
 * {@link #getParams()} to a second listener and then passes the response
 * on to the success listener.
 */
public final class CachedJsonRequest extends ApiRequester {

    /**
     * Stays null until getParams runs on this instance, so the wrapper can pass null to
     * errorListener3.
     */
    private JSONObject lastResponse;    // Last value returned by getParams()

    private final Response.Listener<JSONObject> errorListener3;      // Notified with lastResponse before the success listener
    private final Response.Listener<JSONObject> successListener3;    // Callback sent when the calls to the backend succeeds

    /**
     * The builder's ApiRequester.Builder must be passed to super before the subclass fields are
     * set.
     */
    public CachedJsonRequest(final Builder builder) {
        super(Builder.getRequestBuilder(builder));
        this.successListener3 = Builder.getSuccessListener(builder);
        this.errorListener3 = Builder.getErrorListener(builder);

        // Overwrites the inherited successListener, so any success listener held by the base
        // builder is replaced by this wrapper. Both inner listeners are read through the static
        // accessors at call time, and each is skipped when null.
        this.successListener = response -> {
            /*
             * Hand the stored value to the second listener first,
             * then the response to the success listener
             */
            if (getErrorListener(CachedJsonRequest.this) != null) {
                // The stored body goes out before the response is delivered, so a caller can pair
                // its sent body with the reply in that order.
                getErrorListener(CachedJsonRequest.this).onResponse(getLastResponse(CachedJsonRequest.this));
            }

            if (getSuccessListener(CachedJsonRequest.this) != null) {
                getSuccessListener(CachedJsonRequest.this).onResponse(response);
            }
        };
    }

    /**
     * Caches the base class's body on each call, so lastResponse always mirrors the most recent
     * call.
     */
    @Override
    public JSONObject getParams() {
        lastResponse = super.getParams();
        return lastResponse;
    }

    @Override
    public Request<?> buildRequest(String url, JSONObject params) {
        // The url argument is passed both to YGJsonRequest and to the two handlers, where it is
        // logged as TAG. The request itself is given this.url.
        Request<JSONObject> request = new YGJsonRequest(method, this.url, params, url, response ->
                handleSuccess(url, response), error ->
                handleError(url, error), flags);

        // A policy from the builder is used as given. Otherwise Volley's DefaultRetryPolicy
        // applies a 30000 ms timeout, 0 retries and a backoff multiplier of 1.0, so a timed-out
        // call fails at once.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        }

        Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Verbose logs of the method, this.url, the body and the url argument. Building the
        // request does not depend on them.
        Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        // When an array body is set it is the one logged, and params is not.
        if (arrayParams != null) {
            Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + arrayParams.toString());
        } else {
            Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.params != null ? this.params.toString() : ""));
        }
        Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return request;
    }

    /**
     * Runs on Volley's success callback. After logging it calls the wrapper set in the
     * constructor, which fans out to the two listeners.
     */
    private void handleSuccess(final String TAG, final JSONObject response) {
        Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.params != null ? this.params.toString() : ""));
        Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + TAG);
        Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? response.toString() : ""));
        Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (this.successListener != null) {
            this.successListener.onResponse(response);
        }
    }

    /**
     * Passes the error on unchanged to the inherited errorListener, which the builder sets through
     * setErrorCallback.
     */
    private void handleError(final String TAG, final VolleyError error) {
        Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.params != null ? this.params.toString() : ""));
        Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + TAG);
        Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
        Logger2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (this.errorListener != null) {
            this.errorListener.onErrorResponse(error);
        }
    }

    /**
     * These static accessors let the constructor's lambda read the private fields. They return raw
     * Response.Listener types.
     */
    public static JSONObject getLastResponse(final CachedJsonRequest request) {
        return request.lastResponse;
    }

    public static Response.Listener getErrorListener(final CachedJsonRequest request) {
        return request.errorListener3;
    }

    public static Response.Listener getSuccessListener(final CachedJsonRequest request) {
        return request.successListener3;
    }

    /**
     * Builds an instance of a {@link CachedJsonRequest} object based on the provided
     * set of rules (optional parameters)
     */
    public static class Builder {

        /**
         * Holds all settings shared with ApiRequester. The two listener fields below are kept
         * separately, because the base builder has no slot for them.
         */
        private final ApiRequester.Builder requestBuilder;

        private Response.Listener<JSONObject> successListener;
        private Response.Listener<JSONObject> errorListener;


        public Builder(final Context context) {
            requestBuilder = newBuilder(context);
        }

        /**
         * Each call builds a new request from the same requestBuilder, so all such requests share
         * its settings.
         */
        public CachedJsonRequest build() {
            return new CachedJsonRequest(this);
        }

        public Builder setSuccessListener(final Response.Listener<JSONObject> successCallback) {
            this.successListener = successCallback;
            return this;
        }

        public Builder setRequestBody(final JSONObject params) {
            this.requestBuilder.setParams(params);
            return this;
        }

        /**
         * The argument goes to setFlags on the base builder, which buildRequest later passes on as
         * flags.
         */
        public Builder setMethod(final int flags) {
            this.requestBuilder.setFlags(flags);
            return this;
        }

        public Builder setErrorListener(final Response.Listener<JSONObject> errorCallback) {
            this.errorListener = errorCallback;
            return this;
        }

        /**
         * The argument goes to setMethod on the base builder and ends up as the method passed to
         * YGJsonRequest.
         */
        public Builder setPriority(final int method) {
            this.requestBuilder.setMethod(method);
            return this;
        }

        public Builder setRetryPolicy(final RetryPolicy retryPolicy) {
            this.requestBuilder.setRetryPolicy(retryPolicy);
            return this;
        }

        /**
         * Once an array body is set, buildRequest logs it instead of the object body set through
         * setRequestBody.
         */
        public Builder setJsonArrayBody(final JSONArray params) {
            this.requestBuilder.setArrayParams(params);
            return this;
        }

        /**
         * Sets the Volley ErrorListener that handleError calls. It is separate from
         * setErrorListener, which sets the success-time listener for the stored body.
         */
        public Builder setErrorCallback(final Response.ErrorListener errorCallback) {
            this.requestBuilder.setErrorListener(errorCallback);
            return this;
        }

        public Builder setTag(final String tag) {
            this.requestBuilder.setTag(tag);
            return this;
        }

        /**
         * Static getters used by the CachedJsonRequest constructor to read the builder's private
         * state.
         */
        public static ApiRequester.Builder getRequestBuilder(final Builder builder) {
            return builder.requestBuilder;
        }

        public static Response.Listener getErrorListener(final Builder builder) {
            return builder.errorListener;
        }

        public static Response.Listener getSuccessListener(final Builder builder) {
            return builder.successListener;
        }
    }
}
