/*
 * Row content that draws itself into a given row view.
 */
package com.bratavik.android.ui.widgets.recycler.adapter;

import android.view.View;

/**
 * One row's content: shows itself in the row's view.
 */
public interface RecyclerItem {

    void bind(View itemView);
}
