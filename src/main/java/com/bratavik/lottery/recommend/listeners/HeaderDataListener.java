/*
 * Callback for a header fed from a list's first page: one call delivers the ads, the entrances and
 * the focus match together.
 */
package com.bratavik.lottery.recommend.listeners;

import com.bratavik.android.core.classes.ListUtils;
import com.bratavik.lottery.core.models.AdInfo;
import com.bratavik.lottery.core.models.Entrances;
import com.bratavik.lottery.recommend.models.FocusMatchInfo;

/**
 * A page header that shows what a recommendation list's first page carries.
 */
public interface HeaderDataListener {

    void onHeaderDataLoaded(ListUtils<AdInfo> ads, ListUtils<Entrances> entrances, FocusMatchInfo focus);
}
