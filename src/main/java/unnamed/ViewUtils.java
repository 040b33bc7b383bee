/*
 * Static view helpers: one detaches a view from its parent, the other converts dp to pixels using
 * the screen density.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewUtils {
    public static void removeFromParent(View view) {
        long start = System.currentTimeMillis();
        if (view != null) {
            ViewParent parent = view.getParent();
            // instanceof is false for a null parent, so a detached view or a parent that is not a
            // ViewGroup is left alone, and a null view is ignored.
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(view);
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1708589847181L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int dpToPx(Context context, float dp) {
        long start = System.currentTimeMillis();
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28. For a negative dp the cast
        // truncates toward zero: -10dp at density 1.5 gives -15 + 0.5 = -14.5, so -14.
        int px = (int) (dp * scale + 0.5f);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1708589847181L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return px;
    }
}
