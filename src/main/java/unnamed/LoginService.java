/*
 * Two sign-in entry points: a quick login answering LoginCallback2, and one for a given POSID
 * answering LoginCallback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.account.other.LoginCallback;

/** The WeChat sign-in (LoginManager). */
public interface LoginService {

    void loginQuick(Context context, LoginCallback2 callback);

    void loginWithCallback(String POSID, Context context, LoginCallback loginCallback);
}
