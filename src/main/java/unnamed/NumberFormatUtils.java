/*
 * Static helpers that turn numbers into display strings and check numeric input. Three formatters
 * hand the value to String.format with a pattern from StringDecoder.decode. formatBytes divides by
 * 1024 one step at a time and rounds in the first unit whose value is below 1024, using BigDecimal
 * half-up rounding. The remaining helpers check for digits, find an array maximum and round to one
 * decimal place, and none of them share state.
 */
package unnamed;

import java.math.BigDecimal;

public class NumberFormatUtils {
    public static String formatDecimal(double value) {
        return String.format(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                value
        );
    }

    /**
     * Each step divides by 1024 and returns at the first quotient below 1. For example, 1536 bytes
     * gives 1.5 kilobytes and 0.0015 megabytes, so with scale 2 the result is "1.50" plus the
     * decoded suffix. Values of 1024 gigabytes or more fall through to the final return.
     */
    public static String formatBytes(double bytes, int scale) {
        double kilobytes = bytes / 1024.0;
        if (kilobytes < 1.0) {
            // Values below 1024 are not rounded and are concatenated as a double, so 512 becomes
            // "512.0" plus the suffix.
            return bytes + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double megabytes = kilobytes / 1024.0;
        if (megabytes < 1.0) {
            // Double.toString gives the shortest decimal form, so rounding works on the printed
            // value rather than the full binary expansion.
            return new BigDecimal(Double.toString(kilobytes))
                    .setScale(scale, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double gigabytes = megabytes / 1024.0;
        if (gigabytes < 1.0) {
            return new BigDecimal(Double.toString(megabytes))
                    .setScale(scale, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double terabytes = gigabytes / 1024.0;
        if (terabytes < 1.0) {
            return new BigDecimal(Double.toString(gigabytes))
                    .setScale(scale, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return new BigDecimal(terabytes)
                .setScale(scale, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});

    }

    /**
     * An empty string has nothing to reject and returns true. Character.isDigit accepts any
     * Unicode decimal digit, not only 0 to 9.
     */
    public static boolean isAllDigits(String input) {
        if (input == null) {
            return false;
        }

        int index = 0;

        while (index < input.length()) {
            if (!Character.isDigit(input.charAt(index))) {
                return false;
            }
            index++;
        }

        return true;
    }

    public static String formatFixed(double value) {
        return String.format(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                value
        );
    }

    public static String formatRounded(double value) {
        return String.format(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                value
        );
    }

    /**
     * Starting from values[0] rather than zero keeps all-negative input correct, so {-5, -2}
     * yields -2. An empty array throws ArrayIndexOutOfBoundsException.
     */
    public static int maxOf(int[] values) {
        int max = values[0];

        for (int value : values) {
            if (value > max) {
                max = value;
            }
        }

        return max;
    }

    public static double roundToOneDecimal(double value) {
        // new BigDecimal(double) takes the exact binary value before rounding half up, so 0.25
        // gives 0.3 and 2.44 gives 2.4.
        return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
