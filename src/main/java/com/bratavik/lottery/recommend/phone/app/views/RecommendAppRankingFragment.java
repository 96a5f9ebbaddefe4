/*
 * Shows a tab strip and pager of ranking boards for the recommend lottery type chosen with three
 * toggles. Each toggle click sets lotteryTypeSubject, and its subscriber selectLotteryType saves
 * the type, checks one toggle, swaps rankingTypes and refreshes the pager adapter. The adapter
 * creates one RecommendAppRankingContentFragment per board, and its notifyDataSetChanged override
 * restyles the tabs through refreshTabs. onCreateView must set binding before onViewCreated wires
 * the views, and the adapter must be attached before the subscription, because the subscriber uses
 * both.
 */
package com.bratavik.lottery.recommend.phone.app.views;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.android.core.reactive.BehaviorValue;
import com.bratavik.android.ui.interfaces.FragmentCallbacks;
import com.bratavik.lottery.core.LotteryConfig;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.core.widgets.adapters.BaseFragmentPagerAdapter;
import com.bratavik.lottery.recommend.phone.app.binding.RecommendAppRankingMainBinding;
import com.bratavik.lottery.recommend.phone.app.defines.RecommendAppRankingType;
import com.ckkj.tuijian.R;

import java.util.ArrayList;

public class RecommendAppRankingFragment extends BaseFragment implements FragmentCallbacks {
    private RecommendAppRankingMainBinding binding;
    private BehaviorValue<RecommendLotteryType> lotteryTypeSubject;
    private ArrayList<RecommendAppRankingType> rankingTypes;
    /**
     * Board to open, read once from the arguments; it stays fixed across type switches and picks
     * the page after each switch.
     */
    private RecommendAppRankingType rankingType;

    RankingPagerAdapter rankingPagerAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.recommend_app_ranking_main, container, false);
        binding = RecommendAppRankingMainBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts from the type stored in LotteryConfig, which selectLotteryType overwrites on
        // every change, so the last chosen type is used again the next time this screen is built.
        lotteryTypeSubject = BehaviorValue.create(LotteryConfig.getInstance().getRecommendLotteryType());
        rankingPagerAdapter = new RankingPagerAdapter(getChildFragmentManager());
        // The ranking route passes the board id under "TYPE"; without it the HIT board opens.
        final Bundle arguments = getArguments();
        rankingType = arguments != null && arguments.containsKey("TYPE") ?
                RecommendAppRankingType.getRankingType(arguments.getInt("TYPE")) : RecommendAppRankingType.HIT;

        binding.pager.setAdapter(rankingPagerAdapter);
        // Once linked, the TabLayout rebuilds its tabs from the adapter's page titles whenever the
        // adapter reports a data change.
        binding.tabLayout.setupWithViewPager(binding.pager);

        binding.jczq.setOnClickListener(this::onJczqClick);
        binding.bjdc.setOnClickListener(this::onBjdcClick);
        binding.jclq.setOnClickListener(this::onJclqClick);

        // Subscribed last so the pager and tabs are already wired when selectLotteryType runs; the
        // subscription ends with the fragment's lifecycle, and errors are only printed.
        lotteryTypeSubject.compose(bindToLifecycle())
                .subscribe(this::selectLotteryType, Throwable::printStackTrace);
    }

    private void onJczqClick(View view) {
        lotteryTypeSubject.set(RecommendLotteryType.Jczq);
    }

    private void onBjdcClick(View view) {
        lotteryTypeSubject.set(RecommendLotteryType.Bjdc);
    }

    private void onJclqClick(View view) {
        lotteryTypeSubject.set(RecommendLotteryType.Jclq);
    }

    /**
     * Applies a type change in a fixed order: persist it, update the three toggles, swap the
     * ranking list, refresh the pager, then jump to the opening board's page. The list must be
     * replaced before notifyDataSetChanged, because getCount and getItem read rankingTypes.
     */
    private void selectLotteryType(RecommendLotteryType type) {
        LotteryConfig.getInstance().setRecommendLotteryType(type);
        // Each case checks one toggle and clears the other two; any other type leaves the toggles
        // as they were.
        switch (type) {
            case Jczq:
                binding.jczq.setChecked(true);
                binding.bjdc.setChecked(false);
                binding.jclq.setChecked(false);
                break;
            case Bjdc:
                binding.jczq.setChecked(false);
                binding.bjdc.setChecked(true);
                binding.jclq.setChecked(false);
                break;
            case Jclq:
                binding.jczq.setChecked(false);
                binding.bjdc.setChecked(false);
                binding.jclq.setChecked(true);
                break;
            default:
                break;
        }

        // If the new list holds rankingType as its third entry, indexOf below returns 2 and the
        // pager shows the third page.
        this.rankingTypes = RecommendAppRankingType.getRankingList(type);

        rankingPagerAdapter.notifyDataSetChanged();
        // If the new list has no such board, indexOf yields -1, which ViewPager clamps to the first
        // page.
        binding.pager.setCurrentItem(rankingTypes.indexOf(rankingType));
    }

    private class RankingPagerAdapter extends BaseFragmentPagerAdapter {
        private RankingPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * super runs first so the TabLayout rebuilds its tabs for the new list; refreshTabs then
         * puts custom views on those new tabs, which would be thrown away if it ran before.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            refreshTabs();
        }

        @Override
        public Fragment getItem(int position) {
            // A new page fragment is built on each call, bound to the type held by the subject at
            // that moment and to the board id at this position.
            return RecommendAppRankingContentFragment.newInstance(lotteryTypeSubject.get(),
                    rankingTypes.get(position).getId());
        }

        @Override
        public int getCount() {
            // rankingTypes stays null until the first selectLotteryType, so until then the pager
            // has no pages.
            return rankingTypes == null ? 0 : rankingTypes.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only called for positions under getCount, so rankingTypes is non-null here.
            return rankingTypes.get(position).getName();
        }
    }

    /**
     * With exactly one tab, the strip is hidden and no custom views are set; otherwise it is shown.
     * With zero tabs the loop does nothing.
     */
    void refreshTabs() {
        if (binding.tabLayout.getTabCount() == 1) {
            binding.tabLayout.setVisibility(View.GONE);
            return;
        }
        binding.tabLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                // Inflated against the tab strip for its layout params but not attached;
                // setCustomView attaches it to the tab.
                final View view = LayoutInflater.from(getActivity()).inflate(R.layout.recommend_app_tab_item, binding
                        .tabLayout, false);
                // The text is the adapter's page title for this index, coloured from a colour
                // state list resource.
                TextView textView = (TextView) view.findViewById(R.id.recommend_app_tab_item_text);
                textView.setText(rankingPagerAdapter.getPageTitle(i));
                textView.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color
                        .recommend_app_tab_item_text));
                textView.setBackgroundResource(R.drawable.recommend_app_tab_item_bg);
                tab.setCustomView(view);
            }
        }
    }
}
