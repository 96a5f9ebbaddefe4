/*
 * Models an entrance with an image, a name, a description, an optional recommend count and a
 * RouteTarget, and can travel in a Parcel. writeToParcel and the Parcel constructor must keep the
 * same field order, since a Parcel is read back by position, not by name.
 */
package com.bratavik.lottery.core.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Entrances implements Parcelable {

    public static final Creator<Entrances> CREATOR = new Creator<Entrances>() {
        @Override
        public Entrances createFromParcel(Parcel in) {
            return new Entrances(in);
        }

        @Override
        public Entrances[] newArray(int size) {
            return new Entrances[size];
        }
    };

    private String imageUrl;
    private String name;
    private String desc;
    private Integer canRecommendCount;
    private RouteTarget routeTarget;

    /**
     * Private, so apart from CREATOR the fields can be set only reflectively, e.g. by Gson.
     */
    private Entrances(Parcel in) {
        imageUrl = in.readString();
        name = in.readString();
        desc = in.readString();
        // readValue keeps a null count, which readInt could not, so a missing count is still null
        // after the round trip.
        canRecommendCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // RouteTarget goes through Java serialization, so it must stay Serializable.
        routeTarget = (RouteTarget) in.readSerializable();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 可推荐数，可能为 null
     */
    public Integer getCanRecommendCount() {
        return canRecommendCount;
    }

    public RouteTarget getRouteTarget() {
        return routeTarget;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeValue(canRecommendCount);
        dest.writeSerializable(routeTarget);
    }
}
