package com.bratavik.lottery.recommend.phone.app;

/**
 * These are plain int constants, so any int compiles wherever a mode is expected.
 */
public class TabModes {
    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;
}
