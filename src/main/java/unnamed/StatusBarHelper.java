/*
 * Static helpers that fit an activity's layout and status bar colors across Android 4.4, 5.0 and
 * 6.0+. The layout helpers take the bar height from getStatusBarHeight, which measures it once and
 * caches it in a static field shared by every activity. The color methods pick a path by SDK
 * level: 5.0+ paints the bar background itself, 4.4 uses a translucent bar tinted by
 * SystemBarTintManager, and older versions are left unchanged. Icon darkness is one system UI
 * visibility bit that some calls replace wholesale, so setLightStatusBarFlag has to run after
 * them.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 状态栏辅助工具类
 */
public class StatusBarHelper {
    
    /**
     * Status bar height in px; zero or less means not yet measured. Once it is positive it is
     * never measured again, so a later change in bar height is not picked up.
     */
    private static int statusBarHeight;

    
    /**
     * 给自定义View设置状态栏高度的paddingTop
     * 
     * @param activity Activity实例
     * @param view 需要设置的View
     */
    public static void applyStatusBarPadding(Activity activity, View view) {
        if (activity == null) {
            return;
        }
        // Replaces only the top padding, so repeated calls give the same result instead of
        // stacking; a null view throws inside the try and the exception is only printed.
        try {
            int statusHeight = getStatusBarHeight(activity);
            view.setPadding(view.getPaddingLeft(), statusHeight,
                    view.getPaddingRight(), view.getPaddingBottom());
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置状态栏颜色和图标颜色（兼容 Android 4.4+）
     *
     * @param activity    Activity 实例
     * @param isLightMode true 为亮色模式（深色图标），false 为暗色模式（浅色图标）
     * @param statusColor 状态栏颜色（Android 6.0+ 用）
     * @param statusColorWithAlpha 状态栏颜色（Android 6.0 以下用）
     */
    public static void setStatusBarColorWithLight(Activity activity,
                                       boolean isLightMode,
                                       int statusColor,
                                       int statusColorWithAlpha) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        int sdk = Build.VERSION.SDK_INT;

        if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            // Android 5.0+
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setSystemUiVisibility replaces every visibility bit, including any earlier
            // light-status flag, so the content lays out under the bar and the icons turn light
            // until that flag is added again below.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            // Without this flag, and with the translucent flag cleared above, the window would not
            // paint the color passed to setStatusBarColor.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (sdk >= Build.VERSION_CODES.M) {
                // Android 6.0+ 支持改变状态栏图标和文字颜色
                window.setStatusBarColor(statusColor);
                // Runs after the visibility reset above; when isLightMode is false nothing re-adds
                // the bit, so the icons stay light.
                if (isLightMode) {
                    setLightStatusBarFlag(activity);
                }
            } else {
                // Android 5.0 只能改变状态栏背景色
                window.setStatusBarColor(statusColorWithAlpha);
            }

        } else if (sdk >= Build.VERSION_CODES.KITKAT) {
            // Android 4.4
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Android 4.4 无法改变状态栏图标颜色
            try {
                // Any failure here is swallowed, leaving the window with the translucent flag and
                // no tint.
                SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setTintColor(statusColorWithAlpha);
            } catch (Exception ignored) {
                // 忽略异常
            }
        }
    }

    /**
     * 设置状态栏只改变背景，文字颜色不变
     * <p>
     * 适配策略：
     * - Android 5.0+：使用 setStatusBarColor 方法
     * - Android 4.4：使用状态栏着色方案
     *
     * @param activity    Activity 实例
     * @param statusColor 状态栏颜色
     */
    public static void setStatusBarColorOnly(Activity activity, int statusColor) {
        if (activity == null) {
            return;
        }

        int sdk = Build.VERSION.SDK_INT;

        // Leaves system UI visibility untouched, so the current icon color is kept; below 4.4 the
        // call does nothing.
        if (sdk >= Build.VERSION_CODES.KITKAT) {
            if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
                // Android 5.0+ 使用 setStatusBarColor
                activity.getWindow().setStatusBarColor(statusColor);
            } else {
                // Android 4.4 使用状态栏着色方案
                try {
                    SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                    tintManager.setStatusBarTintEnabled(true);
                    tintManager.setStatusBarColor(statusColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * 去除内容视图的顶部边距
     * 如果当前的顶部边距不小于状态栏高度，则减去状态栏高度
     * 
     * @param activity Activity实例
     */
    public static void removeContentTopMargin(Activity activity) {
        if (activity == null) {
            return;
        }
        int statusHeight = getStatusBarHeight(activity);
        View contentView = activity.findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            ViewGroup contentGroup = (ViewGroup) contentView;
            View decorView = contentGroup.getChildAt(0);
            if (decorView != null) {
                // Assumes the first child of the content frame carries FrameLayout.LayoutParams;
                // any other params type throws ClassCastException, which is not caught here.
                FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) decorView.getLayoutParams();
                if (frameParams != null) {
                    // Subtracts only when the margin can hold the whole height, so it cannot go
                    // below zero: with a 63 px bar a margin of 80 becomes 17, while a margin of 40
                    // is left as it is.
                    if (frameParams.topMargin >= statusHeight) {
                        frameParams.topMargin -= statusHeight;
                        decorView.setLayoutParams(frameParams);
                    }
                }
            }
        }
    }

    /**
     * 设置默认布局的 contentView topMargin 以避免内容被状态栏覆盖
     * 
     * @param activity Activity 实例
     */
    public static void setContentTopMargin(Activity activity) {
        if (activity == null) {
            return;
        }
        int statusHeight = getStatusBarHeight(activity);
        View contentView = activity.findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            ViewGroup contentGroup = (ViewGroup) contentView;
            View decorView = contentGroup.getChildAt(0);
            if (decorView != null) {
                FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) decorView.getLayoutParams();
                // Overwrites rather than adds, so calling twice still gives one bar height;
                // removeContentTopMargin undoes it.
                frameParams.topMargin = statusHeight;
                decorView.setLayoutParams(frameParams);
            }
        }
    }
    
    /**
     * 给自定义View设置状态栏高度的marginTop
     *
     * @param activity Activity实例
     * @param view 需要设置的View
     */
    public static <T extends ViewGroup.MarginLayoutParams> void setMarginTopStatusBar(Activity activity, View view) {
        if (activity == null) {
            return;
        }
        try {
            int statusHeight = getStatusBarHeight(activity);
            // The cast to T is unchecked and erased to MarginLayoutParams, so params of another
            // type throw here and are only printed. The params are changed in place with no
            // setLayoutParams call, so the new margin shows at the next layout pass.
            T p = (T)view.getLayoutParams();
            p.topMargin = statusHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将自定义 View 的高度设置为状态栏高度
     *
     * @param activity Activity 实例
     * @param view     需要设置的 View
     */
    public static void setViewHeightToStatusBar(Activity activity, View view) {
        setViewHeightWithStatusBar(activity, view, 0);
    }

    /**
     * 将自定义 View 的高度设置为状态栏高度加上 offsetHeight
     *
     * @param activity     Activity 实例
     * @param view         需要设置的 View
     * @param offsetHeight 偏移高度
     */
    public static void setViewHeightWithStatusBar(Activity activity, View view, int offsetHeight) {
        if (activity == null) {
            return;
        }
        try {
            // 获取状态栏高度
            int statusHeight = getStatusBarHeight(activity);

            // 把 View 高度设置为状态栏高度 + offsetHeight
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // With a 63 px bar and an offset of 44 the height becomes 107 px; a view without
            // layout params throws, and the exception is only printed.
            params.height = statusHeight + offsetHeight;
            view.setLayoutParams(params);
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置状态栏浅色模式（深色图标/文字）
     * @param activity
     */
    public static void setLightStatusBarFlag(Activity activity) {
        if (activity == null) {
            return;
        }
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < Build.VERSION_CODES.M) {
            // 仅 Android 6.0+ 支持
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // ORs into the current bits so other visibility flags survive, unlike the full replacement
        // in setStatusBarColorWithLight.
        int flag = decor.getSystemUiVisibility();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR = 0x00002000
        flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flag);
    }

    /**
     * 清除状态栏浅色模式（恢复白色图标/文字）
     * @param activity
     */
    public static void clearLightStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flag = decor.getSystemUiVisibility();
        // Masks out just the light-status bit and keeps every other visibility flag.
        flag &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flag);
    }

    /**
     * 设置透明状态栏
     * 
     * @param activity Activity 实例
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }

        int sdk = Build.VERSION.SDK_INT;

        if (sdk >= Build.VERSION_CODES.KITKAT) {
            if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
                // Android 5.0+ 设置完全透明
                Window window = activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // The same full replacement of visibility bits as in setStatusBarColorWithLight,
                // so a light-status flag set before this call is lost.
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                );
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                // Android 4.4 关闭状态栏着色
                try {
                    // On 4.4 only the tint is switched off; no translucent flag is added here.
                    new SystemBarTintManager(activity).setStatusBarTintEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * 初始化状态栏高度
     * 
     * @param activity Activity实例
     */
    public static void initStatusBarHeight(Activity activity) {
        if (activity == null) {
            return;
        }
        
        if (statusBarHeight <= 0) {
            Rect frame = new Rect();
            // The visible frame's top equals the bar height only once the window is laid out with
            // the bar showing; before that it can be 0, which sends control to the resource
            // lookup.
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
            
            // 如果上述方法获取不到，尝试使用资源ID获取
            if (statusBarHeight <= 0) {
                Resources resources = activity.getResources();
                // getIdentifier returns 0 when no resource matches, and getDimensionPixelSize then
                // throws Resources.NotFoundException, which this method does not catch.
                int resourceId = resources.getIdentifier(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
    }
    
    /**
     * 获取状态栏高度（动态获取，通用方法）
     * 
     * @param activity Activity实例
     * @return 状态栏高度（px）
     */
    public static int getStatusBarHeight(Activity activity) {
        // With a null activity and nothing cached, initStatusBarHeight returns early and this
        // yields 0, which the layout helpers apply as it is.
        if (statusBarHeight <= 0) {
            initStatusBarHeight(activity);
        }
        return statusBarHeight;
    }
    
    /**
     * 判断当前状态栏是否为浅色模式（文字/图标为深色）
     *
     * @param activity Activity 实例
     * @return true 表示浅色模式（深色图标），false 表示深色模式（浅色图标）
     */
    public static boolean isLightStatusBar(Activity activity) {
        if (activity == null) {
            return false;
        }
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flag = decor.getSystemUiVisibility();
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR = 0x00002000
            return (flag & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Android 6.0 以下无法判断，默认为 false
        return false;
    }


}
