/*
 * A request keyed by API_CODE. Its two ids, a ScoreLotteryType id and a ScoreColumnType id, are
 * stored at creation and sent as the "type" and "column" parameters.
 */
package com.bratavik.lottery.match.requests;

import com.bratavik.android.core.classes.ListUtils;
import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.match.models.ScoreMatchInfo;

import java.util.HashMap;

/**
 * The matches of one score lottery type whose status is the given column's.
 */
public class ScoreListRequest extends LotteryRequest<ListUtils<ScoreMatchInfo>> {
    public static final int API_CODE = 30001;
    private final int type;
    private final int column;

    /**
     * Takes raw ints rather than the enums, so any value is passed through unchecked.
     */
    public static ScoreListRequest create(int scoreLotteryTypeId, int columnId) {
        return new ScoreListRequest(scoreLotteryTypeId, columnId);
    }

    private ScoreListRequest(int type, int column) {
        super(API_CODE);
        this.type = type;
        this.column = column;
    }

    @Override
    protected Object buildParams() {
        // A new map on every call, so repeated builds share no state.
        final HashMap<String, Object> params = new HashMap<>();
        // Example: create(ScoreLotteryType.Jclq.getId(), ScoreColumnType.Schedule.getId()) sends
        // type 3 and column 0.
        params.put("type", type);
        params.put("column", column);
        return params;
    }
}
