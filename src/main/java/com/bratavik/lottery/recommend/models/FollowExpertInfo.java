/*
 * Read-only holder of a followed expert: the poster, the introduction and a boxed concern flag
 * that may be null, which the row binders read as not followed.
 */
package com.bratavik.lottery.recommend.models;

/**
 * An expert in the followed-expert list.
 */
public class FollowExpertInfo {
    private SchemePoster poster;
    private String introduction;
    private Boolean isConcern;

    public SchemePoster getPoster() {
        return poster;
    }

    public String getIntroduction() {
        return introduction;
    }

    public Boolean isConcern() {
        return isConcern;
    }
}
