/*
 * Callback for a login attempt: success with a result, cancellation, or an error message.
 */
package unnamed;

public interface LoginCallback2 {

    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    void onSuccess(LoginResult result);

    void onCancel();

    void onError(String error);
}
