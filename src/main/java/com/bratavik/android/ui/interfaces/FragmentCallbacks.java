package com.bratavik.android.ui.interfaces;

/**
 * Marker interface for fragments; it declares no member.
 */
public interface FragmentCallbacks {
}
