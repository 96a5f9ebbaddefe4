/*
 * Immutable event that wraps one RecommendMainType. create is the only way to build one, and it
 * passes the value through without checks, so a null passed in stays null.
 */
package com.bratavik.lottery.recommend.events;

import com.bratavik.lottery.recommend.defines.RecommendMainType;

/**
 * Sent by the recommend home to its list: switch the category, or open the filter or sort choice.
 */
public class MainTypeEvent {
    private final RecommendMainType type;

    private MainTypeEvent(RecommendMainType type) {
        this.type = type;
    }

    public static MainTypeEvent create(RecommendMainType type) {
        return new MainTypeEvent(type);
    }

    public RecommendMainType getType() {
        return type;
    }
}
