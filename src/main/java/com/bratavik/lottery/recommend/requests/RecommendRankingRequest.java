/*
 * Builds a paged request, API code 60202, for a recommend ranking list of one sport type and one
 * ranking type.
 */
package com.bratavik.lottery.recommend.requests;

import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.models.PagedResults;
import com.bratavik.lottery.core.requests.BasePagingLotteryRequest;
import com.bratavik.lottery.recommend.models.RecommendRankingInfo;

import java.util.HashMap;

public class RecommendRankingRequest extends BasePagingLotteryRequest<PagedResults<RecommendRankingInfo>,
        RecommendRankingRequest> {
    public static final int API_CODE = 60202;
    private RecommendLotteryType recommendLotteryType;
    /**
     * Ranking board id sent as "type"; it is 0 unless setType is called.
     */
    private int type;

    public static RecommendRankingRequest create(RecommendLotteryType lotteryType) {
        return new RecommendRankingRequest(lotteryType);
    }

    private RecommendRankingRequest(RecommendLotteryType lotteryType) {
        super(API_CODE);
        this.recommendLotteryType = lotteryType;
    }

    public RecommendRankingRequest setType(int type) {
        this.type = type;
        // Returns self() so the chain stays typed as this class in the paging base's fluent style.
        return self();
    }

    @Override
    protected Object doBuildParams() {
        final HashMap<String, Object> params = new HashMap<>();
        // The lottery type is used without a null check, so create needs a non-null type.
        params.put("sportsType", recommendLotteryType.getServerSportType());
        params.put("type", type);
        return params;
    }
}
