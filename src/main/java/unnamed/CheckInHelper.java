/*
 * Decides whether this device may claim a check-in reward, using values kept in the settings
 * preferences. recordCheckIn reads a day marker, a running count, a reference date string and a
 * JSON list of records. It picks the record whose suffix matches the last character of the device
 * identifier, can advance and save the marker and count, and then passes the record's two modes
 * with the marker and count to canClaimReward, a pure lookup over four ints. A missing stored
 * value, parse failure, unmatched suffix, failed date comparison or exception gives false.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.Date;
import java.util.List;

public class CheckInHelper {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * With shouldRecord false the stored marker and count are only read and evaluated. With true
     * they are updated and written back before the evaluation.
     */
    public static boolean recordCheckIn(boolean shouldRecord) {
        int currentDayCount;
        String dateStr = "";
        int latestDay = -1;
        String monthRecordsStr = "";

        // The same prefs object is read here and written later. The -1 and "" defaults act as "not
        // set" markers for the check below.
        PreferenceHelper prefs = PreferenceHelper.getSettingsPrefs(AppHelper.getApplication());
        latestDay = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        currentDayCount = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        dateStr = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        monthRecordsStr = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        // Debug messages; the built strings are not used.
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        String confirmStr = StringDecoder.decode(new byte[]{},
                new byte[]{}) + latestDay +
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + currentDayCount +
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + dateStr;

        StringDecoder.decode(new byte[]{},
                new byte[]{});
        String recordStr = StringDecoder.decode(new byte[]{},
                new byte[]{}) + monthRecordsStr;

        // All four stored values must be present, otherwise the method returns false before
        // anything is parsed or written.
        if (TextUtils.isEmpty(dateStr) || latestDay == -1 || currentDayCount == -1 || TextUtils.isEmpty(monthRecordsStr)) {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            return false;
        }

        try {
            // Malformed JSON throws and lands in the catch below; the null check covers input that
            // parses to no list.
            List<DayRecord> dayRecords = JSON.parseArray(monthRecordsStr, DayRecord.class);
            if (dayRecords == null) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                return false;
            }

            String deviceId = DeviceInfoCollector.getDeviceIdentifier(AppHelper.getApplication());
            // An empty identifier would make the substring call below throw, so it is rejected
            // here.
            if (TextUtils.isEmpty(deviceId)) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                return false;
            }

            // The record is picked by the last character of the device identifier.
            String lastChar = deviceId.substring(deviceId.length() - 1);
            Integer dayMode = null;
            Integer countMode = null;
            // Only the first record with a matching suffix is used; later duplicates are ignored.
            for (DayRecord record : dayRecords) {
                if (lastChar.equals(record.suffix)) {
                    dayMode = record.dayMode;
                    countMode = record.countMode;
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String recordLog = StringDecoder.decode(new byte[]{},
                            new byte[]{}) + record.suffix +
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + dayMode +
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + countMode;
                    break;
                }
            }

            // This fails both when no suffix matched and when the matched record has a null mode.
            // The non-null values are unboxed at the canClaimReward call.
            if (dayMode == null || countMode == null) {
                return false;
            }

            String today = DateFormatter.formatDate(new Date());
            int dayDiff = DateFormatter.daysBetween(today, dateStr);
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String diffLog = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + today +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + dateStr +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + dayDiff;

            // A -1 from daysBetween is treated as a failed comparison, so nothing is recorded.
            if (dayDiff == -1) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                return false;
            }

            boolean canSign = false;
            if (shouldRecord) {
                // The count grows only while the stored marker still equals dayDiff + 1. For
                // example, marker 3 with dayDiff 2 turns count 4 into 5; with dayDiff 3 the marker
                // becomes 4 and the count restarts at 1.
                if (latestDay == dayDiff + 1) {
                    currentDayCount += 1;
                } else {
                    latestDay = dayDiff + 1;
                    currentDayCount = 1;
                    // The marker is written only when it changes; the count is written on both
                    // paths on the next line.
                    prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), latestDay);
                }
                prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), currentDayCount);
                // Runs only after both puts, so a recording call never skips it.
                prefs.commit2();
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String countLog = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + currentDayCount +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + latestDay;
            }

            // When shouldRecord is false, the stored marker and count reach here unchanged.
            canSign = canClaimReward(dayMode, countMode, latestDay, currentDayCount);
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String countLog = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + canSign;
            return canSign;

        } catch (Exception e) {
            // Any runtime failure, including one thrown after the preferences were committed,
            // reports false.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The parameter names do not match the callers' data: the first argument is the record's
     * dayMode, the second its countMode, the third the day marker and the fourth the count. Mode 0
     * requires its value to be greater than 1, mode 1 requires exactly 1, and mode 2 places no
     * condition. For example, dayMode 1, countMode 0, marker 1 and count 3 give true.
     */
    public static boolean canClaimReward(int today, int divLevel, int latestDiff, int diff) {
        boolean z = false;
        if (today == 0 && divLevel == 0) {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            // Both values must exceed 1; marker 2 with count 1 gives false.
            return latestDiff > 1 && diff > 1;
        } else if (today == 0 && divLevel == 1) {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            return latestDiff > 1 && diff == 1;
        } else if (today == 0 && divLevel == 2) {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            return latestDiff > 1;
        } else if (today == 1 && divLevel == 0) {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            return latestDiff == 1 && diff > 1;
        } else if (today == 1 && divLevel == 1) {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            return latestDiff == 1 && diff == 1;
        } else if (today == 1 && divLevel == 2) {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            return latestDiff == 1;
        } else if (today == 2 && divLevel == 0) {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            // Only the count is checked here, so any marker passes.
            return diff > 1;
        } else if (today == 2 && divLevel == 1) {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            return diff == 1;
        } else if (today == 2 && divLevel == 2) {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            // With both modes at 2, the result is true whatever the marker and count are.
            return true;
        }
        // Any mode outside 0 to 2 reaches this line and is refused.
        return false;
    }
}
