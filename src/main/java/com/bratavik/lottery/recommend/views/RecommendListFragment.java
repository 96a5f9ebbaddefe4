/*
 * Extends the shared list fragment with an optional user filter and with reactions to the
 * recommend home's MainTypeEvent. On each event it changes the inherited type, matchName or
 * sortType fields and then calls loadData. The user id travels in arguments and instance state
 * next to the parent's keys, and createRequest adds it to the parent's RecommendRequest.
 */
package com.bratavik.lottery.recommend.views;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.bratavik.android.core.classes.KeyValueInfo;
import com.bratavik.android.ui.defines.DirectionType;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.android.ui.dialogs.filter.SortFilterDialogs;
import com.bratavik.android.ui.dialogs.filter.SortFilterResult;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.recommend.defines.RecommendAppType;
import com.bratavik.lottery.recommend.defines.RecommendType;
import com.bratavik.lottery.recommend.defines.SortType;
import com.bratavik.lottery.recommend.events.MainTypeEvent;
import com.bratavik.lottery.recommend.events.SortChangedEvent;
import com.bratavik.lottery.recommend.requests.RecommendRequest;

/**
 * Recommendations of one lottery type and list type, optionally of one user, loaded as soon as the
 * list shows. The recommend home drives it by MainTypeEvent: a category switches the list type,
 * FILTER opens the filter and SORT the sort choice, whose pick reloads and is announced by
 * SortChangedEvent.
 */
public class RecommendListFragment extends com.bratavik.lottery.recommend.views.list.RecommendListFragment {

    private static final String USER_ID_KEY = "KEY_USER_ID";
    private static final String SORT_DIALOG_TAG = "DIALOG_TAG_SORT";

    /**
     * Nullable: null means the list is not limited to one user, and RecommendRequest then leaves
     * userId out.
     */
    private Integer userId;

    /**
     * A category tab's list: tabCode is the list type.
     */
    public static RecommendListFragment newInstance(RecommendLotteryType lotteryType, int tabCode, Integer sortCode) {
        return newInstance(lotteryType, tabCode, null, sortCode);
    }

    public static RecommendListFragment newInstance(RecommendLotteryType lotteryType, int typeId, Integer userId, Integer sortCode) {
        RecommendListFragment fragment = new RecommendListFragment();
        fragment.setArguments(createArguments(lotteryType, typeId, userId, sortCode));
        return fragment;
    }

    public static Bundle createArguments(RecommendLotteryType lotteryType, int typeId, Integer userId, Integer sortCode) {
        Bundle args = createArguments(0, lotteryType, typeId, sortCode, null);
        // putSerializable keeps a null Integer as null, which putInt could not express.
        args.putSerializable(USER_ID_KEY, userId);
        return args;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(USER_ID_KEY, userId);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
        super.restoreState(savedInstanceState, arguments);
        // Saved state wins over arguments, so the id written in onSaveInstanceState survives
        // recreation.
        Bundle params = savedInstanceState != null ? savedInstanceState : arguments;
        if (params != null) {
            userId = (Integer) params.getSerializable(USER_ID_KEY);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscribed before loadData; bindToLifecycle ends the subscription with the lifecycle, so
        // each new view's subscription does not outlive it.
        getEventSubject().ofType(MainTypeEvent.class).compose(bindToLifecycle()).subscribe(event -> onMainTypeEvent(event));
        loadData();
    }

    @Override
    protected RecommendRequest createRequest() {
        return super.createRequest().setUserId(userId);
    }

    private void onMainTypeEvent(MainTypeEvent event) {
        switch (event.getType()) {
            case NEWEST:
                showType(RecommendAppType.NEWEST.getId());
                break;
            case GRAVITY_CENTER:
                showType(RecommendAppType.GRAVITY_CENTER.getId());
                break;
            case FOLLOWED:
                // FOLLOWED uses RecommendType's FOLLOW id, the same list type that
                // RecommendAppFilterInfo.createHot gives a Follow page.
                showType(RecommendType.FOLLOW.getId());
                break;
            case FILTER:
                showFilter();
                break;
            case SORT:
                showSortDialog();
                // Any other MainTypeEvent type is ignored.
                break;
        }
    }

    private void showType(int type) {
        this.type = type;
        // Clears the match filter so that a match picked under the old list type does not narrow
        // the new one.
        matchName = null;
        loadData();
    }

    private SortType getSortType() {
        SortType current = sortType == null ? null : SortType.getSortType(sortType);
        // Falls back to TIME when no sort is set or the stored code maps to no SortType; for
        // example, a null sortType gives TIME.
        return current == null ? SortType.TIME : current;
    }

    private void showSortDialog() {
        DialogFragment dialog = SortFilterDialogs.create(DirectionType.Bottom, null, SortType.getMatchAnalysisFilter(),
                new KeyValueInfo(getSortType(), getSortType().getAlias())).build();
        // Set so the dialog can report its result back to this fragment.
        dialog.setTargetFragment(this, 0);
        // A fragment that is not attached has no manager, and the dialog is then not shown.
        if (getFragmentManager() != null) {
            dialog.show(getFragmentManager(), SORT_DIALOG_TAG);
        }
    }

    @Override
    public void onDialogResult(DialogFragment dialog, BaseDialogFragment.DialogButtonType buttonType) {
        if (SORT_DIALOG_TAG.equals(dialog.getTag()) && buttonType instanceof SortFilterResult) {
            // The selected key is a SortType, as built in showSortDialog; its id is stored as the
            // new code.
            sortType = ((SortType) ((SortFilterResult) buttonType).getSelected().getKey()).getId();
            loadData();
            // Announced after loadData starts and carries the new code, so listeners see the same
            // sort the list now requests.
            getEventSubject().onNext(SortChangedEvent.create(sortType));
        } else {
            super.onDialogResult(dialog, buttonType);
        }
    }
}
