/*
 * Phone code login: sendCode requests a code for a number, and verifyCode submits that code with
 * the same number.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 手机号验证码登录（ConfigProxy → AuthManager）
 */
public interface ApiCallbacks extends BaseConfigSource {

    /**
     * The answer to either request: a success flag, a code, a message and the data.
     */
    interface Callback2 {
        void onResult(boolean success, String code, String message, JSONObject data);
    }

    boolean hasToken();

    long getRemainingSeconds();

    void sendCode(String mobile, Callback2 callback);

    void verifyCode(String mobile, String code, Callback2 callback);

    String getToken();
}
