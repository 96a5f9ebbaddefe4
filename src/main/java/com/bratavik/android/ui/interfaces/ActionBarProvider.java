/*
 * Optional hooks for a screen to supply left and right header views; both default to null, so an
 * implementer overrides only the sides it uses.
 */
package com.bratavik.android.ui.interfaces;

import android.content.Context;
import android.view.View;

/**
 * A screen that puts its own views into the header bar of its host. null shows nothing.
 */
public interface ActionBarProvider {

    default View createLeftView(Context context) {
        return null;
    }

    default View createRightView(Context context) {
        return null;
    }
}
