/*
 * Builds the web page addresses from one base url that is fixed when the class loads.
 */
package com.bratavik.lottery.core;

public class Constants {

    /**
     * Base of the web pages; the run and the tests point it at the server.
     */
    public static final String WEB_URL = System.getProperty("lottery.web.url", "http://127.0.0.1:8765/web/");

    public static class Pages {
        /**
         * 关于页面，参数为版本名称
         */
        public static final String ABOUT_FORMAT = WEB_URL + "about.html?version=%s";
        public static final String BETTING_CHART = WEB_URL + "betting/chart.html";
        public static final String BETTING_DECLARE = WEB_URL + "betting/declare.html";
    }

    public static class Urls {
        public static final String RECOMMEND_DESCRIPTION = WEB_URL + "recommend/description.html";
    }
}
