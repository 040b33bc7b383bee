/*
 * Formats the span between two dates, or a raw millisecond count, as day, hour, minute and second
 * counts joined by decoded separators.
 */
package unnamed;

import java.util.Date;

public class TimeFormatter {
    private TimeFormatter() {
    }

    public static String formatDateDiff(Date date1, Date date2) {
        long diff = date2.getTime() - date1.getTime() ;
        return formatDuration(diff) ;
    }

    public static String formatDuration(long duration) {
        // Each field is the remainder below the next larger unit divided by its own size; 90061000
        // ms gives 1, 1, 1 and 1.
        long day = duration  / (86400000L) ;
        long hour = (duration % (86400000L)) / (3600000L) ;
        long min = (duration % (3600000L)) / (60000L) ;
        long sec = (duration % (60000L)) / 1000 ;

        return day + StringDecoder.decode(new byte[]{}, new byte[]{}) + hour + StringDecoder.decode(new byte[]{}, new byte[]{}) + min + StringDecoder.decode(new byte[]{}, new byte[]{}) + sec + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
