/*
 * Sends JSON POST requests through one lazily created client that uses the context and request
 * queue from BaseApiClient. postRequest builds a signed URL from the server path, adds the
 * control, method and API version to a device-info JSON object, encodes that object, and queues it
 * with Volley. The caller gets a handle to the queued request, and the outcome arrives through the
 * two listeners.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

public class ApiClient extends BaseApiClient {

    /**
     * Volatile so that the double-checked locking in getInstance gives other threads a fully built
     * client.
     */
    private static volatile ApiClient instance;

    private ApiClient() {
        super(AppHelper.getApplication());
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                // The second check, under the lock, stops two threads that both saw null from each
                // creating a client.
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public RequestHandle postRequest(String control, String method, int apiVersion, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoCollector.buildSignedId(StringDecoder.decode(new byte[]{}, new byte[]{}), getServerPath(), DebugConfig.isDebug());
        JSONObject params = DeviceInfoCollector.getFullDeviceInfo(mContext);

        // JSONObject.put replaces an existing key, so if the device info already holds any of
        // these three keys, the caller's values win.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), control);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), method);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), apiVersion);

        VolleyJsonRequest jsonRequest = new VolleyJsonRequest(url, DeviceInfoCollector.encodeJsonWithKey(params, DebugConfig.isDebug()), successListener, errorListener);
        jsonRequest.setShouldPrefixUrl(true);

        // Adding to the queue starts the send, and the returned handle wraps this same request
        // object.
        mRequestQueue.add(jsonRequest);
        return RequestHandle.of(jsonRequest);
    }
}
