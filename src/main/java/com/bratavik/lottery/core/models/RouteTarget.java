/*
 * Describes a navigation target in server data; Router switches on kind and uses title and url, or
 * target, to match.
 */
package com.bratavik.lottery.core.models;

import java.io.Serializable;

/**
 * Where an ad or entrance leads: kind "web" opens url under title, "main" opens the main screen's
 * tab whose channel id is target, "lottery" opens the betting screen of lottery type target.
 */
public class RouteTarget implements Serializable {

    /**
     * Kinds are compared exactly, so the server's values must match these strings, case included.
     */
    public static final String KIND_WEB = "web";
    public static final String KIND_MAIN = "main";
    public static final String KIND_LOTTERY = "lottery";

    private String kind;
    private String title;
    private String url;
    /**
     * Boxed, so a missing target stays null and is passed on to LoginRoute as null.
     */
    private Integer target;

    public String getKind() {
        return kind;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Integer getTarget() {
        return target;
    }
}
