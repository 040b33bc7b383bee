/*
 * Estimates server time by storing a server timestamp together with the elapsed-realtime reading
 * at that moment, then adding the time elapsed since; before setServerTime is called,
 * getServerTime returns the device wall clock.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class TimeSync {

    private static long serverTime = Integer.MIN_VALUE;
    private static long elapsedAtSync = Integer.MIN_VALUE;

    private static final long dayMillis = TimeUnit.DAYS.toMillis(1);
    private static final long hourMillis = TimeUnit.HOURS.toMillis(1);

    public static boolean isSameRoundedDay(long timeA, long timeB) {
        long startA = (timeA / dayMillis) * dayMillis;
        long startB = (timeB / dayMillis) * dayMillis;
        // Times at or after 16:00 UTC count toward the next day, so 20:00 UTC one day and 09:00
        // UTC the next compare equal.
        if (((timeA % dayMillis) / hourMillis) >= 16) startA += dayMillis;
        if (((timeB % dayMillis) / hourMillis) >= 16) startB += dayMillis;
        return startA == startB;
    }

    public static void setServerTime(long time) {
        serverTime = time;
        elapsedAtSync = SystemClock.elapsedRealtime();
    }

    public static long getServerTime() {
        if (serverTime == Integer.MIN_VALUE || elapsedAtSync == Integer.MIN_VALUE) {
            return System.currentTimeMillis();
        }
        long delta = SystemClock.elapsedRealtime() - elapsedAtSync;
        return serverTime + delta;
    }
}
