package unnamed;

import android.view.View;

/** A home list item is laid out: the new-user guide highlights it. */
public class MainEventHandler {
    public final View targetView;
    public final int radius;

    public MainEventHandler(View targetView, int radius) {
        this.targetView = targetView;
        this.radius = radius;
    }
}
