/*
 * Builds the Intents behind the LoginRoute calls that every app shares, and leaves createBetting,
 * createMain and the other routes to a subclass. Most screens are a SingleFragmentActivity intent
 * made of a title plus the fragment's own createArguments bundle. Login and match recommendations
 * go to their activities directly. Every intent is built against App.getInstance() rather than
 * against a caller's context.
 */
package com.bratavik.lottery.main.route;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.core.App;
import com.bratavik.lottery.core.defines.RecommendLotteryType;
import com.bratavik.lottery.core.route.LoginRoute;
import com.bratavik.lottery.main.R;
import com.bratavik.lottery.main.views.HeaderWebFragment;
import com.bratavik.lottery.recommend.views.MatchRecommendActivity;
import com.bratavik.lottery.recommend.views.RankingMainFragment;
import com.bratavik.lottery.recommend.views.RecommendMatchListMainFragment;
import com.bratavik.lottery.recommend.views.RecommendMineFragment;

import stubs.signin.SignInActivity;

/**
 * The routes every lottery app shares. The app's factory adds the main screen, betting and the
 * other app screens.
 */
public abstract class BaseIntentFactory implements LoginRoute {

    /**
     * Intents name their component with the application context. The context that starts them is
     * the caller's.
     */
    protected Context getContext() {
        return App.getInstance();
    }

    protected Intent createIntent(Class<?> activityClass) {
        return new Intent(getContext(), activityClass);
    }

    protected String getResourceString(int resId) {
        return getContext().getString(resId);
    }

    @Override
    public Intent login() {
        return createIntent(SignInActivity.class);
    }

    /**
     * Search: a titled, empty screen.
     */
    @Override
    public Intent createSearchIntent() {
        return SingleFragmentActivity.createIntent(getResourceString(R.string.main_search), Fragment.class, null);
    }

    @Override
    public Intent createWebPage(String title, String url) {
        // The url goes only into the fragment's arguments; the title is given to
        // SingleFragmentActivity as it stands.
        return SingleFragmentActivity.createIntent(title, HeaderWebFragment.class, HeaderWebFragment.createArguments(url));
    }

    @Override
    public Intent ranking(RecommendLotteryType type, int rankingType) {
        // The titles here are fixed literals, while the search title comes from a string resource.
        return SingleFragmentActivity.createIntent("排行榜", RankingMainFragment.class, RankingMainFragment.createArguments(type, rankingType));
    }

    @Override
    public Intent publishRecommend(RecommendLotteryType type) {
        return SingleFragmentActivity.createIntent("发布推荐", RecommendMatchListMainFragment.class, RecommendMatchListMainFragment.createArguments(type));
    }

    @Override
    public Intent recommendSettings(RecommendLotteryType type, Integer tab) {
        return SingleFragmentActivity.createIntent("我的推荐", RecommendMineFragment.class, RecommendMineFragment.createArguments(type, tab));
    }

    @Override
    public Intent matchRecommends(RecommendLotteryType type, int matchId) {
        // Unlike the other screens, this one has its own activity, which takes the context and the
        // ids directly.
        return MatchRecommendActivity.createIntent(getContext(), type, matchId);
    }

    /**
     * Following a match's recommendations means betting on that match's lottery type.
     */
    @Override
    public Intent forMatch(RecommendLotteryType type, Integer matchId) {
        // Passes the id of the type's lottery with null play type and null category, the same
        // null-for-unset form CalculatorItemViewModel passes through for lotteries that have none.
        return createBetting(type.getLotteryType().getId(), null, null);
    }
}
