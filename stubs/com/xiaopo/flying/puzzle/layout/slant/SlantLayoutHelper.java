// Stands in for the puzzle library com.xiaopo.flying.puzzle, which no registry serves: every theme
// of the slant layouts for a piece count.
package com.xiaopo.flying.puzzle.layout.slant;

import com.xiaopo.flying.puzzle.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

public class SlantLayoutHelper {
    public static List<PuzzleLayout> getAllThemeLayout(int pieceCount) {
        List<PuzzleLayout> list = new ArrayList<>();
        for (int t = 0; t < PuzzleLayout.getThemeCount(pieceCount); t++) list.add(new NumberSlantLayout(pieceCount, t));
        return list;
    }
}
