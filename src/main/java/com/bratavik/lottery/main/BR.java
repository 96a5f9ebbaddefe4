/*
 * Only one variable, item, is known, under id 1.
 */
package com.bratavik.lottery.main;

/**
 * Ids of the data-binding variables of this module's layouts.
 */
public class BR {
    public static final int item = 1;
}
