package unnamed;

import android.app.Application;

import java.util.List;

/**
 * Holds the app's config (AppConfig, given by AppConfigProvider, which also hands out the application); the
 * Application installs it at start. The statistics side reads it through ServiceLocator for its device-id switches.
 */
public class AppHolder {
    private static final AppHolder INSTANCE = new AppHolder();

    private AppConfig config;

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public void init(AppConfig config) {
        this.config = config;
    }

    public AppConfig getContext() {
        return config;
    }

    public AppConfig getConfig() {
        return config;
    }

    public Application getApplication() {
        return config.getApplicationContext();
    }

    public String getProfileId() {
        return null;
    }

    public List<String> getWhitelist() {
        return null;
    }

    public boolean isBlocked() {
        return false;
    }

    public boolean isImeiDisabled() {
        return false;
    }

    public boolean isSecureIdDisabled() {
        return false;
    }

    public boolean isDebug() {
        return false;
    }

    public String getPropertyKey() {
        return null;
    }
}
