/*
 * Hosts one ranking list for a lottery type and swaps it whenever the ranking type changes.
 * rankingType is a ReplayValue restored from saved state or arguments; onViewCreated subscribes to
 * it, and each value replaces the child with a RecommendHotRankingFragment for HOT or a
 * RecommendAppRankingListFragment otherwise. For hit and profit rankings, two buttons switch
 * between the total and the monthly variant of the same family. Back presses go to the parent
 * fragment when it implements BackPressHandler.
 */
package com.bratavik.lottery.recommend.phone.app.views;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratavik.android.core.reactive.ReplayValue;
import com.bratavik.android.core.utils.TypeUtil;
import com.bratavik.android.ui.views.BaseListFragment;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.defines.RecommendRankingType;
import com.bratavik.lottery.core.interfaces.BackPressHandler;
import com.bratavik.lottery.recommend.phone.app.binding.RecommendAppRankingContentBinding;
import com.bratavik.lottery.recommend.phone.app.defines.RecommendAppRankingType;
import com.bratavik.lottery.recommend.views.RecommendHotRankingFragment;
import com.ckkj.tuijian.R;

import com.bratavik.lottery.core.views.BaseFragment;

public class RecommendAppRankingContentFragment extends BaseFragment implements BackPressHandler {

    private static final String ARG_TYPE = "RecommendAppRankingContentFragment_TYPE";
    private static final String ARG_RECOMMEND_LOTTERY_TYPE = "KEY_RECOMMEND_LOTTERY_TYPE";

    private RecommendAppRankingContentBinding binding;

    /**
     * Current ranking id; the subscription made in onViewCreated rebuilds the child list each time
     * it is set.
     */
    private ReplayValue<Integer> rankingType = ReplayValue.create();

    private RecommendLotteryType lotteryType;

    private BackPressHandler parentCallback;

    public static RecommendAppRankingContentFragment newInstance(RecommendLotteryType lotteryType, int type) {
        RecommendAppRankingContentFragment fragment = new RecommendAppRankingContentFragment();
        fragment.setArguments(createArguments(lotteryType, type));
        return fragment;
    }

    /**
     * Builds the bundle that restoreState reads; a missing ARG_TYPE falls back to HOT there.
     */
    public static Bundle createArguments(RecommendLotteryType lotteryType, int type) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_RECOMMEND_LOTTERY_TYPE, lotteryType);
        args.putInt(ARG_TYPE, type);
        return args;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(ARG_RECOMMEND_LOTTERY_TYPE, lotteryType);
        outState.putInt(ARG_TYPE, rankingType.get());
    }

    @Override
    protected void restoreState(Bundle savedState, Bundle arguments) {
        super.restoreState(savedState, arguments);

        int type = RecommendRankingType.HOT.getId();

        // Saved state is preferred over the arguments. When neither bundle exists, the type stays
        // at the HOT id taken from RecommendRankingType.
        Bundle args = savedState != null ? savedState : arguments;
        if (args != null) {
            lotteryType = args.getParcelable(ARG_RECOMMEND_LOTTERY_TYPE);
            type = args.getInt(ARG_TYPE, RecommendAppRankingType.HOT.getId());
        }

        rankingType.set(type);

        // Without a lottery type the page cannot load, so it shows an error toast and closes;
        // onViewCreated also returns early in this case.
        if (lotteryType == null) {
            showToast("参数错误");
            finish();
            return;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recommend_app_ranking_content, container, false);
        binding = RecommendAppRankingContentBinding.bind(view);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Looks up the parent fragment as a BackPressHandler; cleared again in onDetach so the
        // reference does not outlive the attachment.
        parentCallback = TypeUtil.getInstance(BackPressHandler.class, getParentFragment());
    }

    @Override
    public void onDetach() {
        parentCallback = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (lotteryType == null) {
            return;
        }

        // The total/month header appears only for the four hit and profit types, so HOT has no
        // header.
        binding.headerContainer.setVisibility(isHitOrProfitRanking() ? View.VISIBLE : View.GONE);

        binding.btnLeft.setOnClickListener(v -> selectTotalRanking(v));
        binding.btnRight.setOnClickListener(v -> selectMonthRanking(v));

        // Initial button state: left for HIT or PROFIT, right for every other type.
        binding.group.check(isTotalRanking() ? binding.btnLeft.getId() : binding.btnRight.getId());

        // Replays the current type at once, so the first child list is shown on subscription, and
        // again after each button click.
        rankingType.replayLast().compose(bindToLifecycle()).subscribe((Integer event) -> showRankingFragment(event));
    }

    /**
     * Keeps the family and picks the total variant: PROFIT or MONTH_PROFIT gives PROFIT, anything
     * else gives HIT.
     */
    private void selectTotalRanking(View v) {
        rankingType.set(isProfitRanking() ? RecommendAppRankingType.PROFIT.getId() : RecommendAppRankingType.HIT.getId());
    }

    /**
     * Same for the monthly variant: a profit type gives MONTH_PROFIT, anything else gives
     * MONTH_HIT.
     */
    private void selectMonthRanking(View v) {
        rankingType.set(isProfitRanking() ? RecommendAppRankingType.MONTH_PROFIT.getId() : RecommendAppRankingType.MONTH_HIT.getId());
    }

    private void showRankingFragment(Integer type) {
        if (type == null) {
            return;
        }

        BaseListFragment fragment = type == RecommendAppRankingType.HOT.getId()
                ? RecommendHotRankingFragment.newInstance(lotteryType)
                : RecommendAppRankingListFragment.newInstance(lotteryType, type);
        getChildFragmentManager().beginTransaction().replace(binding.container.getId(), fragment).commitAllowingStateLoss();
    }

    /**
     * Each check maps the current id to its enum through getRankingType and calls equals on the
     * constant, so a result that matches none of them yields false.
     */
    private boolean isTotalRanking() {
        return RecommendAppRankingType.HIT.equals(RecommendAppRankingType.getRankingType(rankingType.get()))
                || RecommendAppRankingType.PROFIT.equals(RecommendAppRankingType.getRankingType(rankingType.get()));
    }

    private boolean isHitOrProfitRanking() {
        return RecommendAppRankingType.HIT.equals(RecommendAppRankingType.getRankingType(rankingType.get()))
                || RecommendAppRankingType.PROFIT.equals(RecommendAppRankingType.getRankingType(rankingType.get()))
                || RecommendAppRankingType.MONTH_HIT.equals(RecommendAppRankingType.getRankingType(rankingType.get()))
                || RecommendAppRankingType.MONTH_PROFIT.equals(RecommendAppRankingType.getRankingType(rankingType.get()));
    }

    private boolean isProfitRanking() {
        return RecommendAppRankingType.PROFIT.equals(RecommendAppRankingType.getRankingType(rankingType.get()))
                || RecommendAppRankingType.MONTH_PROFIT.equals(RecommendAppRankingType.getRankingType(rankingType.get()));
    }

    @Override
    public boolean onBackPressed() {
        // With no parent handler it returns true; otherwise the parent's answer is used.
        return parentCallback == null || parentCallback.onBackPressed();
    }

}
