/*
 * Adapts one RecommendRankingInfo to the texts and the click that a ranking row shows. It resolves
 * strings through the fragment and passes follow clicks to the supplied action.
 */
package com.bratavik.lottery.recommend.presenters;

import android.support.v4.app.Fragment;
import android.view.View;

import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.defines.RecommendRankingType;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.models.RecommendRankingInfo;

import rx.functions.Action0;

/**
 * What a ranking board row binds: the expert's name, the board figure and the follow button.
 */
public class RankingItemPresenter {
    private final Fragment fragment;
    private final RecommendRankingInfo info;
    private final Action0 follow;

    public RankingItemPresenter(Fragment fragment, RecommendLotteryType lotteryType, RecommendRankingInfo info,
                                RecommendRankingType rankingType, Action0 follow) {
        this.fragment = fragment;
        this.info = info;
        this.follow = follow;
    }

    public String getName() {
        // A missing poster yields null rather than throwing.
        return info.getPoster() != null ? info.getPoster().getNickName() : null;
    }

    public String getValue() {
        return info.getDataText();
    }

    public String getFollowText() {
        // Boolean.TRUE.equals makes a null follow flag read as not followed instead of failing on
        // unboxing.
        return fragment.getString(Boolean.TRUE.equals(info.isConcern()) ? R.string.recommend_followed : R.string.recommend_follow);
    }

    public void onFollowClick(View view) {
        // The clicked view is ignored; the action passed in decides entirely what following does.
        follow.call();
    }
}
