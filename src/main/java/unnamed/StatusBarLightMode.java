/*
 * Sets status bar icon darkness and color through Activity methods, a WindowManager.LayoutParams
 * field and a View flag constant, all looked up by reflection in the static block. The
 * Activity-level entries try the matching Activity method first and fall back to window changes
 * when it was not found. setStatusBarColor picks the icon mode from the color's luminance. A
 * failed lookup is printed and leaves its member null or 0.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarLightMode {

    public static void setLightStatusBarActivity(Activity activity, boolean isLight) {
        setLightModeInternal(activity, isLight, true);
    }

    public static boolean isDarkColor(int color, int threshold) {
        return luminance(color) < threshold;
    }

    /**
     * windowFallback decides whether the window path runs when the Activity method was not found;
     * an invoke error is printed and no fallback follows.
     */
    private static void setLightModeInternal(Activity activity, boolean isLight, boolean windowFallback) {
        if (lightModeMethod != null) {
            try {
                lightModeMethod.invoke(activity, isLight);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e2) {
                e2.printStackTrace();
            }
        } else if (windowFallback) {
            setLightStatusBarWindow(activity.getWindow(), isLight);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // When this Activity method exists it alone handles the color, and the method returns even
        // if the call failed.
        if (extraFlagsMethod != null) {
            try {
                extraFlagsMethod.invoke(activity, color);
                return;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return;
            } catch (InvocationTargetException e2) {
                e2.printStackTrace();
                return;
            }
        }
        // Threshold 50 on a 0 to 255 scale: 0xFF202020 gives 32, so it counts as dark.
        boolean isDarkColor = isDarkColor(color, 50);
        if (systemUiFlagsField != null) {
            // isDarkColor serves as both the light flag and the fallback switch, so for a light
            // color the window path is skipped, and without the Activity method the icon mode
            // stays as it was.
            setLightModeInternal(activity, isDarkColor, isDarkColor);
            setWindowStatusBarColor(activity.getWindow(), color);
            return;
        }
        // Without the layout field only the icon mode is set and the color is not applied.
        setLightStatusBarActivity(activity, isDarkColor);
    }

    public static void setLightStatusBarWindow(Window window, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setFlagByName(window.getAttributes(), StringDecoder.decode(new byte[]{}, new byte[]{}), light);
            return;
        }
        View decorView = window.getDecorView();
        if (decorView != null) {
            setSystemUiLightFlag(decorView, light);
            setLayoutParamsFlags(window, 0);
        }
    }

    private static void setLayoutParamsFlags(Window window, int value) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (systemUiFlagsField != null) {
            try {
                // Writes and re-applies the attributes only when the value changes; if the field
                // was not found nothing happens.
                if (systemUiFlagsField.getInt(attributes) != value) {
                    systemUiFlagsField.set(attributes, value);
                    window.setAttributes(attributes);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setWindowStatusBarColor(Window window, int color) {
        try {
            // Stores the color in the reflected field, then on API 23+ turns the light-status bit
            // on whatever the color.
            setLayoutParamsFlags(window, color);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                setSystemUiLightFlag(window.getDecorView(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean setFlagByName(WindowManager.LayoutParams params, String fieldName, boolean set) {
        try {
            // Reads the named field's int as a mask and a second field's int as the flag word,
            // then ORs in or clears the mask: word 0x10 with mask 0x4 becomes 0x14, and clearing
            // an absent bit changes nothing and returns false.
            Field declaredField = params.getClass().getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            int flag = declaredField.getInt(params);
            Field declaredField2 = params.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            declaredField2.setAccessible(true);
            int flags = declaredField2.getInt(params);
            if (set) {
                flag = flags | flag;
            } else {
                flag = ~flag & flags;
            }
            if (flags != flag) {
                declaredField2.setInt(params, flag);
                return true;
            }
            return false;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return false;
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
            return false;
        } catch (IllegalArgumentException e3) {
            e3.printStackTrace();
            return false;
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    private static void setSystemUiLightFlag(View view, boolean light) {
        int systemUiVisibility = view.getSystemUiVisibility();
        int flags;
        if (light) {
            // If the constant lookup failed, lightModeFlag is 0, flags equal the current value and
            // no update is made.
            flags = lightModeFlag | systemUiVisibility;
        } else {
            flags = ~lightModeFlag & systemUiVisibility;
        }
        if (flags != systemUiVisibility) {
            view.setSystemUiVisibility(flags);
        }
    }

    public static int luminance(int color) {
        // Weights 38, 75 and 15 sum to 128, so >> 7 divides the weighted sum; + binds tighter than
        // >>. A gray with channels of 32 gives 32*128 >> 7 = 32.
        return (((color & 16711680) >> 16) * 38) + (((65280 & color) >> 8) * 75) + ((color & 255) * 15) >> 7;
    }

    private static Field systemUiFlagsField;
    private static int lightModeFlag;
    private static Method extraFlagsMethod;
    private static Method lightModeMethod;

    static {
        // Each lookup is tried separately, so one failure does not stop the others.
        try {
            extraFlagsMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.TYPE);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            lightModeMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.TYPE);
        } catch (NoSuchMethodException e2) {
            e2.printStackTrace();
        }
        try {
            systemUiFlagsField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (NoSuchFieldException e3) {
            e3.printStackTrace();
        }
        try {
            lightModeFlag = View.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).getInt(null);
        } catch (NoSuchFieldException e4) {
            e4.printStackTrace();
        } catch (IllegalAccessException e5) {
            e5.printStackTrace();
        }
    }
}
