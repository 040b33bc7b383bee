package unnamed;

import android.view.View;

/** A view a guide lights up, and how far the light reaches past its left, top, right and bottom edges. */
public class HighlightArea {
    public final View targetView;
    public final int[] padding;

    public HighlightArea(View targetView, int[] padding) {
        this.targetView = targetView;
        this.padding = padding;
    }
}
