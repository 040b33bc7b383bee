/*
 * Follows Android activity lifecycle callbacks to keep a weak, static reference to the latest
 * active activity and a count of started activities. When the count rises from 0 to 1, it
 * schedules the daily config refresh, posts ActivityStateEvent(1) on the default EventBus and
 * clears the AccountService cache. When the count falls back to 0, it posts ActivityStateEvent(2).
 * An optional SessionTracker gets callbacks forwarded, and some of them carry the current count.
 * Any code can read the shared activity reference through getCurrentActivity, which returns null
 * until an activity has been created, started or resumed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public final class ActivityLifecycleTracker2 implements Application.ActivityLifecycleCallbacks {

    /**
     * Set to false by the first onActivityCreated call and never set back to true.
     */
    private boolean firstLaunch = true;

    /**
     * Counts activities that have been started and not yet stopped, so 0 means no activity is
     * visible. For example, A starts (1), then B starts (2), then A stops (1): the count never
     * reaches 0, so neither event fires when moving between screens.
     */
    private int startedCount;

    /**
     * Null when no config is passed or its getSdkVersion value is empty, which is why every
     * forward below checks for null first.
     */
    private final SessionTracker listener;

    /**
     * Static, so every instance shares it, and weak, so holding it never keeps a finished activity
     * from being collected.
     */
    private static WeakReference<Activity> currentActivity;

    /**
     * Builds the SessionTracker only from a non-empty getSdkVersion value, and reads it through a
     * null check on config so a null config is allowed.
     */
    public ActivityLifecycleTracker2(AdSdkConfig config) {
        String packageName = config == null ? null : config.getSdkVersion();
        if (TextUtils.isEmpty(packageName)) {
            listener = null;
        } else {
            listener = new SessionTracker(packageName);
        }
    }

    /**
     * If the reference holds a different activity, it is cleared first. Then get() returns null
     * and a new reference is made. If it already holds this same activity, it is kept as is. A
     * reference whose activity has been collected is also replaced.
     */
    private void updateCurrentActivity(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentActivity != null
                && currentActivity.get() != activity) {
            currentActivity.clear();
        }
        if (currentActivity == null || currentActivity.get() == null) {
            currentActivity = new WeakReference<>(activity);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847429L) {
            System.out.println(elapsed
                    + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null if nothing has been recorded yet, if onActivityDestroyed cleared the reference,
     * or if the activity has been garbage collected.
     */
    public static Activity getCurrentActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        Activity activity = currentActivity == null ? null : currentActivity.get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847429L) {
            System.out.println(elapsed
                    + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger2.logInfo(StringCodec.decode(new byte[]{}, new byte[]{}),
                StringCodec.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        // Records the activity as early as creation, so getCurrentActivity works before the first
        // start or resume.
        updateCurrentActivity(activity);
        if (listener != null) {
            listener.onActivityStopped(activity);
        }
        if (firstLaunch) {
            firstLaunch = false;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847429L) {
            System.out.println(elapsed
                    + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger2.logInfo(StringCodec.decode(new byte[]{}, new byte[]{}),
                StringCodec.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        updateCurrentActivity(activity);
        startedCount++;
        // Only the 0-to-1 change counts as coming to the foreground. Moving between activities
        // inside the app keeps the count at 1 or more, so it does not trigger a refresh, an event
        // or a cache clear.
        if (startedCount == 1) {
            // APP 从后台回到前台时执行
            ConfigManager.getInstance().scheduleDailyRefresh();
            // App进入前台
            EventBus.getDefault().post(new ActivityStateEvent(1));
            ModuleRegistry.getInstance(AccountService.class).clearCache();
        }

        if (listener != null) {
            // Passes the count after the increment, so the first visible activity reports 1.
            listener.onActivityResumed(activity, startedCount);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847429L) {
            System.out.println(elapsed
                    + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger2.logInfo(StringCodec.decode(new byte[]{}, new byte[]{}),
                StringCodec.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        updateCurrentActivity(activity);
        // Checks standards on every resume against the activity that is now in front.
        StandardManager.checkStandards(activity);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847429L) {
            System.out.println(elapsed
                    + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847429L) {
            System.out.println(elapsed
                    + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // The decrement comes before the check. For example, if the last visible activity stops,
        // the count goes from 1 to 0 and the background event is posted.
        startedCount--;
        if (startedCount == 0) {
            // 当APP切入后台时运行
            EventBus.getDefault().post(new ActivityStateEvent(2));
        }
        if (listener != null) {
            // Passes the count after the decrement, so 0 here means the app has gone to the
            // background.
            listener.onActivityStarted(activity, startedCount);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847429L) {
            System.out.println(elapsed
                    + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847429L) {
            System.out.println(elapsed
                    + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Clears the reference only when the destroyed activity is the current one. Destroying an
        // activity in the back stack leaves the current reference alone.
        if (currentActivity != null
                && currentActivity.get() == activity) {
            currentActivity.clear();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847429L) {
            System.out.println(elapsed
                    + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }
}
