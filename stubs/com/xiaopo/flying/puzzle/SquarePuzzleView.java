// Stands in for the puzzle library com.xiaopo.flying.puzzle, which no registry serves: a square
// view that draws a PuzzleLayout with one picture per area (centre-cropped), or grey areas when it
// has no pictures; with touch enabled, dragging a picture onto another area swaps the two.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SquarePuzzleView extends View {
    private PuzzleLayout layout;
    private final List<Bitmap> pictures = new ArrayList<>();
    private boolean needDrawLine, needDrawOuterLine, touchEnable = true;
    private int downArea = -1;
    private final Paint picturePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF bounds = new RectF();
    private final Matrix matrix = new Matrix();

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setPuzzleLayout(PuzzleLayout layout) {
        this.layout = layout;
        invalidate();
    }

    /** Picture i fills area i. */
    public void setPictures(List<Bitmap> bitmaps) {
        pictures.clear();
        pictures.addAll(bitmaps);
        invalidate();
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The side is the width, or the smaller side when the height is bounded.
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getMeasuredWidth() : Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layout == null) return;
        float size = getWidth();
        for (int i = 0; i < layout.getAreaCount(); i++) {
            float[] a = layout.getArea(i);
            path.rewind();
            path.moveTo(a[0] * size, a[1] * size);
            for (int v = 2; v < a.length; v += 2) path.lineTo(a[v] * size, a[v + 1] * size);
            path.close();
            canvas.save();
            canvas.clipPath(path);
            if (i < pictures.size()) {
                Bitmap b = pictures.get(i);
                path.computeBounds(bounds, true);
                float scale = Math.max(bounds.width() / b.getWidth(), bounds.height() / b.getHeight());
                matrix.setScale(scale, scale);
                matrix.postTranslate(bounds.centerX() - b.getWidth() * scale / 2, bounds.centerY() - b.getHeight() * scale / 2);
                canvas.drawBitmap(b, matrix, picturePaint);
            } else {
                canvas.drawColor(0xFFDDDDDD);
            }
            canvas.restore();
            if (!needDrawLine) continue;
            // Edges on the square's border are left to the outer line.
            for (int v = 0; v < a.length; v += 2) {
                int w = (v + 2) % a.length;
                boolean outer = a[v] == a[w] && (a[v] == 0 || a[v] == 1)
                        || a[v + 1] == a[w + 1] && (a[v + 1] == 0 || a[v + 1] == 1);
                if (!outer) canvas.drawLine(a[v] * size, a[v + 1] * size, a[w] * size, a[w + 1] * size, linePaint);
            }
        }
        if (needDrawOuterLine) {
            float half = linePaint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, size - half, size - half, linePaint);
        }
    }

    /**
     * Dropping a picture on another area only swaps the two pictures here; the library's puzzle
     * view also lets a picture be moved and zoomed within its area and lets the dividers be
     * dragged to resize areas.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable || layout == null) return false;
        int area = areaAt(event.getX() / getWidth(), event.getY() / getWidth());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downArea = area;
        } else if (event.getAction() == MotionEvent.ACTION_UP && downArea >= 0 && area >= 0
                && Math.max(downArea, area) < pictures.size()) {
            Collections.swap(pictures, downArea, area);
            invalidate();
        }
        return true;
    }

    // The area whose convex polygon holds the unit point (x, y), or -1.
    private int areaAt(float x, float y) {
        for (int i = 0; i < layout.getAreaCount(); i++) {
            float[] a = layout.getArea(i);
            int left = 0, right = 0;
            for (int v = 0; v < a.length; v += 2) {
                int w = (v + 2) % a.length;
                float cross = (a[w] - a[v]) * (y - a[v + 1]) - (a[w + 1] - a[v + 1]) * (x - a[v]);
                if (cross > 0) left++;
                else if (cross < 0) right++;
            }
            if (left == 0 || right == 0) return i;
        }
        return -1;
    }
}
