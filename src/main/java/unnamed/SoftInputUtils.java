/*
 * Estimates the soft keyboard's height as the gap between a cached screen height and the bottom of
 * the window's visible display frame. Gaps no larger than status bar plus navigation bar height
 * count as a closed keyboard, and that gap is remembered as the navigation bar height and
 * subtracted from later, larger gaps. attachSoftInputListener registers a global layout listener
 * on the content view that calls back only when the computed height changes, and stores it in a
 * view tag so removeSoftInputListener can unregister it. screenHeight and navigationBarHeight are
 * static, so every window measured shares them.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

/**
 * 键盘工具
 */
public final class SoftInputUtils {

    /**
     * 存放布局监听的View tag key
     */
    private static final int LISTENER_TAG_KEY = -8;
    /**
     * 导航的高度
     */
    private static int navigationBarHeight;
    /**
     * 屏幕高度
     */
    private static int screenHeight;

    private SoftInputUtils() {
        // Throwing here keeps the class from being instantiated, even through reflection.
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 观察软件盘的变化活动跟布局的变化。
     */
    public static void observeSoftInput(@NonNull Activity activity, @NonNull SoftInputListener listener) {
        attachSoftInputListener(activity.getWindow(), listener);
    }

    /**
     * 资源不存在时返回0
     */
    private static int getNavigationBarHeight() {
        Resources resources = Utils.getApp().getResources();
        // getIdentifier returns 0 when no such resource exists, which is the case the check below
        // turns into a height of 0.
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (resourceId != 0) {
            return resources.getDimensionPixelSize(resourceId);
        }

        return 0;
    }


    /**
     * 需要弹出软键盘的主面开启监听
     */
    public static void attachSoftInputListener(@NonNull Window window, @NonNull SoftInputListener listener) {

        // The flag is cleared on the window itself before the first measurement and is not
        // restored when the listener is removed.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        FrameLayout view = window.findViewById(android.R.id.content);
        // A one-element array lets the anonymous listener update the last height; seeding it with
        // the current height means no callback fires until the height actually changes.
        final int[] mKeyboard = {getKeyboardHeight(window)};
        final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                int tempHeight = getKeyboardHeight(window);
                // For example, a change from 0 to 830 reports 830, and later layouts that still
                // measure 830 report nothing.
                if (mKeyboard[0] != tempHeight) {
                    listener.onSoftInputChanged(tempHeight);
                    mKeyboard[0] = tempHeight;
                }

            }
        };
        view.getViewTreeObserver()
            .addOnGlobalLayoutListener(globalLayoutListener);
        //软键盘开启状态监听
        view.setTag(LISTENER_TAG_KEY, globalLayoutListener);

    }

    /**
     * 判断 软键盘是否可见
     */
    public static boolean isKeyboardVisible(@NonNull Activity activity) {

        // True for any height above 0 after the threshold and navigation bar adjustments in
        // getKeyboardHeight.
        return getKeyboardHeight(activity.getWindow()) > 0;

    }

    private static int getStatusBarHeight() {
        Resources resources = Utils.getApp().getResources();
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Unlike the navigation bar lookup, a missing resource gives id 0 and
        // getDimensionPixelSize throws Resources.NotFoundException, which reaches
        // getKeyboardHeight's caller.
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 计算软键盘高度
     */
    public static int getKeyboardHeight(@NonNull Window window) {

        View decorView = window.getDecorView();

        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);

        if (screenHeight == 0) {
            // Cached once per process from the first window measured, taking the larger of the
            // decor view's bottom and the visible frame's bottom; later windows reuse it.
            screenHeight = Math.max(decorView.getBottom(), rect.bottom);
        }
        //得到键盘高度  屏幕高度-可视区域底端的高度=键盘的高度
        int keyboardHeight = screenHeight - rect.bottom;

        //当键盘高度<=阀值时，默认键盘关闭状态 意味着高度差值不是键盘。

        if (keyboardHeight <= (getStatusBarHeight() + getNavigationBarHeight())) {
            // With a status bar of 63 and a navigation bar of 126, the threshold is 189; a gap of
            // 126 counts as closed and stores 126 here, and a later gap of 956 reports 956 - 126 =
            // 830.
            navigationBarHeight = keyboardHeight;
            keyboardHeight = 0;
        } else {
            // Subtracts the last small gap recorded, which stays 0 until some measurement has
            // fallen under the threshold.
            keyboardHeight = keyboardHeight - navigationBarHeight;
        }
        return keyboardHeight;
    }


    /**
     * 移除监听
     */
    public static void removeSoftInputListener(@NonNull Window window) {

        View view = window.findViewById(android.R.id.content);
        // Without a content view there is nothing to unregister.
        if (view == null) {
            return;
        }

        Object listener = view.getTag(LISTENER_TAG_KEY);
        if (listener instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            // removeOnGlobalLayoutListener exists from API 16 on; below that the listener stays
            // registered, and the tag is left in place either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.getViewTreeObserver()
                    .removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)listener);
            }

        }

    }

    /**
     * 软键盘高度变化监听
     */
    public interface SoftInputListener {
        /**
         * Receives the new height in pixels, with 0 when the keyboard is judged closed.
         */
        void onSoftInputChanged(int height);
    }


}
