package unnamed;

import android.content.Context;

/** The sign-in handed to the WeChat helper's other entry (LoginManager). */
public interface LoginDelegate {

    void loginPhoneAuth(Context context, LoginCallback2 callback);
}
