/*
 * Builds the intent for this screen from a lottery type, an optional term id and an optional
 * option.
 */
package com.bratavik.lottery.betting.sports.jj;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.bratavik.lottery.core.App;

/**
 * 竞彩投注 screen; it shows only its title in the action bar.
 */
public class JjSportsBettingActivity extends AppCompatActivity {

    /**
     * termId and selectedOption are boxed and may be null; lotteryType is always set.
     */
    public static Intent createIntent(int lotteryType, Integer termId, Integer selectedOption) {
        Intent intent = new Intent(App.getInstance(), JjSportsBettingActivity.class);
        intent.putExtra("LOTTERY_TYPE", lotteryType);
        intent.putExtra("TERM_ID", termId);
        intent.putExtra("SELECTED_OPTION", selectedOption);
        return intent;
    }
}
