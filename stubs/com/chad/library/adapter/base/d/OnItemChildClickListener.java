// Stand-in for BaseRecyclerViewAdapterHelper's item child click listener (not served by any
// registry): called for clicks on the child views registered with BaseQuickAdapter.f(ids).
package com.chad.library.adapter.base.d;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
