/*
 * Home channels with numeric ids and display names; getChannelType finds a constant by id with a
 * linear scan.
 */
package com.bratavik.lottery.core.defines;

/**
 * 首页频道
 */
public enum ChannelType {
    Recommend(1, "推荐"),
    Ranking(2, "排行"),
    Score(3, "比分"),
    Mine(4, "我的"),
    Guess(5, "竞猜");

    private final int id;
    private final String name;

    ChannelType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * 未知的 id 返回 null
     */
    public static ChannelType getChannelType(int id) {
        // The first constant with the id wins, so ids must stay unique for every channel to be
        // reachable.
        for (ChannelType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
