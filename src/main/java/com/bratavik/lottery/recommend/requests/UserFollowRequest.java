/*
 * Builds a follow-or-unfollow call through chained setters and always sends both fields.
 */
package com.bratavik.lottery.recommend.requests;

import com.bratavik.lottery.core.requests.LotteryRequest;

import java.util.HashMap;

/**
 * Follows (follow true) or unfollows an expert for the signed-in user, API_CODE 60301.
 */
public class UserFollowRequest extends LotteryRequest<Object> {
    public static final int API_CODE = 60301;
    /**
     * The expert's user id, the kind SchemePoster.getUserId returns; 0 if never set.
     */
    private int userId;
    /**
     * Defaults to false, so a request built as create().setUserId(5) with no setFollow call
     * unfollows user 5.
     */
    private boolean follow;

    public static UserFollowRequest create() {
        return new UserFollowRequest();
    }

    private UserFollowRequest() {
        super(API_CODE);
    }

    public UserFollowRequest setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public UserFollowRequest setFollow(boolean follow) {
        this.follow = follow;
        return this;
    }

    @Override
    protected Object buildParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("follow", follow);
        return params;
    }
}
