/*
 * Stores the signed-in User as a Gson JSON string in private SharedPreferences and parses it again
 * on every read. Nothing is cached in memory, so each getUser returns a newly built object that
 * reflects the latest setUser.
 */
package com.bratavik.lottery.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bratavik.lottery.core.models.User;
import com.google.gson.Gson;

/**
 * Keeps the signed-in user between runs.
 */
public class UserManager {

    private static final String PREFERENCES_NAME = "lottery_user";
    private static final String KEY_USER = "user";

    private static final UserManager instance = new UserManager();

    private final Gson gson = new Gson();

    public static UserManager getInstance() {
        return instance;
    }

    private SharedPreferences getPreferences() {
        return App.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 当前登录用户，未登录时为 null
     */
    public User getUser() {
        String json = getPreferences().getString(KEY_USER, null);
        return json == null ? null : gson.fromJson(json, User.class);
    }

    public boolean isLoggedIn() {
        return getUser() != null;
    }

    /**
     * 保存登录用户，null 表示退出登录
     */
    public void setUser(User user) {
        if (user == null) {
            // apply writes to disk later but updates the in-memory preferences at once, so
            // isLoggedIn reports false straight after logout.
            getPreferences().edit().remove(KEY_USER).apply();
        } else {
            getPreferences().edit().putString(KEY_USER, gson.toJson(user)).apply();
        }
    }
}
