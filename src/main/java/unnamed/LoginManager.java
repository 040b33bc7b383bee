package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.account.other.LoginCallback;

/**
 * Singleton that starts the login flows for an activity resolved from a context.
 */
public class LoginManager implements LoginService, LoginDelegate, AuthService {
    /**
     * Singleton holder class for LoginManager.
     */
    public static class InstanceHolder {
        private static final LoginManager INSTANCE = new LoginManager();

        private InstanceHolder() {}

        /**
         * Returns the LoginManager singleton.
         *
         * @return The LoginManager instance.
         */
        public static LoginManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Private constructor to ensure the class is instantiated only once.
     */
    private LoginManager() {
    }

    /**
     * Provides the singleton instance of LoginManager.
     *
     * @return The LoginManager instance.
     */
    public static LoginManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Starts the login when the background permission is granted, otherwise reports an error.
     */
    @Override
    public void loginWechatSafe(Context context, final AlipayAuthListener callback) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityTracker.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        if (!AppHelper.hasBackgroundPermission()) {
            callback.onError(StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
            return;
        }
        AlipayLoginHelper.authorize(activity, callback);
    }

    /**
     * Hands the resolved activity to {@link WeixinAuthHelper#logout}.
     */
    @Override
    public void loginPhoneAuth(Context context, final LoginCallback2 callback) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityTracker.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        WeixinAuthHelper.logout(activity, callback);
    }

    /**
     * Reports the WeChat login style and starts the quick login; a cancel or an error
     * is passed on to the callback as an error.
     */
    @Override
    public void loginWithCallback(
            String POSID,
            Context context,
            @Nullable final LoginCallback loginCallback) {
        if (AppHelper.isOverlayPermissionGrantedFor(context)) {
            LoginCallback.LOGIN_STYLE login_style =
                    LoginCallback.LOGIN_STYLE.WEIXIN;
            if (loginCallback != null) {
                loginCallback.login(login_style);
            }
            loginQuick(
                    context,
                    new LoginCallbackAdapter() {
                        @Override
                        public void onSuccess(LoginResult data) {
                            super.onSuccess(data);
                        }

                        @Override
                        public void onError(String e) {
                            super.onError(e);
                            if (loginCallback != null) {
                                loginCallback.onError();
                            }
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                            if (loginCallback != null) {
                                loginCallback.onError();
                            }
                        }
                    });
        }
    }

    /**
     * Fetches the user info when the permission check passes, otherwise reports an error.
     */
    @Override
    public void loginQuick(Context context, final LoginCallback2 callback) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityTracker.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        if (!AppHelper.isOverlayPermissionGrantedFor(activity)) {
            callback.onError(StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
            return;
        }
        WeixinAuthHelper.fetchUserInfo(activity, callback);
    }

    @Override
    public void cancelLogin(Context context, AlipayAuthListener callback) {

    }

}
