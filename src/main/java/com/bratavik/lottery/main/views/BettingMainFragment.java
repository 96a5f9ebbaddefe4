/*
 * Builds the betting home page: one BettingMainRequest feeds infoSubject, whose values draw the ad
 * banner and a two-column grid of lottery types, while stateReference tracks that load and drives
 * both the pull-to-refresh spinner and the optional state view. The same load action runs when the
 * view is created, on pull-to-refresh and on the state view's reload, so every path goes through
 * loadBettingMain. Tool buttons open the chart, analysis, football betting, results and
 * declaration pages, and restricted mode changes which of them are shown. Banner auto-cycling is
 * started in onResume and stopped in onStop.
 */
package com.bratavik.lottery.main.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bratavik.android.core.IntentFactory;
import com.bratavik.android.core.classes.ListUtils;
import com.bratavik.android.core.defines.State;
import com.bratavik.android.core.subjects.DataSubject;
import com.bratavik.android.ui.actions.ToastErrorAction;
import com.bratavik.android.ui.utils.DensityUtil;
import com.bratavik.android.ui.views.BaseUiFragment;
import com.bratavik.lottery.core.App;
import com.bratavik.lottery.core.Constants;
import com.bratavik.lottery.core.LotteryType;
import com.bratavik.lottery.core.config.bd.BjdcPlayTypeConfig;
import com.bratavik.lottery.core.helpers.Dividers;
import com.bratavik.lottery.core.helpers.Router;
import com.bratavik.lottery.core.models.AdInfo;
import com.bratavik.lottery.core.route.LoginRoute;
import com.bratavik.lottery.core.widgets.ImageCycleView;
import com.bratavik.android.ui.widgets.ptr.PtrDefaultHandler;
import com.bratavik.android.ui.widgets.ptr.PtrFrameLayout;
import com.bratavik.android.ui.widgets.ptr.RefreshHandler;
import com.bratavik.lottery.main.R;
import com.bratavik.lottery.main.databinding.MainFragmentBettingBinding;
import com.bratavik.lottery.main.databinding.MainLotteryItemBinding;
import com.bratavik.lottery.main.models.BettingMainInfo;
import com.bratavik.lottery.main.models.LotteryTypeInfo;
import com.bratavik.lottery.main.requests.BettingMainRequest;
import com.bratavik.lottery.results.views.MatchResultsFragment;

import rx.functions.Action0;

/**
 * 主页-购彩
 */
public class BettingMainFragment extends BaseUiFragment implements ImageCycleView.OnImageClickListener {

    /**
     * 页面视图绑定
     */
    private MainFragmentBettingBinding binding;

    /**
     * 页面基本信息
     */
    private final DataSubject<BettingMainInfo> infoSubject;

    /**
     * 页面加载状态
     */
    protected State.Reference stateReference;

    /**
     * 页面创建
     */
    public BettingMainFragment() {
        // Both are created once per fragment instance, so a view created again later subscribes
        // anew to the same subject and state reference.
        this.infoSubject = DataSubject.create();
        this.stateReference = State.Reference.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.main_fragment_betting, container, false);

        // The binding is kept in a field because every later method reaches its views through it;
        // it stays null until this runs, so onViewCreated, showInfo and the lifecycle callbacks
        // depend on onCreateView having run first.
        binding = MainFragmentBettingBinding.bind(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // One action is shared by the first load, pull-to-refresh and the state view's reload, so
        // all three issue the same request.
        final Action0 loadAction = () -> {
            loadBettingMain();
        };

        // This is set up before the first load is started below; values go to showInfo, and any
        // error becomes a toast with the fixed failure message.
        infoSubject.values()
                .compose(bindToLifecycle())
                .subscribe(this::showInfo, ToastErrorAction.create(getActivity(), "获取购彩首页信息失败"));

        // The fragment's class name is the key under which the refresh layout keeps its last
        // update time.
        binding.refreshLayout.setLastUpdateTimeKey(getClass().getName());
        binding.refreshLayout.setPtrHandler(new RefreshHandler() {

            // A pull is accepted only while the banner is not being swiped and PtrDefaultHandler
            // reports that the content can be pulled down.
            @Override
            public boolean checkCanRefresh(PtrFrameLayout frame, View content, View header) {
                // 防止轮播图滑动和下拉刷新的事件冲突
                return !BettingMainFragment.this.binding.bannerView.isScrolling()
                        && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The load is posted to the refresh layout's message queue instead of running
                // inside this callback, so it starts after the layout has finished handling the
                // pull.
                BettingMainFragment.this.binding.refreshLayout.post(loadAction::call);
            }
        });

        // Every state the reference emits reaches onLoadStateChanged, which is what ends the
        // refresh animation after a pull.
        stateReference.replayLast().compose(bindToLifecycle()).subscribe(this::onLoadStateChanged);

        loadAction.call();

        // Restricted mode hides the tool row but shows the declaration button; normal mode does
        // the opposite.
        binding.toolsLayout.setVisibility(App.isRestrictedMode() ? View.GONE : View.VISIBLE);

        binding.chartButton.setOnClickListener(this::openBettingChart);
        binding.analysisButton.setOnClickListener(this::openBettingAnalysis);
        binding.probabilityButton.setOnClickListener(this::openJczqBetting);
        binding.resultButton.setOnClickListener(this::openBettingResult);
        binding.declareButton.setOnClickListener(this::openBettingDeclare);
        binding.declareButton.setVisibility(App.isRestrictedMode() ? View.VISIBLE : View.GONE);

        // The state view is wired only when the binding provides one: its reload runs the shared
        // load action, its error text follows infoSubject's error messages, and updateState shows
        // or hides it.
        if (binding.stateView != null) {
            binding.stateView.setOnReloadListener(loadAction::call);
            binding.stateView.errorMessage.bind(infoSubject.errorMessages().compose(bindToLifecycle()));
            stateReference.replayLast().compose(bindToLifecycle()).subscribe(this::updateState);
        }
    }

    /**
     * 加载购彩首页信息
     */
    private void loadBettingMain() {

        // The response body is bound to the view lifecycle and passed through stateReference's
        // operator, so the page's load state follows this request, and is then fed into
        // infoSubject, whose values and errors reach showInfo and the error toast.
        BettingMainRequest.create()
                .asBodyObservable()
                .compose(bindToLifecycle())
                .lift(stateReference.operator())
                .subscribe(infoSubject);
    }

    /**
     * 显示首页基本信息
     *
     * @param info 页面基本信息
     */
    private void showInfo(BettingMainInfo info) {
        // The banner is hidden when info is null, has no banner, or the banner has no ads; for
        // example, a banner with an empty ad list hides both the banner layout and the banner
        // view.
        boolean bannerHidden = info == null || info.getBanner() == null || ListUtils.isEmpty(info.getBanner().getAds());

        binding.bannerLayout.setVisibility(bannerHidden ? View.GONE : View.VISIBLE);
        binding.bannerView.setVisibility(bannerHidden ? View.GONE : View.VISIBLE);

        if (info != null) {
            if (info.getBanner() != null && !ListUtils.isEmpty(info.getBanner().getAds())) {
                // The banner duration is multiplied by 1000 before it is handed to the cycle view,
                // so 5 becomes 5000; this fragment is passed as the click listener, so taps land
                // in onImageClick.
                binding.bannerView.setImageResources(
                        info.getBanner().getAds().toList(),
                        this,
                        info.getBanner().getDuration() * 1000,
                        Gravity.CENTER);
            }

            // An empty or missing lottery list leaves the grid untouched, so the items drawn
            // earlier stay on screen.
            if (!ListUtils.isEmpty(info.getLotterylist())) {
                showLotteryGrid(info.getLotterylist());
            }
        }
    }

    /**
     * 页面加载状态改变
     *
     * @param state 页面加载状态
     */
    private void onLoadStateChanged(State state) {
        // READY and FAILED both end a running refresh, so the spinner stops whether the request
        // succeeded or failed; other states leave it running.
        switch (state) {
            case READY:
            case FAILED:
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.refreshComplete();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 跳转购彩图表页面
     *
     * @param view 事件源
     */
    private void openBettingChart(View view) {
        // The chart opens as a web page on the fixed BETTING_CHART page constant, through the same
        // LoginRoute intent factory that every button here uses.
        startActivity(
                IntentFactory.create(LoginRoute.class)
                        .createWebPage(getString(R.string.betting_chart), Constants.Pages.BETTING_CHART));
    }

    /**
     * 跳转至购彩资讯页面
     *
     * @param view 事件源
     */
    private void openBettingAnalysis(View view) {
        // Unlike the chart button, the analysis page is created with a null page argument.
        startActivity(
                IntentFactory.create(LoginRoute.class)
                        .createWebPage(getString(R.string.main_betting_analysis), null));
    }

    /**
     * 跳转至竞彩足球页面
     *
     * @param view 事件源
     */
    private void openJczqBetting(View view) {
        // The shortcut opens Jczq betting with no play type and category 0, while a grid item of
        // type 100111 opens the same type with category 1.
        startActivity(
                IntentFactory.create(LoginRoute.class)
                        .createBetting(LotteryType.Jczq.getId(), null, 0));
    }

    /**
     * 跳转至赛果页面
     *
     * @param view 事件源
     */
    private void openBettingResult(View view) {
        // Unlike the other buttons, the results page is opened as MatchResultsFragment through
        // startFragment instead of an intent.
        startFragment(getString(R.string.main_betting_result_title), MatchResultsFragment.class);
    }

    /**
     * 跳转至购彩声明页面
     *
     * @param view 事件源
     */
    private void openBettingDeclare(View view) {
        startActivity(
                IntentFactory.create(LoginRoute.class)
                        .createWebPage(getString(R.string.main_betting_declare), Constants.Pages.BETTING_DECLARE));
    }

    /**
     * 更新页面加载状态
     *
     * @param state 页面加载状态
     */
    private void updateState(State state) {
        binding.stateView.setState(state);
        // The state view stays visible for every state except READY, so loading and failure states
        // both keep it on screen.
        binding.stateView.setVisibility((State.READY.equals(state) ? View.GONE : View.VISIBLE));
    }

    @Override
    public void onImageClick(int position, View view) {
        // The AdInfo comes from the clicked view's tag and the position is not used; a null view
        // or a missing tag does nothing.
        if (view != null) {
            AdInfo info = (AdInfo) view.getTag();
            if (info != null) {
                Router.navigate(getActivity(), info.getRouteTarget());
            }
        }
    }

    /**
     * 展示购彩中心
     *
     * @param lotteryList 页面显示数据
     */
    private void showLotteryGrid(ListUtils<LotteryTypeInfo> lotteryList) {
        if (ListUtils.isEmpty(lotteryList)) {
            return;
        }

        // Old rows are removed first, so a reload redraws the grid from scratch instead of
        // appending to it.
        binding.lotteryLayout.removeAllViews();
        // 每行两个彩种，隐藏的彩种跳过，不足两个时用空白占位
        for (int i = 0; i < lotteryList.size(); ) {
            LinearLayout row = new LinearLayout(getActivity());
            row.setOrientation(LinearLayout.HORIZONTAL);
            // needDivider allows at most one vertical divider per row; isNeedAddRow stays false
            // when every item scanned for this row was hidden.
            boolean needDivider = true;
            boolean isNeedAddRow = false;

            // j counts filled cells and grows only for visible items or spacers, while i moves
            // past every item, hidden or not. Example [A, B hidden, C]: A fills cell 0, the
            // divider is added when B is reached, B is skipped, and C fills cell 1, giving the row
            // A | C.
            for (int j = 0; j < 2; ) {
                // Once the list runs out, each remaining cell gets a spacer of equal weight,
                // preceded by the divider if it was not yet added; for [A] the row becomes A |
                // blank.
                if (i >= lotteryList.size()) {
                    if (needDivider) {
                        row.addView(Dividers.create(getActivity()), new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
                    }
                    // 添加个View占位置
                    row.addView(new View(getActivity()), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    j++;
                    continue;
                }

                LotteryTypeInfo item = lotteryList.get(i);

                // The divider is added before checking whether this item is hidden; needDivider
                // then keeps a second one from being added when the next item lands in cell 1.
                if (j == 1 && needDivider) {
                    row.addView(Dividers.create(getActivity()), new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
                    needDivider = false;
                }

                if (!item.isHide()) {
                    row.addView(createLotteryItem(item), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    j++;
                    isNeedAddRow = true;
                }
                i++;
            }
            // A row with no visible item, such as one built only from trailing hidden items, is
            // dropped; each kept row is preceded by a 1px horizontal divider and is 65dp tall.
            if (isNeedAddRow) {
                binding.lotteryLayout.addView(Dividers.create(getActivity()), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                binding.lotteryLayout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getActivity(), 65)));
            }
        }
    }

    /**
     * 购彩中心Item
     *
     * @param data 彩种信息
     * @return 彩种视图
     */
    private View createLotteryItem(final LotteryTypeInfo data) {
        // The item is inflated without a parent; its layout params come from row.addView in
        // showLotteryGrid.
        View item = LayoutInflater.from(getActivity()).inflate(R.layout.main_lottery_item, null);

        // This local binding shadows the fragment's field and refers only to this item's views.
        MainLotteryItemBinding binding = MainLotteryItemBinding.bind(item);
        // type is what onLotteryClick later receives: 100111 becomes Jczq with its own logo, Bjdc
        // gets the sfgg logo only when its play type is HWinLose, and every other id is looked up
        // in LotteryType.
        LotteryType type;
        // 如果是竞足则修改类型
        if (data.getLotteryType() == 100111) {
            type = LotteryType.Jczq;
            binding.logoView.setImageDrawable(ContextCompat.getDrawable(item.getContext(), R.drawable.core_lottery_jzdg));
        } else if (data.getLotteryType() == LotteryType.Bjdc.getId() && data.getPlayType() != null && data.getPlayType() == BjdcPlayTypeConfig.HWinLose.getId()) {
            type = LotteryType.Bjdc;
            binding.logoView.setImageDrawable(ContextCompat.getDrawable(item.getContext(), R.drawable.core_lottery_sfgg));
        } else {
            type = LotteryType.getLotteryType(data.getLotteryType());

            // A logo is set when the lookup finds a type, and also for id 1003 even if it does
            // not; when the lookup returns null the item is still shown, but onLotteryClick
            // ignores taps on it.
            if (type != null || data.getLotteryType() == 1003) {
                binding.logoView.setImageDrawable(LotteryType.getLotteryLogo(data.getLotteryType()));
            }
        }

        binding.nameView.setText(data.getName());
        binding.descView.setText(data.getDesc());
        binding.descView.setVisibility(TextUtils.isEmpty(data.getDesc()) ? View.GONE : View.VISIBLE);

        // Only the visibility of the tips view depends on getTips(); its text is not set here.
        binding.tipsView.setVisibility(TextUtils.isEmpty(data.getTips()) ? View.GONE : View.VISIBLE);

        // The copy is needed because the lambda can only capture an effectively final variable,
        // and type is assigned in several branches.
        final LotteryType finalType = type;
        item.setOnClickListener((v) -> onLotteryClick(finalType, data, v));

        return item;
    }

    /**
     * 购彩中心点击
     *
     * @param type 彩种类型
     */
    private void onLotteryClick(LotteryType type, LotteryTypeInfo info, View v) {
        // A null type, from an id that LotteryType does not know, turns the tap into a no-op.
        if (type == null) return;

        Intent intent;
        // Type 100111 always opens with no play type and category 1, ignoring the item's own
        // values; other items pass their own play type and betting category.
        if (info.getLotteryType() == 100111) {
            intent = IntentFactory
                    .create(LoginRoute.class)
                    .createBetting(type.getId(), null, 1);
        } else {
            intent = IntentFactory
                    .create(LoginRoute.class)
                    .createBetting(type.getId(), info.getPlayType(), info.getBettingCategory());
        }

        // A null intent gets the not-found toast instead of starting an activity.
        if (intent == null) {
            showToast(R.string.betting_error_lottery_betting_not_found);
        } else {
            startActivity(intent);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Cycling restarts each time the fragment resumes and is paired with stopCycle in onStop.
        binding.bannerView.startCycle();
    }

    @Override
    public void onStop() {
        super.onStop();

        binding.bannerView.stopCycle();
    }

}
