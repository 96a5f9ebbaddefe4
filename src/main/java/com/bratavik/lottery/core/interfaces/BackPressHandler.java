/*
 * Lets a page answer back-press and scroll queries; the defaults describe a page that never
 * consumes back, is always at its top, and always has its app bar expanded.
 */
package com.bratavik.lottery.core.interfaces;

/**
 * Answers for a page that takes part in back handling.
 */
public interface BackPressHandler {

    /**
     * @return true when the page consumed the back press
     */
    default boolean onBackPressed() {
        return false;
    }

    /**
     * @return true when the page is scrolled to its top
     */
    default boolean isAtTop() {
        return true;
    }

    /**
     * @return true when the page's app bar is fully expanded
     */
    default boolean isAppBarExpanded() {
        return true;
    }
}
