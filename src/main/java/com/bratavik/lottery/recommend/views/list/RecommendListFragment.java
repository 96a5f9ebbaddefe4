/*
 * Page arguments and saved state fill the same fields, and createRequest builds each query from
 * those fields. Each result refreshes the match names offered by the filter, and the result of a
 * load begun through requestData also sends header data up once. Every page hears filter events,
 * but only the page whose id matches opens the popup; a pick changes the type or the match and
 * then reloads. Payment and unlock dialogs share one serial subscription, so a new dialog action
 * replaces the one before it.
 */
package com.bratavik.lottery.recommend.views.list;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.bratavik.android.core.defines.State;
import com.bratavik.android.core.utils.TypeUtil;
import com.bratavik.android.ui.views.BaseRecyclerFragment;
import com.bratavik.android.ui.widgets.recycler.adapter.BaseAdapter;
import com.bratavik.lottery.core.AppContext;
import com.bratavik.lottery.core.LotteryCore;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.models.BasicData;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.ViewHolders;
import com.bratavik.lottery.recommend.defines.RecommendAppType;
import com.bratavik.lottery.recommend.events.RecommendFilterEvent;
import com.bratavik.lottery.recommend.helpers.AuthDialogs;
import com.bratavik.lottery.recommend.items.AppRecommendItem;
import com.bratavik.lottery.recommend.items.RecommendItem;
import com.bratavik.lottery.recommend.listeners.HeaderDataListener;
import com.bratavik.lottery.recommend.models.RecommendRecords;
import com.bratavik.lottery.recommend.models.RecommendRecordsItem;
import com.bratavik.lottery.recommend.phone.app.dropdown.RecommendDropDownFilter;
import com.bratavik.lottery.recommend.requests.RecommendRequest;
import com.bratavik.lottery.recommend.views.RecyclerAdapters;

import java.util.ArrayList;

import rx.subscriptions.SerialSubscription;

/**
 * Recommendations of one lottery type and list type, paged. The parent starts its loads
 * (onPullRefresh) and hears their state (getLoadState); a first page's ads, entrances and focus go
 * to a parent that is a HeaderDataListener. The filter of the Recommend tab reaches the page whose
 * id is the pager index: it narrows the list by list type or match.
 */
public class RecommendListFragment extends BaseRecyclerFragment<RecommendRecords> {

    /**
     * The arguments bundle and the saved state use the same keys, so restoreState can read either
     * one. MATCH_NAME_KEY is only ever written to saved state, so a new page always starts without
     * a match.
     */
    private static final String ID_KEY = "KEY_ID";
    private static final String LOTTERY_TYPE_KEY = "KEY_RECOMMEND_LOTTERY_TYPE";
    private static final String TYPE_KEY = "TYPE";
    private static final String SORT_TYPE_KEY = "KEY_SORT_TYPE";
    private static final String FILTER_PAY_TYPE_KEY = "KEY_FILTER_PAY_TYPE";
    private static final String MATCH_NAME_KEY = "KEY_MATCH_NAME";

    /**
     * Compared with the pager index of each filter event to decide which page opens the filter.
     */
    private int id;
    protected RecommendLotteryType lotteryType;
    protected int type;
    /**
     * Stays null when not given; it travels as a Serializable so that null survives the bundle.
     */
    protected Integer sortType;
    private Integer filterPayType;
    protected String matchName;

    /**
     * Match names of the last loaded page, offered by the filter.
     */
    private final ArrayList<String> matchNames = new ArrayList<>();

    /**
     * Set by requestData and cleared by the next result, so header data reaches the parent only
     * once for each load started that way.
     */
    private boolean firstPageRequested;

    /**
     * Kept so onDestroyView can dismiss it; each showFilter call replaces it with a new popup.
     */
    private PopupWindow filterPopup;

    /**
     * Setting a new subscription unsubscribes the one held before, so only the latest dialog
     * action stays live.
     */
    private final SerialSubscription actionSubscription = new SerialSubscription();

    public static RecommendListFragment newInstance(int id, RecommendLotteryType lotteryType, Integer type, Integer sortType,
                                                    Integer filterPayType) {
        RecommendListFragment fragment = new RecommendListFragment();
        fragment.setArguments(createArguments(id, lotteryType, type, sortType, filterPayType));
        return fragment;
    }

    public static Bundle createArguments(int id, RecommendLotteryType lotteryType, Integer type, Integer sortType,
                                         Integer filterPayType) {
        Bundle args = new Bundle();
        args.putInt(ID_KEY, id);
        args.putParcelable(LOTTERY_TYPE_KEY, lotteryType);
        // A null type falls back to the NEWEST id so the int key always holds a value, while the
        // sort and pay types may stay null.
        args.putInt(TYPE_KEY, type == null ? RecommendAppType.NEWEST.getId() : type);
        args.putSerializable(SORT_TYPE_KEY, sortType);
        args.putSerializable(FILTER_PAY_TYPE_KEY, filterPayType);
        return args;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written on every save, including the match picked in the filter, so a rebuilt page sends
        // the same query.
        outState.putInt(ID_KEY, id);
        outState.putParcelable(LOTTERY_TYPE_KEY, lotteryType);
        outState.putInt(TYPE_KEY, type);
        outState.putSerializable(SORT_TYPE_KEY, sortType);
        outState.putSerializable(FILTER_PAY_TYPE_KEY, filterPayType);
        outState.putString(MATCH_NAME_KEY, matchName);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
        super.restoreState(savedInstanceState, arguments);
        // Saved state replaces the arguments wholesale rather than being merged with them. After a
        // filter pick and a rotation, type and matchName come from the saved bundle, never from
        // the original arguments.
        Bundle params = savedInstanceState != null ? savedInstanceState : arguments;
        if (params != null) {
            id = params.getInt(ID_KEY);
            lotteryType = params.getParcelable(LOTTERY_TYPE_KEY);
            type = params.getInt(TYPE_KEY, RecommendAppType.NEWEST.getId());
            sortType = (Integer) params.getSerializable(SORT_TYPE_KEY);
            filterPayType = (Integer) params.getSerializable(FILTER_PAY_TYPE_KEY);
            matchName = params.getString(MATCH_NAME_KEY);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addSubscriptions(actionSubscription);
        // Every page of the pager receives every filter event; onFilterEvent keeps only the event
        // addressed to this page's id.
        getEventSubject().ofType(RecommendFilterEvent.class).compose(bindToLifecycle())
                .subscribe(event -> onFilterEvent(event));
    }

    @Override
    public void onDestroyView() {
        // The popup was shown on this fragment's view, which is about to go, so it is dismissed
        // first.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * LOADING while a load runs, then READY or FAILED.
     */
    public State.Reference getLoadState() {
        return getStateReference();
    }

    public void onPullRefresh() {
        loadData();
    }

    public int getDataCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Override
    protected void requestData() {
        // Set before the base request runs, so handleResult for that load sees it.
        firstPageRequested = true;
        super.requestData();
    }

    @Override
    protected RecommendRequest createRequest() {
        // A match pick is sent as a one-element array, and no match is sent as null rather than an
        // empty array.
        return RecommendRequest.create(lotteryType)
                .setType(type)
                .setSortType(sortType)
                .setFilterPayType(filterPayType)
                .setMatchNames(matchName == null ? null : new String[]{matchName});
    }

    @Override
    protected void handleResult(RecommendRecords records) {
        super.handleResult(records);
        // A result without match names leaves the previous list in place; a non-null list, even an
        // empty one, replaces it.
        if (records.getMatchNames() != null) {
            matchNames.clear();
            matchNames.addAll(records.getMatchNames());
        }
        if (firstPageRequested) {
            firstPageRequested = false;
            HeaderDataListener listener = TypeUtil.getInstance(HeaderDataListener.class, getParentFragment());
            if (listener != null) {
                listener.onHeaderDataLoaded(records.getAds(), records.getEntrances(), records.getFocus());
            }
        }
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Read once per adapter, and the same flag picks both the row layout and the item class,
        // so the two always agree.
        boolean app = LotteryCore.isAppVersion();
        return RecyclerAdapters.Factory.create(app ? R.layout.recommend_app_recycler_item : R.layout.recommend_recycler_item,
                ViewHolders.CREATOR, (item, position) -> app
                        ? new AppRecommendItem(this, lotteryType, item, position, this::onItemClick, this::onUnlockClick)
                        : new RecommendItem(this, lotteryType, item, position, this::onItemClick, this::onUnlockClick));
    }

    /**
     * A paid item goes through payment, a free one opens its detail page.
     */
    private void onItemClick(RecommendRecordsItem item, Integer position) {
        RecommendRecordsItem.RecommendInfo info = item.getRecommendInfo();
        // A null or zero pay amount counts as free; for example, payMoney 0 takes the else branch.
        if (item.getPayMoney() != null && item.getPayMoney() > 0) {
            // Paid items use the overload that also takes this fragment; both branches pass an
            // empty callback.
            actionSubscription.set(AuthDialogs.show(getActivity(), this, info.getId(), position, () -> { }, info.getDetailUrl()));
        } else {
            actionSubscription.set(AuthDialogs.show(getActivity(), info.getId(), info.getDetailUrl(), position, () -> { }));
        }
    }

    private void onUnlockClick(Integer recommendId, Integer position) {
        actionSubscription.set(AuthDialogs.show(getActivity(), this, recommendId, position, () -> { }));
    }

    private void onFilterEvent(RecommendFilterEvent event) {
        // For example, an event with pager index 2 opens the popup only on the page created with
        // id 2.
        if (event.getPagerIndex() == id) {
            showFilter();
        }
    }

    /**
     * Drops the filter over the list: the list types of the basic data (all when it names none)
     * and the match names of the last page.
     */
    protected void showFilter() {
        ArrayList<Integer> types = new ArrayList<>();
        BasicData basicData = AppContext.getInstance().getBasicData();
        // If any link in this chain is missing, the filter offers every RecommendAppType id in
        // declaration order.
        if (basicData != null && basicData.getRecommend() != null && basicData.getRecommend().getFilter() != null) {
            types.addAll(basicData.getRecommend().getFilter());
        } else {
            for (RecommendAppType appType : RecommendAppType.values()) {
                types.add(appType.getId());
            }
        }
        // The current type and match are passed along with the offered lists; matchNames stays
        // empty until a page with match names has loaded.
        filterPopup = RecommendDropDownFilter.createDropDownPopup(getActivity(), 4, types, type, matchNames, matchName,
                (pickedType, pickedName) -> onFilterPicked(pickedType, pickedName));
        // The popup sits at the window's left edge with its top at this view's top, measured in
        // window coordinates.
        int[] location = new int[2];
        getView().getLocationInWindow(location);
        filterPopup.showAtLocation(getView(), Gravity.TOP | Gravity.START, 0, location[1]);
    }

    /**
     * A list type pick (no name) clears the match; a match pick keeps the list type.
     */
    private void onFilterPicked(Integer pickedType, String pickedName) {
        filterPopup.dismiss();
        // A null pickedType keeps the current type, but matchName is always replaced. Starting
        // from type T with match A, picking list type U gives U with no match, while picking match
        // B gives T with B.
        if (pickedType != null) {
            type = pickedType;
        }
        matchName = pickedName;
        // Reloads with the changed fields, since createRequest reads them.
        loadData();
    }
}
