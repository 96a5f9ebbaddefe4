/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.bratavik.lottery.recommend.phone.app;

public class EmptyHolder {
}
