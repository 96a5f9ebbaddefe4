/*
 * Process-wide holder with one eagerly created instance and a changeable basic-data slot.
 */
package com.bratavik.lottery.core;

import com.bratavik.lottery.core.models.BasicData;

/**
 * In-memory state shared by the whole app, such as the basic data loaded at start.
 */
public class AppContext {

    private static final AppContext instance = new AppContext();

    /**
     * Null until setBasicData is called; the latest call wins.
     */
    private BasicData basicData;

    public static AppContext getInstance() {
        return instance;
    }

    public BasicData getBasicData() {
        return basicData;
    }

    public void setBasicData(BasicData basicData) {
        this.basicData = basicData;
    }
}
