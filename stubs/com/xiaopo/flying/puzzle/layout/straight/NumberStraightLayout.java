// Stands in for the puzzle library com.xiaopo.flying.puzzle, which no registry serves: a layout of
// rows and columns chosen by piece count and theme.
package com.xiaopo.flying.puzzle.layout.straight;

import com.xiaopo.flying.puzzle.PuzzleLayout;

public class NumberStraightLayout extends PuzzleLayout {
    public NumberStraightLayout(int pieceCount, int theme) {
        super(pieceCount, theme, 0);
    }
}
