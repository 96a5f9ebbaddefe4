/*
 * Holds the tab title of each ranking page; values() yields NEWLY first, then MONTHLY.
 */
package com.bratavik.lottery.recommend.defines;

/**
 * Pages of a ranking board, in page order: the board itself, then its monthly board.
 */
public enum RankingMainType {
    NEWLY("近期榜"),
    MONTHLY("月榜");

    private final String name;

    RankingMainType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
