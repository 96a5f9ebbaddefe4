/*
 * Loads a paged ranking list for a lottery type and ranking id, and lets the user follow or
 * unfollow the poster of an entry. The base list class loads through createRequest and shows rows
 * built by createAdapter. A follow tap stores the entry in currentInfo; if the user is not logged
 * in, a login screen opens and, on success, onActivityResult retries the follow and marks the list
 * for a reload. The follow request toggles the entry's concern flag, emits loading events around
 * the request, and reports failure with a toast.
 */
package com.bratavik.lottery.recommend.phone.app.views;

import android.app.Activity;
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
import com.bratavik.android.ui.interfaces.FragmentCallbacks;
import com.bratavik.android.ui.views.BaseListFragment;
import com.bratavik.android.ui.widgets.recycler.adapter.RecyclerAdapter;
import com.bratavik.android.ui.widgets.recycler.adapter.TypedRecyclerAdapter;
import com.bratavik.lottery.core.UserManager;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.defines.RecommendRankingType;
import com.bratavik.lottery.core.events.LoadingEvent;
import com.bratavik.lottery.core.route.LoginRoute;
import com.bratavik.lottery.core.models.PagedResults;
import com.bratavik.lottery.core.requests.LotteryResponse;
import com.bratavik.lottery.core.widgets.adapter.AdapterFactory;
import com.bratavik.lottery.recommend.ViewHolders;
import com.bratavik.lottery.recommend.items.RecommendRankingItem;
import com.bratavik.lottery.recommend.models.RecommendRankingInfo;
import com.bratavik.lottery.recommend.phone.app.defines.RecommendAppRankingType;
import com.bratavik.lottery.recommend.requests.RecommendRankingRequest;
import com.bratavik.lottery.recommend.requests.UserFollowRequest;
import com.ckkj.tuijian.R;

import rx.subscriptions.SerialSubscription;

public class RecommendAppRankingListFragment extends BaseListFragment implements FragmentCallbacks {

    private static final String ARG_TYPE = "RecommendAppRankingListFragment_TYPE";
    private static final String ARG_RECOMMEND_LOTTERY_TYPE = "KEY_RECOMMEND_LOTTERY_TYPE";
    /**
     * Request code that ties the login result in onActivityResult back to a pending follow.
     */
    protected static final int REQUEST_LOGIN = generateRequestCode();

    /**
     * Holds only the latest follow request; setting a new one unsubscribes the previous one.
     */
    private final SerialSubscription followSubscription = new SerialSubscription();
    private RecommendLotteryType lotteryType;
    private int rankingType = RecommendRankingType.HOT.getId();
    /**
     * True only for a follow retried after login; onFollowFinished then reloads the list and
     * clears it.
     */
    private boolean followPending;
    /**
     * Entry whose poster the next followPoster call acts on; set by followWithInfo.
     */
    private ReplayValue<RecommendRankingInfo> currentInfo = ReplayValue.create();

    public static RecommendAppRankingListFragment newInstance(RecommendLotteryType lotteryType, int type) {
        RecommendAppRankingListFragment fragment = new RecommendAppRankingListFragment();
        fragment.setArguments(createArguments(lotteryType, type));
        return fragment;
    }

    protected RecyclerAdapter onCreateAdapter() {
        return createAdapter();
    }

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
        outState.putInt(ARG_TYPE, rankingType);
    }

    @Override
    protected void restoreState(Bundle savedState, Bundle arguments) {
        super.restoreState(savedState, arguments);

        // Saved state is preferred; an absent type falls back to the HOT id.
        Bundle args = savedState != null ? savedState : arguments;
        if (args != null) {
            lotteryType = args.getParcelable(ARG_RECOMMEND_LOTTERY_TYPE);
            rankingType = args.getInt(ARG_TYPE, RecommendAppRankingType.HOT.getId());
        }

        // Without a lottery type no request can be built, so the page shows an error toast and
        // closes.
        if (lotteryType == null) {
            showToast("参数错误");
            finish();
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getArguments();
        // Reads ARG_TYPE again here, but only when the bundle has that key; otherwise rankingType
        // keeps its current value.
        if (bundle == null || !bundle.containsKey(ARG_TYPE)) {
            return;
        }

        rankingType = bundle.getInt(ARG_TYPE, RecommendAppRankingType.HOT.getId());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Released with the fragment, so a follow still in flight cannot act on it afterwards.
        addSubscriptions(followSubscription);
        // Starts the first load as soon as the view exists.
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_LOGIN == requestCode) {
            // A cancelled login leaves currentInfo in place and does nothing further.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }

            // Logged in: retry the follow and reload the list once it finishes
            followPending = true;
            followPoster();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected Drawable getFullDividerDrawable() {
        return ContextCompat.getDrawable(getActivity(), R.drawable.core_list_separator);
    }

    @Override
    protected Drawable createDivider() {
        return ContextCompat.getDrawable(getActivity(), R.drawable.core_list_separator_no_full);
    }

    private void followPoster() {
        // Checked again because followPoster is also reached after login; if still logged out it
        // opens the login screen again.
        if (!UserManager.getInstance().isLoggedIn()) {
            startActivityForResult(IntentFactory.create(LoginRoute.class).login(), REQUEST_LOGIN);
            return;
        }

        final RecommendRankingInfo rankingInfo = currentInfo.get();
        // Nothing to follow without an entry or a poster, and no loading event is sent in that
        // case.
        if (rankingInfo == null || rankingInfo.getPoster() == null) {
            return;
        }

        getEventSubject().onNext(LoadingEvent.of(true));
        // The flag sent is the opposite of the entry's concern state, with null counting as not
        // followed: null or false sends true, true sends false. The failure toast text is picked
        // before sending, from the same state.
        followSubscription.set(UserFollowRequest.create()
                .setUserId(rankingInfo.getPoster().getUserId())
                .setFollow(rankingInfo.isConcern() == null || !rankingInfo.isConcern())
                .asSimpleObservable()
                .doOnNext(response -> {
                    // An unsuccessful response becomes an error, so it reaches the error toast
                    // instead of onFollowResponse.
                    if (!response.isSuccess()) {
                        throw new IllegalStateException(response.getMessage());
                    }
                })
                .doOnTerminate(() -> onFollowFinished())
                .subscribe(
                        (LotteryResponse response) -> onFollowResponse(rankingInfo, response),
                        ToastErrorAction.create(getActivity(), (rankingInfo.isConcern() == null || !rankingInfo.isConcern() ?
                                "添加" : "取消") + "关注失败"))
        );
    }

    /**
     * Runs after success or error: hides loading and, for a follow retried after login, reloads
     * the list.
     */
    private void onFollowFinished() {
        getEventSubject().onNext(LoadingEvent.of(false));
        if (followPending) {
            followPending = false;
            loadData();
        }
    }

    /**
     * Updates the captured entry rather than currentInfo, so a later tap cannot redirect this
     * result; the flip mirrors the flag that was sent.
     */
    private void onFollowResponse(RecommendRankingInfo rankingInfo, LotteryResponse response) {
        if (!TextUtils.isEmpty(response.getMessage())) {
            showToast(response.getMessage());
        }
        rankingInfo.setIsConcern(rankingInfo.isConcern() == null || !rankingInfo.isConcern());
        notifyDataChanged();
    }

    protected TypedRecyclerAdapter<RecommendRankingInfo> createAdapter() {
        return AdapterFactory.create(R.layout.recommend_app_ranking_item, ViewHolders.CREATOR, (position, info) ->
                createRankingItem(position, info), null);
    }

    private RecommendRankingItem createRankingItem(Integer position, RecommendRankingInfo info) {
        // Each row gets the ranking id converted to a RecommendRankingType and a callback that
        // starts a follow for its own entry.
        return new RecommendRankingItem(this, lotteryType, info, RecommendRankingType.getRecommendRankingType(rankingType), () -> followWithInfo(info));
    }

    private void followWithInfo(RecommendRankingInfo info) {
        currentInfo.set(info);
        if (UserManager.getInstance().isLoggedIn()) {
            followPoster();
        } else {
            startActivityForResult(IntentFactory.create(LoginRoute.class).login(), REQUEST_LOGIN);
        }
    }

    @Override
    protected DataRequest<PagedResults<RecommendRankingInfo>> createRequest() {
        // The lottery type and ranking id restored earlier decide what the base list loads.
        return RecommendRankingRequest.create(lotteryType).setType(rankingType);
    }

}
