/*
 * One static shortcut that builds a BindingRecyclerAdapter from a layout, a binding variable id
 * and a view-model factory.
 */
package com.bratavik.lottery.core.widgets.adapters;

import com.bratavik.android.ui.widgets.list.adapter.BindingRecyclerAdapter;

import rx.functions.Func2;

public class BindingAdapters {

    /**
     * Adapter whose rows inflate the data-binding layout layoutRes and set its variable variableId
     * to the view model that viewModelFactory makes from (position, data).
     *
     * @param options not used
     */
    public static <T> BindingRecyclerAdapter<T> create(int layoutRes, int variableId,
                                                       Func2<Integer, T, ?> viewModelFactory, Object options) {
        // Each call returns a new adapter, handing the three arguments to its constructor in the
        // same order.
        return new BindingRecyclerAdapter<>(layoutRes, variableId, viewModelFactory);
    }
}
