/*
 * Carries one page of recommendation records plus page-level extras: match names, a match id, ad
 * entries, entrance entries and a focus-match object. The item list and hasMore flag go to
 * PagedResults. The rest are stored once in the constructor, with no null checks, and only read
 * back through getters, so any of them is null if the caller passed null.
 */
package com.bratavik.lottery.recommend.models;

import com.bratavik.android.core.classes.ListUtils;
import com.bratavik.lottery.core.models.AdInfo;
import com.bratavik.lottery.core.models.Entrances;
import com.bratavik.lottery.core.models.PagedResults;

public class RecommendRecords extends PagedResults<RecommendRecordsItem> {

    private final ListUtils<String> matchNames;
    /**
     * Boxed, unlike the primitive matchId on each item, so it may be null, and unboxing a null
     * here throws NullPointerException.
     */
    private final Integer matchId;
    private final ListUtils<AdInfo> ads;
    private final ListUtils<Entrances> entrances;

    private final FocusMatchInfo focus;

    public RecommendRecords(final ListUtils<RecommendRecordsItem> items, final boolean hasMore, final ListUtils<String> matchNames,
                            final Integer matchId, final ListUtils<AdInfo> ads, final ListUtils<Entrances> entrances, final FocusMatchInfo focus) {
        super(items, hasMore);

        this.matchNames = matchNames;
        this.matchId = matchId;
        this.ads = ads;
        this.entrances = entrances;
        this.focus = focus;
    }

    public ListUtils<AdInfo> getAds() {
        return ads;
    }

    public ListUtils<Entrances> getEntrances() {
        return entrances;
    }

    public ListUtils<String> getMatchNames() {
        return matchNames;
    }

    public Integer getMatchId() {
        return matchId;
    }

    public FocusMatchInfo getFocus() {
        return focus;
    }
}
