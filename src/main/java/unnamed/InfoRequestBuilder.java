/*
 * Fluent builder that collects settings for a JSON request and turns them into a JsonDataLoader.
 * Most setters forward straight to an ApiRequester.Builder created from the context, while
 * putParam collects key/value pairs in a map kept here. Each setter returns the same instance, so
 * calls can be chained in any order before build. build hands the whole builder, not a copy, to
 * JsonDataLoader, which is why delegate and params are public fields.
 */
package unnamed;

import com.android.volley.RetryPolicy;

import com.android.volley.Response;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class InfoRequestBuilder {

    /**
     * Receives every setting except those added through putParam.
     */
    public final ApiRequester.Builder delegate;

    /**
     * Stays null until the first putParam call, so anything reading it must handle null when no
     * param was added. A repeated key replaces the earlier value.
     */
    public Map<String, String> params;

    /**
     * Private, so instances come only from create.
     */
    private InfoRequestBuilder(Context context) {
        this.delegate = ApiRequester.newBuilder(context);
    }

    public static InfoRequestBuilder create(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        InfoRequestBuilder returnObj = new InfoRequestBuilder(context);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis; if (elapsedTime > 1708589852769L) System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return returnObj;
    }

    /**
     * Stores the given Volley RetryPolicy on the delegate as its retry policy.
     */
    public InfoRequestBuilder setResponseHandler(RetryPolicy responseHandler) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.setRetryPolicy(responseHandler);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis; if (elapsedTime > 1708589852769L) System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return this;
    }

    /**
     * The int goes to the delegate's setMethod, so it sets the delegate's method value; no count
     * is kept here.
     */
    public InfoRequestBuilder setRetryCount(int retryCount) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.setMethod(retryCount);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis; if (elapsedTime > 1708589852769L) System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return this;
    }

    /**
     * Creates the HashMap on first use. For example, putParam("a","1") then putParam("a","2")
     * leaves a single entry a=2.
     */
    public InfoRequestBuilder putParam(String key, String value) {
        long currentTimeMillis = System.currentTimeMillis();
        if (params == null) {
            this.params = new HashMap<>();
        }
        params.put(key, value);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis; if (elapsedTime > 1708589852769L) System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return this;
    }

    /**
     * Stores the Volley success listener, typed for a JSONObject response, on the delegate.
     */
    public InfoRequestBuilder setJsonCallback(Response.Listener<JSONObject> successListener) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.setSuccessListener(successListener);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis; if (elapsedTime > 1708589852769L) System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return this;
    }

    /**
     * Stores a JSON array as the delegate's array params; setJsonObject goes through the
     * delegate's separate setParams.
     */
    public InfoRequestBuilder setJsonArray(JSONArray jsonRequest) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.setArrayParams(jsonRequest);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis; if (elapsedTime > 1708589852769L) System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return this;
    }

    /**
     * T is inferred from the caller's assignment and is not checked here.
     */
    public <T> JsonDataLoader<T> build() {
        long currentTimeMillis = System.currentTimeMillis();
        JsonDataLoader<T> returnObj = new JsonDataLoader<>(this);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis; if (elapsedTime > 1708589852769L) System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return returnObj;
    }


    public InfoRequestBuilder setJsonObject(JSONObject jsonRequest) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.setParams(jsonRequest);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis; if (elapsedTime > 1708589852769L) System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return this;
    }

    /**
     * Passes the tag to the delegate unchanged.
     */
    public InfoRequestBuilder setTag(String tag) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.setTag(tag);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis; if (elapsedTime > 1708589852769L) System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return this;
    }

    /**
     * Stores the Volley error listener on the delegate.
     */
    public InfoRequestBuilder setResultCallback(Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.setErrorListener(errorListener);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis; if (elapsedTime > 1708589852769L) System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return this;
    }

    /**
     * The int goes to the delegate's setFlags.
     */
    public InfoRequestBuilder setTimeout(int timeout) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.setFlags(timeout);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis; if (elapsedTime > 1708589852769L) System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return this;
    }
}
