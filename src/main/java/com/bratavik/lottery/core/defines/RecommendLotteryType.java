/*
 * Lists the recommendation lotteries, each with an id, a short name, a sport, the value sent to
 * the server as sportsType and the matching LotteryType. A constant travels in a Parcel as its
 * ordinal. getMenu turns the constants into KeyValueInfo items in declaration order. Reordering
 * the constants therefore changes both the menu order and which constant a parceled number is read
 * back as.
 */
package com.bratavik.lottery.core.defines;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratavik.android.core.classes.KeyValueInfo;
import com.bratavik.lottery.core.LotteryType;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐彩种；values() 的顺序即页面顺序
 */
public enum RecommendLotteryType implements Parcelable {
    Jczq(1, "竞足", SportType.Football, "jczq", LotteryType.Jczq),
    Bjdc(2, "北单", SportType.Football, "bjdc", LotteryType.Bjdc),
    Jclq(3, "竞篮", SportType.Basketball, "jclq", LotteryType.Jclq);

    public static final Creator<RecommendLotteryType> CREATOR = new Creator<RecommendLotteryType>() {
        @Override
        public RecommendLotteryType createFromParcel(Parcel in) {
            // The int read is the ordinal written by writeToParcel; it indexes values() directly,
            // so a number past the last constant throws.
            return values()[in.readInt()];
        }

        @Override
        public RecommendLotteryType[] newArray(int size) {
            return new RecommendLotteryType[size];
        }
    };

    private final int id;
    private final String shortName;
    private final SportType sportsType;
    private final String serverSportType;
    private final LotteryType lotteryType;

    RecommendLotteryType(int id, String shortName, SportType sportsType, String serverSportType, LotteryType lotteryType) {
        this.id = id;
        this.shortName = shortName;
        this.sportsType = sportsType;
        this.serverSportType = serverSportType;
        this.lotteryType = lotteryType;
    }

    public int getId() {
        return id;
    }

    public String getShortName() {
        return shortName;
    }

    public SportType getSportsType() {
        return sportsType;
    }

    /**
     * 请求参数 sportsType 的值
     */
    public String getServerSportType() {
        return serverSportType;
    }

    /**
     * 对应的购彩彩种
     */
    public LotteryType getLotteryType() {
        return lotteryType;
    }

    /**
     * 彩种菜单，key 为彩种，value 为简称
     */
    public static List<KeyValueInfo> getMenu() {
        List<KeyValueInfo> menu = new ArrayList<>();
        for (RecommendLotteryType type : values()) {
            // The key is the constant itself, so a menu pick can be cast back to
            // RecommendLotteryType; the value is the short name, e.g. Bjdc gives key Bjdc and
            // value 北单.
            menu.add(new KeyValueInfo(type, type.shortName));
        }
        return menu;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is written, not the id: Jclq is written as 2 although its id is 3.
        dest.writeInt(ordinal());
    }
}
