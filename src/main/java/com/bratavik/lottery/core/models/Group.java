package com.bratavik.lottery.core.models;

/**
 * 列表分组
 */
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
