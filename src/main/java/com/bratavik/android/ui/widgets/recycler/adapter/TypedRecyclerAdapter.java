/*
 * Single-layout adapter: every row is inflated from one layout, and on each bind the factory turns
 * the position and item into a RecyclerItem that fills the row view.
 */
package com.bratavik.android.ui.widgets.recycler.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import rx.functions.Func2;

/**
 * Rows of one view type: each row inflates the layout and binds the item that the factory makes
 * from (position, data).
 */
public class TypedRecyclerAdapter<T> extends RecyclerAdapter<T> {

    private final int layoutRes;

    private final int viewType;

    private final Func2<Integer, T, ? extends RecyclerItem> itemFactory;

    public TypedRecyclerAdapter(int layoutRes, int viewType, Func2<Integer, T, ? extends RecyclerItem> itemFactory) {
        this.layoutRes = layoutRes;
        this.viewType = viewType;
        this.itemFactory = itemFactory;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position has the same type, so onCreateViewHolder can ignore its viewType and
        // always inflate layoutRes.
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A new RecyclerItem is made on every bind and is not kept.
        itemFactory.call(position, getItem(position)).bind(holder.itemView);
    }
}
