package com.bratavik.lottery.results.views;

import android.support.v4.app.Fragment;

/**
 * 赛果 page; the screen shows only its title.
 */
public class MatchResultsFragment extends Fragment {
}
