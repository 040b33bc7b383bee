/*
 * Static helpers that mix two colors channel by channel, set or scale a color's alpha, and format
 * a color int as a string.
 */
package unnamed;

import android.graphics.Color;

import androidx.annotation.ColorInt;

/**
 * 颜色工具类
 */
public class ColorUtils {

    /**
     * 颜色混合，默认取 RGBA
     */
    public static int blendColors(@ColorInt int color1, @ColorInt int color2, float ratio) {
        // Each channel moves from color1 toward color2 by the ratio, truncated toward zero. For
        // example, red 200 to red 0 at 0.25 gives 200 + (int)(-50) = 150.
        final float ratio2 = CommonUtils.clamp(ratio, 0f, 1f);
        // 取颜色的透明度
        int a1 = Color.alpha(color1);
        int a2 = Color.alpha(color2);
        int a = a1 + (int) ((a2 - a1) * ratio2);
        // 取颜色的红色值
        int r1 = Color.red(color1);
        int r2 = Color.red(color2);
        int r = r1 + (int) ((r2 - r1) * ratio2);
        // 取颜色的绿色值
        int g1 = Color.green(color1);
        int g2 = Color.green(color2);
        int g = g1 + (int) ((g2 - g1) * ratio2);
        // 取颜色的蓝色值
        int b1 = Color.blue(color1);
        int b2 = Color.blue(color2);
        int b = b1 + (int) ((b2 - b1) * ratio2);
        return Color.argb(a, r, g, b);
    }

    /**
     * 设置 透明度
     *
     * @param alpha 0-1 之间的小数
     */
    public static int withAlpha(@ColorInt int color, float alpha) {
        return applyAlpha(color, alpha, true);
    }

    /**
     * With replaceAlpha the new alpha is alpha × 255; otherwise it scales the color's existing
     * alpha. For example, 0x80FF0000 at 0.5 gives 0x40FF0000 when scaling and 0x7FFF0000 when
     * replacing. The RGB bits are kept unchanged.
     */
    public static int applyAlpha(@ColorInt int color, float alpha, boolean replaceAlpha) {
        int a = replaceAlpha ? 0xFF : (0xFF & (color >> 24));
        a = (int) (alpha * a);
        // 取色值
        int m = 0x00FFFFFF & color;
        // 与新的 Alpha 值合并
        return (a << 24) | m;
    }

    public static String toColorString(@ColorInt int color) {
        return String.format(StringDecoder.decode(new byte[]{},
                new byte[]{}), color);
    }

}
