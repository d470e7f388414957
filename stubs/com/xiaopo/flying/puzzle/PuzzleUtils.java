// Stands in for the puzzle library com.xiaopo.flying.puzzle, which no registry serves: the list of
// all layouts and the lookup of one.
package com.xiaopo.flying.puzzle;

import com.xiaopo.flying.puzzle.layout.slant.NumberSlantLayout;
import com.xiaopo.flying.puzzle.layout.slant.SlantLayoutHelper;
import com.xiaopo.flying.puzzle.layout.straight.NumberStraightLayout;
import com.xiaopo.flying.puzzle.layout.straight.StraightLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class PuzzleUtils {
    /** Slant layouts of 2 to 7 pieces, then straight ones of 2 to 9. */
    public static List<PuzzleLayout> getAllPuzzleLayouts() {
        List<PuzzleLayout> list = new ArrayList<>();
        for (int n = 2; n <= 7; n++) list.addAll(SlantLayoutHelper.getAllThemeLayout(n));
        for (int n = 2; n <= 9; n++) list.addAll(StraightLayoutHelper.getAllThemeLayout(n));
        return list;
    }

    /** Type 0 is slant, any other straight; theme is an index into getAllThemeLayout(pieceCount). */
    public static PuzzleLayout getPuzzleLayout(int type, int pieceCount, int theme) {
        return type == 0 ? new NumberSlantLayout(pieceCount, theme) : new NumberStraightLayout(pieceCount, theme);
    }
}
