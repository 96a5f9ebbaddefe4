/*
 * Contract for one page of results: its records and whether another page follows.
 */
package com.bratavik.android.ui.data;

import java.util.List;

/**
 * One loaded page of a list.
 */
public interface PagedData<E> {

    List<E> getRecords();

    boolean isHasMore();
}
