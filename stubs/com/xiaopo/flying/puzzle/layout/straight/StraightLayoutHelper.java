// Stands in for the puzzle library com.xiaopo.flying.puzzle, which no registry serves: every theme
// of the straight layouts for a piece count.
package com.xiaopo.flying.puzzle.layout.straight;

import com.xiaopo.flying.puzzle.PuzzleLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class StraightLayoutHelper {
    /** Themes that repeat an earlier one (2 rows of 3 are 3 columns of 2) are left out. */
    public static List<PuzzleLayout> getAllThemeLayout(int pieceCount) {
        List<PuzzleLayout> list = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (int t = 0; t < PuzzleLayout.getThemeCount(pieceCount); t++) {
            PuzzleLayout layout = new NumberStraightLayout(pieceCount, t);
            Set<String> cells = new TreeSet<>();
            for (int i = 0; i < layout.getAreaCount(); i++) {
                float[] a = layout.getArea(i);
                Set<String> corners = new TreeSet<>();
                for (int v = 0; v < a.length; v += 2) corners.add(Math.round(a[v] * 1000) + "," + Math.round(a[v + 1] * 1000));
                cells.add(corners.toString());
            }
            if (seen.add(cells.toString())) list.add(layout);
        }
        return list;
    }
}
