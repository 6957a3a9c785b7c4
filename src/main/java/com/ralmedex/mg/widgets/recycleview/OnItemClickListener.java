package com.ralmedex.mg.widgets.recycleview;

import android.view.View;

/** A tap on a list row; the position counts rows of the list's own adapter, headers left out. */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
