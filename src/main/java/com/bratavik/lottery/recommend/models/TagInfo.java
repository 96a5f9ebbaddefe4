/*
 * Holds one tag's name as a plain string and nothing else.
 */
package com.bratavik.lottery.recommend.models;

/**
 * One record tag of an expert, e.g. "近10中8".
 */
public class TagInfo {
    private String name;
}
