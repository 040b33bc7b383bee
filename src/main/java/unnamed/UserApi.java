/*
 * Builds and queues the app's account and device requests, each carrying collected device data.
 * Every request method builds an endpoint string through DeviceInfoCollector, gathers device info
 * into a JSONObject, adds its own fields, and runs the result through encodeJsonWithKey with the
 * debug flag. It then wraps the payload in a VolleyJsonRequest, adds it to the inherited
 * mRequestQueue and returns a RequestHandle. Five methods build the endpoint from getServerPath
 * via buildSignedId. The other three use getIdPrefix plus the current account token via
 * buildIdString.
 */
package unnamed;

import com.android.volley.Response;

import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mContext and mRequestQueue are not declared here, so they come from BaseApiClient and are shared
 * by all request methods of an instance.
 */
public class UserApi extends BaseApiClient {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static UserApi instance;

    /**
     * The application context, not an activity, is handed to the base class. The constructor is
     * public, so instances other than the shared one can still be made.
     */
    public UserApi() {
        super(AppHelper.getApplication());
    }

    /**
     * synchronized on the class, so two threads racing on the first call still see one instance.
     */
    public static synchronized UserApi getInstance() {
        if (instance == null) {
            instance = new UserApi();
        }
        return instance;
    }

    /**
     * Decoded again on every call and used only by the five methods that call buildSignedId.
     */
    public String getServerPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Any exception from the helpers or from JSONObject.put propagates before mRequestQueue.add,
     * so a failed call queues nothing and the listeners are never invoked.
     */
    public RequestHandle sendBasic(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The debug flag reaches both the endpoint builder and the encoder, so the same call can
        // produce a different URL and body in debug mode.
        String urlWithId = DeviceInfoCollector.buildSignedId(StringDecoder.decode(new byte[]{}, new byte[]{}), getServerPath(), DebugConfig.isDebugMode());

        JSONObject data = DeviceInfoCollector.getFullDeviceInfo(mContext);

        // Encoding happens after all fields are added; anything put into data after this line
        // would not reach the server.
        JSONObject payload = DeviceInfoCollector.encodeJsonWithKey(data, DebugConfig.isDebugMode());
        VolleyJsonRequest request = new VolleyJsonRequest(
                urlWithId, payload, listener, errorListener
        );

        request.setShouldPrefixUrl(true);
        // Volley runs the request off the calling thread and later delivers either listener or
        // errorListener, not both.
        mRequestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Follows the same steps as sendBasic; the two differ only in the decoded strings passed to
     * buildSignedId.
     */
    public RequestHandle sendPlain(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String urlWithId = DeviceInfoCollector.buildSignedId(StringDecoder.decode(new byte[]{}, new byte[]{}), getServerPath(), DebugConfig.isDebugMode());

        JSONObject data = DeviceInfoCollector.getFullDeviceInfo(mContext);

        JSONObject payload = DeviceInfoCollector.encodeJsonWithKey(data, DebugConfig.isDebugMode());
        VolleyJsonRequest request = new VolleyJsonRequest(
                urlWithId, payload, listener, errorListener
        );

        request.setShouldPrefixUrl(true);
        mRequestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Sends the device info with one extra field taken from the login result.
     */
    public RequestHandle submitLogin(LoginResult result, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String urlWithId = DeviceInfoCollector.buildSignedId(StringDecoder.decode(new byte[]{}, new byte[]{}), getServerPath(), DebugConfig.isDebugMode());

        JSONObject data = DeviceInfoCollector.getFullDeviceInfo(mContext);
        // With org.json, putting a null value removes the key, so a null headImageUrl is left out
        // of the payload rather than sent as null.
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result.headImageUrl);

        JSONObject payload = DeviceInfoCollector.encodeJsonWithKey(data, DebugConfig.isDebugMode());
        VolleyJsonRequest request = new VolleyJsonRequest(
                urlWithId, payload, listener, errorListener
        );

        request.setShouldPrefixUrl(true);
        mRequestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Adds seven profile fields to the device info. Any null field is dropped from the payload by
     * JSONObject.put rather than sent empty.
     */
    public RequestHandle submitProfile(LoginResult result, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String urlWithId = DeviceInfoCollector.buildSignedId(StringDecoder.decode(new byte[]{}, new byte[]{}), getServerPath(), DebugConfig.isDebugMode());

        JSONObject data = DeviceInfoCollector.getFullDeviceInfo(mContext);

        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result.openId);
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result.userId);

        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result.nickname);
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result.headImageUrl);

        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result.phone);
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result.gender);
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result.email);

        JSONObject payload = DeviceInfoCollector.encodeJsonWithKey(data, DebugConfig.isDebugMode());
        VolleyJsonRequest request = new VolleyJsonRequest(
                urlWithId, payload, listener, errorListener
        );

        request.setShouldPrefixUrl(true);
        mRequestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Same flow as submitProfile, but with the two identifiers from the Alipay auth bean.
     */
    public RequestHandle bindAlipay(AlipayAuthBean bean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String urlWithId = DeviceInfoCollector.buildSignedId(StringDecoder.decode(new byte[]{}, new byte[]{}), getServerPath(), DebugConfig.isDebugMode());

        JSONObject data = DeviceInfoCollector.getFullDeviceInfo(mContext);

        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.aliOpenId);
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.aliUserId);

        JSONObject payload = DeviceInfoCollector.encodeJsonWithKey(data, DebugConfig.isDebugMode());
        VolleyJsonRequest request = new VolleyJsonRequest(
                urlWithId, payload, listener, errorListener
        );

        request.setShouldPrefixUrl(true);
        mRequestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * The endpoint comes from the id prefix and the account token, not from getServerPath. The
     * token is read at call time, so it reflects whoever is logged in when the request is made.
     */
    public RequestHandle postStatus(int status, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String prefix = DeviceInfoCollector.getIdPrefix(DebugConfig.isDebugMode());
        String endpointTemplate = StringDecoder.decode(new byte[]{}, new byte[]{});
        String endpoint = DeviceInfoCollector.buildIdString(prefix, endpointTemplate, ComponentManager.Companion.getInstance().getAccountService().getToken(), DebugConfig.isDebugMode());

        JSONObject data = DeviceInfoCollector.getFullDeviceInfo(mContext);
        // Stored as a JSON number, since status is an int.
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);

        JSONObject payload = DeviceInfoCollector.encodeJsonWithKey(data, DebugConfig.isDebugMode());
        VolleyJsonRequest request = new VolleyJsonRequest(
                endpoint, payload, listener, errorListener
        );

        request.setShouldPrefixUrl(true);
        mRequestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Same token-based endpoint as postStatus, but the body is just the device info.
     */
    public RequestHandle postWithToken(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String prefix = DeviceInfoCollector.getIdPrefix(DebugConfig.isDebugMode());
        String endpointTemplate = StringDecoder.decode(new byte[]{}, new byte[]{});
        String endpoint = DeviceInfoCollector.buildIdString(prefix, endpointTemplate, ComponentManager.Companion.getInstance().getAccountService().getToken(), DebugConfig.isDebugMode());

        JSONObject data = DeviceInfoCollector.getFullDeviceInfo(mContext);

        JSONObject payload = DeviceInfoCollector.encodeJsonWithKey(data, DebugConfig.isDebugMode());
        VolleyJsonRequest request = new VolleyJsonRequest(
                endpoint, payload, listener, errorListener
        );

        request.setShouldPrefixUrl(true);
        mRequestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Adds optional state fields and returns the id prefix to the caller inside the response.
     */
    public RequestHandle postAppInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String prefix = DeviceInfoCollector.getIdPrefix(DebugConfig.isDebugMode());
        String endpointTemplate = StringDecoder.decode(new byte[]{}, new byte[]{});
        String endpoint = DeviceInfoCollector.buildIdString(prefix, endpointTemplate, ComponentManager.Companion.getInstance().getAccountService().getToken(), DebugConfig.isDebugMode());

        JSONObject data = DeviceInfoCollector.getFullDeviceInfo(mContext);

        // Only positive stored values are sent; for example 0 or -1 leaves the key out entirely.
        int activeState = AppSettings.getInstance().readStoredInt();
        if (activeState > 0) {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activeState);
        }

        String userId = ComponentManager.Companion.getInstance().getUserProvider().getUserId();
        // TextUtils.isEmpty is true for both null and "", so a logged-out user adds no user id
        // field.
        if (!TextUtils.isEmpty(userId)) {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        }

        // Unlike the two fields above, this flag is always included.
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().readStoredFlag());

        JSONObject payload = DeviceInfoCollector.encodeJsonWithKey(data, DebugConfig.isDebugMode());
        // The caller's listener is wrapped so the response can be changed before delivery; errors
        // go straight to errorListener.
        VolleyJsonRequest request = new VolleyJsonRequest(
                endpoint,
                payload,
                response -> {
                    // Pass the id prefix back to the caller along with the response
                    try {
                        // The prefix is the same one used to build the endpoint, captured when the
                        // request was created rather than when it completed.
                        response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prefix);
                    } catch (JSONException ignored) {
                    }
                    // Runs even if the put above failed, so the caller always gets the response,
                    // with or without the prefix.
                    listener.onResponse(response);
                },
                errorListener
        );

        request.setShouldPrefixUrl(true);
        mRequestQueue.add(request);
        return RequestHandle.of(request);
    }
}
