/*
 * Sets each item's offsets from its adapter position. The first item gets startSpace before it and
 * every other item gets middleSpace before it, while the last item gets endSpace after it. The
 * space goes on the top and bottom sides for a vertical LinearLayoutManager and on the left and
 * right sides otherwise.
 */
package com.syvetor.basis.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space before the first item, between items and after the last one of a list, along its orientation.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int startSpace;
    private final int middleSpace;
    private final int endSpace;

    public SpaceItemDecoration(int startSpace, int middleSpace, int endSpace) {
        this.startSpace = startSpace;
        this.middleSpace = middleSpace;
        this.endSpace = endSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items being removed or not yet bound have no adapter position, so the method returns
        // without touching outRect.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int last = state.getItemCount() - 1;
        // A single item is both first and last; for example, spaces 8, 4 and 12 give it 8 before
        // and 12 after.
        int before = position == 0 ? startSpace : middleSpace;
        int after = position == last ? endSpace : 0;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Anything that is not a vertical LinearLayoutManager or one of its subclasses, including
        // a missing layout manager, is laid out as horizontal.
        boolean vertical = lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.VERTICAL;
        if (vertical) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }
}
