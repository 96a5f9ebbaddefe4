/*
 * Defines the ranking boards, each with a numeric id and a display label, and turns a stored id
 * back into a board. It also builds the list of boards shown for a given lottery type.
 */
package com.bratavik.lottery.recommend.phone.app.defines;

import com.bratavik.lottery.core.defines.RecommendLotteryType;

import java.util.ArrayList;

public enum RecommendAppRankingType {

    HOT(0, "活跃榜"),
    GRAVITY_CENTER(7, "重心榜"),
    HIT(2, "命中榜"),
    PROFIT(1, "盈利榜"),
    RED(3, "连红榜"),
    MONTH_PROFIT(5, "月盈利榜"),
    MONTH_HIT(6, "月命中榜");

    private final int id;
    private final String name;

    private RecommendAppRankingType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return name;
    }

    /**
     * Scans every board in declaration order and returns HOT for any id with no match. For
     * example, id 4 is not assigned, so it yields HOT.
     */
    public static RecommendAppRankingType getRankingType(int id) {
        for (RecommendAppRankingType type : values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        return HOT;
    }

    /**
     * 获取排行榜列表
     *
     * @param lotteryType  当前彩种
     * @return 排行榜列表
     */
    public static ArrayList<RecommendAppRankingType> getRankingList(RecommendLotteryType lotteryType) {

        ArrayList<RecommendAppRankingType> list = new ArrayList<>();
        for (RecommendAppRankingType type : values()) {
            // The two monthly boards are always left out. Jclq also loses PROFIT, so for Jclq the
            // list is HOT, GRAVITY_CENTER, HIT, RED, in declaration order rather than id order.
            if (MONTH_PROFIT.equals(type) || MONTH_HIT.equals(type)) {
                continue;
            } else if (lotteryType == RecommendLotteryType.Jclq && PROFIT.equals(type)) {
                continue;
            }
            list.add(type);
        }
        return list;
    }
}
