/*
 * Builds a parameterless request whose answer parses to RecommendFollowNews; the private
 * constructor leaves create as the only entry point.
 */
package com.bratavik.lottery.recommend.requests;

import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.recommend.models.RecommendFollowNews;

import java.util.HashMap;

/**
 * Asks whether a followed expert has published since the signed-in user last asked, API_CODE 60106.
 */
public class RecommendFollowNewsRequest extends LotteryRequest<RecommendFollowNews> {
    public static final int API_CODE = 60106;

    public static RecommendFollowNewsRequest create() {
        return new RecommendFollowNewsRequest();
    }

    private RecommendFollowNewsRequest() {
        super(API_CODE);
    }

    @Override
    protected Object buildParams() {
        // Always an empty map: this class sends nothing about the user or the lottery type.
        return new HashMap<String, Object>();
    }
}
