/*
 * Builds the request, API code 60103, for the recommendation content of one match, keyed by sport
 * type and match id.
 */
package com.bratavik.lottery.recommend.requests;

import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.recommend.models.RecommendMatchContentInfo;

import java.util.HashMap;

public class RecommendMatchContentRequest extends LotteryRequest<RecommendMatchContentInfo> {
    public static final int API_CODE = 60103;
    private RecommendLotteryType recommendLotteryType;
    /**
     * Stays 0 unless setMatchId is called, and 0 is then sent as the match id.
     */
    private int matchId;

    public static RecommendMatchContentRequest create(RecommendLotteryType lotteryType) {
        return new RecommendMatchContentRequest(lotteryType);
    }

    private RecommendMatchContentRequest(RecommendLotteryType lotteryType) {
        super(API_CODE);
        this.recommendLotteryType = lotteryType;
    }

    public RecommendMatchContentRequest setMatchId(int matchId) {
        this.matchId = matchId;
        return this;
    }

    @Override
    protected Object buildParams() {
        final HashMap<String, Object> params = new HashMap<>();
        // The lottery type is used without a null check, so create must receive a non-null type.
        params.put("sportsType", recommendLotteryType.getServerSportType());
        params.put("matchId", matchId);
        return params;
    }
}
