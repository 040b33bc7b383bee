/*
 * Static helpers show or hide the soft keyboard for a given view through the input method system
 * service, and hideKeyboardIfShown hides only after isKeyboardShown reports an active input
 * session.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils2 {
    public static void showKeyboard(Context context, View view) {
        // The service name comes from StringDecoder.decode; flag 0 asks for the keyboard to be
        // shown with no extra options.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        imm.showSoftInput(view, 0);
    }

    public static void hideKeyboardIfShown(Context context, View view) {
        if (isKeyboardShown(context)) {
            hideKeyboard(context, view);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Hiding targets the window the view is attached to, through its window token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isKeyboardShown(Context context) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing service gives false instead of failing.
        return imm != null && imm.isActive();
    }

}
