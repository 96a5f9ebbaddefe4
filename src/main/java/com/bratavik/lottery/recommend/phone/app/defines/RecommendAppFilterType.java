/*
 * Fixed pair of filter grids, each with a numeric id and a display label.
 */
package com.bratavik.lottery.recommend.phone.app.defines;

/**
 * The two grids of the drop-down filter: list types and match names.
 */
public enum RecommendAppFilterType {
    DEFAULT(1, "默认"),
    MATCH(2, "赛事");

    private final int id;
    private final String name;

    RecommendAppFilterType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the Chinese label, not the constant name that the enum's built-in name() returns.
     */
    public String getName() {
        return name;
    }
}
