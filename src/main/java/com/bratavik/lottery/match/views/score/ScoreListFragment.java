/*
 * Draws a strip with one tab per ScoreColumnType above a RecyclerView of match rows, and keeps
 * columnType, the tab colours and the loaded list in step. Every column change goes through
 * showColumn, whether it comes from a tab tap, from a NextColumnEvent on the event subject, or
 * from the first call in onViewCreated. Each change re-colours the tabs, posts a ScoreColumnEvent
 * and replaces the pending request. The reply lands in showMatches, which refills the list that
 * ScoreAdapter reads.
 */
package com.bratavik.lottery.match.views.score;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.android.core.classes.ListUtils;
import com.bratavik.android.ui.actions.ToastErrorAction;
import com.bratavik.android.ui.views.BaseUiFragment;
import com.bratavik.lottery.match.defines.ScoreColumnType;
import com.bratavik.lottery.match.events.ScoreColumnEvent;
import com.bratavik.lottery.match.events.ScoreEventFactory;
import com.bratavik.lottery.match.models.ScoreMatchInfo;
import com.bratavik.lottery.match.requests.ScoreListRequest;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * The matches of one lottery type with their scores, one column (live, results, schedule) at a
 * time. Each column shown is posted as a ScoreColumnEvent on the event subject; a
 * ScoreEventFactory event moves to the next column.
 */
public class ScoreListFragment extends BaseUiFragment {
    private static final String KEY_LOTTERY_TYPE = "KEY_SCORE_LOTTERY_TYPE";

    private int lotteryTypeId;
    /**
     * Starts at Live and is not put into the saved state, so a recreated fragment opens on Live
     * again; NextColumnEvent advances from whatever is stored here.
     */
    private ScoreColumnType columnType = ScoreColumnType.Live;
    private LinearLayout columnsLayout;
    /**
     * Backing list of ScoreAdapter; only showMatches changes it, and each change is followed by a
     * full notify.
     */
    private final List<ScoreMatchInfo> matches = new ArrayList<>();
    private final ScoreAdapter adapter = new ScoreAdapter();
    /**
     * Request of the column last shown, or null before the first load; kept so the next column
     * change can cancel it.
     */
    private Subscription loadSubscription;

    public static ScoreListFragment newInstance() {
        return new ScoreListFragment();
    }

    /**
     * @param scoreLotteryTypeId a ScoreLotteryType id
     * @param columnTypeId       unused: the list opens on the Live column
     */
    public static Bundle createArguments(int scoreLotteryTypeId, Integer columnTypeId) {
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_LOTTERY_TYPE, scoreLotteryTypeId);
        return arguments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments built by createArguments; newInstance sets none, so the caller has to
        // call setArguments first or getArguments() returns null here.
        lotteryTypeId = getArguments().getInt(KEY_LOTTERY_TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(getActivity());
        view.setOrientation(LinearLayout.VERTICAL);

        columnsLayout = new LinearLayout(getActivity());
        // One tab per enum constant in declaration order; width 0 with weight 1 gives each tab an
        // equal share, e.g. a third each for three constants.
        for (ScoreColumnType type : ScoreColumnType.values()) {
            TextView column = new TextView(getActivity());
            column.setText(type.getName());
            column.setGravity(Gravity.CENTER);
            column.setPadding(0, 24, 0, 24);
            // The tag carries the column itself: the click handler reads it back, and showColumn
            // compares it by identity to pick the highlight.
            column.setTag(type);
            column.setOnClickListener(v -> showColumn((ScoreColumnType) v.getTag()));
            columnsLayout.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        view.addView(columnsLayout);

        RecyclerView list = new RecyclerView(getActivity());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        view.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindToLifecycle ends this subscription with the fragment's lifecycle, so no column
        // change arrives after teardown.
        getEventSubject().ofType(ScoreEventFactory.NextColumnEvent.class)
                .compose(bindToLifecycle())
                .subscribe(event -> showColumn(columnType.next()));
        // Runs on each new view, so after the view is rebuilt the fragment reloads the column it
        // last showed rather than Live.
        showColumn(columnType);
    }

    /**
     * Marks the column, tells the parent and loads its matches.
     */
    private void showColumn(ScoreColumnType type) {
        columnType = type;
        // Children are cast to TextView because onCreateView adds nothing else to columnsLayout;
        // the selected tab gets the first colour and all others the second.
        for (int i = 0; i < columnsLayout.getChildCount(); i++) {
            TextView column = (TextView) columnsLayout.getChildAt(i);
            column.setTextColor(column.getTag() == type ? Color.parseColor("#D32F2F") : Color.parseColor("#616161"));
        }
        // Posted before the request starts, so listeners learn of the switch even if the load
        // fails.
        getEventSubject().onNext(new ScoreColumnEvent(type));

        // Cancels the previous column's request so that a late reply cannot overwrite the list of
        // the column now shown.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        // On failure showMatches is not called, so the list keeps its previous rows while the
        // toast is shown.
        loadSubscription = ScoreListRequest.create(lotteryTypeId, type.getId())
                .asBodyObservable()
                .compose(bindToLifecycle())
                .subscribe(this::showMatches, ToastErrorAction.create(getActivity(), "获取比分失败"));
    }

    /**
     * Replaces rather than appends: null or empty results leave an empty list.
     */
    private void showMatches(ListUtils<ScoreMatchInfo> results) {
        matches.clear();
        if (!ListUtils.isEmpty(results)) {
            matches.addAll(results);
        }
        adapter.notifyDataSetChanged();
    }

    private class ScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setPadding(24, 16, 24, 16);
            view.setTextColor(Color.parseColor("#212121"));
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to
            // wrap the TextView.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Two lines per row: the match name and time, then home name, score and guest name
            // with two spaces between them, e.g. scores 2 and 1 give 2:1 in the middle.
            ScoreMatchInfo match = matches.get(position);
            // A match that has not started shows "-" in place of its score.
            String score = match.getHomeScore() == null || match.getGuestScore() == null ? "-"
                    : match.getHomeScore() + ":" + match.getGuestScore();
            ((TextView) holder.itemView).setText(match.getMatchName() + "  " + match.getMatchTime() + "\n"
                    + match.getHomeName() + "  " + score + "  " + match.getGuestName());
        }

        @Override
        public int getItemCount() {
            return matches.size();
        }
    }
}
