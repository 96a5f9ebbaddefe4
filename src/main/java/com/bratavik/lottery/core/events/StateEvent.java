package com.bratavik.lottery.core.events;

/**
 * 页面状态改变事件
 */
public class StateEvent {
}
