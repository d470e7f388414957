// Stands in for the puzzle library com.xiaopo.flying.puzzle, which no registry serves: a slant
// layout chosen by piece count and theme.
package com.xiaopo.flying.puzzle.layout.slant;

import com.xiaopo.flying.puzzle.slant.SlantPuzzleLayout;

public class NumberSlantLayout extends SlantPuzzleLayout {
    public NumberSlantLayout(int pieceCount, int theme) {
        super(pieceCount, theme);
    }
}
