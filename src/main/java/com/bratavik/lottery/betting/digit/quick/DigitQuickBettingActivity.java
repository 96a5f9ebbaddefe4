/*
 * Defines only the intent factory, carrying the lottery type and the option to preselect.
 */
package com.bratavik.lottery.betting.digit.quick;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.bratavik.lottery.core.App;

/**
 * 快速投注 screen; it shows only its title in the action bar.
 */
public class DigitQuickBettingActivity extends AppCompatActivity {

    /**
     * lotteryType always goes in as an int, while selectedOption is a boxed Integer that may be
     * null.
     */
    public static Intent createIntent(int lotteryType, Integer selectedOption) {
        Intent intent = new Intent(App.getInstance(), DigitQuickBettingActivity.class);
        intent.putExtra("LOTTERY_TYPE", lotteryType);
        intent.putExtra("SELECTED_OPTION", selectedOption);
        return intent;
    }
}
