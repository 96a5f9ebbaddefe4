/*
 * Requests one page of ranking rows for a fixed lottery type, parsed as PagedResults of
 * RecommendRankingInfo, the same row type the hot board lists.
 */
package com.bratavik.lottery.recommend.requests;

import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.models.PagedResults;
import com.bratavik.lottery.core.requests.BasePagingLotteryRequest;
import com.bratavik.lottery.recommend.models.RecommendRankingInfo;

import java.util.HashMap;

/**
 * Paged wind board (风云榜) of the lottery type, API_CODE 60203.
 */
public class WindRankingRequest extends BasePagingLotteryRequest<PagedResults<RecommendRankingInfo>, WindRankingRequest> {
    public static final int API_CODE = 60203;
    private final RecommendLotteryType recommendLotteryType;

    public static WindRankingRequest create(RecommendLotteryType lotteryType) {
        return new WindRankingRequest(lotteryType);
    }

    private WindRankingRequest(RecommendLotteryType lotteryType) {
        super(API_CODE);
        this.recommendLotteryType = lotteryType;
    }

    @Override
    protected Object doBuildParams() {
        HashMap<String, Object> params = new HashMap<>();
        // The lottery type is the only parameter this class adds and is read without a null check,
        // so create must get a non-null type.
        params.put("sportsType", recommendLotteryType.getServerSportType());
        return params;
    }
}
