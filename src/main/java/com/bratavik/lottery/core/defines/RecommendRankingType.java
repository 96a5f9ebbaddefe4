/*
 * Ranking kinds keyed by numeric id, with a lookup from id; the ids skip 4, so
 * getRecommendRankingType(4) returns null.
 */
package com.bratavik.lottery.core.defines;

public enum RecommendRankingType {
    HOT(0),
    PROFIT(1),
    HIT(2),
    RED(3),
    MONTH_PROFIT(5),
    MONTH_HIT(6),
    GRAVITY_CENTER(7);

    private final int id;

    RecommendRankingType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * 未知的 id 返回 null
     */
    public static RecommendRankingType getRecommendRankingType(int id) {
        for (RecommendRankingType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
