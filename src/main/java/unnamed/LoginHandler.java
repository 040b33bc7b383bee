/*
 * Adds three entry points to BaseConfigSource: login from an activity with a transparency flag,
 * opening a URL, and paying with order and auth strings.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * 支付宝授权登录与支付（AlipayAuthManager）
 */
public interface LoginHandler extends BaseConfigSource {

    void startLogin(Activity activity, boolean isTransparent, ResultCallback3 resultCallback);

    void openUrl(Context context, String url);

    void startPay(Activity activity, String payInfo, String authInfo, PayCallback callback);
}
