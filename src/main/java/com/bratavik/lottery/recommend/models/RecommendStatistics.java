/*
 * Read-only pair of an expert's win figures, as a ListUtils of WinData, and the month line as an
 * HTML string for the caller to render.
 */
package com.bratavik.lottery.recommend.models;

import com.bratavik.android.core.classes.ListUtils;

/**
 * An expert's win figures and the month line (HTML).
 */
public class RecommendStatistics {
    private ListUtils<WinData> winInfo;
    private String moonInfo;

    public ListUtils<WinData> getWinInfo() {
        return winInfo;
    }

    public String getMoonInfo() {
        return moonInfo;
    }
}
