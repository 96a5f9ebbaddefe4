/*
 * Request list type ids for lists outside the tabs. FOLLOW shares id 4 with MineMainType.FOLLOW,
 * so both ask the server for the same list type.
 */
package com.bratavik.lottery.recommend.defines;

/**
 * List types of RecommendRequest that are not a tab or a mine page: the followed experts'
 * recommendations and the recommendations for one match.
 */
public enum RecommendType {
    FOLLOW(4),
    ANALYSIS(5);

    private final int id;

    RecommendType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
