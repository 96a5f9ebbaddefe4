/*
 * Defines two integer tab mode constants, 0 and 1, and nothing else.
 */
package com.bratavik.lottery.recommend.phone.app;

public class TabModes {
    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;
}
