/*
 * Lists every puzzle layout from PuzzleUtils as a small preview, with no row selected at the
 * start.
 */
package com.torsaria.restoration.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.PuzzleUtils;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import jzfd.hajlgaaio.xkwwo.R;

public class JigsawModel2Adapter extends BaseCheckPositionAdapter<PuzzleLayout, BaseViewHolder> {
    public JigsawModel2Adapter() {
        super(R.layout.item_jigsaw_model2, PuzzleUtils.getAllPuzzleLayouts());
        // -1 means nothing is selected, so getSelectedItem returns null until selectPosition is
        // called with a valid index.
        selectedPosition = -1;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PuzzleLayout item) {
        SquarePuzzleView spv = helper.getView(R.id.item_puzzle);
        spv.setNeedDrawLine(true);
        spv.setNeedDrawOuterLine(true);
        // Previews draw both inner and outer lines but ignore touch, so the puzzle cannot be
        // edited from the list.
        spv.setTouchEnable(false);
        spv.setPuzzleLayout(item);
    }
}
