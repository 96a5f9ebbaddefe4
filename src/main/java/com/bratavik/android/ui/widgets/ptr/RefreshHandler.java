/*
 * Contract between a PtrFrameLayout and the code that refreshes its content; it has two abstract
 * methods, so it cannot be written as a lambda.
 */
package com.bratavik.android.ui.widgets.ptr;

import android.view.View;

/**
 * Decides when a {@link PtrFrameLayout} may refresh and does the refresh.
 */
public interface RefreshHandler {

    /**
     * Whether a pull down on the content may start a refresh now.
     */
    boolean checkCanRefresh(PtrFrameLayout frame, View content, View header);

    /**
     * Defaults to false, so implementers need not provide it.
     */
    default boolean checkCanLoadMore(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    /**
     * A refresh has started; the handler ends it with {@link PtrFrameLayout#refreshComplete()}.
     */
    void onRefreshBegin(PtrFrameLayout frame);
}
