/*
 * Passes each authentication request (token presence, remaining seconds, sending a code, verifying
 * a code and reading the token) straight to the AuthManager singleton and returns its answer
 * unchanged. The class keeps no state of its own, so every call sees whatever AuthManager holds at
 * that moment. Each method times the delegated call with System.currentTimeMillis. It prints the
 * elapsed milliseconds plus a decoded suffix only when that difference is greater than the fixed
 * constant.
 */
package unnamed;

public class ConfigProxy  extends BaseApplicationHolder implements ApiCallbacks {

    @Override
    public boolean hasToken() {
        long tm1 = System.currentTimeMillis();
        boolean hasTok = AuthManager.getInstance().hasToken();
        long tm2 = java.lang.System.currentTimeMillis() - tm1;
        if (tm2 > 1708589847513L) {
            System.out.println(tm2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return hasTok;
    }

    @Override
    public long getRemainingSeconds() {
        long tm1 = System.currentTimeMillis();
        long remaining = AuthManager.getInstance().getRemainingSeconds();
        long tm3 = java.lang.System.currentTimeMillis() - tm1;
        if (tm3 > 1708589847513L) {
            System.out.println(tm3 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return remaining;
    }

    @Override
    public void sendCode(String mobile, ApiCallbacks.Callback2 callback) {
        long tm1 = System.currentTimeMillis();
        AuthManager.getInstance().sendCode(mobile, callback);
        long tm4 = java.lang.System.currentTimeMillis() - tm1;
        if (tm4 > 1708589847513L) {
            System.out.println(tm4 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }


    @Override
    public void verifyCode(String mobile, String code, ApiCallbacks.Callback2 callback) {
        long tm1 = System.currentTimeMillis();

        AuthManager.getInstance().verifyCode(mobile, code, callback);
        long tm5 = java.lang.System.currentTimeMillis() - tm1;
        if (tm5 > 1708589847513L) {
            System.out.println(tm5 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    @Override
    public String getToken() {
        long tm1 = System.currentTimeMillis();
        String token = AuthManager.getInstance().getToken();
        long tm6 = java.lang.System.currentTimeMillis() - tm1;
        if (tm6 > 1708589847513L) {
            System.out.println(tm6 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        return token;
    }
}
