/*
 * Spaces a grid evenly: each item's horizontal insets come from its column, the position modulo
 * spanCount, and every item past the first row gets spacingTop above it.
 */
package com.torsaria.restoration.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacingTop;
    private int spacing;

    public GridSpaceItemDecoration(int spanCount, int spacingTop, int spacing) {
        this.spanCount = spanCount;
        this.spacingTop = spacingTop;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        // With 3 spans and spacing 30, columns 0, 1, 2 get left 0, 10, 20 and right 20, 10, 0, so
        // each gap between neighbours totals 30 and every item gives up 20.
        outRect.left = column * spacing / spanCount; // column * (columnSize / spanCount)
        outRect.right = spacing - (column + 1) * spacing / spanCount; // columnSize - (column + 1) * (columnSize / spanCount)
        if (position >= spanCount) {
            outRect.top = spacingTop; // item top
        }
    }
}
