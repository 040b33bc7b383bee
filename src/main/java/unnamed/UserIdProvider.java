package unnamed;

import com.syvetor.basis.componentprovider.ComponentManager;

/**
 * The signed-in user's id and the time figures kept about the user: when a thing happened, and how many days
 * have passed since.
 */
public final class UserIdProvider {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private UserIdProvider() {
    }

    public static String getUserId() {
        return ComponentManager.Companion.getInstance().getUserProvider().getUserId();
    }

    /** The time in the default date pattern. */
    public static String formatTime(long time) {
        return DateFormats.formatTime(time, null);
    }

    /** Whole days from {@code startTime} to {@code endTime}. */
    public static long calculateDays(long startTime, long endTime) {
        return (endTime - startTime) / DAY_MILLIS;
    }
}
