/*
 * Sends session results and response callbacks to groups of listeners, with an int selector
 * choosing between two dispatchers. Both nested callbacks handle onResult the same way. A null
 * session is replaced by one with level -1. A session failing isLevelZero, or one that is active,
 * is forwarded at once. Otherwise AccountService loads user info first, and then either the
 * session or an error session built from the VolleyError is forwarded. Forwarding notifies each
 * non-null listener and then clears the list, and the lists are stored by reference, so clearing
 * empties the caller's list too.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.net.YGServerError;

import java.util.List;

public class ApiCallbacks2 {
    private final ApiCallback loginCallback;
    private final ApiCallback listCallback;

    /**
     * The argument order differs from the field order: list2 feeds the plain list dispatcher,
     * while list and callback feed the login-aware one.
     */
    public ApiCallbacks2(List<ApiCallback> list, List<ApiCallback> list2, ApiCallback callback) {
        this.listCallback = new ListCallback(list2);
        this.loginCallback = new LoginAwareCallback(callback, list);
    }

    /**
     * Only 2 selects the login-aware callback; 1 and every other value, for example 0 or -5, fall
     * through to listCallback.
     */
    public ApiCallback getCallback(int i) {
        if(i==1){
            return listCallback;
        }else if(i==2){
            return loginCallback;
        }
        return listCallback;
    }

    public static final class LoginAwareCallback implements ApiCallback {
        private final List<ApiCallback> callbacks;
        /**
         * The primary callback is notified before the list and is never cleared, so it receives
         * every result, not only the first.
         */
        private ApiCallback primary;

        public LoginAwareCallback(ApiCallback callback, List<ApiCallback> list) {
            this.callbacks = list;
            this.primary = callback;
        }

        @Override
        public void onResult(ClientSession clientSession) {
            // Null sessions and sessions failing isLevelZero go straight out; only a level-zero
            // session reaches the active check below.
            if (clientSession == null || !clientSession.isLevelZero()) {
                if (clientSession == null) {
                    // The substitute session means listeners never receive null: it carries level
                    // -1 and a decoded host string.
                    clientSession = new ClientSession();
                    clientSession.setLevel(-1);
                    clientSession.setHost(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                dispatchResult(clientSession);
            } else if (clientSession.isActive()) {
                dispatchResult(clientSession);
            } else {
                // The parameter is reassigned above, so it is not effectively final; this copy
                // lets the lambdas capture it.
                ClientSession session = clientSession;
                // Dispatch here is deferred until loadUserInfo calls one of the two lambdas.
                ModuleRegistry.getInstance(AccountService.class).loadUserInfo(session, info ->
                        LoginAwareCallback.this.onLoginSuccess(session, info), 
                        e -> onLoginError(e));
            }
        }

        @Override
        public void onUserInfo(UserInfo userInfo) {
        }

        @Override
        public void onResp(BaseResp baseResp) {
            // Unlike dispatchResult, onResp leaves the list intact, so the same listeners can
            // receive several responses.
            ApiCallback callback = primary;
            if (callback != null) {
                callback.onResp(baseResp);
            }

            for (ApiCallback callback2 : this.callbacks) {
                if (callback2 != null) {
                    callback2.onResp(baseResp);
                }
            }

        }

        /**
         * The user info is only logged; the session that was forwarded is the original one,
         * unchanged.
         */
        private void onLoginSuccess(ClientSession clientSession, UserInfo userInfo) {
            Logger2.logInfo((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}) + userInfo);
            dispatchResult(clientSession);
        }

        /**
         * A YGServerError passes its error code through as the level, so a code of 5 gives level
         * 5; any other error gives -1, and the error message becomes the host.
         */
        private void onLoginError(VolleyError volleyError) {
            ClientSession session = new ClientSession();
            if (volleyError instanceof YGServerError) {
                session.setLevel(((YGServerError)volleyError).getErrorCode());
            } else {
                session.setLevel(-1);
            }

            session.setHost(volleyError.getMessage());
            dispatchResult(session);
        }

        private void dispatchResult(ClientSession clientSession) {
            ApiCallback callback = this.primary;
            if (callback != null) {
                callback.onResult(clientSession);
            }

            for (ApiCallback callback2 : callbacks) {
                if (callback2 != null) {
                    callback2.onResult(clientSession);
                }
            }

            // Clearing after the loop makes each registered listener a one-shot receiver; later
            // results reach only the primary callback.
            callbacks.clear();
        }
    }
    /**
     * Runs the same result flow as LoginAwareCallback, but without a primary callback.
     */
    public static final class ListCallback implements ApiCallback {
        private final List<ApiCallback> callbacks;

        public ListCallback(List<ApiCallback> list) {
            this.callbacks = list;
        }

        @Override
        public void onResult(ClientSession clientSession) {
            if (clientSession == null || !clientSession.isLevelZero()) {
                if (clientSession == null) {
                    clientSession = new ClientSession();
                    clientSession.setLevel(-1);
                    clientSession.setHost(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                dispatchResult(clientSession);
            } else if (clientSession.isActive()) {
                dispatchResult(clientSession);
            } else {
                ClientSession session = clientSession;
                ModuleRegistry.getInstance(AccountService.class).loadUserInfo(session, info ->
                        ListCallback.this.onLoginSuccess(session, info),
                        e -> onLoginError(e));
            }
        }

        @Override
        public void onUserInfo(UserInfo userInfo) {

        }

        @Override
        public void onResp(BaseResp baseResp) {
            // Responses are forwarded without clearing, in contrast to results.
            for (ApiCallback callback2 : this.callbacks) {
                if (callback2 != null) {
                    callback2.onResp(baseResp);
                }
            }

        }

        private void onLoginSuccess(ClientSession clientSession, UserInfo userInfo) {
            Logger2.logInfo((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}) + userInfo);
            dispatchResult(clientSession);
        }

        /**
         * Error-to-session conversion matches the login-aware version: the server error code or
         * -1, with the message as host.
         */
        private void onLoginError(VolleyError e) {
            ClientSession clientSession = new ClientSession();
            if (e instanceof YGServerError) {
                clientSession.setLevel(((YGServerError) e).getErrorCode());
            } else {
                clientSession.setLevel(-1);
            }

            clientSession.setHost(e.getMessage());
            dispatchResult(clientSession);
        }

        private void dispatchResult(ClientSession clientSession) {

            for (ApiCallback apiCallback : callbacks) {
                if (apiCallback != null) {
                    apiCallback.onResult(clientSession);
                }
            }

            // After this, the caller's list is empty, so a second result reaches no one.
            callbacks.clear();
        }
    }
}
