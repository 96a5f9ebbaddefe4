package com.bratavik.lottery.betting.sports.jj;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.bratavik.lottery.core.App;

/**
 * 竞彩投注 screen. Betting itself is not part of this app yet: the screen shows only its title.
 */
public class JjSportsBettingActivity extends AppCompatActivity {

    public static Intent createIntent(int lotteryType, Integer termId, Integer selectedOption) {
        Intent intent = new Intent(App.getInstance(), JjSportsBettingActivity.class);
        intent.putExtra("LOTTERY_TYPE", lotteryType);
        intent.putExtra("TERM_ID", termId);
        intent.putExtra("SELECTED_OPTION", selectedOption);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleView = new TextView(this);
        titleView.setText("竞彩投注");
        titleView.setTextSize(20);
        titleView.setPadding(32, 32, 32, 32);
        setContentView(titleView);
    }
}
