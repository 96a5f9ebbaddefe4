/*
 * Immutable event that holds whether the user follows anyone. The constructor is private and only
 * of calls it, boxing a primitive, so isFollowed never returns null.
 */
package com.bratavik.lottery.recommend.events;

/**
 * Whether the signed-in user follows any expert.
 */
public class FollowStatusEvent {
    private final Boolean followed;

    private FollowStatusEvent(Boolean followed) {
        this.followed = followed;
    }

    public static FollowStatusEvent of(boolean followed) {
        return new FollowStatusEvent(followed);
    }

    public Boolean isFollowed() {
        return followed;
    }
}
