/*
 * Static helpers for number formatting, digit counting, null-tolerant equality, emptiness checks,
 * quiet closing and range clamping. Each method stands alone and none keeps state, so they can be
 * called in any order.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.util.Locale;

public class CommonUtils {
    /**
     * Formats with the Chinese locale, so the output does not change with the device's default
     * locale.
     */
    public static String formatFloat(float floatNum) {
        // 使用String的format()方法对简单数据进行格式化
        return String.format(Locale.CHINESE, StringDecoder.decode(new byte[]{}, new byte[]{}), floatNum);
    }

    /**
     * Counts decimal digits as floor(log10(value)) + 1. For 345, log10 is about 2.54, plus one is
     * 3.54, and the cast gives 3. Zero and negative values return 0, so zero counts as having no
     * digits.
     */
    public static int countDigits(int value) {
        if (value <= 0) {
            return 0;
        }
        return (int) (Math.log10(value) + 1);
    }
    /**
     * Long overload with the same log10 rule, and the same 0 result for values of zero or below.
     */
    public static int countDigits(long value) {
        if (value <= 0) {
            return 0;
        }
        return (int) (Math.log10(value) + 1);
    }
    /**
     * When num has more digits than maxDigits, the result is maxDigits copies of one decoded piece
     * followed by a decoded suffix, in place of the number. For example, 1234 with maxDigits 3 has
     * 4 > 3 digits, so the loop appends the piece three times. Negative numbers count as 0 digits
     * and so always print in full.
     */
    public static String formatWithLimit(int num, int maxDigits) {
        if (countDigits(num) > maxDigits) {
            StringBuilder sb = new StringBuilder();
            for(int i=1;i<=maxDigits;i++) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return sb.toString();
        }else {
            return String.valueOf(num);
        }
    }

    public static String formatDouble(double num) {
        // 使用String的format()方法对简单数据进行格式化
        return String.format(Locale.CHINESE, StringDecoder.decode(new byte[]{}, new byte[]{}), num);
    }

    /**
     * 调用object的equals
     */
    public static boolean objectsEqual(Object a, Object b){
        // The identity check covers both-null and same-instance; otherwise a must be non-null and
        // its own equals decides.
        return a == b || (a != null && a.equals(b));
    }

    /**
     * 安静的关闭Closeable,不用try//catch
     */
    public static void closeQuietly(Closeable closeable) {
        // A null argument does nothing, and an IOException from close is printed and swallowed.
        try {
            if (null != closeable) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isEmpty(@Nullable CharSequence pCharSequence) {
        return null == pCharSequence || 0 == pCharSequence.length();
    }

    /**
     * The lower bound is tested first, so with minValue above maxValue the outcome depends on the
     * value: clamp(5, 10, 0) gives 10, while clamp(15, 10, 0) gives 0.
     */
    public static float clamp(float value, float minValue, float maxValue) {
        if (value < minValue) {
            return minValue;
        } else if (value > maxValue) {
            return maxValue;
        } else {
            return value;
        }
    }

    public static int clamp(int value, int minValue, int maxValue) {
        if (value < minValue) {
            return minValue;
        } else if (value > maxValue) {
            return maxValue;
        } else {
            return value;
        }
    }
}
