package com.bratavik.android.ui.interfaces;

/**
 * Marker interface for fragments.
 */
public interface FragmentCallbacks {
}
