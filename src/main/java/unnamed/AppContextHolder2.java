/*
 * Gives static access to the application context, SDK config, debug and enable flags and network
 * state by forwarding to AppContext2, and itself tracks the activity in front. setApplication has
 * to run at startup. It registers lifecycle callbacks that store the most recently created or
 * resumed activity in a weak reference, so getCurrentActivity returns null until an activity
 * appears and again after that activity is destroyed. getLauncher works out the package's launcher
 * activity class anew on each call.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The guang SDK's second static context facade: what {@link AppContext2} holds, plus the activity in front and the
 * app's launcher. The Application's start installs it with {@link #setApplication}.
 */
public final class AppContextHolder2 {
    /**
     * Weak, so a finished activity can still be collected. It starts empty, so getCurrentActivity
     * returns null before the first callback.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private static String activityName;

    private AppContextHolder2() {
    }

    public static void setApplication(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Both created and resumed replace the reference. Opening B over A points at B,
                // and when A resumes the reference points back at A.
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The reference is cleared only when the destroyed activity is the one held.
                // Destroying A while B is held leaves B in place.
                if (currentActivity.get() == activity) {
                    currentActivity.clear();
                }
            }
        });
    }

    public static AppContext2.Holder getInstance() {
        return AppContext2.getInstance();
    }

    public static Context getContext() {
        return AppContext2.getContext();
    }

    /**
     * Returns the same context as getContext.
     */
    public static Context getAppContext() {
        return AppContext2.getContext();
    }

    public static AdSdkConfig getSdkConfig() {
        return AppContext2.getSdkConfig();
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public static void setActivityName(String name) {
        activityName = name;
    }

    /** The app's launcher activity, as its package declares it. */
    public static Launcher getLauncher() {
        Context context = AppContext2.getContext();
        // A null context, or a package with no launcher entry, gives a null intent, so the method
        // returns null.
        Intent intent = context != null ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()) : null;
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            // Loads the launch component's class by name. A class that cannot be found gives null
            // instead of an exception.
            return new Launcher(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static boolean isDebug() {
        return AppContext2.isDebugMode();
    }

    public static boolean isDebugEnabled() {
        // Reads the same flag as isDebug.
        return AppContext2.isDebugMode();
    }

    public static boolean isEnabled() {
        return AppContext2.isEnabled();
    }

    public static boolean isCheckEnabled() {
        // Reads the same flag as isEnabled.
        return AppContext2.isEnabled();
    }

    public static boolean isNetworkAvailable() {
        return AppContext2.isOnline();
    }

    /**
     * Holds the launcher activity's class. Only getLauncher creates it, through the
     * package-private constructor.
     */
    public static final class Launcher {
        private final Class<? extends Activity> activityClass;

        Launcher(Class<? extends Activity> activityClass) {
            this.activityClass = activityClass;
        }

        public Class<? extends Activity> getActivityClass() {
            return activityClass;
        }
    }
}
