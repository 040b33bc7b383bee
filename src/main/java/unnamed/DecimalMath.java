/*
 * Wraps double and string arithmetic in BigDecimal so sums, differences, products and quotients
 * avoid binary floating-point artifacts, then returns a double, String or BigDecimal result.
 * Double inputs go through Double.toString first, so each value is taken as its shortest decimal
 * form rather than its exact binary expansion. Methods that take a scale reject negative values
 * and round HALF_UP, while the unscaled string and BigDecimal methods keep the exact scale that
 * BigDecimal produces. The formatting helpers apply a DecimalFormat pattern, and the random
 * helpers draw integers from an inclusive range with Math.random.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DecimalMath {

    /**
     * Scale used by divideDefault; divideStringsDefault passes the literal 10 instead, so changing
     * this field does not change that method.
     */
    private static final int defaultScale = 10;

    /**
     * 相加，返回double
     */
    public static double add2(double d1, double d2) {
        // Double.toString gives the shortest decimal string, e.g. 0.1 becomes "0.1", so 0.1 + 0.2
        // adds exactly to 0.3 instead of 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 相减，返回double
     */
    public static double subtract2(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 相乘，返回double
     */
    public static double multiplyDouble(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 相乘后四舍五入，返回double
     */
    public static double multiplyRound(double d1, double d2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        // The exact product is turned back into a double before round re-parses it, so rounding
        // acts on that double's decimal string, e.g. 2.675 * 1 at scale 2 gives 2.68 because the
        // string is "2.675".
        return round(b1.multiply(b2).doubleValue(), scale);
    }

    /**
     * 相除，返回double
     */
    public static double divideDoubles(double d1, double d2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        // An explicit scale and rounding mode are needed because BigDecimal.divide without them
        // throws ArithmeticException for non-terminating quotients such as 1 / 3; a zero divisor
        // still throws ArithmeticException.
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 相除，返回double
     */
    public static double divideDefault(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.divide(b2, defaultScale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 四舍五入
     */
    public static double round(double d, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b = new BigDecimal(Double.toString(d));
        // HALF_UP rounds ties away from zero, e.g. 1.25 at scale 1 gives 1.3 and -1.25 gives -1.3.
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 比较 s1 > s2 过程中不会使用double类型精度不够
     *
     * @param s1 参数1
     * @param s2 参数2
     * @return 比较结果
     */
    public static boolean isGreater(String s1, String s2) {
        BigDecimal b1 = new BigDecimal(s1);
        BigDecimal b2 = new BigDecimal(s2);
        // compareTo ignores scale, so "1.0" against "1.00" is equal and returns false; a
        // non-numeric string throws NumberFormatException.
        return b1.compareTo(b2) > 0;
    }

    /**
     * 相加两个数字字符串并格式化
     *
     * @param s1 数字字符串
     * @param s2 数字字符串
     * @return 相加结果字符串
     */
    public static String addFormatted(String s1, String s2) {
        BigDecimal b1 = new BigDecimal(s1);
        BigDecimal b2 = new BigDecimal(s2);
        // The exact sum is converted to double before formatting, so digits beyond double
        // precision are lost at this step.
        return new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(b1.add(b2).doubleValue());
    }

    /**
     * 两个数字字符串相减
     */
    public static BigDecimal subtractBig(String s1, String s2) {
        BigDecimal b1 = new BigDecimal(s1);
        BigDecimal b2 = new BigDecimal(s2);
        return b1.subtract(b2);
    }

    /**
     * int 快速获取0到max之间的任意随机数
     */
    public static int randomUpTo(int max) {
        return randomInRange(0, max);
    }

    /**
     * int 获取[min, max]之间的任意随机数
     */
    public static int randomInRange(int min, int max) {
        // Math.random is in [0, 1), so scaling by the range width plus one and truncating spreads
        // results over the whole range, e.g. min 2 and max 4 give 2, 3 or 4; equal bounds return
        // max directly.
        return max == min ? max : (int) (Math.random() * (max - min + 1) + min);
    }

    /**
     * 使用默认格式化格式化double类型数字
     *
     * @return 格式化后的数值字符串
     */
    public static String formatNumber(double num) {
        return formatDecimal(num);
    }

    /**
     * 将数字转为简短形式
     */
    public static String formatCountShort(long i) {
        // Zero and negative counts return a fixed decoded string instead of a number.
        if (i <= 0) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (i < 10000) {
            return String.valueOf(i);
        }

        // Counts of 10000 and above are shown in units of 10000 with one decimal place plus a
        // decoded suffix, e.g. 123456 becomes 12.3 and 10000 becomes 1.0, since v is printed as a
        // double.
        BigDecimal b = new BigDecimal(i / 10000.0);
        double v = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        return v + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 使用默认格式化格式化double类型数字
     *
     * @return 格式化后的数值字符串
     */
    public static String formatDecimal(double num) {
        DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return decimalFormat.format(num);
    }

    /**
     * 移除两个字符串表示的浮点数相乘时计算机精度误差
     *
     * @param s1    string 1
     * @param s2    string 2
     * @param scale 小数位数
     * @return 相乘后的数字字符串
     */
    public static String multiplyScaled(String s1, String s2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // setScale pads or rounds the exact product, e.g. "1.5" times "2" at scale 2 gives "3.00".
        return new BigDecimal(s1).multiply(new BigDecimal(s2)).setScale(scale, RoundingMode.HALF_UP).toString();
    }

    public static String setScaleString(String s1, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return new BigDecimal(s1).setScale(scale, RoundingMode.HALF_UP).toString();
    }

    /**
     * 移除两个字符串表示的浮点数相除时计算机精度误差
     */
    public static String divideStrings(String s1, String s2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // BigDecimal.toString switches to exponent notation for very small results, e.g. "1"
        // divided by "10000000" at scale 7 gives "1E-7" rather than "0.0000001".
        return new BigDecimal(s1).divide(new BigDecimal(s2), scale, RoundingMode.HALF_UP).toString();
    }

    /**
     * 移除两个字符串表示的浮点数相除时计算机精度误差
     */
    public static String divideStringsDefault(String s1, String s2) {
        return divideStrings(s1, s2, 10);
    }

    /**
     * 相除的余数， 被除数 - (除数 * 整数) = 余数
     */
    public static String remainderScaled(String s1, String s2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // remainder keeps the dividend's sign, e.g. "-7" and "3" give -1, which setScale then pads
        // to the given number of places; a zero divisor throws ArithmeticException.
        return new BigDecimal(s1).remainder(new BigDecimal(s2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 相除的余数， 被除数 - (除数 * 整数) = 余数
     */
    public static BigDecimal remainderBig(BigDecimal s1, BigDecimal s2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s1.remainder(s2).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    public static String subtractScaled(String s1, String s2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            // This check throws the checked IllegalAccessException rather than
            // IllegalArgumentException, so callers must declare or catch it.
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return new BigDecimal(s1).subtract(new BigDecimal(s2)).setScale(scale, RoundingMode.HALF_UP).toString();
    }

    public static String addScaled(String s1, String s2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return new BigDecimal(s1).add(new BigDecimal(s2)).setScale(scale, RoundingMode.HALF_UP).toString();
    }

    public static BigDecimal addBig(String s1, String s2) {
        // The result keeps the exact scale the inputs imply, e.g. "1.10" plus "2" is 3.10.
        return new BigDecimal(s1).add(new BigDecimal(s2));
    }

    public static BigDecimal multiplyBig(String s1, String s2) {
        return new BigDecimal(s1).multiply(new BigDecimal(s2));
    }


    public static String formatNumberString(String num) {
        try {
            double ss = Double.parseDouble(num);
            // Text that Double.parseDouble rejects is returned unchanged instead of formatted;
            // null is not caught, because parseDouble throws NullPointerException for it.
            return new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(ss);
        } catch (NumberFormatException e) {
            return num;
        }
    }
}
