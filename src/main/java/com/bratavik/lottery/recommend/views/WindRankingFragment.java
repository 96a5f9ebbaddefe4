/*
 * Reuses the hot ranking list unchanged and only swaps in the wind board request for the
 * fragment's lottery type.
 */
package com.bratavik.lottery.recommend.views;

import com.bratavik.android.ui.data.DataRequest;
import com.bratavik.lottery.recommend.requests.WindRankingRequest;

/**
 * The wind board (风云榜) of a lottery type: its experts with their board figure.
 */
public class WindRankingFragment extends RecommendHotRankingFragment {

    @Override
    protected DataRequest<?> createRequest() {
        return WindRankingRequest.create(lotteryType);
    }
}
