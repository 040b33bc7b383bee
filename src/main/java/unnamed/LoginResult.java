package unnamed;

/** What a third-party login (WeChat) hands back: the account and the user's profile. */
public class LoginResult {
    public String openId;
    public String unionId;
    public String userId;
    public String nickname;
    public String headImageUrl;
    public String gender;
    public String city;
    public String province;
    public String country;
    public String language;
    public String phone;
    public String email;
    public String accessToken;
    public String expiresIn;
}
