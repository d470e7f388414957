// Stand-in for BaseRecyclerViewAdapterHelper's BaseSectionQuickAdapter (not served by any registry):
// a BaseQuickAdapter whose header items (c.b.a() true) use their own layout and convertHeader.
package com.chad.library.adapter.base;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.c.b;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends b, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    private static final int SECTION_HEADER = 0x10000444;
    private final int headerLayoutId;

    public BaseSectionQuickAdapter(int headerLayoutId, int layoutResId, List<T> data) {
        super(layoutResId, data);
        this.headerLayoutId = headerLayoutId;
    }

    protected abstract void convertHeader(@NonNull VH helper, T item);

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        return type != EMPTY_VIEW && getItem(position).a() ? SECTION_HEADER : type;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return viewType == SECTION_HEADER ? headerLayoutId : super.getItemLayoutId(viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (getItemViewType(position) == SECTION_HEADER) {
            convertHeader(holder, getItem(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
