/*
 * Formatting helpers: a relative-age label for a date string parsed with a decoded pattern, a
 * check that a native ad response is an app-download ad with all required fields, and a count
 * formatter using units of ten thousand. The time constants are in seconds, with a month taken as
 * 30 days and a year as 365 days.
 */
package unnamed;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.NativeResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils2 {
    private static final long SECONDS_PER_MINUTE = 60;
    private static final long SECONDS_PER_HOUR = SECONDS_PER_MINUTE * 60;
    private static final long SECONDS_PER_DAY = SECONDS_PER_HOUR * 24;
    /**
     * A month is 30 * 86400 = 2592000 s.
     */
    private static final long SECONDS_PER_MONTH = SECONDS_PER_DAY * 30;
    /**
     * A year is 365 * 86400 = 31536000 s.
     */
    private static final long SECONDS_PER_YEAR = SECONDS_PER_DAY * 365;

    /**
     * 返回其他相对当前时间的时间
     */
    public static String formatRelativeTime(String dateStr) {
        String result = dateStr;
        try {
            // 1、取得目标时间的Date
            SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{},new byte[]{}), Locale.US);
            // Parse errors, or a null dateStr, throw and are caught below, and the input is
            // returned unchanged.
            Date dt = format.parse(dateStr);
            if(dt == null) return dateStr;
            long dtMillisecond = dt.getTime();
            long nowMillisecond = System.currentTimeMillis();
            // 如果目标时间晚于当前时间，直接跳过
            if (nowMillisecond < dtMillisecond) {
                return dateStr;
            }
            // Elapsed seconds pick the first fitting bucket. For example, 90 minutes ago gives
            // 5400 s, which is under 86400, so the label is 5400 / 3600 = 1 hour.
            long duration = (nowMillisecond - dtMillisecond) / 1000;
            if (duration < SECONDS_PER_MINUTE) {
                return StringDecoder.decode(new byte[]{},new byte[]{});
            } else if (duration < SECONDS_PER_HOUR) {
                return ((int) (duration / SECONDS_PER_MINUTE)) + StringDecoder.decode(new byte[]{},new byte[]{});
            } else if (duration < SECONDS_PER_DAY) {
                return ((int) (duration / SECONDS_PER_HOUR)) + StringDecoder.decode(new byte[]{},new byte[]{});
            } else if (duration < SECONDS_PER_MONTH) {
                // For example, 10 days gives 864000 / 86400 = 10 days.
                return ((int) (duration / SECONDS_PER_DAY)) + StringDecoder.decode(new byte[]{},new byte[]{});
            } else if (duration < SECONDS_PER_YEAR) {
                // For example, 40 days gives 3456000 s, which is at least 2592000, so the label is
                // 3456000 / 2592000 = 1 month.
                return ((int) (duration / SECONDS_PER_MONTH)) + StringDecoder.decode(new byte[]{},new byte[]{});
            } else {
                return ((int) (duration / SECONDS_PER_YEAR)) + StringDecoder.decode(new byte[]{},new byte[]{});
            }
        } catch (Throwable ignored) {
        }
        return result;
    }


    public static boolean isAppDownloadAd(NativeResponse response){
        // The action type must equal 2, and the version, publisher, permission link and privacy
        // link must all be non-empty; && stops at the first failed check.
        boolean isAd = response.getAdActionType() == 2;
        isAd = isAd && !TextUtils.isEmpty(response.getAppVersion());
        isAd = isAd && !TextUtils.isEmpty(response.getPublisher());
        isAd = isAd && !TextUtils.isEmpty(response.getAppPermissionLink());
        isAd = isAd && !TextUtils.isEmpty(response.getAppPrivacyLink());

        return isAd;
    }

    /**
     * 将整数转换为易读字符串
     *
     */
    public static String formatCount(int count){
        StringBuilder text = new StringBuilder(StringDecoder.decode(new byte[]{},new byte[]{}));
        // Negative counts display as 0 after the prefix.
        if (count < 0){
            text.append(0);
        }
        else if (count < 10000) {
            text.append(count);
        }
        else {
            // Counts of 10000 or more show whole ten-thousands plus one thousands digit,
            // truncated. For example, 123456 gives 12 with remainder 3456, so 3 is appended after
            // the separator; 10000 gives remainder 0, so it shows as 1 with no separator.
            text.append(count/10000);
            int suffix = count % 10000;
            if (suffix > 0){
                text.append(StringDecoder.decode(new byte[]{},new byte[]{}));
                text.append(suffix/1000);
            }
            // The unit suffix is appended only for counts of 10000 or more.
            text.append(StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return text.toString();
    }

}
