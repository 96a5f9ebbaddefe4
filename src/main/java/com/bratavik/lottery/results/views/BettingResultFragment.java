package com.bratavik.lottery.results.views;

import android.support.v4.app.Fragment;

/**
 * 开奖结果 page. Its content is not part of this app yet: the screen shows only its title.
 */
public class BettingResultFragment extends Fragment {
}
