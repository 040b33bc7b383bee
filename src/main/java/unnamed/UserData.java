package unnamed;

/** The signed-in user's account data. */
public class UserData {
    public static class UserInfo {
        /** The user's coins, as the account service gives them. */
        public String coin;
    }
}
