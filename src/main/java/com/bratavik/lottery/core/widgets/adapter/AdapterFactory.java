/*
 * Gives callers one static entry point that builds a TypedRecyclerAdapter, passing the layout,
 * view type and item factory straight to its constructor.
 */
package com.bratavik.lottery.core.widgets.adapter;

import com.bratavik.android.ui.widgets.recycler.adapter.RecyclerItem;
import com.bratavik.android.ui.widgets.recycler.adapter.TypedRecyclerAdapter;

import rx.functions.Func2;

public class AdapterFactory {

    /**
     * Adapter whose rows inflate layoutRes and show the item that itemFactory makes from
     * (position, data).
     *
     * @param viewType the rows' view type
     * @param options  not used
     */
    public static <T> TypedRecyclerAdapter<T> create(int layoutRes, int viewType,
                                                     Func2<Integer, T, ? extends RecyclerItem> itemFactory, Object options) {
        // Every call makes a fresh adapter; nothing is cached or shared between calls.
        return new TypedRecyclerAdapter<>(layoutRes, viewType, itemFactory);
    }
}
