/*
 * Wraps two WeChat operations of UMShareAPI, removing the stored authorisation and fetching the
 * user's profile, behind a LoginCallback2. Each call passes an anonymous UMAuthListener whose
 * events map onto the callback: start is ignored, completion becomes onSuccess, error becomes
 * onError with a message, and cancel becomes onCancel. A null callback is allowed, and every event
 * then does nothing. Both methods are static and keep no state.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 微信授权相关的封装类
 */

public class WeixinAuthHelper {


    /**
     * 注销，将微信登出并删除保存的授权信息
     */
    public static void logout(Activity activity, LoginCallback2 loginCallback) {
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {
            }

            @Override
            public void onComplete(SHARE_MEDIA shareMedia, int i, Map<String, String> map) {
                // The result map is not used, and success reports null, so onSuccess
                // implementations must accept a null result.
                if (loginCallback != null) loginCallback.onSuccess(null);
            }

            @Override
            public void onError(SHARE_MEDIA shareMedia, int i, Throwable throwable) {
                // The error code and throwable are dropped here and only a fixed decoded message
                // is reported, whereas fetchUserInfo's error message includes both.
                if (loginCallback != null) loginCallback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia, int i) {
                if (loginCallback != null) loginCallback.onCancel();
            }
        });

    }

    /**
     * 获取微信信息
     */
    public static void fetchUserInfo(Activity activity, LoginCallback2 loginCallback) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {

            }

            @Override
            public void onComplete(SHARE_MEDIA shareMedia, int i, Map<String, String> map) {
                if (loginCallback != null){
                    // Each field is looked up under its own decoded key. A key missing from the
                    // map leaves that field null rather than failing.
                    LoginResult loginResult = new LoginResult();
                    loginResult.openId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loginResult.unionId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loginResult.nickname = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loginResult.headImageUrl = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loginResult.gender = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loginResult.city = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loginResult.province = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loginResult.country = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loginResult.language = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loginResult.accessToken = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loginResult.expiresIn = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    loginCallback.onSuccess(loginResult);
                }
            }

            @Override
            public void onError(SHARE_MEDIA shareMedia, int i, Throwable throwable) {
                // The message joins a decoded prefix, the code i, a decoded separator and the
                // throwable's message, with an empty string used when the throwable is null. For
                // example, code 2 with a null throwable yields the prefix, then 2, then the
                // separator and nothing more.
                if (loginCallback != null) loginCallback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + (throwable != null? throwable.getMessage() : ""));
            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia, int i) {
                if (loginCallback != null) loginCallback.onCancel();
            }
        });

    }


}
