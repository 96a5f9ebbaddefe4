/*
 * Lists the experts for one recommend lottery type and lets the user follow or unfollow each one.
 * The list comes from createRequest, using the lottery type restored from saved state or the
 * creation arguments. Each result is also posted on the event subject as a FollowStatusEvent. A
 * follow click stores the expert in expertSubject and calls toggleFollow, which either sends the
 * follow request or, when logged out, opens login and repeats the toggle from onActivityResult
 * once login succeeds. LoadingEvents sent around the request drive a non-cancelable progress
 * dialog, and a successful follow reply reloads the whole list.
 */
package com.bratavik.lottery.recommend.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bratavik.android.core.IntentFactory;
import com.bratavik.android.core.classes.ListUtils;
import com.bratavik.android.core.reactive.ReplayValue;
import com.bratavik.android.core.utils.TypeUtil;
import com.bratavik.android.ui.actions.ToastErrorAction;
import com.bratavik.android.ui.data.DataRequest;
import com.bratavik.android.ui.dialogs.LoadingDialogs;
import com.bratavik.android.ui.views.BaseRecyclerFragment;
import com.bratavik.android.ui.widgets.recycler.adapter.BaseAdapter;
import com.bratavik.android.ui.widgets.recycler.adapter.RecyclerAdapter;
import com.bratavik.lottery.core.UserManager;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.events.LoadingEvent;
import com.bratavik.lottery.core.models.PagedResults;
import com.bratavik.lottery.core.interfaces.BackPressHandler;
import com.bratavik.lottery.core.requests.LotteryResponse;
import com.bratavik.lottery.core.route.LoginRoute;
import com.bratavik.lottery.core.widgets.adapter.AdapterFactory;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.ViewHolders;
import com.bratavik.lottery.recommend.events.FollowStatusEvent;
import com.bratavik.lottery.recommend.items.FollowExpertItem;
import com.bratavik.lottery.recommend.models.FollowExpertInfo;
import com.bratavik.lottery.recommend.requests.FollowExpertListRequest;
import com.bratavik.lottery.recommend.requests.UserFollowRequest;

import rx.subjects.PublishSubject;
import rx.subscriptions.SerialSubscription;

public class FollowExpertFragment extends BaseRecyclerFragment<PagedResults<FollowExpertInfo>> {

    private static final String LOTTERY_TYPE_KEY = "KEY_LOTTERY_TYPE";

    /**
     * Request code for the login screen; onActivityResult treats only results carrying this code
     * as a return from login.
     */
    protected static final int REQUEST_CODE = generateRequestCode();

    /**
     * Last expert whose follow button was pressed; it is kept so toggleFollow can act on it again
     * after a login round trip, when there is no click to read it from.
     */
    private ReplayValue<FollowExpertInfo> expertSubject = ReplayValue.create();

    private RecommendLotteryType lotteryType;

    private Dialog progressDialog;

    /**
     * Holds the in-flight follow request; setting a new one unsubscribes the previous one, so a
     * second click before the reply drops the first request's callbacks.
     */
    private SerialSubscription followSubscription = new SerialSubscription();

    private static final String RECOMMEND_LOTTERY_TYPE_KEY = "KEY_RECOMMEND_LOTTERY_TYPE";

    /**
     * Parent fragment seen as a BackPressHandler, set in onAttach and cleared in onDetach;
     * isLoadMoreEnabled is its only reader.
     */
    private BackPressHandler parentCallback;

    @Override
    protected BaseAdapter createAdapter() {
        return createFollowExpertAdapter();
    }

    public static FollowExpertFragment newInstance(RecommendLotteryType lotteryType) {
        FollowExpertFragment instance = new FollowExpertFragment();
        instance.setArguments(createArguments(lotteryType));
        return instance;
    }

    /**
     * Uses the same key that onSaveInstanceState and restoreState use, so the arguments and the
     * saved state are read the same way.
     */
    public static Bundle createArguments(RecommendLotteryType lotteryType) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(RECOMMEND_LOTTERY_TYPE_KEY, lotteryType);
        return bundle;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(RECOMMEND_LOTTERY_TYPE_KEY, lotteryType);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle defaultArguments) {
        super.restoreState(savedInstanceState, defaultArguments);
        // Saved state wins over the creation arguments, so a type saved before recreation is the
        // one used; with neither present, lotteryType keeps its current value.
        Bundle params = savedInstanceState != null ? savedInstanceState : defaultArguments;
        if (params != null) {
            lotteryType = params.getParcelable(RECOMMEND_LOTTERY_TYPE_KEY);
        }
    }

    @Override
    protected DataRequest<PagedResults<FollowExpertInfo>> createRequest() {
        // Reads the lotteryType set in restoreState, so that method must have run before the first
        // load.
        return FollowExpertListRequest.create(lotteryType);
    }

    @Override
    protected void handleResult(PagedResults<FollowExpertInfo> results) {
        super.handleResult(results);
        if (getEventSubject() != null) {
            // True once the list holds a followed expert.
            getEventSubject().onNext(FollowStatusEvent.of(results != null && !ListUtils.isEmpty(results.getRecords())));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands the follow request holder to addSubscriptions together with this fragment's other
        // managed subscriptions.
        addSubscriptions(followSubscription);
        PublishSubject<Object> eventSubject = getEventSubject();
        // loadData runs before the LoadingEvent subscription below, and a PublishSubject does not
        // replay, so onLoadingChanged misses any loading event emitted during this call.
        loadData();
        eventSubject.ofType(LoadingEvent.class).compose(bindToLifecycle()).subscribe(event -> onLoadingChanged(event));
    }

    private void onLoadingChanged(LoadingEvent event) {
        // A show event builds a dialog that back does not dismiss while a follow request runs; a
        // hide event dismisses it only if it is showing and drops the reference either way.
        if (event.isShow()) {
            progressDialog = LoadingDialogs.create(getActivity());
            progressDialog.setCancelable(false);
        } else {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                try {
                    this.progressDialog.dismiss();
                } catch (Exception ignored) {
                    // dismissal failures are ignored
                }
            }
            this.progressDialog = null;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        parentCallback = TypeUtil.getInstance(BackPressHandler.class, getParentFragment());
    }

    @Override
    public void onDetach() {
        parentCallback = null;
        super.onDetach();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Load-more is on when there is no parent handler, or when the parent reports its app bar
        // as expanded.
        return this.parentCallback == null || this.parentCallback.isAppBarExpanded();
    }

    protected RecyclerAdapter<FollowExpertInfo> createFollowExpertAdapter() {
        // Each row is a FollowExpertItem whose follow button calls onFollowClicked; the position
        // argument is not used.
        return AdapterFactory.create(R.layout.recommend_follow_expert_item, ViewHolders.CREATOR, (position, info) -> createFollowExpertItem(position, info), null);
    }

    private FollowExpertItem createFollowExpertItem(Integer position, FollowExpertInfo info) {
        return new FollowExpertItem(this, info, getActivity(), expert -> onFollowClicked(expert));
    }

    private void onFollowClicked(FollowExpertInfo expert) {
        // An expert without a poster has no user id to follow, so the click is dropped before it
        // can overwrite expertSubject.
        if (expert == null || expert.getPoster() == null) {
            return;
        }
        expertSubject.set(expert);
        toggleFollow();
    }

    private void toggleFollow() {
        // When not logged in, the login screen opens and the stored expert stays in expertSubject,
        // so onActivityResult can call this method again.
        if (UserManager.getInstance().isLoggedIn()) {
            FollowExpertInfo expert = expertSubject.get();
            if (expert != null && expert.getPoster() != null) {
                getEventSubject().onNext(LoadingEvent.of(true));
                // 未关注时发起关注，已关注时取消关注
                boolean follow = expert.isConcern() == null || !expert.isConcern();
                followSubscription.set(UserFollowRequest.create()
                        .setUserId(expert.getPoster().getUserId())
                        .setFollow(follow)
                        .asSimpleObservable()
                        .doOnTerminate(() -> hideFollowLoading())
                        .subscribe(response -> onFollowResponse(response),
                                ToastErrorAction.create(getActivity(), (expert.isConcern() != null && expert.isConcern() ? "取消" : "添加") + "关注失败")));
            }
        } else {
            startActivityForResult(IntentFactory.create(LoginRoute.class).login(), REQUEST_CODE);
        }
    }

    private void hideFollowLoading() {
        getEventSubject().onNext(LoadingEvent.of(false));
    }

    private void onFollowResponse(LotteryResponse response) {
        // The response body is not inspected; any successful reply reloads the list so that follow
        // states come from the server.
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled login does nothing, and this request code is never passed to super; all
        // other codes go to the base class.
        if (REQUEST_CODE == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                toggleFollow();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
