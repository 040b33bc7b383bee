/*
 * Singleton client that posts JSON payloads through the inherited Volley request queue. Each send
 * builds a signed URL from getHost and starts from the full device-info object. It stores the
 * payload under a decoded key after encodePayload stamps it with a setting, basic device info and
 * the current time, then LZSS-compresses and Base64-encodes it. The post is wrapped in a
 * VolleyJsonRequest and queued. sendRequest also writes the stored user id into the data, while
 * sendRequestWithTimeout replaces the request's retry policy.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.Response;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class SensorsRequestSender extends BaseApiClient {
    /**
     * volatile so that double-checked locking in getInstance never publishes a partly constructed
     * instance to another thread.
     */
    private static volatile SensorsRequestSender instance;

    private SensorsRequestSender() {
        super(AppHelper.getApplication());
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from each building an instance.
     */
    public static SensorsRequestSender getInstance() {
        if (instance == null) {
            synchronized (SensorsRequestSender.class) {
                if (instance == null) {
                    instance = new SensorsRequestSender();
                }
            }
        }
        return instance;
    }

    public RequestHandle sendRequest(final JSONObject data, final Response.Listener<JSONObject> successListener,
                                       final Response.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoCollector.buildSignedId(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), DebugConfig.isDebug());
        JSONObject post = DeviceInfoCollector.getFullDeviceInfo(mContext);
        final int uid = AppSettings.getInstance().readStoredInt();
        // The caller's data object is changed in place, so the uid stays in it after this method
        // returns.
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
        post.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodePayload(data));
        VolleyJsonRequest request = new VolleyJsonRequest(url,
            DeviceInfoCollector.encodeJsonWithKey(post, DebugConfig.isDebug()),
            successListener, errorListener);
        request.setShouldPrefixUrl(true);
        mRequestQueue.add(request);
        return RequestHandle.of(request);
    }

    public RequestHandle sendRequestWithTimeout(final JSONObject data, final Response.Listener<JSONObject> successListener,
                                                final Response.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoCollector.buildSignedId(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), DebugConfig.isDebug());
        JSONObject post = DeviceInfoCollector.getFullDeviceInfo(mContext);
        post.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodePayload(data));
        VolleyJsonRequest request = new VolleyJsonRequest(url,
                DeviceInfoCollector.encodeJsonWithKey(post, DebugConfig.isDebug()),
                successListener, errorListener);
        request.setShouldPrefixUrl(true);
        // A 5000 ms timeout with 0 retries and a 0 backoff multiplier, replacing the 10-second
        // policy that the VolleyJsonRequest constructor set.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0.0F));
        mRequestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Adds three fields to the caller's object in place, then compresses its default-charset bytes
     * and Base64-encodes them without line breaks. If any step throws, it returns the plain JSON
     * text instead, which still includes whichever fields were already added, so the server can
     * receive either form.
     */
    private String encodePayload(JSONObject payload) {
        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConstants9.settingText42);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoCollector.getBasicDeviceInfo(mContext));
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            byte[] compressed = LzssCodec.compress(payload.toString().getBytes(), 3);
            return new String(android.util.Base64.encode(compressed, android.util.Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return payload.toString();
        }
    }
}
