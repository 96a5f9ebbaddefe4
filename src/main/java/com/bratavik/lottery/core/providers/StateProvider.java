/*
 * Exposes the host's current state as a ReplayValue of Integer through one method.
 */
package com.bratavik.lottery.core.providers;

import com.bratavik.android.core.reactive.ReplayValue;

/**
 * A host that tells its pages which state it has reached.
 */
public interface StateProvider {

    ReplayValue<Integer> getStateSubject();
}
