/*
 * Contract for a paged request: the caller sets the page number, then subscribes to the response
 * body.
 */
package com.bratavik.android.ui.data;

import rx.Observable;

/**
 * The request a list screen runs, one page at a time.
 */
public interface DataRequest<T> {

    Observable<T> asBodyObservable();

    /**
     * 1-based page to ask for.
     */
    void setPageNo(int pageNo);
}
