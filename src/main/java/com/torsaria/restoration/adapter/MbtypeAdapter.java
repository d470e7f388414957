/*
 * Lists the puzzle names from AssetHelper with the first one selected at the start. The selected
 * row gets the typesel text color and a visible marker image.
 */
package com.torsaria.restoration.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.restoration.util.AssetHelper;

import jzfd.hajlgaaio.xkwwo.R;

public class MbtypeAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    public MbtypeAdapter(){
        super(R.layout.item_mbtype, AssetHelper.getPuzzleNames());
        selectedPosition = 0;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv,item);
        // The index is looked up by value, so when two names are equal, only the first match can
        // show as selected.
        boolean selected = getItemPosition(item)==selectedPosition;
        helper.setTextColorRes(R.id.tv, selected?R.color.typesel: R.color.typenor);
        helper.setVisible(R.id.iv,selected);
    }
}
