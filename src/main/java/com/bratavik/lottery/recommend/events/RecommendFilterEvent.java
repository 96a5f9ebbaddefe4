/*
 * Immutable event that holds the pager index of the page whose filter was tapped, so a page can
 * compare it with its own index and ignore events meant for another page.
 */
package com.bratavik.lottery.recommend.events;

/**
 * The filter button of the Recommend tab was tapped; only the page at this pager index answers.
 */
public class RecommendFilterEvent {
    private final int pagerIndex;

    private RecommendFilterEvent(int pagerIndex) {
        this.pagerIndex = pagerIndex;
    }

    public static RecommendFilterEvent create(int pagerIndex) {
        return new RecommendFilterEvent(pagerIndex);
    }

    public int getPagerIndex() {
        return pagerIndex;
    }
}
