/*
 * RecommendRankingListItemBinding checks presenter in setVariable and passes it to
 * notifyPropertyChanged.
 */
package com.bratavik.lottery.recommend;

/**
 * Ids of the data-binding variables of this module's layouts.
 */
public class BR {
    public static final int presenter = 1;
}
