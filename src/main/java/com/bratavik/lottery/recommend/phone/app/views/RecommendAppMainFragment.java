/*
 * Shows the recommendation home page: an ad banner, a pager of entrance shortcuts grouped four per
 * page with dot indicators, and below them a RecommendListFragment hosted as a child inside a
 * pull-to-refresh frame. The id and filterInfo from the arguments or saved state decide what the
 * child list loads. Loading starts once the frame has had its first global layout and the fragment
 * is visible, through tryLoadData and autoRefresh, and the child's load state ends the refresh.
 * Header content arrives through onHeaderDataLoaded, which stores the ad and entrance lists that
 * updateViews and EntrancePagerAdapter read.
 */
package com.bratavik.lottery.recommend.phone.app.views;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bratavik.android.core.classes.ListUtils;
import com.bratavik.android.core.defines.State;
import com.bratavik.android.core.utils.ListUtil;
import com.bratavik.android.ui.interfaces.FragmentCallbacks;
import com.bratavik.android.ui.utils.DensityUtil;
import com.bratavik.android.ui.widgets.ptr.PtrFrameLayout;
import com.bratavik.android.ui.widgets.ptr.RefreshHandler;
import com.bratavik.lottery.core.interfaces.BackPressHandler;
import com.bratavik.lottery.core.interfaces.RootPage;
import com.bratavik.lottery.core.models.AdInfo;
import com.bratavik.lottery.core.models.Entrances;
import com.bratavik.lottery.core.helpers.Router;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.core.widgets.ImageCycleView;
import com.bratavik.lottery.core.widgets.pager.FragmentPagerAdapterBase;
import com.bratavik.lottery.main.views.HomeEntrancePagerFragment;
import com.bratavik.lottery.recommend.listeners.HeaderDataListener;
import com.bratavik.lottery.recommend.models.FocusMatchInfo;
import com.bratavik.lottery.recommend.models.RecommendAppFilterInfo;
import com.bratavik.lottery.recommend.phone.app.binding.RecommendAppMainMainFragmentBinding;
import com.bratavik.lottery.recommend.views.list.RecommendListFragment;
import com.ckkj.tuijian.R;

import java.util.ArrayList;

public class RecommendAppMainFragment extends BaseFragment implements FragmentCallbacks, BackPressHandler, RootPage,
        ImageCycleView.OnImageClickListener, HeaderDataListener {

    /**
     * Used by both the arguments bundle and the saved-state bundle, so restoreState can read
     * either one with the same keys.
     */
    public static final String ARG_ID = "KEY_ID";

    public static final String ARG_FILTER_INFO = "FILTER_INFO";

    /**
     * Packs id and filterInfo into the arguments; restoreState reads them back under ARG_ID and
     * ARG_FILTER_INFO when there is no saved state.
     */
    public static RecommendAppMainFragment newInstance(int id, RecommendAppFilterInfo filterInfo) {
        RecommendAppMainFragment fragment = new RecommendAppMainFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_ID, id);
        args.putParcelable(ARG_FILTER_INFO, filterInfo);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Passed to the child list fragment as its first argument; restored from ARG_ID.
     */
    int id;

    RecommendAppFilterInfo filterInfo;

    /**
     * Child list that does the actual loading; a new one is created in every onViewCreated and
     * placed in the container view.
     */
    RecommendListFragment recommendFragment;

    private RecommendAppMainMainFragmentBinding mViews;

    /**
     * Last header lists handed to onHeaderDataLoaded; the pager adapter reads entrances directly,
     * so it must be set before an adapter is installed.
     */
    private ListUtils<AdInfo> adInfos;

    private ListUtils<Entrances> entrances;

    /**
     * Set on the frame's first global layout; until then tryLoadData returns at once, which also
     * keeps it from touching mViews before the view exists.
     */
    protected boolean layoutReady;

    /**
     * Marks that an initial load has been started, so later visibility changes reload only while
     * the child list is still empty.
     */
    protected boolean dataRequested;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_ID, id);

        // filterInfo is written only when present; a missing key reads back as null in
        // restoreState.
        if (filterInfo != null) {
            outState.putParcelable(ARG_FILTER_INFO, filterInfo);
        }
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
        super.restoreState(savedInstanceState, arguments);

        // Saved state wins over the original arguments, so a recreated fragment uses what
        // onSaveInstanceState stored.
        Bundle args = savedInstanceState != null ? savedInstanceState : arguments;
        if (args != null) {
            id = args.getInt(ARG_ID);
            filterInfo = args.getParcelable(ARG_FILTER_INFO);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recommend_app_main_main_fragment, container, false);
        mViews = RecommendAppMainMainFragmentBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化推荐列表fragment
        recommendFragment = RecommendListFragment.newInstance(id, filterInfo.getRecommendLotteryType(), filterInfo.getType(), filterInfo.getSortType(), filterInfo.getFilterPayType());
        //绑定请求状态
        recommendFragment.getLoadState().replayLast().compose(bindToLifecycle()).subscribe((State event) -> handleState(event));
        // The child's load state above is replayed from its last value and bound to this
        // fragment's lifecycle, so handleState sees the current state even if loading began
        // earlier. commitAllowingStateLoss lets the replace go ahead even after state has been
        // saved.
        getChildFragmentManager().beginTransaction().replace(mViews.container.getId(), recommendFragment).commitAllowingStateLoss();

        mViews.refresh.setLastUpdateTimeKey(getClass().getName());
        // Both checks answer false; loading here is started from tryLoadData via autoRefresh, and
        // onRefreshBegin passes any refresh on to the child list's onPullRefresh.
        mViews.refresh.setPtrHandler(new RefreshHandler() {
            @Override
            public boolean checkCanRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }

            @Override
            public boolean checkCanLoadMore(PtrFrameLayout frame, View content, View header) {
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (recommendFragment != null) {
                    recommendFragment.onPullRefresh();
                }
            }
        });

        // The listener removes itself on the first global layout, and the handled flag makes only
        // that layout mark the frame ready and attempt the initial load.
        mViews.refresh.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            boolean handled = false;

            @Override
            public void onGlobalLayout() {
                if (handled) {
                    return;
                }

                handled = true;
                mViews.refresh.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                layoutReady = true;
                tryLoadData();
            }
        });
    }

    /**
     * Ends the refresh indicator when the child list reaches READY or FAILED; every other state
     * leaves it running.
     */
    private void handleState(State state) {
        switch (state) {
            case READY:
            case FAILED:
                mViews.refresh.refreshComplete();
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLoadData();
    }

    /**
     * Starts a load only when visible and laid out. It skips when a load was already requested and
     * the child holds at least one item; after a first load that returned 0 items, becoming
     * visible again loads once more.
     */
    private void tryLoadData() {
        if (!getUserVisibleHint() || !layoutReady) {
            return;
        }

        if (dataRequested && recommendFragment != null && recommendFragment.getDataCount() > 0) {
            return;
        }

        dataRequested = true;
        autoRefresh();
    }

    /**
     * Ends any refresh still showing first, so each call starts a new refresh from an idle frame.
     */
    private void autoRefresh() {
        if (mViews.refresh.isRefreshing()) {
            mViews.refresh.refreshComplete();
        }

        mViews.refresh.autoRefresh();
    }

    @Override
    public void onHeaderDataLoaded(ListUtils<AdInfo> adInfos, ListUtils<Entrances> entrances, FocusMatchInfo focusMatchInfo) {
        this.adInfos = adInfos;
        this.entrances = entrances;
        updateViews();
    }

    @Override
    public void onImageClick(int pos, View imageView) {
        if (imageView != null) {
            AdInfo ad = (AdInfo) imageView.getTag();
            if (ad != null) {
                Router.navigate(getActivity(), ad.getRouteTarget());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cycling runs from here until onStop.
        mViews.banner.startCycle();
    }

    @Override
    public void onStop() {
        super.onStop();
        mViews.banner.stopCycle();
    }

    private void updateViews() {
        // The banner and its separator are shown or hidden together, depending only on whether
        // there are ads.
        boolean isAdsEmpty = ListUtils.isEmpty(adInfos);

        mViews.banner.setVisibility(isAdsEmpty ? View.GONE : View.VISIBLE);
        mViews.separator.setVisibility(isAdsEmpty ? View.GONE : View.VISIBLE);
        if (!isAdsEmpty) {
            // Passes this fragment as the click listener, so taps on banner images reach
            // onImageClick.
            mViews.banner.setImageResources(adInfos.toList(), this, 3000);
        }

        boolean isEntrancesEmpty = ListUtils.isEmpty(entrances);

        mViews.pager.setVisibility(isEntrancesEmpty ? View.GONE : View.VISIBLE);
        mViews.tabLayout.setVisibility(isEntrancesEmpty ? View.GONE : View.VISIBLE);

        if (!isEntrancesEmpty) {
            // A new adapter is built on every header update; it reads the entrances field at call
            // time, so it shows the latest list.
            EntrancePagerAdapter adapter = new EntrancePagerAdapter(getChildFragmentManager());
            mViews.pager.setAdapter(adapter);
            mViews.pager.setCurrentItem(0, false);
            // setupWithViewPager builds one tab per page; getPageTitle returns null, so each tab
            // shows only the dot view set below.
            mViews.tabLayout.setupWithViewPager(mViews.pager);

            // A single page needs no indicator: 3 entrances make 1 page and the tabs stay hidden,
            // while 5 make 2 pages and show two dots.
            if (mViews.tabLayout.getTabCount() < 2) {
                mViews.tabLayout.setVisibility(View.GONE);
            } else {
                mViews.tabLayout.setVisibility(View.VISIBLE);

                for (int i = 0; i < mViews.tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = mViews.tabLayout.getTabAt(i);
                    if (tab != null) {
                        ImageView imageView = new ImageView(getActivity());
                        // Each dot is a 6dp square converted to pixels for the current screen.
                        imageView.setLayoutParams(new FrameLayout.LayoutParams(DensityUtil.dip2px(getActivity(), 6),
                                DensityUtil.dip2px(getActivity(), 6)));
                        imageView.setBackgroundResource(R.drawable.main_circle_banner_dot_bg);
                        tab.setCustomView(imageView);
                    }
                }
            }
        }
    }

    @Override
    public boolean isRootPage() {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Splits entrances into pages of four; each page becomes a HomeEntrancePagerFragment.
     */
    public class EntrancePagerAdapter extends FragmentPagerAdapterBase {

        EntrancePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment createFragment(int position) {
            final int ITEMS_PER_PAGE = 4;

            ArrayList<Entrances> page = new ArrayList<>();
            // Page p covers indices 4p to 4p+3, cut off at the list end; with 6 entrances, page 0
            // gets indices 0 to 3 and page 1 gets 4 and 5.
            for (int i = position * ITEMS_PER_PAGE; i < entrances.size() && i < (position + 1) * ITEMS_PER_PAGE; i++) {
                page.add(entrances.get(i));
            }

            // Only a position at or beyond getCount gives an empty page, and then null is returned
            // instead of a fragment.
            if (ListUtil.isEmpty(page)) {
                return null;
            }

            return HomeEntrancePagerFragment.newInstance(page);
        }

        @Override
        public int getCount() {
            // Rounds up: 6 entrances give 6/4 + 1 = 2 pages, 8 give exactly 2, and 0 give 0.
            return entrances.size() / 4 + (entrances.size() % 4 != 0 ? 1 : 0);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }

}
