package unnamed;

/** The signed-in account as the account service answers it and the drama pages show it. */
public class AuthInfo {
    public String userId;
    public String nickName;
    public String avatarUrl;
    public String defaultAvatarUrl;
    public String accessToken;
}
