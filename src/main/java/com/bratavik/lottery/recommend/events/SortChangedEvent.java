/*
 * Immutable event whose boxed code matches the SortType ids. A null code stands for TIME, and
 * getSortType takes an int, so a null code must be converted before lookup or unboxing throws.
 */
package com.bratavik.lottery.recommend.events;

/**
 * A list changed its sort; null means SortType.TIME.
 */
public class SortChangedEvent {
    private final Integer sortCode;

    private SortChangedEvent(Integer sortCode) {
        this.sortCode = sortCode;
    }

    public static SortChangedEvent create(Integer sortCode) {
        return new SortChangedEvent(sortCode);
    }

    public Integer getSortCode() {
        return sortCode;
    }
}
