/*
 * Commands carried by MainTypeEvent: the first three name category tabs and the last two open list
 * controls.
 */
package com.bratavik.lottery.recommend.defines;

/**
 * What the recommend home asks of its list: a category tab, the filter or the sort choice.
 */
public enum RecommendMainType {
    FOLLOWED,
    NEWEST,
    GRAVITY_CENTER,
    FILTER,
    SORT
}
