/*
 * Binds one ranking board entry: the poster's name, the board figure, and a follow toggle shown
 * only when a follow action was given. The toggle reflects the concern flag. A tap calls follow
 * with no arguments, so the action must already know which expert it stands for, and the row
 * changes only when it is bound again.
 */
package com.bratavik.lottery.recommend.items;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.bratavik.android.ui.widgets.recycler.adapter.RecyclerItem;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.defines.RecommendRankingType;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.models.RecommendRankingInfo;

import rx.functions.Action0;

/**
 * A ranking board row: the expert, the board figure and, when a follow action is given, the
 * follow button.
 */
public class RecommendRankingItem implements RecyclerItem {
    private final RecommendRankingInfo info;
    private final Action0 follow;

    public RecommendRankingItem(Fragment fragment, RecommendLotteryType lotteryType, RecommendRankingInfo info,
                                RecommendRankingType rankingType, Action0 follow) {
        this.info = info;
        this.follow = follow;
    }

    @Override
    public void bind(View itemView) {
        ((TextView) itemView.findViewById(R.id.recommend_ranking_item_name))
                .setText(info.getPoster() != null ? info.getPoster().getNickName() : null);
        ((TextView) itemView.findViewById(R.id.recommend_ranking_item_data)).setText(info.getDataText());
        CheckedTextView followView = (CheckedTextView) itemView.findViewById(R.id.recommend_ranking_item_follow);
        // Only visibility depends on whether a follow action exists; the checked state and text
        // are set in both cases.
        followView.setVisibility(follow != null ? View.VISIBLE : View.GONE);
        // A null concern flag reads as not followed.
        boolean followed = Boolean.TRUE.equals(info.isConcern());
        followView.setChecked(followed);
        followView.setText(followed ? R.string.recommend_followed : R.string.recommend_follow);
        followView.setOnClickListener(v -> follow.call());
    }
}
