/*
 * Declares one factory method per app screen, each returning an Intent to start. Router gets an
 * implementation through IntentFactory.create and checks each result for null before starting it.
 */
package com.bratavik.lottery.core.route;

import android.content.Intent;

import com.bratavik.lottery.core.LotteryType;
import com.bratavik.lottery.core.defines.RecommendLotteryType;

/**
 * The app's screens as intents. An operation returns null when the app has no such screen.
 */
public interface LoginRoute {

    /**
     * 登录；成功后返回 RESULT_OK
     */
    Intent login();

    Intent createSearchIntent();

    Intent createWebPage(String title, String url);

    /**
     * lotteryType is a raw int id here, while termId and selectedOption are boxed and may be null.
     */
    Intent createBetting(int lotteryType, Integer termId, Integer selectedOption);

    Intent createLottery(Integer lotteryType);

    /**
     * 排行榜，rankingType 为 RecommendRankingType 的 id
     */
    Intent ranking(RecommendLotteryType lotteryType, int rankingType);

    Intent publishRecommend(RecommendLotteryType lotteryType);

    Intent recommendSettings(RecommendLotteryType lotteryType, Integer tab);

    Intent matchRecommends(RecommendLotteryType lotteryType, int matchId);

    Intent forMatch(RecommendLotteryType lotteryType, Integer matchId);

    /**
     * Router passes RouteTarget.getTarget as tabItem and null as lotteryType.
     */
    Intent createMain(Integer tabItem, Integer lotteryType);

    Intent createMine();

    Intent createGuess();

    Intent createRecommend();

    Intent createScore(LotteryType lotteryType, Integer providerId);

    /**
     * 首页排行榜标签
     */
    Intent createRanking(int rankingType);

    Intent createSystemSetting();

    Intent createAbout();

    Intent createBettingResult(Integer dataId);
}
