package unnamed;

import android.app.Application;

/** A step of the application's start, run by the Application through onInit() with the application it was given. */
public class AppLifecycle {
    protected final Application application;

    public AppLifecycle(Application application) {
        this.application = application;
    }

    public void onInit() {
    }
}
