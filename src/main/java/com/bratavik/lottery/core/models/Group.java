/*
 * Immutable group header with one title; GroupedListFragment passes it to bindGroupItem.
 */
package com.bratavik.lottery.core.models;

public class Group {

    private final String title;

    public Group(String title) {
        this.title = title;
    }

    /**
     * 分组标题，可含 HTML
     */
    public String getTitle() {
        return title;
    }
}
