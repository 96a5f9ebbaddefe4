/*
 * Static registry from an interface class to the one service object registered for it; register
 * stores the service and create looks it up and casts it back to that interface.
 */
package com.bratavik.android.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of app-wide services (routes, dialog services) keyed by the interface they implement.
 * The application registers each one at start; screens look them up by interface.
 */
public final class IntentFactory {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    private IntentFactory() {
    }

    public static <T> void register(Class<T> type, T service) {
        // Registering the same type again replaces the earlier service.
        SERVICES.put(type, service);
    }

    /**
     * Returns the service registered for the type, or null when none is.
     */
    public static <T> T create(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }
}
