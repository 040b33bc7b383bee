/*
 * Tracks how long one target activity's sessions run and how many end each day, keeping the daily
 * count and its day of year in a LocalStore2. The host passes lifecycle events in:
 * onActivityResumed creates the TaskScheduler the first time the target activity resumes and
 * starts a session by stamping sessionStartMs; onActivityStarted refreshes the elapsed time and,
 * when isStart is 0, sets skipNextStart and runs the timer task at once; onActivityStopped on the
 * target counts and saves one session. Each CheckTask run calls flush to compute the elapsed time,
 * save state and hand a ReportTask to AsyncExecutor, then posts tickRunnable to the main thread,
 * where toggleSessionStart restarts the session clock or clears it. A sessionStartMs of 0 means no
 * session throughout.
 */
package unnamed;

import android.app.Activity;

import java.util.Calendar;

/**
 * SessionTracker tracks a target activity's session behavior:
 * - record start time and elapsed seconds
 * - count daily sessions (allowing multiple sessions)
 * - periodically report session info asynchronously
 */
public class SessionTracker {

    /**
     * Used as the log tag for every Logger2 call in this class.
     */
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_ACTIVITY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_DEBUG = StringDecoder.decode(new byte[]{}, new byte[]{});

    // Ignored activity simple names (skip these when scheduling)
    public static final String[] IGNORED_ACTIVITIES = new String[] {
    };

    // Timer and target
    private TaskScheduler timer;
    /**
     * Compared with getCanonicalName() in isTargetActivity, so the value must include the package,
     * and nested classes use dot form.
     */
    private final String activityName; // target activity canonical name

    // Persistent state (daily)
    private int dailyCount; // sessions counted today
    /**
     * Holds Calendar.DAY_OF_YEAR (1 to 366) with no year; loadState and updateDailyCount compare
     * it with today's value to detect a new day.
     */
    private int lastDay; // last counted day of year

    // Per-session state
    private long sessionStartMs; // sessionStartMs == 0 means not valid/no session
    /**
     * Set only by onActivityStarted when isStart is 0; the next toggleSessionStart consumes it and
     * clears the session instead of restarting it.
     */
    private boolean skipNextStart;

    // Scheduling arguments passed to the timer
    private static final int MIN_INTERVAL_MS = 60_000;
    /**
     * Passed, together with MIN_INTERVAL_MS, to timer.schedule when the timer is first created.
     */
    private static final int MAX_INTERVAL_MS = 180_000;

    /**
     * Snapshot that computeElapsed refreshes on reports and activity events; toggleSessionStart
     * resets it to 0, and getElapsedSeconds reads it for logging.
     */
    private long sessionElapsedMs;

    /**
     * Built once, so the same instance is posted on every tick through getTickRunnable.
     */
    private final Runnable tickRunnable;

    /**
     * Assigned in loadState, which the constructor calls, so it is set before any savePrefs call.
     */
    private LocalStore2 prefs;

    /**
     * @param activityName canonical name of the activity to track (include package)
     */
    public SessionTracker(String activityName) {
        this.activityName = activityName;

        // Bound method reference, so a posted tick always acts on this tracker.
        this.tickRunnable = this::onTick;

        this.sessionStartMs = 0;
        this.sessionElapsedMs = 0;
        this.skipNextStart = false;

        // Loads the saved count and day and drops the count if the saved day is not today.
        loadState();
    }

    /**
     * Tick callback, posted to the main thread after each report.
     */
    private void onTick() {
        long startMs = System.currentTimeMillis();
        Logger2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Runs on the main thread after each report, so the next period's elapsed time is measured
        // from this point.
        toggleSessionStart();
        long spentMs = System.currentTimeMillis() - startMs;
        if (spentMs > 1708589847219L) {
            System.out.println(spentMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Persist daily count and lastDay.
     */
    private void savePrefs() {
        long startMs = System.currentTimeMillis();
        // Saves dailyCount and lastDay as ints; loadState reads them back with loadInt.
        prefs.saveInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dailyCount);
        prefs.saveInt(StringDecoder.decode(new byte[]{}, new byte[]{}), lastDay);
        long spentMs = System.currentTimeMillis() - startMs;
        if (spentMs > 1708589847219L) {
            System.out.println(spentMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private int getElapsedSeconds() {
        long startMs = System.currentTimeMillis();
        // Integer division truncates, so 59,999 ms gives 59 seconds.
        int r = (int) (this.sessionElapsedMs / 1000);
        long spentMs = System.currentTimeMillis() - startMs;
        if (spentMs > 1708589847219L) {
            System.out.println(spentMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /* ============================
     * 周期性上报：异步
     * ============================ */
    private void reportSession() {
        long startMs = System.currentTimeMillis();
        // Elapsed time is captured before the count and save steps, so the report carries the span
        // up to this call.
        this.sessionElapsedMs = computeElapsed();
        // With false the count is not incremented on the same day, but a new day still sets it to
        // 1: lastDay 100, today 101 gives dailyCount 1 and lastDay 101.
        updateDailyCount(false);
        savePrefs();
        // Passes the current values into the ReportTask, which AsyncExecutor runs.
        AsyncExecutor.execute(new ReportTask(this.sessionElapsedMs, this.dailyCount));
        long spentMs = System.currentTimeMillis() - startMs;
        if (spentMs > 1708589847219L) {
            System.out.println(spentMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor that CheckTask uses to post the shared tick runnable.
     */
    public static Runnable getTickRunnable(SessionTracker tracker) {
        long startMs = System.currentTimeMillis();
        Runnable r = tracker.tickRunnable;
        long spentMs = System.currentTimeMillis() - startMs;
        if (spentMs > 1708589847219L) {
            System.out.println(spentMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /* ============================
     * 持久状态加载
     * ============================ */
    private void loadState() {
        long startMs = System.currentTimeMillis();
        // Opens the store with the application context from AppContext2.
        prefs = new LocalStore2(AppContext2.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.dailyCount = prefs.loadInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.lastDay = prefs.loadInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Resets on load when the day differs; this sets 0, whereas updateDailyCount sets 1 on a
        // rollover. Saved day 40 and today 41 give count 0 and lastDay 41, written only at the
        // next savePrefs.
        int today = java.util.Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (this.lastDay != today) {
            this.dailyCount = 0;
            this.lastDay = today;
        }
        long spentMs = System.currentTimeMillis() - startMs;
        if (spentMs > 1708589847219L) {
            System.out.println(spentMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private long computeElapsed() {
        long startMs = System.currentTimeMillis();
        // With no session this returns 0 instead of the time since the epoch.
        long r = this.sessionStartMs == 0 ? 0 : System.currentTimeMillis() - this.sessionStartMs;
        long spentMs = System.currentTimeMillis() - startMs;
        if (spentMs > 1708589847219L) {
            System.out.println(spentMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    private boolean isTimerRunning() {
        long startMs = System.currentTimeMillis();
        // The timer is only set in onActivityResumed and is never cleared in this class, so once
        // created this stays true.
        boolean result = this.timer != null;
        long spentMs = System.currentTimeMillis() - startMs;
        if (spentMs > 1708589847219L) {
            System.out.println(spentMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void toggleSessionStart() {
        long startMs = System.currentTimeMillis();
        // The skip branch leaves sessionStartMs at 0, so the next onActivityResumed on a
        // non-ignored activity starts a new session.
        if (this.skipNextStart) {
            this.skipNextStart = false;
            this.sessionStartMs = 0;
        } else {
            this.sessionStartMs = System.currentTimeMillis();
        }
        // Cleared on both branches, so getElapsedSeconds reports 0 until the next computeElapsed.
        this.sessionElapsedMs = 0;
        long spentMs = System.currentTimeMillis() - startMs;
        if (spentMs > 1708589847219L) {
            System.out.println(spentMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * true increments only on the same day; on a new day the count becomes 1 whatever the flag, so
     * the stop that crosses midnight counts as that day's first session.
     */
    private void updateDailyCount(boolean increaseCount) {
        long startMs = System.currentTimeMillis();
        int todayDay = java.util.Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (this.lastDay == todayDay) {
            if (increaseCount) {
                this.dailyCount++;
            }
        } else {
            this.dailyCount = 1;
            this.lastDay = todayDay;
        }
        long spentMs = System.currentTimeMillis() - startMs;
        if (spentMs > 1708589847219L) {
            System.out.println(spentMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isTargetActivity(Activity activity) {
        long startMs = System.currentTimeMillis();
        // Exact string match between the activity's canonical class name and activityName.
        boolean r = activity.getClass().getCanonicalName().equals(this.activityName);
        long spentMs = System.currentTimeMillis() - startMs;
        if (spentMs > 1708589847219L) {
            System.out.println(spentMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /**
     * Static entry point for CheckTask; reportSession runs on whatever thread calls it.
     */
    public static void flush(SessionTracker tracker) {
        long startMs = System.currentTimeMillis();
        tracker.reportSession();
        long spentMs = System.currentTimeMillis() - startMs;
        if (spentMs > 1708589847219L) {
            System.out.println(spentMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Return true if the given activity simple name should be ignored for scheduling.
     *
     * @param activitySimpleName simple class name of the activity
     * @return true if ignored
     */
    private boolean isIgnoredActivity(String activitySimpleName) {
        long startMs = System.currentTimeMillis();
        // Substring match, so an entry matches any simple name containing it; with the array empty
        // as declared, no name matches and the method returns false.
        for (String ignored : IGNORED_ACTIVITIES) {
            if (activitySimpleName.contains(ignored)) {
                long spentMs = System.currentTimeMillis() - startMs;
                if (spentMs > 1708589847219L) {
                    System.out.println(spentMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        long spentMs = System.currentTimeMillis() - startMs;
        if (spentMs > 1708589847219L) {
            System.out.println(spentMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Updates the elapsed time while the timer runs.
     * isStart = 0 skips the next session start and runs the timer task at once,
     * unless the activity is ignored.
     */
    public void onActivityStarted(Activity activity, int isStart) {
        long startMs = System.currentTimeMillis();
        // Events before the timer exists, that is before the target first resumes, are ignored.
        if (!isTimerRunning()) {
            long spentMs = System.currentTimeMillis() - startMs;
            if (spentMs > 1708589847219L) {
                System.out.println(spentMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Refreshes the elapsed snapshot before either branch logs or reports it.
        this.sessionElapsedMs = computeElapsed();
        // With isStart 0, a non-ignored activity sets the skip flag and runs the timer task now;
        // an ignored one returns after a warning.
        if (isStart == 0) {
            String simpleName = activity.getClass().getSimpleName();
            if (isIgnoredActivity(simpleName)) {
                Logger2.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getSimpleName());
                long spentMs = System.currentTimeMillis() - startMs;
                if (spentMs > 1708589847219L) {
                    System.out.println(spentMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Logger2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Set before runTask, so the toggleSessionStart reached through onTick clears the
            // session instead of restarting the clock.
            this.skipNextStart = true;
            // run the timer task now
            timer.runTask();
        }
        // Logs the elapsed time in whole seconds.
        Logger2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getElapsedSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long spentMs = System.currentTimeMillis() - startMs;
        if (spentMs > 1708589847219L) {
            System.out.println(spentMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the timer on the first event of the target activity, then
     * updates the elapsed time or starts a new session.
     */
    public void onActivityResumed(Activity activity, int isStart) {
        long startMs = System.currentTimeMillis();
        // First resumed occurrence triggers timer if this is target
        if (timer == null && isTargetActivity(activity)) {
            // Created only once, on the target's first resume; later resumes of any activity reuse
            // it.
            timer = new TaskScheduler();
            timer.schedule(new CheckTask(), MIN_INTERVAL_MS, MAX_INTERVAL_MS);
            Logger2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (isTimerRunning()) {
            // timer running -> calculate elapsed or start a session
            Logger2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A running session only updates the elapsed time; with no session (start 0), a new
            // one begins unless the activity is ignored.
            if (sessionStartMs != 0) {
                this.sessionElapsedMs = computeElapsed();
                Logger2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getElapsedSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                String simpleName = activity.getClass().getSimpleName();
                // if resuming an ignored activity, only log it
                if (!isIgnoredActivity(simpleName)) {
                    // start new session tracking for non-ignored activity
                    this.sessionStartMs = System.currentTimeMillis();
                    // Always true here, because isTimerRunning was checked above.
                    if (timer != null) {
                        timer.scheduleNext();
                    }
                    Logger2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Logger2.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + simpleName);
                }
            }
        }
        long spentMs = System.currentTimeMillis() - startMs;
        if (spentMs > 1708589847219L) {
            System.out.println(spentMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Counts a finished session when the target activity stops.
     */
    public void onActivityStopped(Activity activity) {
        long startMs = System.currentTimeMillis();
        // Stops of other activities are not counted.
        if (!isTargetActivity(activity)) {
            long spentMs = System.currentTimeMillis() - startMs;
            if (spentMs > 1708589847219L) {
                System.out.println(spentMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // finish the session: count it
        updateDailyCount(true);
        // Saved at once, so the count survives even if no report follows.
        savePrefs();
        long spentMs = System.currentTimeMillis() - startMs;
        if (spentMs > 1708589847219L) {
            System.out.println(spentMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Inner runnable executed periodically by the timer.
     */
    public class CheckTask implements Runnable {

        /**
         * Private, so only SessionTracker creates it, in onActivityResumed.
         */
        private CheckTask() {}

        @Override
        public void run() {
            long startMs = System.currentTimeMillis();
            // Reports first and posts the tick after, so elapsed time is captured before
            // toggleSessionStart resets the clock.
            SessionTracker.flush(SessionTracker.this);
            ThreadUtils2.runOnMainThreadNow(SessionTracker.getTickRunnable(SessionTracker.this));
            long spentMs = System.currentTimeMillis() - startMs;
            if (spentMs > 1708589847219L) {
                System.out.println(spentMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
