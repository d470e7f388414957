/*
 * Separates list items with a drawable. getItemOffsets reserves a strip before every item except
 * the one at layout position 0: on top in a vertical list, on the left in a horizontal one, sized
 * by the drawable's intrinsic height or width. onDrawOver paints the drawable into a left strip
 * and a top strip of each attached child, after the children are drawn. A null divider makes both
 * methods return at once.
 */
package com.torsaria.restoration.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Its intrinsic height sets the top gap and strip height; its intrinsic width sets the left
     * gap and strip width.
     */
    private Drawable divider;
    /**
     * Any value other than the two LinearLayoutManager constants leaves the offsets at zero.
     */
    private int orientation;

    /**
     * orientation is LinearLayoutManager.VERTICAL or HORIZONTAL, as the list's layout manager.
     */
    public GridItemDecoration(Drawable divider, int orientation) {
        this.divider = divider;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // 不画第一个item的分割线
        int pos = parent.getChildLayoutPosition(view);
        // getChildLayoutPosition gives -1 for a view with no position, so this check skips it too.
        if (pos >= 1) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.top = divider.getIntrinsicHeight();
            } else if (orientation == LinearLayoutManager.HORIZONTAL) {
                outRect.left = divider.getIntrinsicWidth();
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        // The top strip runs from its left coordinate to the parent's full width, so it also
        // covers the right padding.
        int width = parent.getWidth();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

            int left = parent.getPaddingLeft() + child.getPaddingLeft();
            int top = child.getTop() - layoutParams.topMargin - divider.getIntrinsicHeight();
            int bottom = child.getTop() - layoutParams.topMargin;
            // 为当前item设置Drawable的Bounds（其实就是坐标）
            int sideTop = child.getTop() + layoutParams.topMargin;
            int sideBottom = child.getBottom() + layoutParams.bottomMargin;
            // The side strip ends at the child's left edge less its left margin and is exactly as
            // wide as the drawable.
            int sideLeft = child.getLeft() - layoutParams.leftMargin - divider.getIntrinsicWidth();
            int sideRight = child.getLeft() - layoutParams.leftMargin;
            //先画左侧的
            divider.setBounds(sideLeft, sideTop, sideRight, sideBottom);
            divider.draw(canvas);

            //画上侧的
            divider.setBounds(left, top, width, bottom);
            divider.draw(canvas);
        }
    }
}
