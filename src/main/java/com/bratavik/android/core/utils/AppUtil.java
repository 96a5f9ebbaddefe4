/*
 * Static holder of the application Context with a lookup of the installed version name; until init
 * has run, getContext returns null and getVersion fails.
 */
package com.bratavik.android.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Application context holder and app information. The application calls {@link #init(Context)}
 * when it starts.
 */
public final class AppUtil {

    private static Context context;

    private AppUtil() {
    }

    public static void init(Context context) {
        // Keeping the application context rather than the one passed in means a passed Activity is
        // not held after its life ends.
        AppUtil.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The installed version of this app.
     */
    public static Version getVersion() {
        try {
            return new Version(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up this app's own package is not expected to fail, so a miss is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static class Version {

        private final String name;

        Version(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
