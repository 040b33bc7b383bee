/*
 * Keeps one on/off flag in the session preferences behind the PrivacyToggle interface, and exposes
 * it through a single shared instance. isEnabled reads the flag with a default of false, and
 * setEnabled writes it and returns whatever commit2 reports.
 */
package unnamed;

public class WechatPrefsSwitch implements PrivacyToggle {

    public static WechatPrefsSwitch getInstance() {
        // The instance is created when InstanceHolder is first initialized, which is on the first
        // get(). JVM class initialization guarantees this happens only once.
        return InstanceHolder.get();
    }

    @Override
    public boolean isEnabled() {
        return PreferenceHelper
                .getSessionPrefs(AppHelper.getApplication())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean setEnabled(boolean z) {
        PreferenceHelper sessionPrefs = PreferenceHelper.getSessionPrefs(AppHelper.getApplication());
        sessionPrefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), z);
        return sessionPrefs.commit2();
    }

    public static class InstanceHolder {

        private final static WechatPrefsSwitch INSTANCE = new WechatPrefsSwitch();

        private InstanceHolder() {}

        public static WechatPrefsSwitch get() {
            return InstanceHolder.INSTANCE;
        }
    }
}
