package unnamed;

import com.syvetor.basis.utils.date.DateStyle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats dates in the app's styles, and counts the whole days from one day (yyyy-MM-dd) to another. */
public class DateFormatter {

    public static String format(Date date, DateStyle style) {
        return new SimpleDateFormat(style.getValue(), Locale.getDefault()).format(date);
    }

    public static String formatDate(Date date) {
        return format(date, DateStyle.YYYY_MM_DD);
    }

    /** Days from {@code since} to {@code day}; -1 when either cannot be read. */
    public static int daysBetween(String day, String since) {
        SimpleDateFormat format = new SimpleDateFormat(DateStyle.YYYY_MM_DD.getValue(), Locale.getDefault());
        try {
            return Math.round((format.parse(day).getTime() - format.parse(since).getTime()) / 86400000f);
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }
}
