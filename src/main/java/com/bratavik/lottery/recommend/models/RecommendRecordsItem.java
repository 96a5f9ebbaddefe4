/*
 * Holds the display data for one row of a recommendation record list, plus two nested value types:
 * RecommendInfo with the match and article details, and ProfitInfo with a number and a label.
 * Values arrive through one positional constructor and are read through getters. Only
 * recommendText, viewText and isPaid can change afterwards, through their setters, so a row's text
 * or paid state can be updated without rebuilding the item. Most flags and counts are boxed and
 * may be null.
 */
package com.bratavik.lottery.recommend.models;

import com.bratavik.android.core.classes.ListUtils;

/**
 * 推荐记录列表的项目
 */
public class RecommendRecordsItem   {

    /**
     * A primitive int, so it always holds a number, unlike the boxed Integer matchId on
     * RecommendRecords.
     */
    private final int matchId;
    private final SchemePoster poster;
    private final String groupTitle;
    private final String lastTenStatusText;
    private final String profitText;
    private final String satificationText;
    /**
     * Not final: setRecommendText can replace it after construction, while the other text fields
     * stay fixed.
     */
    private String recommendText;
    private final String serialRedText;
    //查看
    private String viewText;
    private final RecommendInfo recommendInfo;
    private final String publishDateText;
    private final Integer favourableCount;
    private final Integer negativeCount;
    // 是否限时免费
    private final Boolean isFreeLimit;
    // 购买价格
    private final Integer payMoney;
    // 购买标志
    private Boolean isPaid;
    // 是否赢
    private final Boolean isWon;
    // 是否置顶
    private final Boolean isTop;
    // 是否允许置顶
    private final Boolean allowTop;

    // 语音时长（秒）
    private final Integer voiceSecond;
    // 战绩标签列表
    private final ListUtils<TagInfo> standings;
    // 盈利信息
    private final ProfitInfo profitInfo;
    // 购买价格 单位是钻石
    private final Integer payDiamond;
    // 标识是否是核心
    private final boolean isCore;

    /**
     * Takes every field by position, and the order differs from the field order (payMoney, isWon,
     * isPaid, isFreeLimit, isTop, allowTop). Neighbours often share a type: there are seven
     * Strings in a row after poster and five Booleans in a row after payMoney. A swapped argument
     * therefore still compiles and only shows up as wrong data.
     */
    public RecommendRecordsItem(final int matchId,
                                final SchemePoster poster,
                                final String groupTitle,
                                final String lastTenStatusText,
                                final String profitText,
                                final String satificationText,
                                final String recommendText,
                                final String serialRedText,
                                final String viewText,
                                final RecommendInfo recommendInfo,
                                final String publishDateText,
                                final Integer favourableCount,
                                final Integer negativeCount,
                                final Integer payMoney,
                                final Boolean isWon,
                                final Boolean isPaid,
                                final Boolean isFreeLimit,
                                final Boolean isTop,
                                final Boolean allowTop,
                                final Integer voiceSecond,
                                final ListUtils<TagInfo> standings,
                                final ProfitInfo profitInfo,
                                final Integer payDiamond,
                                final boolean isCore) {
        super();
        this.matchId = matchId;
        this.poster = poster;
        this.groupTitle = groupTitle;
        this.lastTenStatusText = lastTenStatusText;
        this.profitText = profitText;
        this.satificationText = satificationText;
        this.recommendText = recommendText;
        this.serialRedText = serialRedText;
        this.viewText = viewText;
        this.recommendInfo = recommendInfo;
        this.publishDateText = publishDateText;
        this.favourableCount = favourableCount;
        this.negativeCount = negativeCount;
        this.payMoney = payMoney;
        this.isWon = isWon;
        this.isPaid = isPaid;
        this.isFreeLimit = isFreeLimit;
        this.isTop = isTop;
        this.allowTop = allowTop;
        this.voiceSecond = voiceSecond;
        this.standings = standings;
        this.profitInfo = profitInfo;
        this.payDiamond = payDiamond;
        this.isCore = isCore;
    }

    /**
     * Returns the boxed flag as stored, so a null passed to the constructor comes back null, and
     * using it directly in a condition throws NullPointerException on unboxing.
     */
    public Boolean isTop() {
        return isTop;
    }

    public Boolean getAllowTop() {
        return allowTop;
    }

    public int getMatchId() {
        return matchId;
    }

    public SchemePoster getPoster() {
        return poster;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public String getLastTenStatusText() {
        return lastTenStatusText;
    }

    public String getProfitText() {
        return profitText;
    }

    public String getSatificationText() {
        return satificationText;
    }

    public String getRecommendText() {
        return recommendText;
    }

    /**
     * Replaces the stored recommendation text; nothing else on the item changes.
     */
    public void setRecommendText(final String recommendText) {
        this.recommendText = recommendText;
    }

    public String getSerialRedText() {
        return serialRedText;
    }

    public String getViewText() {
        return viewText;
    }

    /**
     * Like setRecommendText, this changes only the view text; the other texts are final.
     */
    public void setViewText(final String viewText) {
        this.viewText = viewText;
    }

    public RecommendInfo getRecommendInfo() {
        return recommendInfo;
    }

    public String getPublishDateText() {
        return publishDateText;
    }

    /**
     * Returned exactly as given and possibly null; no default of zero is applied here or in
     * getNegativeCount.
     */
    public Integer getFavourableCount() {
        return favourableCount;
    }

    public Integer getNegativeCount() {
        return negativeCount;
    }

    /**
     * Kept separate from getPayDiamond; the item never converts between the two prices, so each
     * must be filled by whoever builds the item.
     */
    public Integer getPayMoney() {
        return payMoney;
    }

    public Boolean getIsWon() {
        return isWon;
    }

    /**
     * Reflects the latest setPaid call, or the constructor value if setPaid was never called, and
     * may be null.
     */
    public Boolean getIsPaid() {
        return isPaid;
    }

    /**
     * The only way to change the paid flag after construction, so the item need not be rebuilt
     * when the paid state changes.
     */
    public void setPaid(Boolean paid) {
        this.isPaid = paid;
    }

    public Boolean getIsFreeLimit() {
        return isFreeLimit;
    }

    public Integer getVoiceSecond() {
        return voiceSecond;
    }

    public ListUtils<TagInfo> getStandings() {
        return standings;
    }

    public ProfitInfo getProfitInfo() {
        return profitInfo;
    }

    public Integer getPayDiamond() {
        return payDiamond;
    }

    /**
     * A primitive boolean, so unlike the boxed flags it can never be null.
     */
    public boolean isCore() {
        return isCore;
    }

    /**
     * An immutable holder of the match and article details for one record. Every field is final
     * and set once in the constructor.
     */
    public static class RecommendInfo {
        // id
        private final int id;
        // 比赛名称
        private final String matchName;
        // 比赛日期
        private final String matchDateText;
        // 比赛对阵
        private final String versusText;
        // 比赛解析
        private final String analysisText;
        // 标题
        private final String titleText;
        // 场次名
        private final String matchNum;

        // 详情url
        private final String detailUrl;
        // 参考
        private final String referenceText;

        /**
         * Takes nine positional arguments, eight of them Strings in a row after id, so the call
         * must follow this parameter order exactly or texts land in the wrong fields.
         */
        public RecommendInfo(final int id,
                             final String matchName,
                             final String matchDateText,
                             final String versusText,
                             final String analysisText,
                             final String titleText,
                             final String matchNum,
                             final String detailUrl,
                             final String referenceText) {
            super();
            this.id = id;
            this.matchName = matchName;
            this.matchDateText = matchDateText;
            this.versusText = versusText;
            this.analysisText = analysisText;
            this.titleText = titleText;
            this.matchNum = matchNum;
            this.detailUrl= detailUrl;
            this.referenceText = referenceText;
        }


        /**
         * Returned as stored; no check is made that it is well formed.
         */
        public String getDetailUrl() {
            return detailUrl;
        }

        public int getId() {
            return id;
        }

        public String getMatchName() {
            return matchName;
        }

        public String getMatchDateText() {
            return matchDateText;
        }

        public String getVersusText() {
            return versusText;
        }

        public String getAnalysisText() {
            return analysisText;
        }

        public String getTitleText() {
            return titleText;
        }

        public String getMatchNum() {
            return matchNum;
        }

        public String getReferenceText() {
            return referenceText;
        }
    }

    /**
     * Pairs a float value with a name. Both are final, and the float is primitive, so unlike most
     * numbers on the outer item it cannot be null.
     */
    public static class ProfitInfo {
        private final float data;
        private final String name;

        public ProfitInfo(final float data, final String name) {
            super();
            this.data = data;
            this.name = name;

        }

        public float getData() {
            return data;
        }

        public String getName() {
            return name;
        }
    }


}
