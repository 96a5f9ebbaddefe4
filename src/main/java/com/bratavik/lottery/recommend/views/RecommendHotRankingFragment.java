/*
 * Lists the hot ranking board for one lottery type and loads as soon as its view exists. The
 * lottery type arrives in the arguments and is saved in instance state, so a recreated fragment
 * queries the same board. createRequest asks RecommendRankingRequest for the HOT ranking id, and
 * createAdapter turns each RecommendRankingInfo into a RecommendRankingItem row.
 */
package com.bratavik.lottery.recommend.views;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.bratavik.android.ui.data.DataRequest;
import com.bratavik.android.ui.views.BaseListFragment;
import com.bratavik.android.ui.widgets.recycler.adapter.BaseAdapter;
import com.bratavik.android.ui.widgets.recycler.adapter.TypedRecyclerAdapter;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.defines.RecommendRankingType;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.ViewHolders;
import com.bratavik.lottery.recommend.items.RecommendRankingItem;
import com.bratavik.lottery.recommend.models.RecommendRankingInfo;
import com.bratavik.lottery.recommend.requests.RecommendRankingRequest;

/**
 * The hot board (活跃榜) of a lottery type: its experts with their board figure.
 */
public class RecommendHotRankingFragment extends BaseListFragment {

    private static final String LOTTERY_TYPE_KEY = "KEY_RECOMMEND_LOTTERY_TYPE";

    /**
     * Null until restoreState runs, and null if neither bundle holds it.
     */
    protected RecommendLotteryType lotteryType;

    public static RecommendHotRankingFragment newInstance(RecommendLotteryType lotteryType) {
        RecommendHotRankingFragment fragment = new RecommendHotRankingFragment();
        fragment.setArguments(createArguments(lotteryType));
        return fragment;
    }

    public static Bundle createArguments(RecommendLotteryType lotteryType) {
        Bundle args = new Bundle();
        args.putParcelable(LOTTERY_TYPE_KEY, lotteryType);
        return args;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(LOTTERY_TYPE_KEY, lotteryType);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
        super.restoreState(savedInstanceState, arguments);
        // Saved state wins over arguments, so a recreated fragment uses the value written in
        // onSaveInstanceState.
        Bundle params = savedInstanceState != null ? savedInstanceState : arguments;
        if (params != null) {
            lotteryType = params.getParcelable(LOTTERY_TYPE_KEY);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads on every view creation, including when the view is rebuilt on return from the back
        // stack.
        loadData();
    }

    @Override
    protected DataRequest<?> createRequest() {
        // RecommendRankingType.HOT's id selects the board; lotteryType is whatever restoreState
        // found.
        return RecommendRankingRequest.create(lotteryType).setType(RecommendRankingType.HOT.getId());
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new TypedRecyclerAdapter<RecommendRankingInfo>(R.layout.recommend_app_ranking_item, ViewHolders.CREATOR,
                (position, info) -> new RecommendRankingItem(this, lotteryType, info, null, null));
    }

    @Override
    protected Drawable createDivider() {
        return ContextCompat.getDrawable(getActivity(), R.drawable.core_list_separator_no_full);
    }
}
