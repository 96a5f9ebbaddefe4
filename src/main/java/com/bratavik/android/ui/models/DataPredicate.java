/*
 * Immutable page query whose page number BaseRecyclerFragment passes to DataRequest.setPageNo.
 */
package com.bratavik.android.ui.models;

/**
 * What a list query asks for: the page.
 */
public class DataPredicate {

    private final int pageNo;

    public DataPredicate(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageNo() {
        return pageNo;
    }
}
