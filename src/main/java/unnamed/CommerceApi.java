/*
 * Builds JSON POST bodies for a commerce host and hands them to the inherited request builder,
 * which sends them with sendEncrypted. Each of the three post methods resolves the host through
 * getHostCommerceNew, wraps the caller's content in a fresh JSONObject, and passes the same retry
 * policy and the caller's listeners through unchanged. postEvent encrypts the content with
 * StringCodec and marks it with a boolean flag, while postData and postObject place the JSONObject
 * in the body as is. Each post method returns void, so results arrive only through the listeners.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.RetryPolicy;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.Response;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class CommerceApi extends BaseApiClient {
    /**
     * Log tag passed to Logger2 by postEvent, postData and postObject.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public CommerceApi(Context context) {
        super(context);
    }

    /**
     * Supplies the name the base client asks for, decoded by StringDecoder on each call.
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847549L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    public void postEvent(String event, JSONObject content, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The resolved host reaches the request only as its tag, through setTag below.
        String host = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject body = new JSONObject();
        try {
            // The event name goes in first and outside the content check, so it is present whether
            // content is null, encrypted or sent in the fallback.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            if (content != null) {
                // Encryption works on the serialized JSON text, so this key holds a string, not a
                // nested object.
                String encrypted = StringCodec.encrypt(content.toString());
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);
                // The boolean true flag is written only alongside an encrypted payload, so a null
                // content leaves both keys out.
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }
        } catch (Exception e) {
            // Any exception from StringCodec.encrypt lands here, after the event key is already in
            // the body.
            e.printStackTrace();
            // Falls back to sending the content unencrypted
            try {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        // Plain content is logged only in debug mode and only when there is content; any failure
        // while building or formatting the log is swallowed, so logging cannot stop the request.
        if (AppContext2.isDebugMode() && content != null) {
            try {
                JSONObject debugJson = new JSONObject();
                debugJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
                debugJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
                Logger2.logDebug(TAG, JsonUtils2.formatJson(debugJson.toString()));
            } catch (Exception ignored) {
            }
        }
        // Volley's DefaultRetryPolicy gives a 15000 ms first timeout and one retry; with
        // multiplier 1.0 the retry waits 15000 + 15000 × 1.0 = 30000 ms.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f);
        requestBuilder().setTag(host).setParams(body).setRetryPolicy(retryPolicy)
                .setSuccessListener(successListener).setErrorListener(errorListener)
                .setMethod(Request.Method.POST).build().sendEncrypted();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847549L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends content unencrypted beside the same boolean true flag that postEvent adds; unlike
     * postEvent, this body is logged on every call, not just in debug mode.
     */
    public void postData(JSONObject content, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String host = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger2.logDebug(TAG, JsonUtils2.formatJson(body.toString()));
        RetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f);
        requestBuilder().setTag(host).setParams(body).setRetryPolicy(retryPolicy)
                .setSuccessListener(successListener).setErrorListener(errorListener)
                .setMethod(Request.Method.POST).build().sendEncrypted();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847549L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends content under a single key with no event name and no flag, and logs the body on every
     * call.
     */
    public void postObject(JSONObject content, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String host = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger2.logDebug(TAG, JsonUtils2.formatJson(body.toString()));
        RetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f);
        requestBuilder().setTag(host).setParams(body).setRetryPolicy(retryPolicy)
                .setSuccessListener(successListener).setErrorListener(errorListener)
                .setMethod(Request.Method.POST).build().sendEncrypted();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847549L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
