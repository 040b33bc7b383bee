/*
 * Adds up usage time measured with SystemClock.uptimeMillis in settings preferences, through one
 * shared instance that posts itself on its own HandlerThread. start stamps the uptime and
 * schedules run after PING_INTERVAL_MS; each run credits a full interval, saves it and calls start
 * again; stop and pause credit the partial interval and remove the pending run. getTotalMs adds
 * the span in progress to the stored total.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

public class UsageTimer implements TickControl, Runnable {

    private static final String KEY_TOTAL_MS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int PING_INTERVAL_MS = 60_000;

    private final WorkerHandler handler;

    private long startUptimeMs;
    private long totalMs = PreferenceHelper
            .getSettingsPrefs(AppHelper.getApplication())
            .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    public static class WorkerHandler extends Handler {
        public WorkerHandler(Looper looper) {
            super(looper);
        }
    }

    public static class InstanceHolder {
        /**
         * Built on first access to InstanceHolder, through class initialization.
         */
        private static final UsageTimer INSTANCE = new UsageTimer();

        private InstanceHolder() {}

        public static UsageTimer getInstance() {
            return INSTANCE;
        }
    }

    public static UsageTimer getInstance() {
        return InstanceHolder.getInstance();
    }

    private UsageTimer() {
        HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The thread is started before getLooper, so the handler gets a live looper.
        thread.start();
        handler = new WorkerHandler(thread.getLooper());
    }

    private void addTotal(long deltaMs) {
        PreferenceHelper prefs = PreferenceHelper.getSettingsPrefs(AppHelper.getApplication());
        // Updates the in-memory total and writes it under KEY_TOTAL_MS.
        totalMs += deltaMs;
        prefs.putLong(KEY_TOTAL_MS, totalMs);
        prefs.commit2();
    }

    public long getTotalMs() {
        long currentMs = 0;

        // startUptimeMs of 0 means not running, so only the stored total is returned.
        if (startUptimeMs != 0)
            currentMs = SystemClock.uptimeMillis() - startUptimeMs;

        return currentMs +
                PreferenceHelper
                        .getSettingsPrefs(AppHelper.getApplication())
                        .getLong(KEY_TOTAL_MS, 0);
    }

    @Override
    public void start() {
        startUptimeMs = SystemClock.uptimeMillis();
        handler.postDelayed(this, PING_INTERVAL_MS);
    }

    @Override
    public void pause() {
        stop();
    }

    @Override
    public void stop() {
        if (startUptimeMs != 0) {
            long deltaMs = SystemClock.uptimeMillis() - startUptimeMs;
            startUptimeMs = 0;
            // Spans shorter than an interval are credited; each run restamps the start, so spans
            // normally stay under one interval. Start at 1,000, run at 61,000 adds 60,000, stop at
            // 91,000 adds 30,000, giving 90,000.
            if (deltaMs < PING_INTERVAL_MS) {
                addTotal(deltaMs);
            }
        }
        // Removes the pending run so no extra interval is credited after stopping.
        handler.removeCallbacks(this);
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void run() {
        // Cleared before crediting and then restamped by start, so the next span begins now.
        startUptimeMs = 0;

        addTotal(PING_INTERVAL_MS);

        start();
    }
}
