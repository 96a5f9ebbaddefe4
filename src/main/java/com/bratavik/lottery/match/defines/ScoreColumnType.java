/*
 * Enum of score list columns, with a cyclic next for stepping through them.
 */
package com.bratavik.lottery.match.defines;

/**
 * The score list's columns, in switching order. The id is the match status the column lists.
 */
public enum ScoreColumnType {
    Live(1, "即时"),
    Result(2, "赛果"),
    Schedule(0, "赛程");

    private final int id;
    private final String name;

    ScoreColumnType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The column after this one; the last wraps to the first.
     */
    public ScoreColumnType next() {
        // Example: Schedule has ordinal 2, so (2 + 1) % 3 = 0 gives Live. The order follows
        // declaration, not id.
        return values()[(ordinal() + 1) % values().length];
    }
}
