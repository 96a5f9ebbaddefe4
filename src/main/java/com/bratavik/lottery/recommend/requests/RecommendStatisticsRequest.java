/*
 * Asks for one expert's statistics by a lottery type fixed at creation plus chained from and
 * userId values, and the answer parses to RecommendStatistics.
 */
package com.bratavik.lottery.recommend.requests;

import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.recommend.models.RecommendStatistics;

import java.util.HashMap;

/**
 * An expert's win statistics for the lottery type, API_CODE 60108.
 */
public class RecommendStatisticsRequest extends LotteryRequest<RecommendStatistics> {
    public static final int API_CODE = 60108;
    private final RecommendLotteryType recommendLotteryType;
    /**
     * from and userId are primitives, so both are always sent and default to 0 when their setters
     * are not called.
     */
    private int from;
    private int userId;

    /**
     * lotteryType may be null; see buildParams.
     */
    public static RecommendStatisticsRequest create(RecommendLotteryType lotteryType) {
        return new RecommendStatisticsRequest(lotteryType);
    }

    private RecommendStatisticsRequest(RecommendLotteryType lotteryType) {
        super(API_CODE);
        this.recommendLotteryType = lotteryType;
    }

    public RecommendStatisticsRequest setFrom(int from) {
        this.from = from;
        return this;
    }

    public RecommendStatisticsRequest setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    @Override
    protected Object buildParams() {
        HashMap<String, Object> params = new HashMap<>();
        // A null lottery type asks for all sports.
        if (recommendLotteryType != null) {
            params.put("sportsType", recommendLotteryType.getServerSportType());
        }
        // For example, create(type).setUserId(12) sends from=0 and userId=12, plus sportsType when
        // the type is non-null.
        params.put("from", from);
        params.put("userId", userId);
        return params;
    }
}
