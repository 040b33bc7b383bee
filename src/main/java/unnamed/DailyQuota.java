/*
 * Keeps a boolean flag, an int counter, an int interval in seconds and millisecond timestamps in a
 * LocalStore2 that each call opens anew, with every key and store name decoded at the call site.
 * The static methods read or write these values, or derive from them: hours since a stored time,
 * whether the counter is used up, and a daily reset of the flag. setDailyFlag and checkDailyReset
 * chain into other methods here, and decrementCount works through getCount and setCounter. Every
 * method also times its own body and prints the elapsed milliseconds with a decoded suffix when a
 * fixed threshold is passed; this never changes a return value.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;

public class DailyQuota {
    /**
     * Returns the stored flag, or false when loadBooleanOr finds nothing, since false is passed as
     * its default.
     */
    public static boolean isFlagSet(Context ctx) {
// Start of the timing wrapper; it is the same in every method, only the threshold differs by one
// in a few of them.
long start = System.currentTimeMillis();

boolean ret = new LocalStore2(ctx, StringDecoder.decode(new byte[] {}, new byte[] {})).loadBooleanOr(StringDecoder.decode(new byte[] {}, new byte[] {}),false);
long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1708589847462L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return ret;
    }

    /**
     * Overwrites the stored long with the current time in epoch milliseconds, on every call.
     */
    public static void markTimestamp(Context ctx) {
long start = System.currentTimeMillis();

new LocalStore2(ctx, StringDecoder.decode(new byte[] {}, new byte[] {})).saveLong(StringDecoder.decode(new byte[] {}, new byte[] {}), System.currentTimeMillis());
long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1708589847462L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
    }

    public static void touchTimestamp(Context ctx) {
long start = System.currentTimeMillis();

new LocalStore2(ctx, StringDecoder.decode(new byte[] {}, new byte[] {})).saveLong(StringDecoder.decode(new byte[] {}, new byte[] {}), System.currentTimeMillis());
long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1708589847462L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
    }

    /**
     * Stores q unchanged, with no bounds check, so negative values are kept as they are.
     */
    public static void setCounter(Context ctx, int q) {
long start = System.currentTimeMillis();

new LocalStore2(ctx, StringDecoder.decode(new byte[] {}, new byte[] {})).saveInt(StringDecoder.decode(new byte[] {}, new byte[] {}), q);
long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1708589847462L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
    }

    public static int getCount(Context ctx) {
long start = System.currentTimeMillis();

int ret = new LocalStore2(ctx, StringDecoder.decode(new byte[] {}, new byte[] {})).loadInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1708589847462L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return ret;
    }

    /**
     * Reads through getCount and writes through setCounter, with no lower limit: 3 becomes 2, and
     * 0 becomes -1.
     */
    public static void decrementCount(Context ctx) {
long start = System.currentTimeMillis();

setCounter(ctx, getCount(ctx) - 1);
long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1708589847463L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
    }

    public static long getStoredTimestamp(Context ctx) {
long start = System.currentTimeMillis();

long ret = new LocalStore2(ctx, StringDecoder.decode(new byte[] {}, new byte[] {})).loadLong(StringDecoder.decode(new byte[] {}, new byte[] {}));
long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1708589847462L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return ret;
    }

    /**
     * Uses <= 0 rather than == 0, so a counter driven negative by repeated decrementCount calls
     * still counts as used up.
     */
    public static boolean isCountZero(Context ctx) {
long start = System.currentTimeMillis();

boolean ret = getCount(ctx) <= 0;
long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1708589847463L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return ret;
    }

    public static long getLastTimestamp(Context ctx) {
long start = System.currentTimeMillis();

long stored = new LocalStore2(ctx, StringDecoder.decode(new byte[] {}, new byte[] {})).loadLong(StringDecoder.decode(new byte[] {}, new byte[] {}));
long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1708589847462L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return stored;
    }

    /**
     * Saves the flag first, then calls touchTimestamp, so every flag write, including a reset,
     * also records the current time.
     */
    public static void setDailyFlag(Context ctx, boolean value) {
long start = System.currentTimeMillis();

new LocalStore2(ctx, StringDecoder.decode(new byte[] {}, new byte[] {})).saveBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), value);
touchTimestamp(ctx);
long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1708589847462L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
    }

    public static void refreshTimestamp(Context ctx) {
long start = System.currentTimeMillis();

new LocalStore2(ctx, StringDecoder.decode(new byte[] {}, new byte[] {})).saveLong(StringDecoder.decode(new byte[] {}, new byte[] {}), System.currentTimeMillis());
long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1708589847462L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
    }

    /**
     * Writes the current time only when the loaded value is <= 0, so repeated calls keep the first
     * positive timestamp.
     */
    public static void initTimestampIfMissing(Context ctx) {
long start = System.currentTimeMillis();

LocalStore2 ps = new LocalStore2(ctx, StringDecoder.decode(new byte[] {}, new byte[] {}));
if (ps.loadLong(StringDecoder.decode(new byte[] {}, new byte[] {})) <= 0) {
ps.saveLong(StringDecoder.decode(new byte[] {}, new byte[] {}), System.currentTimeMillis());
}
long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1708589847462L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
    }

    public static long getNonNegativeTimestamp(Context ctx) {
long start = System.currentTimeMillis();

// Math.max turns a negative stored value into 0, which getHoursSince then treats as having no
// timestamp.
long ret = Math.max(new LocalStore2(ctx, StringDecoder.decode(new byte[] {}, new byte[] {})).loadLong(StringDecoder.decode(new byte[] {}, new byte[] {})), 0);
long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1708589847462L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return ret;
    }

    public static int getHoursSince(Context ctx) {
long start = System.currentTimeMillis();

long stored = getNonNegativeTimestamp(ctx);
// After the clamp only 0 can reach this branch, and the result is 0 hours.
if (stored <= 0) {
long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1708589847462L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return 0;
}
// Integer division truncates at each step: a timestamp 5,399,000 ms old gives 5399 s, then 1 hour.
// A stored time in the future gives a negative result.
int res = (int) ((System.currentTimeMillis() - stored) / 1000 / 3600);
long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1708589847462L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return res;
    }

    /**
     * Returns the stored interval in seconds. Zero or a negative value, not only a missing one,
     * falls back to 86400.
     */
    public static int getIntervalSeconds(Context ctx) {
long start = System.currentTimeMillis();

LocalStore2 ps = new LocalStore2(ctx, StringDecoder.decode(new byte[] {}, new byte[] {}));
int val = ps.loadInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
// Fall back to one day when nothing is stored
if (val <= 0) val = 24 * 60 * 60;
long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1708589847462L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return val;
    }

    /**
     * Same read as getLastTimestamp, with no clamping, unlike getNonNegativeTimestamp.
     */
    public static long getTimestampRaw(Context ctx) {
long start = System.currentTimeMillis();

LocalStore2 ps = new LocalStore2(ctx, StringDecoder.decode(new byte[] {}, new byte[] {}));
long stored = ps.loadLong(StringDecoder.decode(new byte[] {}, new byte[] {}));
long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1708589847462L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return stored;
    }

    /**
     * Same shape as setCounter: stores val unchanged under the key decoded here.
     */
    public static void setCounterValue(Context ctx, int val) {
long start = System.currentTimeMillis();

LocalStore2 ps = new LocalStore2(ctx, StringDecoder.decode(new byte[] {}, new byte[] {}));
ps.saveInt(StringDecoder.decode(new byte[] {}, new byte[] {}), val);
long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1708589847462L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
    }

    // Clears the daily flag when no timestamp is stored or it lies on another day
    public static void checkDailyReset(Context ctx) {
long start = System.currentTimeMillis();

long last = getLastTimestamp(ctx);
// A timestamp <= 0 counts as no record, so the flag is cleared, and through setDailyFlag the
// current time is written too.
if (last <= 0) {
setDailyFlag(ctx, false);
long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1708589847463L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return;
}
try {
// The pattern is decoded at run time. SimpleDateFormat(String) formats in the default locale and
// time zone, so both times below are compared in that zone.
SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[] {}, new byte[] {}));
String prevDay = sdf.format(last);
String todayDay = sdf.format(System.currentTimeMillis());
// The flag is cleared, and the time refreshed, only when the formatted strings differ. Equal
// strings leave both stored values untouched.
if (!prevDay.equals(todayDay)) {
setDailyFlag(ctx, false);
}
} catch (Exception ignored) {
}
long elapsed = System.currentTimeMillis() - start;
if (elapsed > 1708589847463L) {
System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
    }
}
