package unnamed;

import android.app.Application;
import android.content.Context;

/** The content modules' view of the app: the application the SDK facade holds (installed by the Application). */
public interface AppContextHolder extends SdkInitializer {
    static Application getApplication() {
        return AppContext2.getApplication();
    }

    static Context getContext() {
        return AppContext2.getContext();
    }

    static boolean isDebug() {
        return AppContext2.isDebugMode();
    }
}
