/*
 * Enumerates the lottery types with fixed numeric ids, a digit flag, a quick flag and a logo
 * drawable id, and maps an id back to its constant or its logo. getLotteryType scans values() one
 * by one, so ids must stay unique to be found. getLotteryLogo builds on that lookup and needs the
 * App instance to load the drawable.
 */
package com.bratavik.lottery.core;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public enum LotteryType {
    Ssq(1001, true, false, R.drawable.core_lottery_ssq),
    Dlt(1002, true, false, R.drawable.core_lottery_dlt),
    Syxw(1004, true, true, R.drawable.core_lottery_syxw),
    Jczq(2001, false, false, R.drawable.core_lottery_jczq),
    Jclq(2002, false, false, R.drawable.core_lottery_jclq),
    Bjdc(2003, false, false, R.drawable.core_lottery_bjdc),
    JcRank(2004, false, false, R.drawable.core_lottery_jcrank),
    Goal4(2005, false, false, R.drawable.core_lottery_goal4),
    Toto6(2006, false, false, R.drawable.core_lottery_toto6),
    Toto9(2007, false, false, R.drawable.core_lottery_toto9),
    Toto14(2008, false, false, R.drawable.core_lottery_toto14);

    private final int id;
    private final boolean digit;
    private final boolean quick;
    private final int logo;

    /**
     * Arguments in order are server id, digit flag, quick flag and logo id; among the constants
     * only Syxw is quick, and Syxw is also digit.
     */
    LotteryType(int id, boolean digit, boolean quick, int logo) {
        this.id = id;
        this.digit = digit;
        this.quick = quick;
        this.logo = logo;
    }

    public int getId() {
        return id;
    }

    public boolean isDigit() {
        return digit;
    }

    public boolean isQuick() {
        return quick;
    }

    /**
     * 未知的 id 返回 null
     */
    public static LotteryType getLotteryType(int id) {
        for (LotteryType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }

    /**
     * 彩种图标，未知的 id 使用通用图标
     */
    public static Drawable getLotteryLogo(int id) {
        LotteryType type = getLotteryType(id);
        // An id with no constant, e.g. 9999, falls back to core_lottery_default, so null is never
        // passed on as a type.
        return ContextCompat.getDrawable(App.getInstance(), type == null ? R.drawable.core_lottery_default : type.logo);
    }
}
