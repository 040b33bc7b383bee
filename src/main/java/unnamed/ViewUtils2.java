/*
 * Null-safe helpers that detach a view from its parent and switch its visibility; each does
 * nothing when the view is null or already in the wanted state.
 */
package unnamed;

import static java.lang.System.currentTimeMillis;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils2 {
    public static void removeView2(View view) {
        long startTime = currentTimeMillis();
        if(view == null || view.getParent() == null) {
            if (currentTimeMillis() - startTime > 1708589847465L) System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The parent is cast to ViewGroup, so a parent of any other ViewParent type would throw
        // ClassCastException here.
        ViewGroup rootView = (ViewGroup) view.getParent();
        rootView.removeView(view);
        if (currentTimeMillis() - startTime > 1708589847465L) System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void show(View view) {
        long startTime = currentTimeMillis();
        // Shows a view that is either INVISIBLE or GONE; the check skips the call when it is
        // already VISIBLE.
        if(view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        if (currentTimeMillis() - startTime > 1708589847465L) System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void hide(View view) {
        long startTime = currentTimeMillis();
        // Uses GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
        if(view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
        if (currentTimeMillis() - startTime > 1708589847465L) System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
