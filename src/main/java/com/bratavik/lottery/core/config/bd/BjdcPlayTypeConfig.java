/*
 * Maps Bjdc play types to numeric ids; only HWinLose, id 6, is defined.
 */
package com.bratavik.lottery.core.config.bd;

public enum BjdcPlayTypeConfig {
    /**
     * 胜负过关
     */
    HWinLose(6);

    private final int id;

    BjdcPlayTypeConfig(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
