/*
 * Builds a paged request, API code 60302, for the list of followed experts, optionally filtered by
 * sport type.
 */
package com.bratavik.lottery.recommend.requests;

import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.models.PagedResults;
import com.bratavik.lottery.core.requests.BasePagingLotteryRequest;
import com.bratavik.lottery.recommend.models.FollowExpertInfo;

import java.util.HashMap;

public class FollowExpertListRequest extends BasePagingLotteryRequest<PagedResults<FollowExpertInfo>,
        FollowExpertListRequest> {
    public static final int API_CODE = 60302;
    private RecommendLotteryType recommendLotteryType;

    public static FollowExpertListRequest create(RecommendLotteryType lotteryType) {
        return new FollowExpertListRequest(lotteryType);
    }

    private FollowExpertListRequest(RecommendLotteryType lotteryType) {
        super(API_CODE);
        this.recommendLotteryType = lotteryType;
    }

    @Override
    protected Object doBuildParams() {
        HashMap<String, Object> params = new HashMap<>();
        if (recommendLotteryType != null) {
            params.put("sportsType", recommendLotteryType.getServerSportType());
        }
        return params;
    }
}
