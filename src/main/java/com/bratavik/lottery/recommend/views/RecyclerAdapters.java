/*
 * Builds recycler adapters for recommendation records that use a single layout and view type. A
 * caller-supplied factory turns each record and its position into the item that gets bound.
 */
package com.bratavik.lottery.recommend.views;

import com.bratavik.android.ui.widgets.recycler.adapter.RecyclerAdapter;
import com.bratavik.android.ui.widgets.recycler.adapter.RecyclerItem;
import com.bratavik.android.ui.widgets.recycler.adapter.TypedRecyclerAdapter;
import com.bratavik.lottery.recommend.models.RecommendRecordsItem;

import rx.functions.Func2;

/**
 * Adapters of the recommendation lists.
 */
public final class RecyclerAdapters {

    /**
     * Only holds the nested factory, so it is never instantiated.
     */
    private RecyclerAdapters() {
    }

    public static final class Factory {

        private Factory() {
        }

        /**
         * Rows of one view type that inflate the layout and bind the item made from (record, position).
         */
        public static RecyclerAdapter<RecommendRecordsItem> create(int layoutRes, int viewType,
                                                                   Func2<RecommendRecordsItem, Integer, ? extends RecyclerItem> itemFactory) {
            // The adapter hands over (position, record) while the factory takes (record,
            // position), so this lambda swaps the order.
            return new TypedRecyclerAdapter<>(layoutRes, viewType, (position, item) -> itemFactory.call(item, position));
        }
    }
}
