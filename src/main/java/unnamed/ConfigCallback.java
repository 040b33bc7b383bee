package unnamed;

/** The answer of AppConfigManager's config request. */
public interface ConfigCallback {
    void onSuccess(UserInfo2.ConfigInfo configInfo);

    void onFailure(String message);
}
