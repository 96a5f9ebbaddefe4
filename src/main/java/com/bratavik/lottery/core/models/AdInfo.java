/*
 * Holds an ad's image URL and the RouteTarget it opens; with only getters, the fields can be set
 * only reflectively, e.g. by Gson.
 */
package com.bratavik.lottery.core.models;

public class AdInfo {

    private String imageUrl;
    private RouteTarget routeTarget;

    public String getImageUrl() {
        return imageUrl;
    }

    public RouteTarget getRouteTarget() {
        return routeTarget;
    }
}
