/*
 * Pairs each filter choice with its server list type and display name. getRecommendType maps a
 * possibly null id back to a constant and falls back to a default instead of failing.
 */
package com.bratavik.lottery.recommend.defines;

/**
 * Recommendation list types offered by the filter of a Recommend-tab page. The ids are
 * RecommendRequest list types.
 */
public enum RecommendAppType {
    NEWEST(1, "全部推荐"),
    GRAVITY_CENTER(7, "重心推荐");

    private final int id;
    private final String name;

    RecommendAppType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Never null: an unknown or null id gives NEWEST.
     */
    public static RecommendAppType getRecommendType(Integer id) {
        for (RecommendAppType type : values()) {
            // The null check runs before unboxing, because comparing with a null Integer would
            // throw. For example, 7 gives GRAVITY_CENTER, while 2 or null fall through to NEWEST.
            if (id != null && type.id == id) {
                return type;
            }
        }
        return NEWEST;
    }
}
