/*
 * Each constant carries the numeric id that ScoreListRequest.create takes as its
 * scoreLotteryTypeId argument.
 */
package com.bratavik.lottery.match.defines;

/**
 * The lottery types that have a score list.
 */
public enum ScoreLotteryType {
    Jczq(1),
    Bjdc(2),
    Jclq(3);

    private final int id;

    ScoreLotteryType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
