/*
 * Reports a build-wide flag: isAppVersion is hard-coded to return true.
 */
package com.bratavik.lottery.core;

public class LotteryCore {

    /**
     * This build is the app version, which uses the app's own list items.
     */
    public static boolean isAppVersion() {
        return true;
    }
}
