// Stands in for the puzzle library com.xiaopo.flying.puzzle, which no registry serves: the layouts
// whose dividers are tilted.
package com.xiaopo.flying.puzzle.slant;

import com.xiaopo.flying.puzzle.PuzzleLayout;

public class SlantPuzzleLayout extends PuzzleLayout {
    protected SlantPuzzleLayout(int pieceCount, int theme) {
        super(pieceCount, theme, 0.3f);
    }
}
