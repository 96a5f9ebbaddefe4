/*
 * Holds the follow-news flag as a nullable Boolean, so a missing value reads as null.
 */
package com.bratavik.lottery.recommend.models;

/**
 * Whether a followed expert has published since the user last asked.
 */
public class RecommendFollowNews {
    private Boolean hasNewRecommend;

    public Boolean hasNewRecommend() {
        return hasNewRecommend;
    }
}
