package unnamed;

import android.app.Application;

/** The log set-up of the SDK's app context (AppContext): its listener is told the application on set-up. */
public final class LogConfig {
    private LogConfig() {
    }

    public interface InitListener {
        void onInit(Application application);
    }
}
