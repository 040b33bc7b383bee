/*
 * Every int method here forwards to getDimensionPixelSize and every float method to getDimension,
 * so the aliases differ only in name. Each call looks up Resources through Utils.getApp(), so
 * values come from the Application's resources rather than from any Activity's.
 */
package unnamed;

import androidx.annotation.DimenRes;

import com.blankj.utilcode.util.Utils;

/**
 * Reads dimension resources of the app in pixels.
 */
public class DimenUtil {

    public static int getDimensionPixelSize(@DimenRes int resId) {
        // Rounds to whole pixels and keeps any nonzero size at least 1 pixel, so 10.4px gives 10
        // and 0.3px gives 1. An unknown id throws Resources.NotFoundException.
        return Utils.getApp().getResources().getDimensionPixelSize(resId);
    }

    public static float getDimension(@DimenRes int resId) {
        // The value is not rounded, so 10.4px stays 10.4.
        return Utils.getApp().getResources().getDimension(resId);
    }

    public static int dimen(@DimenRes int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int dimenPx(@DimenRes int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int dimenToPx(@DimenRes int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int toPx(@DimenRes int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getPixelSize(@DimenRes int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimenPx(@DimenRes int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimenPixel(@DimenRes int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimenInt(@DimenRes int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimensionPx(@DimenRes int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimensionPixel(@DimenRes int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimen(@DimenRes int resId) {
        return getDimensionPixelSize(resId);
    }

    public static float getDimenFloat(@DimenRes int resId) {
        return getDimension(resId);
    }
}
