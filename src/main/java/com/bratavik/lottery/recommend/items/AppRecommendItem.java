/*
 * A RecommendItem subclass that overrides nothing and passes every argument to the parent, so
 * binding, the lock check and both callbacks are the parent's, and any change to
 * RecommendItem.bind changes this row too.
 */
package com.bratavik.lottery.recommend.items;

import android.support.v4.app.Fragment;

import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.recommend.models.RecommendRecordsItem;

import rx.functions.Action2;

/**
 * The app build's recommendation row: the same content in the app's row layout.
 */
public class AppRecommendItem extends RecommendItem {

    public AppRecommendItem(Fragment fragment, RecommendLotteryType lotteryType, RecommendRecordsItem item, Integer position,
                            Action2<RecommendRecordsItem, Integer> click, Action2<Integer, Integer> unlock) {
        super(fragment, lotteryType, item, position, click, unlock);
    }
}
