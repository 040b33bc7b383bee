/*
 * Keeps the process-wide Application in a static field, so any code can reach the application
 * Context once setApplication has run.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public class AppContext {

    private static Application application;

    public static Context getContext() {
        // Fails fast with IllegalStateException when called before setApplication, rather than
        // returning null.
        if (application == null) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application.getApplicationContext();
    }

    public static void setApplication(Application application) {
        AppContext.application = application;

        ((LogConfig.InitListener) null).onInit(application);
    }
}
