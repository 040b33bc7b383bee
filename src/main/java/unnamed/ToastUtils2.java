/*
 * Shows toasts through one shared Toast kept in currentToast, and also builds standalone toasts.
 * showToast and showToastWithLength post their work to the main thread through ThreadUtils2. They
 * create the shared toast on first use, then set its text and show it, so later calls reuse it.
 * makeToast and makeToastFromRes return fresh toasts and leave the shared one alone. Each toast
 * created here gets ToastCompat.hookToast only on API level 25 (N_MR1).
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtils2 {
    /**
     * Null until a show call creates it or setCurrentToast assigns it.
     */
    private static Toast currentToast;

    public static void showToast(final Context context, final String text) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                // Checked again under the class lock, so a caller that waited on the lock reuses
                // the toast another caller made. It is built from the application context so it
                // does not hold on to a caller's activity.
                if (currentToast == null) {
                    synchronized (ToastUtils2.class) {
                        if (currentToast == null) {
                            setCurrentToast(Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG));
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                                ToastCompat.hookToast(currentToast);
                            }
                        }
                    }
                }
                // Each call reuses the shared toast and only swaps its text.
                currentToast.setText(text);
                currentToast.show();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847978L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847978L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces the shared toast with any given toast, null included, and returns that same toast;
     * later show calls use it as it is, without the API 25 hook.
     */
    public static Toast setCurrentToast(Toast toast) {
        long startTime = System.currentTimeMillis();
        currentToast = toast;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847978L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return toast;
    }

    public static void showToastWithLength(final Context context, final String text, final boolean longDuration) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();

                if (currentToast == null) {
                    synchronized (ToastUtils2.class) {
                        if (currentToast == null) {
                            // Duration is chosen only by the call that creates the toast. For
                            // example, after showToast has created a LENGTH_LONG toast,
                            // showToastWithLength(context, text, false) still shows it long,
                            // because the existing toast is reused.
                            setCurrentToast(Toast.makeText(context.getApplicationContext(), "", longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                                ToastCompat.hookToast(currentToast);
                            }
                        }
                    }
                }
                currentToast.setText(text);
                currentToast.show();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847978L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847978L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        long startTime = System.currentTimeMillis();

        // Uses the given context directly, unlike the shared toast, and leaves currentToast
        // unchanged.
        Toast makeText = Toast.makeText(context, text, duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastCompat.hookToast(makeText);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847978L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return makeText;
    }

    public static Toast makeToastFromRes(Context context, @StringRes int resId, int duration) {
        long startTime = System.currentTimeMillis();
        // getText keeps any styling of the string resource, and an unknown resId makes it throw
        // Resources.NotFoundException.
        Toast makeToast = makeToast(context, context.getResources().getText(resId), duration);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847978L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return makeToast;
    }

    public static Toast getCurrentToast() {
        long startTime = System.currentTimeMillis();
        // Returns null if no toast has been created or set yet.
        Toast toast = currentToast;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847978L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return toast;
    }
}
