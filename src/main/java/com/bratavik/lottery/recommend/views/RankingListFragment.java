/*
 * Shows one ranking list of recommendation posters for a lottery type and a ranking type, and lets
 * the user follow or unfollow a poster from a row. Each row's presenter calls requestFollow, which
 * stores the tapped item in selectedInfo and either sends a follow request or opens login first. A
 * login that returns OK resumes the same follow and marks pendingRefresh, so the list reloads once
 * the request ends. Loading dialogs are driven by LoadingEvent values posted to the shared event
 * subject, which showLoading turns into creating or dropping the dialog.
 */
package com.bratavik.lottery.recommend.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.bratavik.android.core.IntentFactory;
import com.bratavik.android.core.reactive.ReplayValue;
import com.bratavik.android.ui.actions.ToastErrorAction;
import com.bratavik.android.ui.data.DataRequest;
import com.bratavik.android.ui.dialogs.LoadingDialogs;
import com.bratavik.android.ui.views.BaseListFragment;
import com.bratavik.android.ui.widgets.recycler.adapter.BaseAdapter;
import com.bratavik.android.ui.widgets.list.adapter.BindingRecyclerAdapter;
import com.bratavik.lottery.core.UserManager;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.defines.RecommendRankingType;
import com.bratavik.lottery.core.events.LoadingEvent;
import com.bratavik.lottery.core.models.PagedResults;
import com.bratavik.lottery.core.requests.LotteryResponse;
import com.bratavik.lottery.core.route.LoginRoute;
import com.bratavik.lottery.core.widgets.adapters.BindingAdapters;
import com.bratavik.lottery.recommend.BR;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.models.RecommendRankingInfo;
import com.bratavik.lottery.recommend.presenters.RankingItemPresenter;
import com.bratavik.lottery.recommend.requests.RecommendRankingRequest;
import com.bratavik.lottery.recommend.requests.UserFollowRequest;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class RankingListFragment extends BaseListFragment {
    private static final String LOTTERY_TYPE_KEY = "KEY_RECOMMEND_LOTTERY_TYPE";
    protected static final int LOGIN_REQUEST_CODE = generateRequestCode();

    private RecommendLotteryType lotteryType;
    /**
     * -1 marks a missing ranking type and is checked after restore and before loading.
     */
    private int rankingType = -1;

    private Dialog loadingDialog;

    private boolean pendingRefresh;

    private final SerialSubscription followSubscription = new SerialSubscription();
    private Subscription eventSubscription = Subscriptions.empty();

    /**
     * Holds the item whose follow button was tapped last, so toggleFollow can still find it after
     * the login screen returns.
     */
    private ReplayValue<RecommendRankingInfo> selectedInfo = ReplayValue.create();


    /**
     * Arguments are written with the same keys that restoreState reads, so this is the way to
     * build a fragment that passes its own check.
     */
    public static RankingListFragment newInstance(RecommendLotteryType lotteryType, int rankingType) {
        RankingListFragment fragment = new RankingListFragment();

        fragment.setArguments(createArguments(lotteryType, rankingType));

        return fragment;
    }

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

        // Saved state wins over arguments, so after recreation the values written in
        // onSaveInstanceState are used. If a Bundle exists but lacks "TYPE", Bundle.getInt gives
        // 0, not -1.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // restoreState already asked to finish on bad parameters; returning here keeps a request
        // from being built with a null lottery type.
        if (lotteryType == null || rankingType == -1) {
            return;
        }

        PublishSubject<Object> subject = getEventSubject();
        loadData();
        // The subject is a PublishSubject, which does not replay, so only loading events posted
        // after this line reach showLoading.
        eventSubscription = new CompositeSubscription(
                subject.ofType(LoadingEvent.class).subscribe(e -> showLoading(e)));
    }

    /**
     * A show event replaces the field with a new non-cancelable dialog. A hide event dismisses it
     * if showing, ignores any error while doing so, and clears the field, so a second hide does
     * nothing.
     */
    private void showLoading(LoadingEvent loadingEvent) {
        if (loadingEvent.isShow()) {
            loadingDialog = LoadingDialogs.create(getActivity());
            loadingDialog.setCancelable(false);
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception ignore) {
                }
            }
            loadingDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Both subscriptions are released before the view goes, so follow callbacks and loading
        // events stop reaching it, and the loading dialog is closed. The follow subscription stays
        // usable for a view created again.
        followSubscription.set(Subscriptions.empty());
        showLoading(LoadingEvent.of(false));
        eventSubscription.unsubscribe();
        super.onDestroyView();
    }

    @Override
    protected DataRequest<PagedResults<RecommendRankingInfo>> createRequest() {
        return RecommendRankingRequest.create(lotteryType).setType(rankingType);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return buildListAdapter();
    }

    @Override
    protected void onLoadFinished() {
        super.onLoadFinished();
        // Posting the hide event after every list load clears a dialog left by a follow request
        // that led to a reload.
        getEventSubject().onNext(LoadingEvent.of(false));
    }

    private void toggleFollow() {
        if (!UserManager.getInstance().isLoggedIn()) {
            startActivityForResult(IntentFactory.create(LoginRoute.class).login(), LOGIN_REQUEST_CODE);
        } else {
            // Reached after login too; if no item was stored or it has no poster, nothing is sent
            // and any pendingRefresh flag is left set.
            final RecommendRankingInfo rankingInfo = selectedInfo.get();
            if (rankingInfo == null || null == rankingInfo.getPoster()) {
                return;
            }
            getEventSubject().onNext(LoadingEvent.of(true));
            // Setting the SerialSubscription drops the previous follow request before this one
            // starts. The follow flag is true when isConcern is null or false. Example: isConcern
            // true gives setFollow(false), and a failure toasts "取消关注失败".
            followSubscription.set(UserFollowRequest.create().setUserId(rankingInfo.getPoster().getUserId())
                    .setFollow(rankingInfo.isConcern() == null || !rankingInfo.isConcern())
                    .asSimpleObservable()
                    .doOnNext(response -> {
                        // Throwing here turns a response that reports failure into an error, so
                        // the toast action runs with the server's message instead of
                        // onFollowResult.
                        if (!response.isSuccess()) {
                            throw new IllegalStateException(response.getMessage());
                        }
                    })
                    .doOnTerminate(() -> onFollowTerminated())
                    .subscribe(lotteryResponse -> onFollowResult(rankingInfo, lotteryResponse),
                            ToastErrorAction.create(getActivity(),
                                    (rankingInfo.isConcern() != null && rankingInfo.isConcern() ? "取消" : "添加") + "关注失败")));
        }
    }

    private void onFollowTerminated() {
        getEventSubject().onNext(LoadingEvent.of(false));
        // The flag is cleared before loadData, so one login leads to at most one reload.
        if (pendingRefresh) {
            pendingRefresh = false;
            loadData();
        }
    }

    private void onFollowResult(RecommendRankingInfo rankingInfo, LotteryResponse lotteryResponse) {
        if (!TextUtils.isEmpty(lotteryResponse.getMessage())) {
            showToast(lotteryResponse.getMessage());
        }
        // Flips the local flag with the same rule used for the request (null counts as not
        // followed) instead of reloading, then redraws the rows.
        rankingInfo.setIsConcern(rankingInfo.isConcern() == null || !rankingInfo.isConcern());
        notifyDataChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (LOGIN_REQUEST_CODE == requestCode) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            // 登录成功后继续关注操作，结束后刷新列表
            pendingRefresh = true;
            toggleFollow();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected Drawable createDivider() {
        return ContextCompat.getDrawable(getActivity(), R.drawable.core_list_separator_no_full);
    }

    /**
     * Each row binds the ranking item layout to a RankingItemPresenter through the BR.presenter
     * variable.
     */
    protected BindingRecyclerAdapter<RecommendRankingInfo> buildListAdapter() {
        // @formatter:off
        return BindingAdapters.create(
                R.layout.recommend_ranking_list_item,
                BR.presenter,
                (position, item) -> createRankingItem(position, item),
                null);
        // @formatter:on
    }


    private RankingItemPresenter createRankingItem(Integer position, RecommendRankingInfo info) {
        // The callback captures this row's item, so a tap follows exactly the poster shown in that
        // row.
        return new RankingItemPresenter(this, lotteryType, info, RecommendRankingType.getRecommendRankingType(rankingType), () -> requestFollow(info));
    }

    private void requestFollow(RecommendRankingInfo rankingInfo) {
        // The item is stored before the login check so it is still there when login returns to
        // onActivityResult.
        selectedInfo.set(rankingInfo);
        if (UserManager.getInstance().isLoggedIn()) {
            toggleFollow();
        } else {
            startActivityForResult(IntentFactory.create(LoginRoute.class).login(), LOGIN_REQUEST_CODE);
        }
    }

}
