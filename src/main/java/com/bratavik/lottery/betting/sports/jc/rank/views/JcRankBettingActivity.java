package com.bratavik.lottery.betting.sports.jc.rank.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.bratavik.lottery.core.App;

/**
 * 冠军投注 screen. Betting itself is not part of this app yet: the screen shows only its title.
 */
public class JcRankBettingActivity extends AppCompatActivity {

    public static Intent createIntent() {
        return new Intent(App.getInstance(), JcRankBettingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleView = new TextView(this);
        titleView.setText("冠军投注");
        titleView.setTextSize(20);
        titleView.setPadding(32, 32, 32, 32);
        setContentView(titleView);
    }
}
