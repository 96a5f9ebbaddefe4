/*
 * Immutable event that names the column now shown, read back through getColumnType.
 */
package com.bratavik.lottery.match.events;

import com.bratavik.lottery.match.defines.ScoreColumnType;

/**
 * Posted by the score list when it shows another column.
 */
public class ScoreColumnEvent {
    private final ScoreColumnType columnType;

    public ScoreColumnEvent(ScoreColumnType columnType) {
        this.columnType = columnType;
    }

    public ScoreColumnType getColumnType() {
        return columnType;
    }
}
