/*
 * Shows a list of drawable resource ids, one item_fun row each, and sets each id as the image in
 * its row.
 */
package com.torsaria.restoration.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import jzfd.hajlgaaio.xkwwo.R;

public class FunAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public FunAdapter(List<Integer> data) {
        super(R.layout.item_fun, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer item) {
        // The Integer item is used directly as a resource id, so each entry must be a valid
        // drawable id.
        helper.setImageResource(R.id.iv, item);
    }
}
