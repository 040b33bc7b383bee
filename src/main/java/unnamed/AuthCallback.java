package unnamed;

/** The answer of AppConfigManager's account request. */
public interface AuthCallback {
    void onSuccess(AuthInfo authInfo);

    void onFailure(String message);
}
