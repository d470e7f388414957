/*
 * Base for adapters that keep one selected row by index. Subclasses choose the starting index and
 * read selectedPosition when they bind each row.
 */
package com.torsaria.restoration.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    protected int selectedPosition;


    public BaseCheckPositionAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    
    /**
     * Returns null when the index is out of range, such as the -1 that some subclasses start with.
     */
    public T getSelectedItem() {
        if (selectedPosition >= 0 && selectedPosition < getDefItemCount()) {
            return getItem(selectedPosition);
        }
        return null;
    }

    
    public boolean selectPosition(int position) {
        if (selectedPosition == position) {
            return false;
        }
        if (position > (getItemCount() - 1)) {
            return false;
        }

        // Both the old row and the new row are redrawn, so the old one loses its selected look and
        // the new one gains it.
        int oldPosition = selectedPosition;
        selectedPosition = position;

        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
        return true;
    }
}
