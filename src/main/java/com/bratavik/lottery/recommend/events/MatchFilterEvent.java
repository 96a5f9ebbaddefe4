/*
 * Immutable event that carries only a lottery type id, so a page of another lottery type can tell
 * the request is not meant for it.
 */
package com.bratavik.lottery.recommend.events;

/**
 * Asks the match list page of this lottery type to open its league filter.
 */
public class MatchFilterEvent {
    private final int lotteryTypeId;

    private MatchFilterEvent(int lotteryTypeId) {
        this.lotteryTypeId = lotteryTypeId;
    }

    public static MatchFilterEvent create(int lotteryTypeId) {
        return new MatchFilterEvent(lotteryTypeId);
    }

    public int getLotteryTypeId() {
        return lotteryTypeId;
    }
}
