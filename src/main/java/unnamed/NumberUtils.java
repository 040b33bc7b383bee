/*
 * Provides static numeric helpers: three String.format wrappers driven by decoded format strings,
 * a byte-size formatter that scales by 1024, a digits-only check, an array maximum, and half-up
 * rounding to one decimal place. The methods share no state. Each one repeats the same
 * elapsed-time print before returning.
 */
package unnamed;

import java.math.BigDecimal;

public class NumberUtils {
    /**
     * String.format uses the default locale, so the decimal separator and digits can vary with
     * device settings.
     */
    public static String formatValue(double value) {
        long startTimeMillis = System.currentTimeMillis();
        String formatted = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847464L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatted;
    }

    /**
     * Divides by 1024 until the next quotient drops below 1 and formats the current one. For
     * example, 1536 with decimalPlaces 2 gives kb 1.5 and mb under 1, producing 1.50 plus a
     * suffix. The scale argument 4 is BigDecimal.ROUND_HALF_UP.
     */
    public static String formatBytes(double value, int decimalPlaces) {
        long startTimeMillis = System.currentTimeMillis();
        double kb = value / 1024.0;
        // Values under 1024, including zero and negatives, skip rounding and keep Double's own
        // text. So 512 becomes 512.0 plus a suffix, and decimalPlaces is ignored.
        if (kb < 1.0) {
            String formatted = value + StringDecoder.decode(new byte[]{}, new byte[]{});
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - startTimeMillis > 1708589847464L) {
                System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return formatted;
        }
        double mb = kb / 1024.0;
        if (mb < 1.0) {
            // Going through Double.toString rounds the shortest decimal form of kb rather than its
            // exact binary value.
            String formatted = new BigDecimal(Double.toString(kb)).setScale(decimalPlaces, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - startTimeMillis > 1708589847464L) {
                System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return formatted;
        }
        double gb = mb / 1024.0;
        if (gb < 1.0) {
            String formatted = new BigDecimal(Double.toString(mb)).setScale(decimalPlaces, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - startTimeMillis > 1708589847464L) {
                System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return formatted;
        }
        double tb = gb / 1024.0;
        if (tb < 1.0) {
            String formatted = new BigDecimal(Double.toString(gb)).setScale(decimalPlaces, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - startTimeMillis > 1708589847464L) {
                System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return formatted;
        }
        // This last branch builds the BigDecimal from the double itself, so it rounds the exact
        // binary value. A NaN or infinite input reaches here because every earlier comparison with
        // it is false, and new BigDecimal then throws NumberFormatException.
        String formatted = new BigDecimal(tb).setScale(decimalPlaces, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847464L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatted;
    }

    /**
     * Returns false for null. An empty string returns true because the loop never runs, while a
     * sign or decimal point, as in -1 or 1.5, makes it false.
     */
    public static boolean isNumeric(String str) {
        long startTimeMillis = System.currentTimeMillis();
        if (str == null) {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - startTimeMillis > 1708589847464L) {
                System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit accepts any Unicode decimal digit, not only 0 to 9, and length is
            // unbounded, so a passing string may still be too long to fit an int.
            if (!Character.isDigit(str.charAt(i))) {
                long currentTimeMillis3 = System.currentTimeMillis();
                if (currentTimeMillis3 - startTimeMillis > 1708589847464L) {
                    System.out.println(currentTimeMillis3 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long currentTimeMillis4 = System.currentTimeMillis();
        if (currentTimeMillis4 - startTimeMillis > 1708589847464L) {
            System.out.println(currentTimeMillis4 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public static String formatNumber(double value) {
        long startTimeMillis = System.currentTimeMillis();
        String formatted = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847464L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatted;
    }

    public static String formatDecimal(double value) {
        long startTimeMillis = System.currentTimeMillis();
        String formatted = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847464L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatted;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException on an empty array and NullPointerException on null.
     * For {3, 9, 2}, max starts at 3, the first element is compared with itself, and 9 is
     * returned.
     */
    public static int maxInt(int[] numbers) {
        long startTimeMillis = System.currentTimeMillis();
        int max = numbers[0];
        for (int number : numbers) {
            if (number > max) {
                max = number;
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847464L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    public static double roundOneDecimal(double value) {
        long startTimeMillis = System.currentTimeMillis();
        // new BigDecimal(value) keeps the exact binary value before half-up rounding. So 0.25
        // becomes 0.3, but 0.15, stored just below 0.15, becomes 0.1. NaN or infinity throws
        // NumberFormatException.
        double rounded = new BigDecimal(value).setScale(1, 4).doubleValue();
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847465L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rounded;
    }
}
