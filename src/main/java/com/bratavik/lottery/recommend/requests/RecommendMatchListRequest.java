/*
 * Builds a paged request, API code 60102, for the matches of one sport type, optionally limited to
 * given match names.
 */
package com.bratavik.lottery.recommend.requests;

import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.requests.BasePagingLotteryRequest;
import com.bratavik.lottery.recommend.models.MatchInfoRecords;

import java.util.HashMap;

public class RecommendMatchListRequest extends BasePagingLotteryRequest<MatchInfoRecords, RecommendMatchListRequest> {
    public static final int API_CODE = 60102;
    private RecommendLotteryType recommendLotteryType;
    private String[] matchNames;

    public static RecommendMatchListRequest create(RecommendLotteryType lotteryType) {
        return new RecommendMatchListRequest(lotteryType);
    }

    private RecommendMatchListRequest(RecommendLotteryType lotteryType) {
        super(API_CODE);
        this.recommendLotteryType = lotteryType;
    }

    public RecommendMatchListRequest setMatchNames(String[] matchNames) {
        this.matchNames = matchNames;
        // Returns self() rather than this, keeping the chain typed as this class in the paging
        // base's fluent style.
        return self();
    }

    @Override
    protected Object doBuildParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sportsType", recommendLotteryType.getServerSportType());
        // A null or empty array leaves matchNames out of the map; otherwise the array is sent as
        // given.
        if (matchNames != null && matchNames.length > 0) {
            params.put("matchNames", matchNames);
        }
        return params;
    }
}
