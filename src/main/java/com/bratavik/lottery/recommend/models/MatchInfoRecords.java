/*
 * One page of matches, with the has-more flag kept by PagedResults, plus the names of all leagues
 * on offer rather than just this page's. A league filter can therefore list them without loading
 * more pages. The array is stored as given.
 */
package com.bratavik.lottery.recommend.models;

import com.bratavik.android.core.classes.ListUtils;
import com.bratavik.lottery.core.models.PagedResults;

/**
 * One page of matches plus the names of all leagues on offer.
 */
public class MatchInfoRecords extends PagedResults<MatchInfo> {
    private final String[] matchNames;

    public MatchInfoRecords(ListUtils<MatchInfo> records, boolean hasMore, String[] matchNames) {
        super(records, hasMore);
        this.matchNames = matchNames;
    }

    public String[] getMatchNames() {
        return matchNames;
    }
}
