/*
 * Sends only the lottery type's server sport code. The result type is Object, so callers read the
 * response status rather than a parsed body.
 */
package com.bratavik.lottery.recommend.requests;

import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.requests.LotteryRequest;

import java.util.HashMap;

/**
 * Asks whether the signed-in user may publish recommendations for the lottery type, API_CODE 60105.
 * The answer's success flag is the verdict and its message the reason.
 */
public class RecommendVerifyPublishRequest extends LotteryRequest<Object> {
    public static final int API_CODE = 60105;
    private final RecommendLotteryType recommendLotteryType;

    public static RecommendVerifyPublishRequest create(RecommendLotteryType lotteryType) {
        return new RecommendVerifyPublishRequest(lotteryType);
    }

    private RecommendVerifyPublishRequest(RecommendLotteryType lotteryType) {
        super(API_CODE);
        this.recommendLotteryType = lotteryType;
    }

    @Override
    protected Object buildParams() {
        HashMap<String, Object> params = new HashMap<>();
        // Unlike RecommendRequest, there is no null check here, so the lottery type passed to
        // create must not be null.
        params.put("sportsType", recommendLotteryType.getServerSportType());
        return params;
    }
}
