/*
 * Builds the recommend home screen for one lottery type: ranking entry buttons, three category
 * tabs, filter and sort buttons, and a child list fragment in the main container. The chosen tab
 * lives in the selectedTab ReplayValue; its replayLast subscription turns each choice into a
 * MainTypeEvent on the shared event subject, and the filter and sort buttons post MainTypeEvent
 * values the same way. The followed tab needs a login; when the login screen returns with a user
 * logged in, onActivityResult selects that tab. A news badge on the followed tab is driven by the
 * follow-news request, which is sent only for logged-in users.
 */
package com.bratavik.lottery.recommend.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.jakewharton.rxbinding.view.RxView;
import com.bratavik.android.core.IntentFactory;
import com.bratavik.android.core.reactive.ReplayValue;
import com.bratavik.lottery.core.LotteryConfig;
import com.bratavik.lottery.core.UserManager;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.defines.RecommendRankingType;
import com.bratavik.lottery.core.defines.SportType;
import com.bratavik.lottery.core.interfaces.BackPressHandler;
import com.bratavik.lottery.core.models.CodeNamePair;
import com.bratavik.lottery.core.route.LoginRoute;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.databinding.RecommendRecyclerBinding;
import com.bratavik.lottery.recommend.defines.RecommendMainType;
import com.bratavik.lottery.recommend.defines.SortType;
import com.bratavik.lottery.recommend.events.MainTypeEvent;
import com.bratavik.lottery.recommend.events.SortChangedEvent;
import com.bratavik.lottery.recommend.helpers.CategoryTabs;
import com.bratavik.lottery.recommend.models.RecommendFollowNews;
import com.bratavik.lottery.recommend.requests.RecommendFollowNewsRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.subjects.PublishSubject;
import rx.subscriptions.SerialSubscription;

public class RecommendRecyclerFragment extends BaseFragment implements BackPressHandler {

    public static final int LOGIN_REQUEST_CODE = generateRequestCode();
    public static final String LOTTERY_TYPE_KEY = "KEY_RECOMMEND_LOTTERY_TYPE";

    /**
     * The codes are passed on with the tabs; DEFAULT_TAB's code also picks the first list shown in
     * the container.
     */
    public static final CodeNamePair NEWEST_TAB = new CodeNamePair(1, "最新");
    public static final CodeNamePair FOLLOWED_TAB = new CodeNamePair(4, "关注");
    public static final CodeNamePair GRAVITY_TAB = new CodeNamePair(7, "重心");

    public static final CodeNamePair DEFAULT_TAB = NEWEST_TAB;

    private RecommendLotteryType lotteryType;
    private RecommendRecyclerBinding binding;

    private ReplayValue<CodeNamePair> selectedTab = ReplayValue.create();
    private SerialSubscription newsSubscription = new SerialSubscription();

    /**
     * Read from LotteryConfig when the view is built and replaced whenever a SortChangedEvent
     * arrives.
     */
    private Integer sortCode;
    /**
     * True while the app bar is fully open; read through isAppBarExpanded.
     */
    private boolean appBarExpanded = true;
    /**
     * Set to the tab that was selected just before each selectTab call.
     */
    private CodeNamePair lastTab = DEFAULT_TAB;


    public static RecommendRecyclerFragment newInstance(RecommendLotteryType lotteryType) {
        RecommendRecyclerFragment fragment = new RecommendRecyclerFragment();

        fragment.setArguments(createArguments(lotteryType));

        return fragment;
    }

    protected static Bundle createArguments(RecommendLotteryType lotteryType) {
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

        // Saved state wins over arguments, so the lottery type written in onSaveInstanceState is
        // used after recreation.
        Bundle params = (savedInstanceState != null ? savedInstanceState : arguments);

        if (params != null) {
            lotteryType = params.getParcelable(LOTTERY_TYPE_KEY);
        }

        if (lotteryType == null) {
            showToast("参数错误");
            finish();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.recommend_recycler_main, container, false);
        this.binding = RecommendRecyclerBinding.bind(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (lotteryType == null) {
            return;
        }

        // Passes the news subscription to the base class along with the fragment's other
        // subscriptions.
        addSubscriptions(newsSubscription);
        final PublishSubject<Object> subject = getEventSubject();

        binding.hitRanking.setCompoundDrawablesWithIntrinsicBounds(0, lotteryType
                .getSportsType() == SportType.Basketball ? R.drawable.recommend_hit_basketball : R.drawable.recommend_hit_football, 0, 0);

        // Basketball gets its own hit-ranking icon and loses the profit and wind ranking entries.
        if (lotteryType.getSportsType() == SportType.Basketball) {
            binding.profitRanking.setVisibility(View.GONE);
            binding.windRanking.setVisibility(View.GONE);
        }

        sortCode = LotteryConfig.getInstance().getSortCode();

        binding.appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> onOffsetChanged(appBarLayout, verticalOffset));

        final List<CodeNamePair> tabs = new ArrayList<>(Arrays.asList(NEWEST_TAB, GRAVITY_TAB, FOLLOWED_TAB));
        // Must be set before CategoryTabs.setup, which reads selectedTab.get() as its initially
        // selected tab.
        selectedTab.set(DEFAULT_TAB);

        // The last argument is a check run for a tab; checkLoginForTab returns false for the
        // followed tab while logged out.
        CategoryTabs.setup(getActivity(), binding.categoryTabs, tabs, selectedTab.get(),
                CodeNamePair::getName, (tabView, item) -> onTabClick(tabView, (CodeNamePair) item),
                (item) -> checkLoginForTab((CodeNamePair) item));

        // 排序条件改变后，保存并显示新的排序方式
        subject.ofType(SortChangedEvent.class).compose(bindToLifecycle()).
                subscribe(event -> onSortChanged(event));
        // 所选项卡改变后，发送对应的视图类型
        selectedTab.replayLast().compose(bindToLifecycle())
                .subscribe(tab -> onTabSelected(subject, tab));

        showFragment(RecommendListFragment.newInstance(lotteryType, DEFAULT_TAB.getCode(), sortCode));

        // The badge request is only sent while logged in; logged-out users never see the badge.
        if (UserManager.getInstance().isLoggedIn()) {
            loadNews();
        }

        RxView.clicks(binding.profitRanking).compose(bindToLifecycle()).
                subscribe(v -> openProfitRanking(v));

        RxView.clicks(binding.hitRanking).compose(bindToLifecycle()).
                subscribe(v -> openHitRanking(v));

        RxView.clicks(binding.redRanking).compose(bindToLifecycle()).
                subscribe(v -> openRedRanking(v));

        RxView.clicks(binding.gravityRanking).compose(bindToLifecycle()).
                subscribe(v -> openGravityRanking(v));

        RxView.clicks(binding.windRanking).compose(bindToLifecycle()).
                subscribe(v -> openWindRanking(v));


        RxView.clicks(binding.search).compose(bindToLifecycle()).
                subscribe(v -> openSearch(v));

        RxView.clicks(binding.filter).compose(bindToLifecycle()).
                subscribe(v -> onFilterClicked(subject, v));

        RxView.clicks(binding.sort).compose(bindToLifecycle()).
                subscribe(v -> onSortClicked(subject, v));

    }

    private void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // AppBarLayout reports 0 when fully open and negative values as it collapses. Example: -40
        // sets the flag to false.
        appBarExpanded = verticalOffset >= 0;
    }

    private void onTabClick(View view, CodeNamePair tab) {
        selectTab(tab, false);
    }

    /**
     * For the followed tab while logged out, this opens login and returns false; every other case
     * returns true.
     */
    private Boolean checkLoginForTab(CodeNamePair tabData) {
        if (FOLLOWED_TAB.equals(tabData) && !UserManager.getInstance().isLoggedIn()) {
            startActivityForResult(IntentFactory.create(LoginRoute.class).login(), LOGIN_REQUEST_CODE);
            return false;
        }
        return true;
    }

    private void onSortChanged(SortChangedEvent e) {
        sortCode = e.getSortCode();
        LotteryConfig.getInstance().setSortCode(e.getSortCode());
        // A null code shows the TIME sort name. The code is also saved in LotteryConfig, so the
        // next onViewCreated starts with it.
        binding.sort.setText((e.getSortCode() == null ? SortType.TIME : SortType.getSortType(e.getSortCode())).getName());
    }

    private void onTabSelected(PublishSubject subject, CodeNamePair tab) {
        if (FOLLOWED_TAB.equals(tab)) {
            // Opening the followed tab hides its badge. While logged out, login is opened and the
            // method returns before the buttons change and before any event is posted.
            showNewsTab(false);
            if (!UserManager.getInstance().isLoggedIn()) {
                startActivityForResult(IntentFactory.create(LoginRoute.class).login(), LOGIN_REQUEST_CODE);
                return;
            }
        }
        // Filter only shows on the newest tab, and sort is hidden only on the gravity tab.
        binding.filter.setVisibility(NEWEST_TAB.equals(tab) ? View.VISIBLE : View.GONE);
        binding.sort.setVisibility(GRAVITY_TAB.equals(tab) ? View.GONE : View.VISIBLE);

        // A tab other than these three posts no event.
        if (FOLLOWED_TAB.equals(tab)) {
            subject.onNext(MainTypeEvent.create(RecommendMainType.FOLLOWED));
        } else if (NEWEST_TAB.equals(tab)) {
            subject.onNext(MainTypeEvent.create(RecommendMainType.NEWEST));
        } else if (GRAVITY_TAB.equals(tab)) {
            subject.onNext(MainTypeEvent.create(RecommendMainType.GRAVITY_CENTER));
        }
    }

    private void loadNews() {
        // Setting the SerialSubscription drops any earlier request; a failure is only printed, so
        // the badge keeps its state.
        newsSubscription.set(RecommendFollowNewsRequest.create().asBodyObservable().
                subscribe(this::onNewsLoaded, Throwable::printStackTrace));
    }

    private void onNewsLoaded(RecommendFollowNews result) {
        // A null flag counts as no new recommendations and hides the badge.
        showNewsTab(result.hasNewRecommend() != null && result.hasNewRecommend());
    }

    private void openProfitRanking(Void event) {
        startActivity(IntentFactory.create(LoginRoute.class).ranking(lotteryType, RecommendRankingType.PROFIT.getId()));
    }

    private void openHitRanking(Void event) {
        startActivity(IntentFactory.create(LoginRoute.class).ranking(lotteryType, RecommendRankingType.HIT.getId()));
    }

    private void openRedRanking(Void event) {
        startActivity(IntentFactory.create(LoginRoute.class).ranking(lotteryType, RecommendRankingType.RED.getId()));
    }

    private void openGravityRanking(Void event) {
        startActivity(IntentFactory.create(LoginRoute.class).ranking(lotteryType, RecommendRankingType.GRAVITY_CENTER.getId()));
    }

    private void openWindRanking(Void event) {
        // The wind ranking opens as a fragment with its title, unlike the other rankings, which
        // start an activity with the ranking type's id.
        startFragment("风云榜", WindRankingFragment.class, WindRankingFragment.createArguments(lotteryType));
    }

    private void openSearch(Void event) {
        startActivity(IntentFactory.create(LoginRoute.class).createSearchIntent());
    }

    private static void onFilterClicked(PublishSubject subject, Void event) {
        subject.onNext(MainTypeEvent.create(RecommendMainType.FILTER));
    }

    private static void onSortClicked(PublishSubject subject, Void event) {
        subject.onNext(MainTypeEvent.create(RecommendMainType.SORT));
    }


    private void showFragment(Fragment fragment) {
        // commitAllowingStateLoss lets the replace run even after the state is saved; such a
        // commit can be lost if the activity is later restored.
        getChildFragmentManager().beginTransaction().replace(R.id.recommend_main_container, fragment).commitAllowingStateLoss();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (LOGIN_REQUEST_CODE == requestCode) {
            // This checks login state rather than resultCode. markButtons is true because the tab
            // buttons have to be marked by hand when the change did not come from a tap.
            if (UserManager.getInstance().isLoggedIn()) {
                selectTab(FOLLOWED_TAB, true);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void selectTab(CodeNamePair tab, boolean markButtons) {
        // 让setselected作用于合适的项卡
        if (markButtons && tab != null && binding.categoryTabs != null) {
            for (int i = 0; i < binding.categoryTabs.getChildCount(); i++) {
                View view = binding.categoryTabs.getChildAt(i);
                if (view != null) {
                    CheckedTextView checkedTextView = (CheckedTextView) view.findViewById(R.id.recommend_category_tab_button);
                    checkedTextView.setSelected(tab.equals(checkedTextView.getTag()));
                }
            }
        }

        lastTab = selectedTab.get();
        // Setting the value reaches onTabSelected through the replayLast subscription made in
        // onViewCreated.
        selectedTab.set(tab);
    }

    private void showNewsTab(boolean show) {
        // The badge sits on the third child, which is the followed tab given the order NEWEST,
        // GRAVITY, FOLLOWED. ViewGroup.getChildAt returns null for an index past the end, and the
        // null check below handles that.
        if (binding.categoryTabs == null || binding.categoryTabs.getChildCount() < 2) {
            return;
        }

        View view = binding.categoryTabs.getChildAt(2);// 关注项卡
        if (view != null) {
            view.findViewById(R.id.recommend_category_tab_news).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isAppBarExpanded() {
        return appBarExpanded;
    }

    public RecommendLotteryType getLotteryType() {
        return lotteryType;
    }
}
