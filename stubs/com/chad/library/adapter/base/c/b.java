// Stand-in for BaseRecyclerViewAdapterHelper's section entity (not served by any registry).
package com.chad.library.adapter.base.c;

public interface b {
    /** Whether this item is a section header. */
    boolean a();
}
