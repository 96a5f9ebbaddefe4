/*
 * Shows the lottery types from BettingMainRequest as a two-column grid of CalculatorItemViewModel
 * cells, with four shortcut buttons above it that open the same chart, analysis, football betting
 * and results pages as the betting home page. requestData keeps one request at a time in
 * loadSubscription, shows a progress dialog while it runs, and hands the body to onDataLoaded,
 * which fills the adapter and turns off load-more. onDestroy cancels any request that is still
 * active.
 */
package com.bratavik.lottery.main.views;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratavik.android.core.IntentFactory;
import com.bratavik.android.ui.actions.ToastErrorAction;
import com.bratavik.android.ui.models.DataPredicate;
import com.bratavik.android.ui.services.ProgressDialogService;
import com.bratavik.android.ui.views.BaseListFragment;
import com.bratavik.android.ui.widgets.list.adapter.BindingRecyclerAdapter;
import com.bratavik.android.ui.widgets.recycler.adapter.RecyclerAdapter;
import com.bratavik.lottery.core.App;
import com.bratavik.lottery.core.Constants;
import com.bratavik.lottery.core.LotteryType;
import com.bratavik.lottery.core.route.LoginRoute;
import com.bratavik.lottery.core.widgets.adapters.BindingAdapters;
import com.bratavik.lottery.main.BR;
import com.bratavik.lottery.main.R;
import com.bratavik.lottery.main.models.BettingMainInfo;
import com.bratavik.lottery.main.models.LotteryTypeInfo;
import com.bratavik.lottery.main.requests.BettingMainRequest;
import com.bratavik.lottery.main.viewmodels.CalculatorItemViewModel;
import com.bratavik.lottery.results.views.MatchResultsFragment;

import rx.subscriptions.SerialSubscription;

/**
 * 计算器
 */
public class CalculatorFragment extends BaseListFragment {

    /**
     * This holds the current request; it is replaced on each requestData call and unsubscribed
     * when the request terminates or the fragment is destroyed.
     */
    private SerialSubscription loadSubscription;

    /**
     * The base list fragment asks for its adapter here, and the request is passed on to
     * createAdapter.
     */
    protected RecyclerAdapter onCreateAdapter() {
        return createAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment_calculator, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.calculator_main_chart).setOnClickListener(this::openBettingChart);
        view.findViewById(R.id.calculator_main_analysis).setOnClickListener(this::openBettingAnalysis);
        view.findViewById(R.id.calculator_main_probability).setOnClickListener(this::openJczqBetting);
        view.findViewById(R.id.calculator_main_result).setOnClickListener(this::openBettingResult);
        // Loading starts once the four buttons are wired.
        loadData();
    }

    /**
     * 跳转购彩图表页面
     *
     * @param view 事件源
     */
    private void openBettingChart(View view) {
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
        startFragment(getString(R.string.main_betting_result_title), MatchResultsFragment.class);
    }

    @Override
    public void onDestroy() {
        // Only an active subscription is cancelled, so a request still running at destroy time
        // delivers nothing to the destroyed fragment.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }

        super.onDestroy();
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected RecyclerView.LayoutManager onCreateLayoutManager() {
        // Two columns, so each row of the list holds two lottery items.
        return new GridLayoutManager(getActivity(), 2);
    }

    /**
     * 计算器列表适配器
     */
    protected BindingRecyclerAdapter<LotteryTypeInfo> createAdapter() {
        // Each LotteryTypeInfo is turned into a CalculatorItemViewModel and bound to the item
        // layout's item variable; null is passed as the last argument.
        return BindingAdapters.create(
                R.layout.main_fragment_calculator_list_item,
                BR.item,
                this::createItem,
                null);
    }

    /**
     * 计算器列表Item
     */
    private CalculatorItemViewModel createItem(Integer key, LotteryTypeInfo data) {
        return new CalculatorItemViewModel(this, key, data);
    }

    @Override
    protected void onQueryData(DataPredicate predicate) {

    }

    @Override
    protected void onQueryMoreData(DataPredicate predicate) {

    }

    @Override
    protected void requestData() {

        // A fresh SerialSubscription per request; a previous one still running is cancelled first.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        loadSubscription = new SerialSubscription();

        // The state operator lets the base list's state reference follow this request, and
        // doOnEach forwards every notification to loadObserver. The progress operator is applied
        // after nest() so it can show its dialog while the request runs, and doOnTerminate
        // unsubscribes on completion or error. Bodies go to onDataLoaded and errors go to
        // onLoadError.
        loadSubscription.set(
                BettingMainRequest.create().asBodyObservable()
                        .lift(getStateReference().operator())
                        .doOnEach(loadObserver)
                        .nest()
                        .lift(IntentFactory.create(ProgressDialogService.class).progressOperator())
                        .doOnTerminate(this::cancelLoading)
                        .subscribe(this::onDataLoaded,
                                CalculatorFragment::onLoadError)
        );

    }

    private void cancelLoading() {
        this.loadSubscription.unsubscribe();
    }

    /**
     * Because the method is static, the toast is built on the application instance rather than the
     * fragment's activity; the stack trace is also printed.
     */
    private static void onLoadError(Throwable throwable) {
        ToastErrorAction.create(App.getInstance()).call(throwable);
        throwable.printStackTrace();
    }

    @Override
    protected void onLoadMore() {

    }

    protected void onDataLoaded(BettingMainInfo data) {
        // The whole list arrives in one response, so load-more is switched off and the adapter's
        // items are replaced by the lottery list.
        loadMoreHelper.setHasMore(false, null);
        ((BindingRecyclerAdapter) adapter).setItems(data.getLotterylist());
    }
}
