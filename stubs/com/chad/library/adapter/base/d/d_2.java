// Stand-in for BaseRecyclerViewAdapterHelper's item click listener (not served by any registry).
package com.chad.library.adapter.base.d;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface d_2 {
    /** Called with the adapter position of the clicked row. */
    void c(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
