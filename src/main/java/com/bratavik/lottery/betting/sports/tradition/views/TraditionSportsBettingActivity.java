/*
 * Intent factory for this screen; the only extra is the lottery type.
 */
package com.bratavik.lottery.betting.sports.tradition.views;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.bratavik.lottery.core.App;

/**
 * 足彩投注 screen; it shows only its title in the action bar.
 */
public class TraditionSportsBettingActivity extends AppCompatActivity {

    /**
     * Needs App.getInstance to be set, which happens in App.onCreate.
     */
    public static Intent createIntent(int lotteryType) {
        Intent intent = new Intent(App.getInstance(), TraditionSportsBettingActivity.class);
        intent.putExtra("LOTTERY_TYPE", lotteryType);
        return intent;
    }
}
