/*
 * Carries only the id the server assigned to the newly published recommendation.
 */
package com.bratavik.lottery.recommend.models;

/**
 * The recommendation a publish created.
 */
public class RecommendPublishInfo {
    private int recommendId;

    public int getRecommendId() {
        return recommendId;
    }
}
