/*
 * Checks two item decorations on a RecyclerView inside a set-up Activity at 320 x 470, fed by a
 * BaseSectionQuickAdapter of header and item cells. GridItemDecoration in a vertical linear list
 * adds the divider's height above every row but the first. GridSectionAverageGapItemDecoration in
 * a four-column grid shares the edge and gap space out so that each item gives up the same width,
 * and it places columns again after a removal. shown builds and lays out the list, and layOut
 * repeats the layout after the data changes.
 */
package com.torsaria.restoration.decoration;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import jzfd.hajlgaaio.xkwwo.R;

/** The list decorations: a divider between rows, even gaps in a sectioned grid. */
@RunWith(RobolectricTestRunner.class)
public class GridDecorationsTest {
    /** A header or an item of a sectioned grid. */
    private static final class Cell implements SectionEntity {
        /**
         * This flag is what the section adapter reads to choose the header or the item layout for
         * a cell.
         */
        private final boolean header;

        Cell(boolean header) {
            this.header = header;
        }

        @Override
        public boolean isHeader() {
            return header;
        }
    }

    /**
     * Headers and items both inflate item_crop. The binding methods are empty because the tests
     * read only the decoration offsets, never the content.
     */
    private static final class Sections extends BaseSectionQuickAdapter<Cell, BaseViewHolder> {
        Sections(List<Cell> cells) {
            super(R.layout.item_crop, R.layout.item_crop, cells);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Cell item) {
        }

        @Override
        protected void convertHeader(@NonNull BaseViewHolder helper, Cell item) {
        }
    }

    /** The list on a screen of 320 x 470, laid out. */
    private static RecyclerView shown(RecyclerView.LayoutManager layout, RecyclerView.Adapter<?> adapter,
                                      RecyclerView.ItemDecoration decoration) {
        // The list becomes the content of an activity that is already set up, so it sits in a live
        // view tree when it is laid out.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(layout);
        list.addItemDecoration(decoration);
        list.setAdapter(adapter);
        activity.setContentView(list);
        layOut(list);
        return list;
    }

    /**
     * Measuring and laying out again is what makes the decorations compute their offsets anew.
     * Without it, a removal would leave the old offsets in place.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
    }

    @Test
    public void dividerGoesBetweenRowsButNotAboveTheFirst() {
        List<Cell> cells = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            cells.add(new Cell(false));
        }
        GradientDrawable line = new GradientDrawable();
        // The drawable's height of 3 is the top inset that the assertion expects on the second
        // row.
        line.setSize(320, 3);
        LinearLayoutManager rows = new LinearLayoutManager(null);
        shown(rows, new Sections(cells), new GridItemDecoration(line, LinearLayoutManager.VERTICAL));
        assertEquals(0, rows.getTopDecorationHeight(rows.findViewByPosition(0)));
        assertEquals(3, rows.getTopDecorationHeight(rows.findViewByPosition(1)));
    }

    @Test
    public void sectionGridHasEvenGapsAcrossFourColumnsAndFollowsARemoval() {
        List<Cell> cells = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // i % 5 == 0 makes positions 0 and 5 headers, so each section holds four items, one
            // full row of four columns.
            cells.add(new Cell(i % 5 == 0));
        }
        Sections adapter = new Sections(cells);
        GridLayoutManager grid = new GridLayoutManager(null, 4);
        // The assertions bear out 12 as the outer edge, 8 as the gap between columns and 10 as the
        // top offset; 6 is not checked here.
        RecyclerView list = shown(grid, adapter, new GridSectionAverageGapItemDecoration(8, 6, 12, 10));
        // edges of 12 and gaps of 8: each item gives up 12 in all
        int[] lefts = {12, 8, 4, 0};
        // Trace: left and right offsets are 12|0, 8|4, 4|8 and 0|12. So the first and last columns
        // keep the 12 edges, and each inner gap is 0 + 8 = 8, 4 + 4 = 8 and 8 + 0 = 8.
        for (int column = 0; column < 4; column++) {
            View item = grid.findViewByPosition(1 + column);
            assertEquals(lefts[column], grid.getLeftDecorationWidth(item));
            assertEquals(12 - lefts[column], grid.getRightDecorationWidth(item));
            assertEquals(10, grid.getTopDecorationHeight(item));
        }
        // Removing position 1, the first item, leaves header 0, items 1 to 3 and header 4. The
        // second section's items then start at position 5, which must get the 12 edge again.
        adapter.removeAt(1);
        layOut(list);
        // the second section now starts at position 5, in the first column
        assertEquals(12, grid.getLeftDecorationWidth(grid.findViewByPosition(5)));
    }
}
