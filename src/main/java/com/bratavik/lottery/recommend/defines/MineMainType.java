/*
 * Maps each page of the user's own recommendations to the list type sent with the request and to
 * its tab title; getMineMainType finds the constant for an id with a linear scan.
 */
package com.bratavik.lottery.recommend.defines;

/**
 * Pages of My recommends, in pager order. The ids are RecommendRequest list types.
 */
public enum MineMainType {
    PUBLISH(2, "我的发布"),
    BUY(3, "我的购买"),
    FOLLOW(4, "我的关注");

    private final int id;
    private final String name;

    MineMainType(int id, String name) {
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
     * Null for an unknown id.
     */
    public static MineMainType getMineMainType(int id) {
        // For example, id 3 returns BUY and id 1 returns null, so callers must check for null.
        for (MineMainType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
