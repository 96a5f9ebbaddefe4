/*
 * Identifies an expert by a numeric user id, the kind UserFollowRequest takes, and by a nickname
 * for display.
 */
package com.bratavik.lottery.recommend.models;

/**
 * The expert who published a recommendation or stands on a ranking board.
 */
public class SchemePoster {
    private int userId;
    private String nickName;
    private String avatarUrl;

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }
}
