/*
 * Declares the SDK's account operations: loading and holding the user's info, GET and POST style
 * JSON calls reported through a Volley success and error listener, ready and enabled flags, a key
 * and a timeout setting, and event logging. It also inherits BaseConfigSource.
 */
package unnamed;

import com.android.volley.Response;
import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

/**
 * SDK 账号服务（UserRepository）
 */
public interface AccountService extends BaseConfigSource {

    void fetchUserInfo(Response.Listener<UserInfo> successCallback, Response.ErrorListener errorListener);

    void submitRequest(LoadRequest loadRequest);

    long getCount();

    void fetchJsonData(String url, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener);

    void clearCache();

    boolean isReady();

    void loadUserInfo(ClientSession clientSession, Response.Listener<UserInfo> successListener, Response.ErrorListener errorListener);

    UserInfo getUserInfo();

    void postJsonData(String key, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener);

    boolean isEnabled();

    /**
     * setTimeout and getTimeout write and read the same long value; the interface fixes no unit
     * for it.
     */
    void setTimeout(long timeout);

    void setKey(String key);

    long getTimeout();

    void logEvent(String category, String action, String label, String value);
}
