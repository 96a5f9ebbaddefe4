/*
 * Hosts MatchRecommendFragment in a single-fragment activity and reaches it in two ways. It
 * exposes a ReplayValue state through StateProvider, and it pushes events into the fragment's
 * event subject. Every onResume writes SHOWN into that state. The always-visible refresh menu item
 * sends a StateEvent.
 */
package com.bratavik.lottery.recommend.views;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.bratavik.android.core.reactive.ReplayValue;
import com.bratavik.android.ui.views.BaseUiFragment;
import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.events.StateEvent;
import com.bratavik.lottery.core.providers.StateProvider;
import com.bratavik.lottery.recommend.R;

/**
 * The single-match recommendations screen. It tells its page, through its state, when the page
 * is shown (SHOWN), and asks it to refresh by a StateEvent when the user refreshes.
 */
public class MatchRecommendActivity extends SingleFragmentActivity implements StateProvider {

    /**
     * Written to state on every resume; consumers of getStateSubject compare against this value.
     */
    public static final int SHOWN = 6;

    private final ReplayValue<Integer> state = ReplayValue.create();

    public static Intent createIntent(Context context, RecommendLotteryType lotteryType, int matchId) {
        // setClass points the intent built by SingleFragmentActivity at this subclass, so the
        // screen gets the refresh item and the state defined here.
        return createIntent(context.getString(R.string.recommend_match_recommend), MatchRecommendFragment.class,
                MatchRecommendFragment.createArguments(lotteryType, matchId))
                .setClass(context, MatchRecommendActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        state.set(SHOWN);
    }

    @Override
    public ReplayValue<Integer> getStateSubject() {
        return state;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.recommend_match_recommend_refresh, Menu.NONE, R.string.recommend_refresh)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.recommend_match_recommend_refresh) {
            // The hosted page sits in android.R.id.content. A page that is not a BaseUiFragment
            // receives nothing, yet the click is still reported as handled.
            Fragment page = getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (page instanceof BaseUiFragment) {
                ((BaseUiFragment) page).getEventSubject().onNext(new StateEvent());
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
