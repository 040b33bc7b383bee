package unnamed;

/** A login callback that does nothing of its own: callers override the answers they take. */
public class LoginCallbackAdapter implements LoginCallback2 {
    @Override
    public void onSuccess(LoginResult result) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String error) {
    }
}
