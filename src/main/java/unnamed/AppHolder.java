package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application and the app's config (AppConfig) for the app side; the Application installs both at start.
 * The statistics side reads it through ServiceLocator for its device-id switches.
 */
public class AppHolder {
    private static final AppHolder INSTANCE = new AppHolder();

    private Context context;
    private AppConfig config;

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context, AppConfig config) {
        this.context = context;
        this.config = config;
    }

    public Context getContext() {
        return context;
    }

    public AppConfig getConfig() {
        return config;
    }

    public Application getApplication() {
        return (Application) context.getApplicationContext();
    }

    public String getProfileId() {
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
}
