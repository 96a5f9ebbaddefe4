/*
 * Binds one followed expert to its row: the poster's name, the introduction, and a checked toggle
 * whose text follows the concern flag. A tap hands the whole info to follow. The row never flips
 * the flag itself, so the toggle changes only when the row is bound again with updated info.
 */
package com.bratavik.lottery.recommend.items;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.bratavik.android.ui.widgets.recycler.adapter.RecyclerItem;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.models.FollowExpertInfo;

import rx.functions.Action1;

/**
 * A followed-expert row with its follow toggle.
 */
public class FollowExpertItem implements RecyclerItem {
    private final FollowExpertInfo info;
    private final Action1<FollowExpertInfo> follow;

    public FollowExpertItem(Fragment fragment, FollowExpertInfo info, Activity activity, Action1<FollowExpertInfo> follow) {
        this.info = info;
        this.follow = follow;
    }

    @Override
    public void bind(View itemView) {
        ((TextView) itemView.findViewById(R.id.recommend_follow_expert_name))
                .setText(info.getPoster() != null ? info.getPoster().getNickName() : null);
        ((TextView) itemView.findViewById(R.id.recommend_follow_expert_introduction)).setText(info.getIntroduction());
        CheckedTextView followView = (CheckedTextView) itemView.findViewById(R.id.recommend_follow_expert_follow);
        // A null concern flag counts as not followed.
        boolean followed = Boolean.TRUE.equals(info.isConcern());
        followView.setChecked(followed);
        followView.setText(followed ? R.string.recommend_followed : R.string.recommend_follow);
        // The listener captures this item's info and replaces whatever listener a recycled view
        // held from an earlier row.
        followView.setOnClickListener(v -> follow.call(info));
    }
}
