/*
 * Reads and writes three settings in one private SharedPreferences file, which it looks up through
 * the App instance on every call. Lottery types are stored by enum name, and the sort code as an
 * int that may be absent.
 */
package com.bratavik.lottery.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bratavik.lottery.core.defines.RecommendLotteryType;

/**
 * Settings kept between runs: the chosen lottery types and the recommend sort.
 */
public class LotteryConfig {

    private static final String PREFERENCES_NAME = "lottery_config";
    private static final String KEY_LOTTERY_TYPE = "lotteryType";
    private static final String KEY_RECOMMEND_LOTTERY_TYPE = "recommendLotteryType";
    private static final String KEY_SORT_CODE = "sortCode";

    private static final LotteryConfig instance = new LotteryConfig();

    public static LotteryConfig getInstance() {
        return instance;
    }

    /**
     * Needs App.onCreate to have run, or getInstance is null.
     */
    private SharedPreferences getPreferences() {
        return App.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private RecommendLotteryType getType(String key) {
        // A missing key gives Jczq; a stored name that is no longer an enum constant makes valueOf
        // throw IllegalArgumentException.
        return RecommendLotteryType.valueOf(getPreferences().getString(key, RecommendLotteryType.Jczq.name()));
    }

    /**
     * 推荐首页彩种，默认竞足
     */
    public RecommendLotteryType getLotteryType() {
        return getType(KEY_LOTTERY_TYPE);
    }

    public void setLotteryType(RecommendLotteryType type) {
        // apply updates memory at once and writes to disk in the background.
        getPreferences().edit().putString(KEY_LOTTERY_TYPE, type.name()).apply();
    }

    /**
     * 推荐、排行和比分页面的彩种，默认竞足
     */
    public RecommendLotteryType getRecommendLotteryType() {
        return getType(KEY_RECOMMEND_LOTTERY_TYPE);
    }

    public void setRecommendLotteryType(RecommendLotteryType type) {
        getPreferences().edit().putString(KEY_RECOMMEND_LOTTERY_TYPE, type.name()).apply();
    }

    /**
     * 推荐列表排序，未设置时为 null
     */
    public Integer getSortCode() {
        // contains tells an unset code apart from a stored 0.
        return getPreferences().contains(KEY_SORT_CODE) ? getPreferences().getInt(KEY_SORT_CODE, 0) : null;
    }

    public void setSortCode(Integer sortCode) {
        if (sortCode == null) {
            // Null removes the key, so getSortCode returns null again.
            getPreferences().edit().remove(KEY_SORT_CODE).apply();
        } else {
            getPreferences().edit().putInt(KEY_SORT_CODE, sortCode).apply();
        }
    }
}
