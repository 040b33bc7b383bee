package unnamed;

import com.syvetor.basis.componentprovider.ComponentManager;

/** The signed-in user as the Kuaishou drama list asks for it. */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** The user the account service has signed in; uid 0 while none is. */
    public UserInfo getUserInfo() {
        UserInfo info = new UserInfo();
        String userId = ComponentManager.Companion.getInstance().getUserProvider().getUserId();
        try {
            info.uid = userId == null ? 0L : Long.parseLong(userId);
        } catch (NumberFormatException e) {
            info.uid = 0L;
        }
        return info;
    }

    public static class UserInfo {
        public long uid;
    }
}
