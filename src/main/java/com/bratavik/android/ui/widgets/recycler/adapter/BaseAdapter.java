/*
 * Base for the list adapters; it lets code read a row's data by position without knowing the item
 * type.
 */
package com.bratavik.android.ui.widgets.recycler.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView adapter whose rows can be read back by position.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract Object getItem(int position);
}
