/*
 * Models the basic data that BasicDataRequest reads as its body: app settings, the home channels
 * and the recommendation config, each in a nested class. Fields have only getters, so apart from
 * RecommendChannel, which also has a constructor, values are set only reflectively, such as by
 * Gson in LotteryRequest. Any field the JSON leaves out stays null, false or 0.
 */
package com.bratavik.lottery.core.models;

import com.bratavik.android.core.classes.ListUtils;

/**
 * 基础数据：应用配置、首页频道和推荐配置
 */
public class BasicData {

    private AppConfig appConfig;
    private ListUtils<AppMainChannel> mainChannels;
    private RecommendConfig recommend;

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public ListUtils<AppMainChannel> getMainChannels() {
        return mainChannels;
    }

    public RecommendConfig getRecommend() {
        return recommend;
    }

    public static class AppConfig {

        /**
         * The getter is named getIsNewBdTuiJian rather than isNewBdTuiJian; Gson matches the JSON
         * key against the field name, not the getter.
         */
        private boolean isNewBdTuiJian;

        /**
         * 北单推荐是否为新功能
         */
        public boolean getIsNewBdTuiJian() {
            return isNewBdTuiJian;
        }
    }

    /**
     * 首页频道；code 为 ChannelType 的 id，有 url 时显示网页
     */
    public static class AppMainChannel {

        /**
         * A plain int, so a missing code reads as 0.
         */
        private int code;
        private String name;
        private String url;

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class RecommendConfig {

        private ListUtils<RecommendChannel> footballChannel;
        private ListUtils<RecommendChannel> basketballChannel;
        private ListUtils<Integer> filter;

        public ListUtils<RecommendChannel> getFootballChannel() {
            return footballChannel;
        }

        public ListUtils<RecommendChannel> getBasketballChannel() {
            return basketballChannel;
        }

        /**
         * 推荐筛选可选的类型 id，null 表示没有筛选
         */
        public ListUtils<Integer> getFilter() {
            return filter;
        }
    }

    /**
     * 推荐频道
     */
    public static class RecommendChannel {

        private String name;
        private int type;
        /**
         * sortType and filterPayType are boxed, so null means no value, while type and hasFilter
         * fall back to 0 and false when absent.
         */
        private Integer sortType;
        private Integer filterPayType;
        private boolean hasFilter;

        public RecommendChannel(String name, int type, Integer sortType, Integer filterPayType, boolean hasFilter) {
            this.name = name;
            this.type = type;
            this.sortType = sortType;
            this.filterPayType = filterPayType;
            this.hasFilter = hasFilter;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public Integer getSortType() {
            return sortType;
        }

        public Integer getFilterPayType() {
            return filterPayType;
        }

        public boolean isHasFilter() {
            return hasFilter;
        }
    }
}
