/*
 * Keeps one shared list of open activities as weak references, so tracking does not hold them in
 * memory, plus a weak reference to the last resumed one. getTopActivity returns the resumed
 * activity if it is still alive, else the newest live entry, else null.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** The app's open activities, oldest first, and the one last resumed. */
public class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private WeakReference<Activity> resumed = new WeakReference<>(null);

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void push(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public synchronized void remove(Activity activity) {
        // Walks backwards, so removing index i does not shift entries not yet visited. Cleared
        // references are dropped on the way.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a == null || a == activity) {
                activities.remove(i);
            }
        }
        if (resumed.get() == activity) {
            resumed.clear();
        }
    }

    public void setResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
    }

    public synchronized Activity getTopActivity() {
        Activity activity = resumed.get();
        for (int i = activities.size() - 1; activity == null && i >= 0; i--) {
            activity = activities.get(i).get();
        }
        return activity;
    }
}
