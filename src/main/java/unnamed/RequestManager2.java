/*
 * Singleton API client that sends match information together with collected device data as an
 * encoded JSON body through the inherited Volley request queue.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

public class RequestManager2 extends BaseApiClient {

    private static volatile RequestManager2 instance;

    public RequestManager2() {
        super(AppHelper.getApplication());
    }

    /**
     * Double-checked locking on the volatile field creates one shared instance on first use.
     */
    public static RequestManager2 getInstance() {
        if (instance == null) {
            synchronized (RequestManager2.class) {
                if (instance == null) {
                    instance = new RequestManager2();
                }
            }
        }
        return instance;
    }



    public RequestHandle sendRequest(MatchInfo matchInfo,
                                     Response.Listener<JSONObject> successListener,
                                     Response.ErrorListener errorListener) throws Exception {

        // The endpoint is built from a decoded name, the server path and the debug flag.
        String endpoint = DeviceInfoCollector.buildSignedId(StringDecoder.decode(new byte[]{}, new byte[]{}), getServerPath(), DebugConfig.isDebug());

        JSONObject jsonObject = DeviceInfoCollector.getFullDeviceInfo(mContext);

        // Three matchInfo fields are added to the device-info JSON before encoding; put can throw,
        // and the exception passes to the caller.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), matchInfo.isMatch);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), matchInfo.owner);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), matchInfo.testName);

        // The encoding also depends on the debug flag, as the endpoint does.
        JSONObject encryptedString = DeviceInfoCollector.encodeJsonWithKey(jsonObject, DebugConfig.isDebug());
        VolleyJsonRequest request = new VolleyJsonRequest(endpoint, encryptedString, successListener, errorListener);
        request.setShouldPrefixUrl(true);
        mRequestQueue.add(request);

        return RequestHandle.of(request);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
