package unnamed;

import org.json.JSONObject;

/**
 * 手机号验证码登录（ConfigProxy → AuthManager）
 */
public interface ApiCallbacks extends BaseConfigSource {

    interface Callback2 {
        void onResult(boolean success, String code, String message, JSONObject data);
    }

    boolean isReady();

    long getLimit();

    void fetchConfig(String key, Callback2 callback);

    void fetchConfigForKey(String key, String version, Callback2 callback);

    String getVersion();
}
