/*
 * Has one method, isRootPage, with no default, so every implementer must answer it.
 */
package com.bratavik.lottery.core.interfaces;

/**
 * A page that may be the root of its host.
 */
public interface RootPage {

    boolean isRootPage();
}
