/*
 * Runs an Alipay sign-in. It asks the server through UserApi.sendPlain for encrypted auth info,
 * decrypts it and hands it to the SDK's AuthTask. The returned status and code are then mapped
 * onto onSuccess, onError or onCancel of an AlipayAuthListener. Each branch of the response
 * handler ends in a single call on the listener, and the notify helpers let the listener be null.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class AlipayLoginHelper {
    private static final String RESERVED_TEXT = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * The status constants are compared with TextUtils.equals against AuthResult.getResultStatus()
     * in authorize. The code constants are compared against getResultCode(); success needs both
     * STATUS_SUCCESS and CODE_SUCCESS to match.
     */
    private static final String STATUS_SUCCESS = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String STATUS_CANCEL = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String STATUS_ERROR = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String STATUS_UNHANDLED = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String CODE_SUCCESS = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String CODE_ERROR = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String CODE_UNHANDLED = StringDecoder.decode(new byte[]{},
            new byte[]{});

    // 登录成功回调
    private static void notifySuccess(AlipayAuthListener callback, AlipayAuthBean bean) {
        // The null check lets authorize be called without a listener; notifyError and notifyCancel
        // use the same guard.
        if (callback != null) {
            callback.onSuccess(bean);
        }
    }

    // 登录失败回调
    private static void notifyError(AlipayAuthListener callback, String message) {
        if (callback != null) {
            callback.onError(message);
        }
    }

    // 取消
    private static void notifyCancel(AlipayAuthListener callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * @param activity Activity
     * @param callback 登录回调
     */
    public static void authorize(Activity activity, AlipayAuthListener callback) {
        // An exception thrown while starting the request is printed and turned into onError, so
        // the caller still gets an answer.
        try {
            // The first lambda handles the server's JSON reply; the second turns a request failure
            // into onError carrying that error's message.
            UserApi.getInstance().sendPlain(res -> {
                // 成功请求服务器返回
                JSONObject data = res.optJSONObject(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // A reply without the expected nested object is reported as an error before the
                // SDK is touched.
                if (data == null) {
                    notifyError(callback, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    return;
                }
                String authInfo = data.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                data.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // optString returns an empty string for a missing key, so TextUtils.isEmpty treats
                // a missing field and a blank one alike.
                if (TextUtils.isEmpty(authInfo)) {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                // The field holds Base64 text of encrypted bytes. It is Base64-decoded, decrypted
                // by TextCodec.decryptBytes and read as UTF-8 to get the order string that authV2
                // takes.
                authInfo = new String(TextCodec.decryptBytes(Base64.decode(authInfo, Base64.DEFAULT)), StandardCharsets.UTF_8);
                // 开始调用支付宝 授权
                Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
                // AuthResult wraps the raw result map and exposes the status, result code, user id
                // and auth code read below.
                AuthResult authResult = new AuthResult(result, true);
                String resultStatus = authResult.getResultStatus();
                // 成功
                if (TextUtils.equals(resultStatus, STATUS_SUCCESS) && TextUtils.equals(authResult.getResultCode(), CODE_SUCCESS)) {
                    // Even with a matching status and code, an AlipayAuthBean is built only when
                    // both the user id and the auth code are non-empty; otherwise the flow is
                    // reported as an error.
                    if (!TextUtils.isEmpty(authResult.getUserId()) && !TextUtils.isEmpty(authResult.getAuthCode())) {
                        notifySuccess(callback, new AlipayAuthBean(authResult.getUserId(), authResult.getAuthCode()));
                    } else {
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        notifyError(callback, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
                // 取消
                else if (TextUtils.equals(resultStatus, STATUS_CANCEL)) {
                    // Cancel is checked only after the success test fails and yields onCancel with
                    // no message.
                    notifyCancel(callback);
                }
                else if (TextUtils.equals(resultStatus, STATUS_ERROR)) {
                    notifyError(callback, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                // 其他错误
                else if (TextUtils.equals(authResult.getResultCode(), CODE_ERROR)) {
                    // When the status is not success, cancel or error, the result code decides.
                    // CODE_ERROR and any other code both end in onError, with different messages.
                    notifyError(callback, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else {
                    // 其他问题
                    notifyError(callback, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }, err -> notifyError(callback, err.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(callback, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
