/*
 * Maps each sort order to the numeric sortType sent to the server, a short alias shown in the sort
 * picker and a longer name. getSortType turns a code back into a constant. getMatchAnalysisFilter
 * builds picker options from every constant in declaration order.
 */
package com.bratavik.lottery.recommend.defines;

import com.bratavik.android.core.classes.KeyValueInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Sort orders of a recommendation list. The id is the sortType sent to the server.
 */
public enum SortType {
    TIME(1, "按时间", "最新发布"),
    PRICE_HIGH(2, "按价格", "价格最高"),
    RECORD(3, "按战绩", "战绩最好");

    private final int id;
    private final String alias;
    private final String name;

    SortType(int id, String alias, String name) {
        this.id = id;
        this.alias = alias;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public String getName() {
        return name;
    }

    /**
     * Null for an unknown id, 0 included.
     */
    public static SortType getSortType(int id) {
        // For example, 2 returns PRICE_HIGH and any code outside 1 to 3 returns null. A caller
        // that treats null as TIME has to do that mapping itself.
        for (SortType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }

    /**
     * The sort choices of a list, each keyed by its SortType and shown by its alias.
     */
    public static List<KeyValueInfo> getMatchAnalysisFilter() {
        // A new list is built on every call. Each option's key is the enum constant itself, not
        // its id, so a chosen key casts back to SortType.
        List<KeyValueInfo> options = new ArrayList<>();
        for (SortType type : values()) {
            options.add(new KeyValueInfo(type, type.alias));
        }
        return options;
    }
}
