package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {

    /**
     * 创建具有圆角的背景，可以根据需要决定是否填充背景
     *
     * @param radius 圆角幅度
     * @param color 填充色，如果isFill表示填充背景色，否则表示边框色
     * @param isFill true 实心填充背景，false 边框
     * @param strokeWidth 边框粗细，仅当 isFill = false 时有效
     * @return 实心或边框的背景
     */
    public static GradientDrawable createRoundedDrawable(int radius, int color, boolean isFill, int strokeWidth) {
        float[] corners = new float[8];
        corners[0] = radius;
        corners[1] = radius;
        corners[2] = radius;
        corners[3] = radius;
        corners[4] = radius;
        corners[5] = radius;
        corners[6] = radius;
        corners[7] = radius;

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(corners);
        drawable.setColor(isFill ? color : Color.TRANSPARENT);
        drawable.setStroke(isFill ? 0 : strokeWidth, color);

        return drawable;
    }

}
