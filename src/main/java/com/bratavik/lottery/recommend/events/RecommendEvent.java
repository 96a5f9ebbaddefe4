/*
 * Immutable event built by helpers.AuthDialogs after a successful payment. recommendId names the
 * recommendation, position is its row in the list that asked, and content is the response body
 * from the server. All three are boxed and stored without checks, so position is null when the
 * caller passed none.
 */
package com.bratavik.lottery.recommend.events;

/**
 * A recommendation was paid for or unlocked; its row is fetched again. Posted on RxBus.
 */
public class RecommendEvent {
    private final Integer recommendId;
    private final Integer position;
    private final String content;

    private RecommendEvent(Integer recommendId, Integer position, String content) {
        this.recommendId = recommendId;
        this.position = position;
        this.content = content;
    }

    public static RecommendEvent create(Integer recommendId, Integer position, String content) {
        return new RecommendEvent(recommendId, position, content);
    }

    public Integer getRecommendId() {
        return recommendId;
    }

    public Integer getPosition() {
        return position;
    }

    public String getContent() {
        return content;
    }
}
