package com.bratavik.lottery.recommend.phone.app;

/**
 * Declares no members, so instances carry no data.
 */
public class EmptyHolder {
}
