/*
 * Keeps the rows in one list and redraws the whole RecyclerView whenever items are set or added;
 * subclasses make and bind the views.
 */
package com.bratavik.android.ui.widgets.recycler.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bratavik.android.core.classes.ListUtils;

import java.util.List;

public abstract class RecyclerAdapter<T> extends BaseAdapter {

    private final ListUtils<T> items = new ListUtils<>();

    /**
     * Replaces the items; null clears them.
     */
    public void setItems(List<T> items) {
        this.items.clear();
        // Clearing and then adding gives a single notify call, even when items is null.
        addItems(items);
    }

    public void addItems(List<T> items) {
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; edits made through it are not followed by a notify.
     */
    public ListUtils<T> getItems() {
        return items;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
