/*
 * Describes one Recommend-tab list page as an immutable value that only the two factories build,
 * and carries it between Android components as a Parcelable. createHot fixes the list type to the
 * FOLLOW id with no sort or pay filter. create copies the list type, sort and pay filter from a
 * server channel. writeToParcel and CREATOR must keep the same field order.
 */
package com.bratavik.lottery.recommend.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.models.BasicData;
import com.bratavik.lottery.recommend.defines.RecommendType;

/**
 * What one Recommend-tab page lists: lottery type, list type, sort and pay filter.
 */
public class RecommendAppFilterInfo implements Parcelable {
    private final RecommendLotteryType recommendLotteryType;
    private final int type;
    /**
     * Integer rather than int, so null can mean no sort filter; filterPayType below follows the
     * same rule.
     */
    private final Integer sortType;
    private final Integer filterPayType;

    private RecommendAppFilterInfo(RecommendLotteryType recommendLotteryType, int type, Integer sortType, Integer filterPayType) {
        this.recommendLotteryType = recommendLotteryType;
        this.type = type;
        this.sortType = sortType;
        this.filterPayType = filterPayType;
    }

    /**
     * A Follow page: the followed experts' recommendations for the lottery type.
     */
    public static RecommendAppFilterInfo createHot(RecommendLotteryType lotteryType) {
        return new RecommendAppFilterInfo(lotteryType, RecommendType.FOLLOW.getId(), null, null);
    }

    /**
     * A channel page of a lottery type.
     */
    public static RecommendAppFilterInfo create(RecommendLotteryType lotteryType, BasicData.RecommendChannel channel) {
        return new RecommendAppFilterInfo(lotteryType, channel.getType(), channel.getSortType(), channel.getFilterPayType());
    }

    public RecommendLotteryType getRecommendLotteryType() {
        return recommendLotteryType;
    }

    public int getType() {
        return type;
    }

    public Integer getSortType() {
        return sortType;
    }

    public Integer getFilterPayType() {
        return filterPayType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(recommendLotteryType, flags);
        dest.writeInt(type);
        // writeValue keeps a null Integer as null, which writeInt could not do; readValue restores
        // it on the other side.
        dest.writeValue(sortType);
        dest.writeValue(filterPayType);
    }

    public static final Creator<RecommendAppFilterInfo> CREATOR = new Creator<RecommendAppFilterInfo>() {
        @Override
        public RecommendAppFilterInfo createFromParcel(Parcel in) {
            ClassLoader loader = RecommendAppFilterInfo.class.getClassLoader();
            // Java evaluates these arguments left to right, so the reads happen in the order
            // writeToParcel wrote them: lottery type, type, sort, pay filter.
            return new RecommendAppFilterInfo((RecommendLotteryType) in.readParcelable(loader), in.readInt(),
                    (Integer) in.readValue(loader), (Integer) in.readValue(loader));
        }

        @Override
        public RecommendAppFilterInfo[] newArray(int size) {
            return new RecommendAppFilterInfo[size];
        }
    };
}
