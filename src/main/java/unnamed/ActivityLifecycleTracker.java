/*
 * Tracks activity lifecycle callbacks to detect when the app starts again after a long enough
 * pause, and reports one event each time that happens. onActivityPaused stores the pause time in
 * sessionTimer, and onActivityStarted asks isSessionExpired whether the gap since then is over the
 * timeout. On expiry it fills the stored session value if it is empty, clears the feature flag,
 * and records an event with the activity class name and whether an earlier start was already
 * reported by this instance.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Stays false until the first event is recorded, so the first report carries false and later
     * reports from this instance carry true.
     */
    private boolean startReported = false;
    private PreferenceHelper2 sessionStore = new PreferenceHelper2();
    private FeatureFlags2 flagStore = new FeatureFlags2();
    /**
     * Holds the last pause time written by onActivityPaused, together with the timeout that
     * isSessionExpired compares the gap against.
     */
    private ThrottledValueCache sessionTimer = new ThrottledValueCache();

    /**
     * Compares the gap since the last pause with the timeout, for example pause stored at 1000,
     * now 5000, timeout 3000 gives 4000 > 3000, so expired.
     */
    private boolean isSessionExpired() {
        long startTime = System.currentTimeMillis();
        // The current time is never taken below this fixed floor, so an earlier clock reading uses
        // the floor instead.
        long currentTime = Math.max(System.currentTimeMillis(), 946656000000L);
        // The absolute value makes a stored time later than now count as a gap too, instead of
        // giving a negative number that could never pass the timeout.
        long timeSinceLastPause = Math.abs(currentTime - sessionTimer.getValue());
        // Strictly greater, so a gap exactly equal to the timeout is not expired.
        boolean isExpired = timeSinceLastPause > sessionTimer.getTimeoutMillis();

        Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + isExpired);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847548L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isExpired;
    }

    private void ensureSessionId() {
        long startTime = System.currentTimeMillis();
        // A value is written only when the stored one is empty, so once set it is kept across
        // later expired sessions.
        if (TextUtils.isEmpty(sessionStore.getValue())) {
            sessionStore.setValue(DateFormats.formatTime(System.currentTimeMillis(), StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847548L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847548L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847548L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The next onActivityStarted measures its gap from this timestamp.
        sessionTimer.setValue(System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847548L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847548L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847548L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onActivityStarted(Activity activity) {
        long startTime = System.currentTimeMillis();
        // This is the only path that reports, so starts within the timeout of the last pause
        // record nothing.
        if (isSessionExpired()) {
            ensureSessionId();
            if (flagStore.isFeatureEnabled()) {
                flagStore.setFeatureEnabled(false);
            }

            JSONObject params = new JSONObject();
            try {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), startReported);
                // Failure to add the class name is swallowed so the event is still recorded
                // without it.
                try {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getClass().getName());
                } catch (Exception ignored) {
                }
                StatsReporter.getInstance().recordEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
                // Set only after recordEventWithParams returns, so a JSONException from the first
                // put leaves it unchanged and skips the report.
                startReported = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847548L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847548L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
