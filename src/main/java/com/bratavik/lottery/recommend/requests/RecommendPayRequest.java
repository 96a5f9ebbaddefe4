/*
 * Collects the fields of one of two payment forms through chained setters and sends only the form
 * that recommendId selects. A non-null recommendId picks the recommendation form and drops any
 * match fields that were set. Otherwise the four match fields are sent as they stand.
 */
package com.bratavik.lottery.recommend.requests;

import com.bratavik.lottery.core.requests.LotteryRequest;

import java.util.HashMap;

/**
 * Pays for or unlocks a recommendation (recommendId, unlock), or pays for a question on a match
 * (matchId, problemId, reason, price), API_CODE 60107. This is billing: the answer's success flag
 * says whether it was paid, its message why not, and its body is the recommendation's content.
 */
public class RecommendPayRequest extends LotteryRequest<String> {
    public static final int API_CODE = 60107;
    private Integer recommendId;
    /**
     * Defaults to false, so a recommendation payment built without setUnlock sends unlock false.
     */
    private boolean unlock;
    private Integer matchId;
    private Integer problemId;
    private Integer reason;
    private Integer price;

    public static RecommendPayRequest create() {
        return new RecommendPayRequest();
    }

    private RecommendPayRequest() {
        super(API_CODE);
    }

    public RecommendPayRequest setRecommendId(Integer recommendId) {
        this.recommendId = recommendId;
        return this;
    }

    public RecommendPayRequest setUnlock(boolean unlock) {
        this.unlock = unlock;
        return this;
    }

    public RecommendPayRequest setMatchId(Integer matchId) {
        this.matchId = matchId;
        return this;
    }

    public RecommendPayRequest setProblemId(Integer problemId) {
        this.problemId = problemId;
        return this;
    }

    public RecommendPayRequest setReason(Integer reason) {
        this.reason = reason;
        return this;
    }

    public RecommendPayRequest setPrice(Integer price) {
        this.price = price;
        return this;
    }

    @Override
    protected Object buildParams() {
        HashMap<String, Object> params = new HashMap<>();
        // For example, create().setRecommendId(7).setUnlock(true) sends {recommendId=7,
        // unlock=true}, even if setMatchId was also called.
        if (recommendId != null) {
            params.put("recommendId", recommendId);
            params.put("unlock", unlock);
        } else {
            // These are sent even when null, since HashMap keeps null values; nothing here checks
            // that the match fields were set.
            params.put("matchId", matchId);
            params.put("problemId", problemId);
            params.put("reason", reason);
            params.put("price", price);
        }
        return params;
    }
}
