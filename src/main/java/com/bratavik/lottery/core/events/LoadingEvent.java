/*
 * Immutable event with one flag; of builds a new instance on every call, so two equal events are
 * never the same object.
 */
package com.bratavik.lottery.core.events;

/**
 * 加载提示事件：true 显示加载框，false 关闭
 */
public class LoadingEvent {

    private final boolean show;

    private LoadingEvent(boolean show) {
        this.show = show;
    }

    public static LoadingEvent of(boolean show) {
        return new LoadingEvent(show);
    }

    public boolean isShow() {
        return show;
    }
}
