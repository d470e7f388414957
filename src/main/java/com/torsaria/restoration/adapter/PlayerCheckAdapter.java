/*
 * Lists strings as selectable rows with the first one selected at the start. The selected row
 * marks its title as selected and shows the check view; the other rows keep the check invisible.
 */
package com.torsaria.restoration.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import jzfd.hajlgaaio.xkwwo.R;

public class PlayerCheckAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {
    public PlayerCheckAdapter(List<String> data) {
        super(R.layout.item_player_check, data);
        selectedPosition = 0;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.title, item);
        if (selectedPosition == getItemPosition(item)) {
            helper.getView(R.id.title).setSelected(true);
            helper.getView(R.id.check).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.title).setSelected(false);
            // INVISIBLE rather than GONE keeps the check's space, so the titles line up whether or
            // not a row is selected.
            helper.getView(R.id.check).setVisibility(View.INVISIBLE);

        }
    }
}
