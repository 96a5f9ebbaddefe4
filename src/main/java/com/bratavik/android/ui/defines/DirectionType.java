/*
 * Placement of a dialog; Bottom makes the filter dialog full width at the bottom of the screen.
 */
package com.bratavik.android.ui.defines;

/**
 * Where a dialog shows on the screen.
 */
public enum DirectionType {
    Bottom
}
