/*
 * Holds int constants only, read statically.
 */
package com.bratavik.lottery.recommend;

/**
 * Row view types of the recommend lists.
 */
public final class ViewHolders {

    /**
     * The one row type of a recommend list: each row is created by the list's item factory.
     */
    public static final int CREATOR = 1;

    /**
     * Private constructor, so the class cannot be instantiated.
     */
    private ViewHolders() {
    }
}
