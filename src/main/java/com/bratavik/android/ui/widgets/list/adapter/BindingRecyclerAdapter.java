/*
 * Adapter whose rows are data-binding layouts. Each row holds its binding, and on every bind the
 * factory builds a fresh view model from the position and item and sets it as the layout variable.
 */
package com.bratavik.android.ui.widgets.list.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bratavik.android.ui.widgets.recycler.adapter.RecyclerAdapter;

import rx.functions.Func2;

/**
 * Rows inflated from a data-binding layout; each row's variable is set to the view model that the
 * factory makes from (position, data).
 */
public class BindingRecyclerAdapter<T> extends RecyclerAdapter<T> {

    private final int layoutRes;

    private final int variableId;

    private final Func2<Integer, T, ?> viewModelFactory;

    public BindingRecyclerAdapter(int layoutRes, int variableId, Func2<Integer, T, ?> viewModelFactory) {
        this.layoutRes = layoutRes;
        this.variableId = variableId;
        this.viewModelFactory = viewModelFactory;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutRes, parent, false,
                DataBindingUtil.getDefaultComponent()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only makes BindingHolders.
        ViewDataBinding binding = ((BindingHolder) holder).binding;
        // The factory runs on every bind, so no view model is kept between binds of the same row.
        binding.setVariable(variableId, viewModelFactory.call(position, getItem(position)));
        // Applies the new values now, so a recycled row never draws with the previous item's
        // model.
        binding.executePendingBindings();
    }

    private static class BindingHolder extends RecyclerView.ViewHolder {

        private final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
