/*
 * Starts or cancels an authorization, and reports to the given listener.
 */
package unnamed;

import android.content.Context;

/** The Alipay authorization (LoginManager). */
public interface AuthService {

    void loginWechatSafe(Context context, AlipayAuthListener callback);

    void cancelLogin(Context context, AlipayAuthListener callback);
}
