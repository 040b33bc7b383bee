/*
 * Singleton network client that sends device data over the base class's Volley request queue.
 * Every public method passes a decoded path, the server path and the debug flag to
 * DeviceInfoCollector.buildSignedId to get its URL. Four of them build a JSON body of device
 * information plus their own fields, run it through encodeJsonWithKey, and enqueue a
 * VolleyJsonRequest with URL prefixing on. requestWithUrlParams instead puts the device identifier
 * into the URL and sends no body. Results reach the caller's listeners asynchronously.
 */
package unnamed;

import com.android.volley.Response;

import android.text.TextUtils;
import android.util.Base64;

import com.syvetor.basis.componentprovider.ComponentManager;

import org.json.JSONObject;

/**
 * 网络请求客户端 2
 * 包含多种请求方式和数据处理方法
 */
public class ApiClient2 extends BaseApiClient {
    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread can see a
     * partly constructed client.
     */
    private static volatile ApiClient2 instance;
    /**
     * The application context is passed up, so the shared instance holds no Activity.
     */
    private ApiClient2() {
        super(AppHelper.getApplication());
    }

    /**
     * The first null check skips the lock once the client exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating a client.
     */
    public static ApiClient2 getInstance() {
        if(instance == null){
            synchronized (ApiClient2.class){
                if(instance == null){
                    instance = new ApiClient2();
                }
            }
        }
        return instance;
    }

    /**
     * 带签名的请求
     */
    public RequestHandle requestSigned(String data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // Any exception from collecting, putting or encoding propagates to the caller, because
        // this method declares throws Exception, and nothing is queued in that case.
        String url = DeviceInfoCollector.buildSignedId(StringDecoder.decode(new byte[]{}, new byte[]{}), getServerPath(), DebugConfig.isDebug());
        JSONObject deviceInfo = DeviceInfoCollector.getFullDeviceInfo(mContext);
        // The caller's string is stored under a key in the collected device info. If the collector
        // already used that key, put overwrites its value.
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);

        JSONObject finalData = DeviceInfoCollector.encodeJsonWithKey(deviceInfo, DebugConfig.isDebug());

        VolleyJsonRequest request = new VolleyJsonRequest(url, finalData, listener, errorListener);
        request.setShouldPrefixUrl(true);
        mRequestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * 指定请求类型
     */
    public RequestHandle requestWithType(int requestType, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The cached id may be null. org.json's put removes a key whose value is null, so the
        // field is then simply absent from the body.
        String deviceId = AppHelper.getCachedUniqueId();
        String url = DeviceInfoCollector.buildSignedId(StringDecoder.decode(new byte[]{}, new byte[]{}), getServerPath(), DebugConfig.isDebug());
        JSONObject deviceInfo = DeviceInfoCollector.getWrappedDeviceInfo(mContext, false);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        // requestType is stored as a JSON number, not a string.
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestType);

        JSONObject finalData = DeviceInfoCollector.encodeJsonWithKey(deviceInfo, DebugConfig.isDebug());

        VolleyJsonRequest request = new VolleyJsonRequest(url, finalData, listener, errorListener);
        request.setShouldPrefixUrl(true);
        mRequestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * 设备信息上报
     */
    public RequestHandle requestDeviceInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoCollector.buildSignedId(StringDecoder.decode(new byte[]{}, new byte[]{}), getServerPath(), DebugConfig.isDebug());
        JSONObject deviceInfo = DeviceInfoCollector.getFullDeviceInfo(mContext);

        // The optional fields are filled in order inside one try block. If any step throws, later
        // fields are skipped, fields already added stay, and the request is still sent.
        try {
            String androidId = DeviceInfoUtil.getDeviceId(mContext);
            if (!TextUtils.isEmpty(androidId)) {
                // The id bytes are LZSS-compressed with parameter 3. They are then Base64-encoded
                // with NO_WRAP, so the value has no line breaks, and turned into a String using a
                // decoded charset name.
                byte[] compressed = LzssCodec.compress(androidId.getBytes(), 3);
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new String(Base64.encode(compressed, Base64.NO_WRAP), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            ComponentManager.Companion companion = ComponentManager.Companion;
            String channelId = companion.getInstance().getProductInfo().getChannelId();

            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channelId);

            String ctId = AppSettings.getInstance().getCtId();
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ctId);

            // The three advertising identifiers are added only once the privacy manager reports
            // the policy as dismissed. Before that they are left out entirely.
            if (companion.getInstance().getPrivacyManager().isPolicyDismissed()) {
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().getOaid());
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().getVaid());
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().getAaid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject finalData = DeviceInfoCollector.encodeJsonWithKey(deviceInfo, DebugConfig.isDebug());

        VolleyJsonRequest request = new VolleyJsonRequest(url, finalData, listener, errorListener);
        request.setShouldPrefixUrl(true);
        mRequestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * 普通请求
     */
    public RequestHandle requestPlain(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoCollector.buildSignedId(StringDecoder.decode(new byte[]{}, new byte[]{}), getServerPath(), DebugConfig.isDebug());
        JSONObject deviceInfo = DeviceInfoCollector.getWrappedDeviceInfo(mContext,false);

        JSONObject finalData = DeviceInfoCollector.encodeJsonWithKey(deviceInfo, DebugConfig.isDebug());

        VolleyJsonRequest request = new VolleyJsonRequest(url, finalData, listener, errorListener);
        request.setShouldPrefixUrl(true);
        mRequestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * URL参数请求
     */
    public RequestHandle requestWithUrlParams(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The device identifier is placed between two decoded fragments before signing. The body
        // is null, so nothing is posted.
        String url = DeviceInfoCollector.buildSignedId(StringDecoder.decode(new byte[]{}, new byte[]{}) + DeviceInfoCollector.getDeviceIdentifier(AppHelper.getApplication()) + StringDecoder.decode(new byte[]{}, new byte[]{}), getServerPath(), DebugConfig.isDebug());

        VolleyJsonRequest request = new VolleyJsonRequest(url, null, listener, errorListener);
        request.setShouldPrefixUrl(true);
        mRequestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Supplies the base client with its function name, a decoded constant.
     */
    @Override
    public String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
