/*
 * Builds the paged list query from a lottery type fixed at creation plus chained optional filters,
 * each setter returning self() so the chain keeps this subclass type. doBuildParams turns the set
 * fields into the server map. It leaves out each optional filter that is null or, for arrays,
 * empty.
 */
package com.bratavik.lottery.recommend.requests;

import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.requests.BasePagingLotteryRequest;
import com.bratavik.lottery.recommend.models.RecommendRecords;

import java.util.HashMap;

/**
 * Paged recommendation list, API_CODE 60101. type is the list type (a channel type, a category
 * tab code, a MineMainType or RecommendType id); the other filters are sent only when set.
 */
public class RecommendRequest extends BasePagingLotteryRequest<RecommendRecords, RecommendRequest> {
    public static final int API_CODE = 60101;
    private final RecommendLotteryType recommendLotteryType;
    /**
     * A primitive with no null case, so it is always sent, as 0 if setType is never called.
     */
    private int type;
    private Integer matchId;
    private Integer sortType;
    private Integer userId;
    private Integer filterPayType;
    private String[] matchNames;
    /**
     * Arrays are sent only when they hold at least one element, so an empty array means no limit,
     * the same as null.
     */
    private Integer[] tuiJianIds;

    public static RecommendRequest create(RecommendLotteryType lotteryType) {
        return new RecommendRequest(lotteryType);
    }

    private RecommendRequest(RecommendLotteryType lotteryType) {
        super(API_CODE);
        this.recommendLotteryType = lotteryType;
    }

    public RecommendRequest setType(int type) {
        this.type = type;
        return self();
    }

    public RecommendRequest setMatchId(Integer matchId) {
        this.matchId = matchId;
        return self();
    }

    public RecommendRequest setSortType(Integer sortType) {
        this.sortType = sortType;
        return self();
    }

    /**
     * Passing null clears the user filter; RecommendListFragment passes its nullable user id
     * straight through here.
     */
    public RecommendRequest setUserId(Integer userId) {
        this.userId = userId;
        return self();
    }

    public RecommendRequest setFilterPayType(Integer filterPayType) {
        this.filterPayType = filterPayType;
        return self();
    }

    public RecommendRequest setMatchNames(String[] matchNames) {
        this.matchNames = matchNames;
        return self();
    }

    /**
     * Limits the list to these recommendation ids.
     */
    public RecommendRequest setTuiJianIds(Integer[] tuiJianIds) {
        this.tuiJianIds = tuiJianIds;
        return self();
    }

    @Override
    protected Object doBuildParams() {
        HashMap<String, Object> params = new HashMap<>();
        // A null lottery type leaves sportsType out of the map.
        if (recommendLotteryType != null) {
            params.put("sportsType", recommendLotteryType.getServerSportType());
        }
        params.put("type", type);
        if (matchId != null) {
            params.put("matchId", matchId);
        }
        if (sortType != null) {
            params.put("sortType", sortType);
        }
        if (userId != null) {
            params.put("userId", userId);
        }
        if (filterPayType != null) {
            params.put("filterPayType", filterPayType);
        }
        // For example, setMatchNames(new String[0]) sends no matchNames key, while one name sends
        // a one-element array.
        if (matchNames != null && matchNames.length > 0) {
            params.put("matchNames", matchNames);
        }
        if (tuiJianIds != null && tuiJianIds.length > 0) {
            params.put("tuiJianIds", tuiJianIds);
        }
        return params;
    }
}
