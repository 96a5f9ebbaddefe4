package com.bratavik.lottery.betting.sports.tradition.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.bratavik.lottery.core.App;

/**
 * 足彩投注 screen. Betting itself is not part of this app yet: the screen shows only its title.
 */
public class TraditionSportsBettingActivity extends AppCompatActivity {

    public static Intent createIntent(int lotteryType) {
        Intent intent = new Intent(App.getInstance(), TraditionSportsBettingActivity.class);
        intent.putExtra("LOTTERY_TYPE", lotteryType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleView = new TextView(this);
        titleView.setText("足彩投注");
        titleView.setTextSize(20);
        titleView.setPadding(32, 32, 32, 32);
        setContentView(titleView);
    }
}
