/*
 * Hosts a tab strip and pager of RankingListFragment pages for one lottery type and ranking type.
 * For the HIT and PROFIT ranking types every RankingMainType value becomes a page and the tabs are
 * shown; any other type gets only the first value and the tab strip is hidden. The NEWLY page
 * lists the given ranking type, and every other page asks for the matching monthly ranking. The
 * pager adapter is an inner class, so it reads lotteryType and rankingType from the fragment after
 * restoreState has set them.
 */
package com.bratavik.lottery.recommend.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.defines.RecommendRankingType;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.core.widgets.pager.FragmentPagerAdapterBase;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.databinding.RankingMainBinding;
import com.bratavik.lottery.recommend.defines.RankingMainType;

import java.util.ArrayList;
import java.util.List;

public class RankingMainFragment extends BaseFragment {

    private static final String LOTTERY_TYPE_KEY = "KEY_RECOMMEND_LOTTERY_TYPE";

    private RankingMainBinding binding;

    private RecommendLotteryType lotteryType;
    /**
     * -1 marks a missing ranking type; restoreState finishes the screen while it remains.
     */
    private int rankingType = -1;

    private RankingPagerAdapter adapter;

    public static Bundle createArguments(RecommendLotteryType lotteryType, int rankingType) {
        Bundle args = new Bundle();
        args.putParcelable(LOTTERY_TYPE_KEY, lotteryType);
        args.putInt("TYPE", rankingType);
        return args;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(LOTTERY_TYPE_KEY, lotteryType);
        outState.putInt("TYPE", rankingType);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
        super.restoreState(savedInstanceState, arguments);

        // Saved state is preferred over arguments; with a Bundle that lacks "TYPE", Bundle.getInt
        // gives 0 rather than -1.
        Bundle params = (savedInstanceState != null ? savedInstanceState : arguments);

        if (params != null) {
            lotteryType = params.getParcelable(LOTTERY_TYPE_KEY);
            rankingType = params.getInt("TYPE");
        }

        if (lotteryType == null || rankingType == -1) {
            showToast("参数错误");
            finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.recommend_ranking_main, container, false);
        binding = RankingMainBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skips building the pager when restoreState found bad parameters, since the adapter reads
        // both fields.
        if (lotteryType == null || rankingType == -1) {
            return;
        }


        adapter = new RankingPagerAdapter(getChildFragmentManager());

        binding.viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per page from getPageTitle, so the custom views can
        // only be set after this call.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.createTabView(i));
            }
        }

        // With a single page there is nothing to switch, so the strip is hidden outside the hit
        // and profit rankings.
        binding.tabLayout.setVisibility(isHitOrProfitType() ? View.VISIBLE : View.GONE);
    }

    /**
     * Converts the stored id to a RecommendRankingType and compares it with the two types that get
     * all pages.
     */
    private boolean isHitOrProfitType() {
        return RecommendRankingType.getRecommendRankingType(rankingType).equals(RecommendRankingType.HIT)
                || RecommendRankingType.getRecommendRankingType(rankingType).equals(RecommendRankingType.PROFIT);
    }

    public class RankingPagerAdapter extends FragmentPagerAdapterBase {
        private final List<RankingMainType> mainTypes = new ArrayList<>();

        public RankingPagerAdapter(FragmentManager fm) {
            super(fm);
            // 只有命中榜和盈利榜显示全部分类，其余只显示第一个
            for (final RankingMainType mainType : RankingMainType.values()) {
                mainTypes.add(mainType);

                if (!isHitOrProfitType()) {
                    break;
                }
            }
        }

        /**
         * Returns null for a position outside the list instead of throwing, which createFragment,
         * getPageTitle and createTabView all check.
         */
        public RankingMainType getMainType(int position) {
            if (position < 0 || position >= mainTypes.size()) {
                return null;
            }
            return mainTypes.get(position);
        }

        @Override
        public Fragment createFragment(int position) {
            final RankingMainType mainType = getMainType(position);
            if (mainType == null) {
                return null;
            }

            int type;
            // Example: with rankingType PROFIT, the NEWLY page lists PROFIT and any other page
            // lists MONTH_PROFIT; every other type, HIT included, falls to MONTH_HIT.
            if (mainType.equals(RankingMainType.NEWLY)) {
                type = rankingType;
            } else if (RecommendRankingType.PROFIT.equals(RecommendRankingType.getRecommendRankingType(rankingType))) {
                type = RecommendRankingType.MONTH_PROFIT.getId();
            } else {
                type = RecommendRankingType.MONTH_HIT.getId();
            }

            return RankingListFragment.newInstance(lotteryType, type);
        }

        @Override
        public int getCount() {
            return mainTypes.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            final RankingMainType mainType = getMainType(position);
            return mainType != null ? mainType.getName() : null;
        }

        public View createTabView(int position) {
            final RankingMainType mainType = getMainType(position);
            if (mainType == null) {
                return null;
            }

            final LayoutInflater inflater = LayoutInflater.from(getActivity());
            // Inflated with no parent; TabLayout attaches the view when it is set as the tab's
            // custom view. The title text matches the pager title for the same position.
            final View tabView = inflater.inflate(R.layout.core_tab_layout_item_tab, null);
            ((TextView) tabView.findViewById(R.id.core_tab_layout_item_tab_title)).setText(getPageTitle(position));

            return tabView;
        }
    }
}
