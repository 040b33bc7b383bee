package unnamed;

/** The answer of the account service's user-info request. */
public interface LoginInfoCallback {
    void onSuccess(AuthInfo info);

    void onError(String message);
}
