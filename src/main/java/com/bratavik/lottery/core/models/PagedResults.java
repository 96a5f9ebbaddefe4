/*
 * Immutable page of results: the records of one page and whether more pages follow.
 * GroupedListFragment appends the records and loads the next page on scroll only while isHasMore
 * is true.
 */
package com.bratavik.lottery.core.models;

import com.bratavik.android.core.classes.ListUtils;
import com.bratavik.android.ui.data.PagedData;

public class PagedResults<T> implements PagedData<T> {

    private final ListUtils<T> records;
    private final boolean hasMore;

    public PagedResults(ListUtils<T> records, boolean hasMore) {
        this.records = records;
        this.hasMore = hasMore;
    }

    @Override
    public ListUtils<T> getRecords() {
        return records;
    }

    @Override
    public boolean isHasMore() {
        return hasMore;
    }
}
