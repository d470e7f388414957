/*
 * Tests the jigsaw template screen, where the tab list R.id.rv chooses a piece count and the grid
 * R.id.recycler_jigsaw lists the layouts for it. The first test picks a template, has a pick with
 * too few pictures refused, and then checks that a full pick starts JigsawActivity with its type,
 * pieceCount and theme extras and that its save writes one square picture. The second test walks
 * eight tabs and checks each layout's area count and the order of slant and straight layouts. Both
 * tests use tapTab.
 */
package com.torsaria.restoration.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.torsaria.restoration.App;
import com.torsaria.restoration.Host;
import com.torsaria.restoration.adapter.JigsawModel2Adapter;
import com.torsaria.restoration.adapter.MbtypeAdapter;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.slant.SlantPuzzleLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import jzfd.hajlgaaio.xkwwo.R;

/** Jigsaw: piece-count tabs, a template asks for that many pictures, JigsawActivity saves them laid out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JigsawTest {
    /**
     * The list is scrolled first because a RecyclerView only binds holders near the screen. The
     * wait ends once the holder exists, and the last run lets the tab's click reload the grid.
     */
    private static void tapTab(Activity models, int position) {
        RecyclerView tabs = models.findViewById(R.id.rv);
        tabs.scrollToPosition(position);
        Host.runUntil(() -> tabs.findViewHolderForAdapterPosition(position) != null);
        tabs.findViewHolderForAdapterPosition(position).itemView.performClick();
        Host.runUntil(() -> true);
    }

    @Test
    public void templateAsksForItsPiecesAndJigsawSaves() throws Exception {
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int i = 0; i < colors.length; i++) {
            // The widths are 200, 250, 300 and 350, one colour each, and the modified times step
            // down by 10 s, so p0 is the newest and p3 the oldest.
            Host.picture("p" + i + ".jpg", 200 + 50 * i, 150, colors[i]).setLastModified(1_000_000_000L - i * 10000);
        }
        Activity models = Host.start(JigsawModelActivity.class);
        // Tab t lists layouts of t + 2 pieces, as the second test checks, so tab 2 holds the
        // four-piece templates.
        tapTab(models, 2);
        RecyclerView grid = models.findViewById(R.id.recycler_jigsaw);
        // The grid's second child is the template whose started intent later reports theme 1.
        grid.getChildAt(1).performClick();
        Host.runUntil(() -> true);
        Host.pick(models, 3);
        // Three pictures for a four-piece template are refused with a toast, and the template
        // screen stays open for another try.
        assertEquals("至少选择4个", ShadowToast.getTextOfLatestToast());
        assertFalse(models.isFinishing());

        grid.getChildAt(1).performClick();
        Host.runUntil(() -> true);
        Host.pick(models, 4);
        // With four pictures the template screen finishes. peekNextStartedActivity leaves the
        // intent queued, so Host.next can still start JigsawActivity from it.
        assertTrue(models.isFinishing());
        Intent intent = shadowOf(models).peekNextStartedActivity();
        assertEquals(0, intent.getIntExtra("type", -1));
        assertEquals(4, intent.getIntExtra("pieceCount", -1));
        assertEquals(1, intent.getIntExtra("theme", -1));
        Activity jigsaw = Host.next(models);
        jigsaw.findViewById(R.id.topbar_right_btn).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(App.getInstance().getSavePath()).listFiles();
        assertEquals(1, saved.length);
        Bitmap result = BitmapFactory.decodeFile(saved[0].getPath());
        int side = jigsaw.findViewById(R.id.puzzle_view).getWidth();
        // The saved picture is exactly as wide and as high as the puzzle view, so the output is
        // square at the view's size.
        assertEquals(side, result.getWidth());
        assertEquals(side, result.getHeight());
        // theme 1 lays the pieces out in rows: the first picked picture at the top
        int top = result.getPixel(side / 2, side / 8);
        assertTrue(Color.red(top) > 200 && Color.green(top) < 60 && Color.blue(top) < 60);
    }

    @Test
    public void eachTabListsLayoutsOfItsPieceCount() {
        Activity models = Host.start(JigsawModelActivity.class);
        RecyclerView tabs = models.findViewById(R.id.rv);
        JigsawModel2Adapter layouts = (JigsawModel2Adapter) ((RecyclerView) models.findViewById(R.id.recycler_jigsaw)).getAdapter();
        // on entry: the nine-piece tab, and its layouts
        assertEquals("九张拼图", ((MbtypeAdapter) tabs.getAdapter()).getSelectedItem());
        assertEquals(9, layouts.getItem(0).getAreaCount());
        // Tabs 0 to 7 cover piece counts 2 to 9, and each tap replaces the grid adapter's data.
        for (int t = 0; t < 8; t++) {
            tapTab(models, t);
            StringBuilder kinds = new StringBuilder();
            for (PuzzleLayout layout : layouts.getData()) {
                assertEquals(t + 2, layout.getAreaCount());
                // 's' marks a SlantPuzzleLayout and 'S' any other layout. The pattern requires
                // slant layouts before straight ones for tabs 0 to 5, and straight layouts only
                // for tabs 6 and 7.
                kinds.append(layout instanceof SlantPuzzleLayout ? 's' : 'S');
            }
            assertTrue("tab " + t + ": " + kinds, kinds.toString().matches(t < 6 ? "s+S+" : "S+"));
        }
    }
}
