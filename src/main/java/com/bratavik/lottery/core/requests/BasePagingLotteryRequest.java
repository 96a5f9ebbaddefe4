/*
 * Adds paging to LotteryRequest. The self type S lets subclasses return their own type from self()
 * for chained setters. pageNo is the only mutable state, and GroupedListFragment sets it before
 * each load.
 */
package com.bratavik.lottery.core.requests;

import com.bratavik.android.ui.data.DataRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A request for one page of a list: the params of doBuildParams plus pageNo (from 1) and
 * pageSize.
 */
public abstract class BasePagingLotteryRequest<R, S extends BasePagingLotteryRequest<R, S>> extends LotteryRequest<R>
        implements DataRequest<R> {

    private static final int PAGE_SIZE = 20;

    private int pageNo = 1;

    protected BasePagingLotteryRequest(int apiCode) {
        super(apiCode);
    }

    /**
     * 除分页外的请求参数，为 Map
     */
    protected abstract Object doBuildParams();

    @SuppressWarnings("unchecked")
    protected S self() {
        return (S) this;
    }

    @Override
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Object buildParams() {
        // doBuildParams must return a Map with String keys, or this cast throws
        // ClassCastException; the copy leaves the subclass's map untouched, and pageNo and
        // pageSize replace any keys of the same name.
        Map<String, Object> params = new HashMap<>((Map<String, Object>) doBuildParams());
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);
        return params;
    }
}
