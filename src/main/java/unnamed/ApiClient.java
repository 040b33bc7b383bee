package unnamed;

import org.json.JSONObject;

public class ApiClient extends BaseApiClient {

    private static volatile ApiClient instance;

    private ApiClient() {
        super(AppHelper.getApplication());
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    @Override
    public String getTag() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public RequestHandle postRequest(String control, String method, int apiVersion, RequestCallbacks.SuccessListener<JSONObject> successListener, RequestCallbacks.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoCollector.buildSignedId(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugConfig.isDebug());
        JSONObject params = DeviceInfoCollector.getFullDeviceInfo(context);

        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), control);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), method);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), apiVersion);

        VolleyJsonRequest jsonRequest = new VolleyJsonRequest(url, DeviceInfoCollector.wrapWithFlag(params, DebugConfig.isDebug()), successListener, errorListener);
        jsonRequest.setShouldPrefixUrl(true);

        requestQueue.add(jsonRequest);
        return RequestHandle.of(jsonRequest);
    }
}
