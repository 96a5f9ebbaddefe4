/*
 * Holds the signed-in user; UserManager stores it as JSON, and LotteryRequest sends its token with
 * every call.
 */
package com.bratavik.lottery.core.models;

public class User {

    private int userId;
    private String userName;
    private String nickName;
    private String avatarUrl;
    /**
     * Boxed, so callers must check isExpert() for null before unboxing it.
     */
    private Boolean isExpert;
    private String token;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * 是否专家，可能为 null
     */
    public Boolean isExpert() {
        return isExpert;
    }

    public String getToken() {
        return token;
    }
}
