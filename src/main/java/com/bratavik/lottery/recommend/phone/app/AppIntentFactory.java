/*
 * Builds the Intents this app uses to move between screens, overriding BaseIntentFactory. Most
 * routes open MainActivity on a ChannelType tab through createMain, which adds extras only for
 * non-null arguments. Betting routes choose an activity from the lottery type. Settings and the
 * betting result open a fragment inside SingleFragmentActivity, and About opens a web page. Some
 * methods can return null, so callers must check the Intent before starting it.
 */
package com.bratavik.lottery.recommend.phone.app;

import android.content.Intent;

import com.bratavik.android.core.utils.AppUtil;
import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.betting.digit.general.DigitGeneralBettingActivity;
import com.bratavik.lottery.betting.digit.quick.DigitQuickBettingActivity;
import com.bratavik.lottery.betting.sports.jc.rank.views.JcRankBettingActivity;
import com.bratavik.lottery.betting.sports.jj.JjSportsBettingActivity;
import com.bratavik.lottery.betting.sports.tradition.views.TraditionSportsBettingActivity;
import com.bratavik.lottery.core.Constants;
import com.bratavik.lottery.core.LotteryType;
import com.bratavik.lottery.core.defines.ChannelType;
import com.bratavik.lottery.main.route.BaseIntentFactory;
import com.bratavik.lottery.recommend.phone.app.views.MainActivity;
import com.bratavik.lottery.results.views.BettingResultFragment;
import com.bratavik.lottery.setting.views.SystemSettingFragment;
import com.ckkj.tuijian.R;

public class AppIntentFactory extends BaseIntentFactory {

    @Override
    public Intent createLottery(Integer lotteryType) {
        // A null type cannot be mapped to a betting screen, so it falls back to the main screen on
        // the Recommend tab.
        if (lotteryType == null) {
            return createMain(ChannelType.Recommend.getId(), null);
        }

        // No term or preselected option is known here, so both are passed as null.
        return createBetting(lotteryType, null, null);
    }

    @Override
    public Intent createMine() {
        return createMain(ChannelType.Mine.getId(), null);
    }

    @Override
    public Intent createGuess() {
        return createMain(ChannelType.Guess.getId(), null);
    }

    @Override
    public Intent createMain(Integer tabItem, Integer lotteryType) {
        Intent intent = createIntent(MainActivity.class);

        // Extras are only added for non-null values, so the receiving activity sees a missing key
        // rather than a stored null.
        if (tabItem != null) {
            intent.putExtra("KEY_TAB_ITEM", tabItem);
        }

        if (lotteryType != null) {
            intent.putExtra("LOTTERY_TYPE", lotteryType);
        }

        return intent;
    }

    @Override
    public Intent createBetting(int lotteryType, Integer termId, Integer selectedOption) {
        // An id that LotteryType does not recognise gives null here, and the method then returns
        // null.
        LotteryType type = LotteryType.getLotteryType(lotteryType);
        if (type == null) {
            return null;
        }

        // isQuick is tested before isDigit, so a type for which both return true opens the quick
        // screen.
        if (type.isQuick()) {
            return DigitQuickBettingActivity.createIntent(lotteryType, selectedOption);
        }

        if (type.isDigit()) {
            return DigitGeneralBettingActivity.createIntent(lotteryType, selectedOption);
        }

        // Only the listed sports types get a screen; any other type falls to default and returns
        // null. JcRank takes no arguments, and the traditional types receive neither termId nor
        // selectedOption.
        switch (type) {
            case Jclq:
            case Jczq:
            case Bjdc:
                return JjSportsBettingActivity.createIntent(lotteryType, termId, selectedOption);
            case JcRank:
                return JcRankBettingActivity.createIntent();
            case Goal4:
            case Toto6:
            case Toto9:
            case Toto14:
                return TraditionSportsBettingActivity.createIntent(lotteryType);
            default:
                return null;
        }
    }

    @Override
    public Intent createScore(LotteryType lotteryType, Integer providerId) {
        // lotteryType is dereferenced without a null check, so a null argument throws
        // NullPointerException.
        return createMain(ChannelType.Score.getId(), lotteryType.getId());
    }

    @Override
    public Intent createSystemSetting() {
        return SingleFragmentActivity.createIntent(getResourceString(R.string.core_system_setting), SystemSettingFragment.class, null);
    }

    @Override
    public Intent createAbout() {
        // The page address comes from formatting ABOUT_FORMAT with the installed version name.
        return createWebPage("关于", String.format(Constants.Pages.ABOUT_FORMAT, AppUtil.getVersion().getName()));
    }

    @Override
    public Intent createRecommend() {
        return createMain(ChannelType.Recommend.getId(), null);
    }

    @Override
    public Intent createBettingResult(Integer dataId) {
        return SingleFragmentActivity.createIntent(getResourceString(R.string.main_betting_result_title), BettingResultFragment.class, null);
    }

    @Override
    public Intent createRanking(int rankingType) {
        Intent intent = createIntent(MainActivity.class);
        // Uses the same KEY_TAB_ITEM key as createMain, but the tab is always Ranking.
        intent.putExtra("KEY_TAB_ITEM", ChannelType.Ranking.getId());
        // rankingType is stored under "TYPE" without any range check.
        intent.putExtra("TYPE", rankingType);
        return intent;
    }
}
