/*
 * Shows one tab per RecommendLotteryType value, with each page a RecommendMatchListFragment for
 * that type. It opens on the tab of the type from saved state or arguments, or on the first tab
 * when there is none. The filter button does not call a page directly. It posts a MatchFilterEvent
 * carrying the current page's type id on the event subject, and the page of that type reacts to
 * it. Each tab gets a custom view that is inflated after setupWithViewPager has created the tabs.
 */
package com.bratavik.lottery.recommend.views;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.android.ui.interfaces.FragmentCallbacks;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.events.MatchFilterEvent;

public class RecommendMatchListMainFragment extends BaseFragment implements FragmentCallbacks {
	public static final String KEY_RECOMMEND_LOTTERY_TYPE = "KEY_RECOMMEND_LOTTERY_TYPE";
	/**
	 * May be null, which selects the first tab through getLotteryTypeIndex.
	 */
	private RecommendLotteryType lotteryType;

	public static Bundle createArguments(RecommendLotteryType lotteryType) {
		final Bundle args = new Bundle();
		// A null type leaves the key out, so restoreState reads null and the pager starts at index
		// 0.
		if (lotteryType != null) {
			args.putParcelable(KEY_RECOMMEND_LOTTERY_TYPE, lotteryType);
		}
		return args;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (lotteryType != null) {
			outState.putParcelable(KEY_RECOMMEND_LOTTERY_TYPE, lotteryType);
		}
	}

	@Override
	protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
		super.restoreState(savedInstanceState, arguments);

		if (savedInstanceState == null) {
			savedInstanceState = arguments;
		}

		if (savedInstanceState != null) {
			lotteryType = savedInstanceState.getParcelable(KEY_RECOMMEND_LOTTERY_TYPE);
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.recommend_match_list_main, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		final View backView = view.findViewById(R.id.recommend_match_list_main_back);
		final View filterView = view.findViewById(R.id.recommend_match_list_main_filter);

		final TabLayout tabLayout = (TabLayout) view.findViewById(R.id.recommend_match_list_main_tab_layout);
		final ViewPager pager = (ViewPager) view.findViewById(R.id.recommend_match_list_main_pager);

		backView.setOnClickListener(v -> {
			onBackClicked(v);
		});

		final MatchListPagerAdapter adapter = new MatchListPagerAdapter(getChildFragmentManager());
		pager.setAdapter(adapter);

		// Creates the tabs from the adapter's titles. The loop below can set custom views only
		// after this call.
		tabLayout.setupWithViewPager(pager);

		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			final TabLayout.Tab tab = tabLayout.getTabAt(i);
			if (tab != null) {
				final View tabView = LayoutInflater.from(getActivity())
						.inflate(R.layout.recommend_app_tab_item, tabLayout, false);
				final TextView tabText = (TextView) tabView.findViewById(R.id.recommend_app_tab_item_text);

				tabText.setText(adapter.getPageTitle(i));
				tabText.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color.core_page_header_tab_text));
				tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.core_text_large));
				tabText.setBackgroundResource(R.drawable.core_page_header_tab_bg);
				tab.setCustomView(tabView);
			}
		}
		// The enum ordinal is used as the page index. This matches because LOTTERY_TYPES is
		// values() in declaration order, so the type with ordinal 1 opens the second tab.
		pager.setCurrentItem(getLotteryTypeIndex());
		// Keeps pages up to two positions away from the current one created, as well as the
		// current page.
		pager.setOffscreenPageLimit(2);

		filterView.setOnClickListener(v -> {
			onFilterClicked(pager, v);
		});
	}

	private void onBackClicked(View v) {
		finish();
	}

	private void onFilterClicked(ViewPager pager, View v) {
		// With no event subject, the click is dropped.
		if (getEventSubject() != null) {
			// getCurrentItem indexes LOTTERY_TYPES directly, which stays in range because getCount
			// returns the array's length.
			getEventSubject().onNext(
					MatchFilterEvent.create(MatchListPagerAdapter.LOTTERY_TYPES[pager.getCurrentItem()].getId()));
		}
	}

	private int getLotteryTypeIndex() {
		if (lotteryType == null) {
			return 0;
		} else {
			return lotteryType.ordinal();
		}
	}

	private static class MatchListPagerAdapter extends FragmentPagerAdapter {
		/**
		 * Taken once. Its order sets the tab order and the ordinal-to-index mapping.
		 */
		static final RecommendLotteryType[] LOTTERY_TYPES = RecommendLotteryType.values();

		private MatchListPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter calls this only when the fragment manager has no fragment for
			// the position yet. Existing pages are reattached instead.
			return RecommendMatchListFragment.newInstance(LOTTERY_TYPES[position]);
		}

		@Override
		public int getCount() {
			return LOTTERY_TYPES.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return LOTTERY_TYPES[position].getShortName();
		}
	}
}
