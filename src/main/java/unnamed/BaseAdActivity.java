/*
 * Collects tracked events in an EventBatcher and sends JSON payloads as encrypted requests. track
 * only hands an entry to the batcher, and flush also delegates to it. sendJson builds its request
 * through createRequestBuilder, tags it with the subclass's getPageName, and logs success or
 * failure through Logger2. Each builder from createRequestBuilder carries a listener that passes
 * any JSONObject it receives to this instance's batcher through upload, so the request path and
 * the event path share one batcher.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * 数据上报的抽象类
 */
public abstract class BaseAdActivity extends BaseApiClient implements FlushConfig, Flushable {

    /**
     * Built during field initialization with a reference to this object. That happens after
     * BaseApiClient's constructor returns but before any subclass constructor body runs. There is
     * one batcher per instance, and it is never replaced.
     */
    private final EventBatcher requestHelper = new EventBatcher(this);

    public BaseAdActivity(Context context) {
        super(context);
    }

    @Override
    public void flush() {
        long start = System.currentTimeMillis();
        requestHelper.flush();
        // Measures the wall-clock duration of the flush; the print branch runs only if the elapsed
        // milliseconds exceed the fixed constant.
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847697L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the batcher owned by the given instance; a null argument throws NullPointerException
     * on the field access.
     */
    public static EventBatcher helperOf(BaseAdActivity ctx) {
        long start = System.currentTimeMillis();
        EventBatcher helper = ctx.requestHelper;
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847697L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return helper;
    }

    @Override
    public final String getFunName() {
        long start = System.currentTimeMillis();
        // The name comes from StringDecoder on every call, and the method is final so subclasses
        // cannot override it.
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847697L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return funName;
    }

    @Override
    public void sendJson(JSONObject jsonObject) {
        long start = System.currentTimeMillis();
        // Priority 1 and the page-name tag are set on top of the shared builder, so this request
        // also carries the upload listener from createRequestBuilder.
        createRequestBuilder()
                .setTag(getPageName())
                .setRequestBody(jsonObject)
                .setPriority(1)
                .setSuccessListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        long start = System.currentTimeMillis();
                        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847696L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorCallback(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long start = System.currentTimeMillis();
                        // The Volley error message is appended to the logged text; if getMessage
                        // returns null, string concatenation appends the word null.
                        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})+error.getMessage());
                        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847696L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build()
                .sendEncrypted();
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847697L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public final CachedJsonRequest.Builder createRequestBuilder() {
        long start = System.currentTimeMillis();
        // Each call creates a fresh builder bound to mContext; the listener passed to
        // setErrorListener receives a JSONObject and forwards it to this instance's batcher
        // upload.
        CachedJsonRequest.Builder builder1 = new CachedJsonRequest.Builder(mContext)
                .setErrorListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject data) {
                        long start = System.currentTimeMillis();
                        helperOf(BaseAdActivity.this).upload(data);
                        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847696L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847697L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return builder1;
    }

    @Override
    public final void track(String name, JSONObject jsonObject) {
        long start = System.currentTimeMillis();
        // Only hands the named entry to the batcher; this method sends nothing itself.
        requestHelper.addEntry(name, jsonObject);
        long elapsed = System.currentTimeMillis() - start; if (elapsed > 1708589847697L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Supplied by subclasses and used as the request tag in sendJson.
     */
    public abstract String getPageName();
}
