/*
 * Callback for a click on an item, passing its position and the clicked view.
 */
package com.torsaria.restoration.util;

import android.view.View;

public interface OnViewClickListener {

    void onClick(int position, View v);
}
