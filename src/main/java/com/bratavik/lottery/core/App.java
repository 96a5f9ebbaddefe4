/*
 * Keeps a static reference to the running application, set when it is created, and exposes
 * app-wide boolean flags.
 */
package com.bratavik.lottery.core;

import android.app.Application;

/**
 * Base of the lottery applications: keeps the running instance and the app-wide flags.
 */
public abstract class App extends Application {

    /**
     * Null until onCreate runs; code that builds intents or reads preferences through it depends
     * on that.
     */
    private static App instance;

    /**
     * Only getters are shown for these flags; as static booleans they start out false.
     */
    private static boolean restrictedMode;
    private static boolean open;
    private static boolean test;
    private static boolean debug;
    private static boolean tipsHidden;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public static boolean isRestrictedMode() {
        return restrictedMode;
    }

    public static boolean isOpen() {
        return open;
    }

    public static boolean isTest() {
        return test;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isTipsHidden() {
        return tipsHidden;
    }
}
