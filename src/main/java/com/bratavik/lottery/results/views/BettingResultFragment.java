package com.bratavik.lottery.results.views;

import android.support.v4.app.Fragment;

/**
 * 开奖结果 page; the screen shows only its title.
 */
public class BettingResultFragment extends Fragment {
}
