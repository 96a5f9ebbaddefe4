/*
 * Plain holder for the betting home response that BettingMainRequest is typed with. The fields
 * have only getters and are never assigned in this code.
 */
package com.bratavik.lottery.main.models;

import com.bratavik.android.core.classes.ListUtils;
import com.bratavik.lottery.core.models.AdInfo;

/**
 * 购彩首页信息: the banner and the lottery list.
 */
public class BettingMainInfo {
    private Banner banner;
    /**
     * Nothing here initializes this list, so it stays null when it is never set.
     */
    private ListUtils<LotteryTypeInfo> lotterylist;

    public Banner getBanner() {
        return banner;
    }

    public ListUtils<LotteryTypeInfo> getLotterylist() {
        return lotterylist;
    }

    /**
     * The banner's ads and how long each stays, in seconds.
     */
    public static class Banner {
        private ListUtils<AdInfo> ads;
        private int duration;

        public ListUtils<AdInfo> getAds() {
            return ads;
        }

        public int getDuration() {
            return duration;
        }
    }
}
