/*
 * Binds GameInfo items to rows. Each item's image resource becomes a view background and its name
 * becomes the title text.
 */
package com.torsaria.restoration.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.restoration.entity.GameInfo;

import jzfd.hajlgaaio.xkwwo.R;

public class HomeAdapter extends BaseQuickAdapter<GameInfo, BaseViewHolder> {


    /**
     * Passes 0 as the layout id and no data. The constructor is protected, so only this package or
     * subclasses can create the adapter.
     */
    protected HomeAdapter() {
        super(0);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GameInfo item) {
        helper.setBackgroundResource(R.id.iv, item.getImgResId());
        helper.setText(R.id.title, item.getName());
    }
}
