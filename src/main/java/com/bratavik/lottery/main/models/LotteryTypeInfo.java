/*
 * Read-only data for one lottery entry. CalculatorItemViewModel shows name and turns lotteryType,
 * playType and bettingCategory into a betting intent.
 */
package com.bratavik.lottery.main.models;

/**
 * One lottery of the betting home.
 */
public class LotteryTypeInfo {
    private int lotteryType;
    /**
     * Boxed so that an absent value stays null. CalculatorItemViewModel passes it to createBetting
     * unchanged, nulls included.
     */
    private Integer playType;
    private Integer bettingCategory;
    private boolean hide;
    private String name;
    private String desc;
    private String tips;

    public int getLotteryType() {
        return lotteryType;
    }

    public Integer getPlayType() {
        return playType;
    }

    public Integer getBettingCategory() {
        return bettingCategory;
    }

    public boolean isHide() {
        return hide;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getTips() {
        return tips;
    }
}
