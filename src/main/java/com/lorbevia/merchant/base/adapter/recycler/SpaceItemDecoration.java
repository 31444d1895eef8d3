package com.lorbevia.merchant.base.adapter.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given pixels between the rows of a list, along its orientation; with
 * includeEdge the first row gets the gap before it too.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int orientation;
    private final boolean includeEdge;

    public SpaceItemDecoration(int space, int orientation, boolean includeEdge) {
        this.space = space;
        this.orientation = orientation;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        boolean first = parent.getChildAdapterPosition(view) == 0;
        int before = first && !includeEdge ? 0 : space;
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = before;
        } else {
            outRect.left = before;
        }
    }
}
