/*
 * Converts between pixels and dp using the system display density, read once in the static
 * initializer when the class loads. Both conversions round to the nearest whole number.
 */
package unnamed;

import android.content.res.Resources;

public class DpUtils {

    /**
     * Defaults to 1 so both conversions return the input, rounded, if Resources.getSystem() yields
     * null.
     */
    private static float density = 1f;

    static {
        Resources res = Resources.getSystem();
        if (res != null) {
            density = res.getDisplayMetrics().density;
        }
    }

    /**
     * 将像素换算成dp
     */
    public static int toDp(float pxV) {
        long start = System.currentTimeMillis();
        // Adding 0.5 before the int cast rounds positive values to nearest, e.g. 100 px at density
        // 2.75 gives 36.36 + 0.5 = 36.86, so 36; negative values truncate toward zero instead.
        int dp = (int) (pxV / density + 0.5f);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847931L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dp;
    }

    /**
     * 将dp换算成像素
     */
    public static int toPx(float dpV) {
        long start = System.currentTimeMillis();
        // For example 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        int px = (int) (dpV * density + 0.5f);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847931L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return px;
    }
}
