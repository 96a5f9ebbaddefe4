/*
 * Provides just the intent that opens this screen, with no extras.
 */
package com.bratavik.lottery.betting.sports.jc.rank.views;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.bratavik.lottery.core.App;

/**
 * 冠军投注 screen; it shows only its title in the action bar.
 */
public class JcRankBettingActivity extends AppCompatActivity {

    /**
     * Uses the running App as its context, so App.onCreate must have run.
     */
    public static Intent createIntent() {
        return new Intent(App.getInstance(), JcRankBettingActivity.class);
    }
}
