/*
 * Shows the recommendation list for one match, fetched for the current lottery type and sort
 * order, with a layout and controls picked by sport. Basketball gets three sort buttons; every
 * other sport gets Jczq/Bjdc radio buttons plus a sort dialog. Lottery type and sort live in
 * BehaviorValues restored from saved state or the arguments. Changing either one reloads the list,
 * but only after the first load and while the StateProvider's state equals REQUIRED_STATE; the
 * first load itself also waits for that state. Row clicks, unlocks and non-sort dialog results go
 * through AuthDialogs, with LoadingEvents on the event subject driving a progress dialog, and a
 * RecommendEvent re-fetches one recommendation and patches its row in place.
 */
package com.bratavik.lottery.recommend.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.bratavik.android.core.IntentFactory;
import com.bratavik.android.core.classes.KeyValueInfo;
import com.bratavik.android.core.classes.ListUtils;
import com.bratavik.android.core.reactive.BehaviorValue;
import com.bratavik.android.core.reactive.ReplayValue;
import com.bratavik.android.core.reactive.RxBus;
import com.bratavik.android.core.utils.TypeUtil;
import com.bratavik.android.ui.actions.ToastErrorAction;
import com.bratavik.android.ui.data.DataRequest;
import com.bratavik.android.ui.defines.DirectionType;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.android.ui.dialogs.LoadingDialogs;
import com.bratavik.android.ui.dialogs.filter.SortFilterDialogs;
import com.bratavik.android.ui.dialogs.filter.SortFilterResult;
import com.bratavik.android.ui.views.BaseRecyclerFragment;
import com.bratavik.android.ui.widgets.recycler.adapter.BaseAdapter;
import com.bratavik.android.ui.widgets.recycler.adapter.RecyclerAdapter;
import com.bratavik.lottery.core.LotteryCore;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.defines.SportType;
import com.bratavik.lottery.core.events.LoadingEvent;
import com.bratavik.lottery.core.events.StateEvent;
import com.bratavik.lottery.core.providers.StateProvider;
import com.bratavik.lottery.core.requests.LotteryResponse;
import com.bratavik.lottery.core.route.LoginRoute;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.ViewHolders;
import com.bratavik.lottery.recommend.defines.RecommendType;
import com.bratavik.lottery.recommend.defines.SortType;
import com.bratavik.lottery.recommend.events.RecommendEvent;
import com.bratavik.lottery.recommend.helpers.AuthDialogs;
import com.bratavik.lottery.recommend.items.AppRecommendItem;
import com.bratavik.lottery.recommend.items.RecommendItem;
import com.bratavik.lottery.recommend.models.RecommendRecords;
import com.bratavik.lottery.recommend.models.RecommendRecordsItem;
import com.bratavik.lottery.recommend.requests.RecommendRequest;

import rx.Subscription;
import rx.functions.Action2;
import rx.functions.Action6;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

/**
 * 单场推荐.
 */
public class MatchRecommendFragment extends BaseRecyclerFragment<RecommendRecords> {

    private static final String MATCH_ID_KEY = "MatchRecommendFragment.MATCH_ID";

    private static final String RECOMMEND_LOTTERY_TYPE_KEY = "KEY_RECOMMEND_LOTTERY_TYPE";

    private static final String SORT_TYPE_KEY = "KEY_SORT_TYPE";

    private static final String ORDER_BY_DIALOG_TAG = "DIALOG_TAG_ORDER_BY";

    /**
     * State value the provider must hold before a load or reload runs; onStateReached,
     * onStateChanged, onSortTypeChanged and onLotteryTypeChanged all compare against it.
     */
    private static final int REQUIRED_STATE = 6;

    /**
     * Activity seen as a StateProvider, set in onAttach and cleared in onDetach; onViewCreated and
     * the change handlers read it, so they need an attached activity.
     */
    private StateProvider stateProvider;

    private static final int REQUEST_CODE = generateRequestCode();

    /**
     * Created only in restoreState and then read by onCreateView, onViewCreated, both requests and
     * onSaveInstanceState.
     */
    private BehaviorValue<RecommendLotteryType> lotteryTypeSubject;

    private BehaviorValue<SortType> sortTypeSubject;

    /**
     * Match id taken from the last loaded result; it controls whether the submit button is visible
     * and is passed on by openLotteryRecord.
     */
    private ReplayValue<Integer> matchIdSubject = ReplayValue.create();

    /**
     * Built in onViewCreated and handed to AuthDialogs.handle, which supplies the six values
     * startRecommendAction needs.
     */
    private Action6<Integer, String, Integer, Integer, Integer, String> filterCallback;

    private SortType defaultSortType = SortType.RECORD;

    /**
     * Holds the current AuthDialogs flow; each new row click, unlock or recommend action replaces
     * and unsubscribes the previous one.
     */
    private final SerialSubscription actionSubscription = new SerialSubscription();

    /**
     * All subscriptions made for the current view; replaced in onViewCreated and unsubscribed in
     * onDestroyView.
     */
    private Subscription viewSubscriptions = Subscriptions.empty();

    private Dialog progressDialog;

    private SerialSubscription recommendSubscription = new SerialSubscription();

    /**
     * Match id from the arguments or saved state, sent with every request; it is separate from
     * matchIdSubject, which is filled from the response.
     */
    private int matchId;

    /**
     * Set by the first load in onStateReached or by refreshWithLoading; onSortTypeChanged and
     * onLotteryTypeChanged reload only once it is true.
     */
    private boolean loaded = false;

    @Override
    protected BaseAdapter createAdapter() {
        return createRecommendAdapter();
    }

    public static MatchRecommendFragment newInstance(RecommendLotteryType lotteryType, int matchId) {
        MatchRecommendFragment instance = new MatchRecommendFragment();
        instance.setArguments(createArguments(lotteryType, matchId));
        return instance;
    }

    public static Bundle createArguments(RecommendLotteryType lotteryType, int matchId) {
        Bundle args = new Bundle();
        args.putParcelable(RECOMMEND_LOTTERY_TYPE_KEY, lotteryType);
        args.putInt(MATCH_ID_KEY, matchId);
        return args;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        stateProvider = TypeUtil.getInstance(StateProvider.class, activity);
    }

    @Override
    public void onDetach() {
        stateProvider = null;
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(RECOMMEND_LOTTERY_TYPE_KEY, lotteryTypeSubject.get());
        outState.putInt(MATCH_ID_KEY, matchId);
        // The sort is saved by its id and mapped back with SortType.getSortType in restoreState.
        outState.putInt(SORT_TYPE_KEY, sortTypeSubject.get().getId());
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle defaultArguments) {
        super.restoreState(savedInstanceState, defaultArguments);
        Bundle params = savedInstanceState != null ? savedInstanceState : defaultArguments;
        SortType sortType = null;
        if (params != null) {
            lotteryTypeSubject = BehaviorValue.create((RecommendLotteryType) params.getParcelable(RECOMMEND_LOTTERY_TYPE_KEY));
            matchId = params.getInt(MATCH_ID_KEY);
            sortType = SortType.getSortType(params.getInt(SORT_TYPE_KEY));
        }
        // When there are no params, or getSortType returns null for the stored id, the default
        // RECORD sort is used.
        sortTypeSubject = BehaviorValue.create(sortType == null ? defaultSortType : sortType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Basketball gets recommend_match_main; every other case, including a null type, gets the
        // football layout, and onViewCreated looks up different views to match.
        int layout = lotteryTypeSubject.get() != null && lotteryTypeSubject.get().getSportsType() == SportType.Basketball ? R.layout.recommend_match_main : R.layout.recommend_match_main_football;
        return inflater.inflate(layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CompositeSubscription viewSubscriptions = new CompositeSubscription();
        this.viewSubscriptions = viewSubscriptions;
        // Looked up in both layouts; onSortTypeChanged checks it for null before setting text.
        TextView textView = (TextView) view.findViewById(R.id.match_analysis_recommend_filter);
        filterCallback = (matchId, confrontationName, reason, price, problemId, problemName) ->
                startRecommendAction(matchId, confrontationName, reason, price, problemId, problemName);

        if (lotteryTypeSubject.get() != null && lotteryTypeSubject.get().getSportsType() == SportType.Basketball) {
            viewSubscriptions.add(RxCompoundButton.checkedChanges((CompoundButton) view.findViewById(R.id.lottery_mine_arena_filter_latest))
                    .subscribe(v -> onSortTimeSelected(v)));
            viewSubscriptions.add(RxCompoundButton.checkedChanges((CompoundButton) view.findViewById(R.id.lottery_mine_arena_filter_price))
                    .subscribe(v -> onSortPriceSelected(v)));
            viewSubscriptions.add(RxCompoundButton.checkedChanges((CompoundButton) view.findViewById(R.id.lottery_mine_arena_filter_record))
                    .subscribe(v -> onSortRecordSelected(v)));
        } else {
            RadioButton bjdcRb = (RadioButton) view.findViewById(R.id.match_analysis_recommend_bjdc);
            // The radio button is checked before the subscriptions, so a restored Bjdc type is
            // shown; checkedChanges then reports the current checked state to onBjdcChecked.
            if (RecommendLotteryType.Bjdc == lotteryTypeSubject.get()) {
                bjdcRb.setChecked(true);
            }
            viewSubscriptions.add(RxCompoundButton.checkedChanges((CompoundButton) view.findViewById(R.id.match_analysis_recommend_jczq))
                    .subscribe(v -> onJczqChecked(v)));
            viewSubscriptions.add(RxCompoundButton.checkedChanges(bjdcRb).subscribe(v -> onBjdcChecked(v)));

            textView.setText(sortTypeSubject.get().getAlias());
            textView.setOnClickListener(v -> showFilterDialog(v));
        }

        // 立即跟单按钮
        View submitView = view.findViewById(R.id.lottery_mine_arena_follow_recommend);
        // The submit button is shown only when a result has supplied a non-null match id.
        viewSubscriptions.add(matchIdSubject.replayLast().subscribe(matchId -> updateVisibility(submitView, matchId)));
        viewSubscriptions.add(RxView.clicks(submitView).subscribe(v -> openLotteryRecord(v)));

        PublishSubject<Object> eventSubject = getEventSubject();
        if (eventSubject != null) {
            viewSubscriptions.add(eventSubject.ofType(LoadingEvent.class).subscribe(event -> onLoadingChanged(event)));
            viewSubscriptions.add(eventSubject.ofType(StateEvent.class).subscribe(event -> onStateChanged(event)));
        }
        // Lottery and sort changes reach handlers that reload the list only when loaded is true
        // and the state equals REQUIRED_STATE.
        viewSubscriptions.add(lotteryTypeSubject.changes().subscribe(lottery -> onLotteryTypeChanged(lottery)));
        viewSubscriptions.add(sortTypeSubject.subscribe(sortType -> onSortTypeChanged(textView, sortType)));
        // RecommendEvents from the app-wide RxBus trigger a refresh of a single row.
        viewSubscriptions.add(RxBus
                .getDefault()
                .toObservable(RecommendEvent.class)
                .subscribe(event -> onRecommendEvent(event)));
        // The state subject drives the first load; see onStateReached.
        viewSubscriptions.add(stateProvider.getStateSubject().replayLast().subscribe(state -> onStateReached(state)));
    }

    /**
     * Shows loading before the AuthDialogs flow starts; the flow's completion callback hides it.
     */
    private void startRecommendAction(Integer matchId, String confrontationName, Integer reason, Integer price, Integer problemId, String problemName) {
        getEventSubject().onNext(LoadingEvent.of(true));
        actionSubscription.set(AuthDialogs
                .show(getActivity(), matchId, problemName, problemId, confrontationName, reason, price, () -> hideLoadingAfterAction()));
    }

    private void hideLoadingAfterAction() {
        getEventSubject().onNext(LoadingEvent.of(false));
    }

    /**
     * checkedChanges also reports false for the button that was unchecked; only the newly checked
     * button sets the sort.
     */
    private void onSortTimeSelected(Boolean selected) {
        if (selected) {
            sortTypeSubject.set(SortType.TIME);
        }
    }

    private void onSortPriceSelected(Boolean selected) {
        if (selected) {
            sortTypeSubject.set(SortType.PRICE_HIGH);
        }
    }

    private void onSortRecordSelected(Boolean selected) {
        if (selected) {
            sortTypeSubject.set(SortType.RECORD);
        }
    }

    private void onJczqChecked(Boolean selected) {
        if (selected) {
            lotteryTypeSubject.set(RecommendLotteryType.Jczq);
        }
    }

    private void onBjdcChecked(Boolean selected) {
        if (selected) {
            lotteryTypeSubject.set(RecommendLotteryType.Bjdc);
        }
    }

    private void onSortTypeChanged(TextView textView, SortType sortType) {
        // Before the first load, or while the state differs from REQUIRED_STATE, a sort change
        // neither updates the label nor reloads.
        if (this.loaded && this.stateProvider.getStateSubject().get().equals(REQUIRED_STATE)) {
            if (textView != null) {
                textView.setText(sortType.getAlias());
            }
            refreshWithLoading();
        }
    }

    private static void updateVisibility(View submitView, Integer matchId) {
        submitView.setVisibility(matchId != null ? View.VISIBLE : View.GONE);
    }

    private void openLotteryRecord(Void v) {
        // Opens the route for the current lottery type and the match id from the response; a
        // RESULT_OK return reloads the list in onActivityResult.
        startActivityForResult(IntentFactory.create(LoginRoute.class).forMatch(lotteryTypeSubject.get(), matchIdSubject.get()), REQUEST_CODE);
    }

    private void onLoadingChanged(LoadingEvent event) {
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

    private void onStateChanged(StateEvent event) {
        // Unlike the sort and lottery handlers, this ignores loaded and refreshes whenever the
        // state matches.
        if (stateProvider.getStateSubject().get() != null && stateProvider.getStateSubject().get().equals(REQUIRED_STATE)) {
            refreshWithLoading();
        }
    }

    private void onLotteryTypeChanged(RecommendLotteryType lotteryType) {
        if (this.loaded && this.stateProvider.getStateSubject().get().equals(REQUIRED_STATE)) {
            refreshWithLoading();
        }
    }

    private void onRecommendEvent(RecommendEvent event) {
        if (event.getRecommendId() == null) {
            return;
        }
        // Example: with 5 rows, position 5 fails because 5 <= 5, while position 4 goes on to
        // refresh the last row.
        if (event.getPosition() == null || adapter.getItemCount() <= event.getPosition() || TextUtils.isEmpty(event.getContent())) {
            // 位置越界或内容为空时忽略
            return;
        }
        requestRecommend(event.getPosition(), event.getRecommendId());
    }

    private void onStateReached(Integer state) {
        if (state != null && state.equals(REQUIRED_STATE)) {
            // Loads on the first REQUIRED_STATE, and again on a later REQUIRED_STATE if the list
            // is still empty.
            if (!this.loaded || adapter.getItemCount() <= 0) {
                this.loaded = true;
                loadData();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result carrying this code, like any other code, goes to super.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            loadData();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showFilterDialog(View anchorView) {
        // The current sort is passed as the preselected entry of the sort dialog.
        DialogFragment orderFilterDialog =
                SortFilterDialogs.create(DirectionType.Bottom,
                        null,
                        SortType.getMatchAnalysisFilter(),
                        new KeyValueInfo(sortTypeSubject.get(), sortTypeSubject.get().getAlias())).build();
        // Setting the target fragment makes the dialog's result arrive through onDialogResult.
        orderFilterDialog.setTargetFragment(this, 0);
        if (getFragmentManager() != null) {
            orderFilterDialog.show(getFragmentManager(), ORDER_BY_DIALOG_TAG);
        }
    }

    private void refreshWithLoading() {
        // Also sets loaded, so a refresh started by onStateChanged opens the gate for later sort
        // and lottery changes.
        loaded = true;
        getEventSubject().onNext(LoadingEvent.of(true));
        loadData();
    }

    private void requestRecommend(final int position, final int recommendId) {
        // The same query as createRequest plus the single recommendation id, so the reply can be
        // matched against one row.
        recommendSubscription.set(RecommendRequest.create(lotteryTypeSubject.get())
                .setType(RecommendType.ANALYSIS.getId())
                .setMatchId(matchId)
                .setSortType(sortTypeSubject.get().getId())
                .setTuiJianIds(toIdArray(recommendId))
                .asSimpleObservable()
                .doOnTerminate(() -> hideRequestLoading())
                .subscribe(response -> applyRecommendResponse(position, response),
                        ToastErrorAction.create(getActivity())));
    }

    private void hideRequestLoading() {
        getEventSubject().onNext(LoadingEvent.of(false));
    }

    private void applyRecommendResponse(int position, LotteryResponse<RecommendRecords> response) {
        final RecommendRecords records = response.getBody();
        // Only the first record of a successful, non-empty body is used.
        if (response.isSuccess() && records != null && !ListUtils.isEmpty(records.getRecords())) {
            RecommendRecordsItem updatedItem = records.getRecords().get(0);
            // The row is patched only if it still holds the same recommendation id, so rows of a
            // list reloaded in the meantime keep their own text.
            if (updatedItem != null
                    && updatedItem.getRecommendInfo() != null
                    && ((RecommendRecordsItem) adapter.getItem(position)).getRecommendInfo().getId() == updatedItem.getRecommendInfo().getId()) {
                RecommendRecordsItem item = (RecommendRecordsItem) adapter.getItem(position);
                item.setRecommendText(updatedItem.getRecommendText());
                item.setViewText(updatedItem.getViewText());
                item.setPaid(updatedItem.getIsPaid());
                // Only this row rebinds; the rest of the list is untouched.
                adapter.notifyItemChanged(position);
            }
        }
    }

    private Integer[] toIdArray(Integer id) {
        if (id == null) {
            // A null id gives a null array rather than an array holding null.
            return null;
        }
        return new Integer[]{id};
    }

    @Override
    public void onDestroyView() {
        // Ends pending dialog actions, the single-row request and every subscription made in
        // onViewCreated, and closes the loading dialog. The serial subscriptions stay usable for a
        // view created again.
        actionSubscription.set(Subscriptions.empty());
        recommendSubscription.set(Subscriptions.empty());
        onLoadingChanged(LoadingEvent.of(false));
        viewSubscriptions.unsubscribe();
        super.onDestroyView();
    }

    @Override
    protected DataRequest<RecommendRecords> createRequest() {
        return RecommendRequest.create(lotteryTypeSubject.get())
                .setType(RecommendType.ANALYSIS.getId())
                .setMatchId(matchId)
                .setSortType(sortTypeSubject.get().getId());
    }

    @Override
    protected void onLoadFinished() {
        super.onLoadFinished();
        // Closes the dialog opened by refreshWithLoading once a load ends.
        getEventSubject().onNext(LoadingEvent.of(false));
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // The list is a single page with no load-more.
        return false;
    }

    @Override
    protected void handleResult(RecommendRecords records) {
        super.handleResult(records);
        // Feeds the submit button's visibility and the match id that openLotteryRecord sends.
        matchIdSubject.set(records.getMatchId());
    }

    @Override
    public void onDialogResult(DialogFragment dialog, BaseDialogFragment.DialogButtonType buttonType) {
        if (ORDER_BY_DIALOG_TAG.equals(dialog.getTag())) {
            // Other button types on the sort dialog are ignored.
            if (SortFilterResult.class.isInstance(buttonType)) {
                SortFilterResult result = (SortFilterResult) buttonType;
                dialog.dismiss();
                KeyValueInfo selected = result.getSelected();
                // Setting the sort also reaches onSortTypeChanged through sortTypeSubject.
                sortTypeSubject.set((SortType) selected.getKey());
                loadData();
            }
        } else {
            // Any other dialog goes to AuthDialogs.handle with filterCallback, and
            // onDialogResultFallback passes it on to the base class handler.
            AuthDialogs.handle(this, dialog, buttonType, filterCallback, () -> onDialogResultFallback(dialog, buttonType));
        }
    }

    private void onDialogResultFallback(DialogFragment dialog, BaseDialogFragment.DialogButtonType buttonType) {
        super.onDialogResult(dialog, buttonType);
    }

    @Override
    protected Drawable createDivider() {
        return ContextCompat.getDrawable(getActivity(), R.drawable.core_list_wide_separator);
    }

    protected RecyclerAdapter<RecommendRecordsItem> createRecommendAdapter() {
        Action2<RecommendRecordsItem, Integer> clickAction = (item, position) -> onRecommendItemClick(item, position);
        Action2<Integer, Integer> unlockClickEvent = (item, position) -> unlockRecommend(item, position);
        // App builds use AppRecommendItem rows in recommend_app_recycler_item; other builds use
        // RecommendItem rows in recommend_recycler_item.
        return LotteryCore.isAppVersion() ?
                RecyclerAdapters.Factory.create(R.layout.recommend_app_recycler_item, ViewHolders.CREATOR, (item, position) -> createAppRecommendItem(clickAction, unlockClickEvent, item, position)) :
                RecyclerAdapters.Factory.create(R.layout.recommend_recycler_item, ViewHolders.CREATOR, (item, position) -> createRecommendItem(clickAction, unlockClickEvent, item, position));
    }

    private void onRecommendItemClick(RecommendRecordsItem item, Integer position) {
        // Paid rows (payMoney above 0) go through the pay flow with this fragment and the
        // position; free rows (payMoney null or 0) open the detail flow with the detail url.
        if (item.getPayMoney() != null && item.getPayMoney() > 0) {
            getEventSubject().onNext(LoadingEvent.of(true));
            actionSubscription.set(AuthDialogs
                    .show(getActivity(), this, item.getRecommendInfo().getId(), position, () -> hideLoadingAfterPay(), item.getRecommendInfo().getDetailUrl()));
        } else {
            getEventSubject().onNext(LoadingEvent.of(true));
            actionSubscription.set(AuthDialogs
                    .show(getActivity(), item.getRecommendInfo().getId(), item.getRecommendInfo().getDetailUrl(), position, () -> hideLoadingAfterDetail()));
        }
    }

    private void hideLoadingAfterPay() {
        getEventSubject().onNext(LoadingEvent.of(false));
    }

    private void hideLoadingAfterDetail() {
        getEventSubject().onNext(LoadingEvent.of(false));
    }

    /**
     * item is the recommendation id passed by the row's unlock action, not a row object.
     */
    private void unlockRecommend(Integer item, Integer position) {
        getEventSubject().onNext(LoadingEvent.of(true));
        actionSubscription.set(AuthDialogs
                .show(getActivity(), this, item, position, () -> hideLoadingAfterUnlock()));
    }

    private void hideLoadingAfterUnlock() {
        getEventSubject().onNext(LoadingEvent.of(false));
    }

    private AppRecommendItem createAppRecommendItem(Action2<RecommendRecordsItem, Integer> clickAction,
                                                    Action2<Integer, Integer> unlockClickEvent,
                                                    RecommendRecordsItem item, Integer position) {
        // The row receives the lottery type current when it is created.
        return new AppRecommendItem(this, lotteryTypeSubject.get(), item, position, clickAction, unlockClickEvent);
    }

    private RecommendItem createRecommendItem(Action2<RecommendRecordsItem, Integer> clickAction,
                                              Action2<Integer, Integer> unlockClickEvent,
                                              RecommendRecordsItem item, Integer position) {
        return new RecommendItem(this, lotteryTypeSubject.get(), item, position, clickAction, unlockClickEvent);
    }
}
