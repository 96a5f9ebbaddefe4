/*
 * One ranking row whose only mutable field is the follow flag, which setIsConcern changes in
 * place.
 */
package com.bratavik.lottery.recommend.models;

/**
 * One row of a ranking board: the expert, the board figure (e.g. "80%") and whether the
 * signed-in user follows the expert.
 */
public class RecommendRankingInfo {
    private SchemePoster poster;
    private String dataText;
    /**
     * Nullable; RankingItemPresenter treats null as not followed.
     */
    private Boolean isConcern;

    public SchemePoster getPoster() {
        return poster;
    }

    public String getDataText() {
        return dataText;
    }

    public Boolean isConcern() {
        return isConcern;
    }

    public void setIsConcern(Boolean isConcern) {
        this.isConcern = isConcern;
    }
}
