package com.bratavik.lottery.betting.digit.quick;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.bratavik.lottery.core.App;

/**
 * 快速投注 screen. Betting itself is not part of this app yet: the screen shows only its title.
 */
public class DigitQuickBettingActivity extends AppCompatActivity {

    public static Intent createIntent(int lotteryType, Integer selectedOption) {
        Intent intent = new Intent(App.getInstance(), DigitQuickBettingActivity.class);
        intent.putExtra("LOTTERY_TYPE", lotteryType);
        intent.putExtra("SELECTED_OPTION", selectedOption);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleView = new TextView(this);
        titleView.setText("快速投注");
        titleView.setTextSize(20);
        titleView.setPadding(32, 32, 32, 32);
        setContentView(titleView);
    }
}
