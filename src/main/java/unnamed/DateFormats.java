/*
 * Formats dates and epoch-millisecond times into strings, and compares times against a date parsed
 * from an encoded constant. Every public method resolves its pattern and locale, then asks the
 * synchronized getDateFormat for a SimpleDateFormat that belongs to the calling thread, so no one
 * format instance is used by two threads. A format that cannot be built, or a formatting
 * IllegalArgumentException, becomes an empty string. A ParseException in the comparisons becomes
 * false.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormats {

    public static final String SECONDARY_PATTERN = StringCipher.decode(new byte[]{},
            new byte[]{});
    public static final String DEFAULT_PATTERN = StringCipher.decode(new byte[]{}, new byte[]{});
    /**
     * Maps a key of the form locale + "|" + pattern to the ThreadLocal that builds formats for it.
     * A plain HashMap is enough here because this private map is only read and written inside the
     * synchronized getDateFormat.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    /**
     * Parses the encoded constant with DEFAULT_PATTERN in the default locale. Answers true only
     * when that parsed instant is strictly earlier than time, given in epoch milliseconds.
     */
    public static boolean isAfterThreshold(long time) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = false;
        try {
            Date parse = getDateFormat(DEFAULT_PATTERN, Locale.getDefault())
                    .parse(StringCipher.decode(new byte[]{}, new byte[]{}));
            // The comparison is strict, so a time equal to the parsed instant gives false.
            if (parse != null && parse.getTime() < time) {
                result = true;
            }
        } catch (ParseException e) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589847552L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847552L) {
            System.out.println(elapsed
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Formats an epoch-millisecond time in the default locale and time zone; for example, time 0
     * renders the epoch as the local clock shows it.
     */
    public static String formatTime(long time, String pattern) {
        long currentTimeMillis = System.currentTimeMillis();
        // TextUtils.isEmpty treats both null and "" as empty, so either one selects
        // DEFAULT_PATTERN.
        SimpleDateFormat format = getDateFormat(TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern, Locale.getDefault());
        String result = "";
        if (format == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589847552L) {
                System.out.println(elapsed
                        + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            // Boxing to Long routes through DateFormat.format(Object), which accepts a Number as
            // milliseconds since the epoch.
            result = format.format(Long.valueOf(time));
        } catch (IllegalArgumentException e) {
            // an unformattable value yields an empty string
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847552L) {
            System.out.println(elapsed
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns a per-thread cached format for the pattern and locale, or null if the pattern is invalid.
     */
    private static synchronized SimpleDateFormat getDateFormat(final String pattern, final Locale locale) {
        long currentTimeMillis = System.currentTimeMillis();
        // Joins the locale's toString with the pattern; for example, Locale.US with "yyyy-MM-dd"
        // gives "en_US|yyyy-MM-dd". A null locale yields a separate "null|..." entry, even though
        // it formats with the default locale.
        String cacheKey = locale + "|" + pattern;
        ThreadLocal<SimpleDateFormat> threadLocal = formatCache.get(cacheKey);
        if (threadLocal == null) {
            // Each thread that calls get() on this ThreadLocal runs initialValue once and keeps
            // its own SimpleDateFormat. The pattern and locale captured here stay fixed for the
            // cache entry.
            threadLocal = new ThreadLocal() {
                @Override
                public Object initialValue() {
                    long currentTimeMillis = System.currentTimeMillis();
                    SimpleDateFormat newFormat = newFormat();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1708589847551L) {
                        System.out.println(elapsed + StringCipher.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return newFormat;
                }

                public SimpleDateFormat newFormat() {
                    long currentTimeMillis = System.currentTimeMillis();
                    SimpleDateFormat simpleDateFormat = null;
                    try {
                        // A null locale falls back to whatever Locale.getDefault() is when a
                        // thread first builds its format.
                        simpleDateFormat = locale == null ? new SimpleDateFormat(pattern, Locale.getDefault()) : new SimpleDateFormat(pattern, locale);
                    } catch (Exception e) {
                        // an invalid pattern leaves the format null
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1708589847551L) {
                        System.out.println(elapsed + StringCipher.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return simpleDateFormat;
                }
            };
            // This get() builds the current thread's format at once, and the ThreadLocal is stored
            // only if that build succeeded. So an invalid pattern is never cached: it is retried,
            // and fails again, on every call.
            if (threadLocal.get() != null) {
                formatCache.put(cacheKey, threadLocal);
            }
        }
        // On a cache hit, a thread that has not used this entry before builds its own format here.
        // Because the method is synchronized, lookups and these first builds run one caller at a
        // time.
        SimpleDateFormat format = threadLocal.get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847552L) {
            System.out.println(elapsed
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return format;
    }

    /**
     * Delegates to the three-argument overload with the default locale.
     */
    public static String formatDate(Date date, String pattern) {
        long currentTimeMillis = System.currentTimeMillis();
        String result = formatDate(date, pattern, Locale.getDefault());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847552L) {
            System.out.println(elapsed
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns "" when the pattern cannot build a format or the date cannot be formatted. A null or
     * empty pattern falls back to DEFAULT_PATTERN.
     */
    public static String formatDate(Date date, String pattern, Locale locale) {
        long currentTimeMillis = System.currentTimeMillis();
        String resolvedPattern = TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern;
        String result = "";
        SimpleDateFormat format = getDateFormat(resolvedPattern, locale);
        if (format == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589847552L) {
                System.out.println(elapsed
                        + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            result = format.format(date);
        } catch (IllegalArgumentException e) {
            // an unformattable value yields an empty string
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847552L) {
            System.out.println(elapsed
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Uses DEFAULT_PATTERN in the default locale, through the two-argument formatDate.
     */
    public static String formatDefault(Date date) {
        long currentTimeMillis = System.currentTimeMillis();
        String result = formatDate(date, DEFAULT_PATTERN);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847552L) {
            System.out.println(elapsed
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Uses DEFAULT_PATTERN with the given locale; a null locale formats with the default locale
     * but is cached under its own key.
     */
    public static String formatDefault(Date date, Locale locale) {
        long currentTimeMillis = System.currentTimeMillis();
        String result = formatDate(date, DEFAULT_PATTERN, locale);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847552L) {
            System.out.println(elapsed
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Applies the same parsed constant and the same strict comparison as isAfterThreshold(long),
     * but takes a Date instead of epoch milliseconds. A ParseException gives false.
     */
    public static boolean isAfterThreshold(Date date) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean after;
        try {
            after = date.after(getDateFormat(DEFAULT_PATTERN, Locale.getDefault())
                    .parse(StringCipher.decode(new byte[]{}, new byte[]{})));
        } catch (ParseException e) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589847552L) {
                System.out.println(elapsed
                        + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847552L) {
            System.out.println(elapsed
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return after;
    }
}
