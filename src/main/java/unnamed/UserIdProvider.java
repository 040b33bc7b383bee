package unnamed;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.date.DateStyle;

import java.util.Date;

/** The signed-in user's id for reports, and the time helpers the reports put beside it. */
public class UserIdProvider {

    public static String getUserId() {
        return ComponentManager.Companion.getInstance().getUserProvider().getUserId();
    }

    public static String formatTime(long timeMillis) {
        return DateFormatter.format(new Date(timeMillis), DateStyle.YYYY_MM_DD_HH_MM_SS);
    }

    /** Calendar days from the day of {@code fromMillis} to the day of {@code toMillis}. */
    public static long calculateDays(long fromMillis, long toMillis) {
        return DateFormatter.daysBetween(DateFormatter.formatDate(new Date(toMillis)), DateFormatter.formatDate(new Date(fromMillis)));
    }
}
