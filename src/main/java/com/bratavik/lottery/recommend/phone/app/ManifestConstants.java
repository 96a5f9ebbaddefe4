/*
 * Holds the push receive permission name, built by appending a fixed suffix to
 * BuildConfig.APPLICATION_ID.
 */
package com.bratavik.lottery.recommend.phone.app;

/**
 * AndroidManifest.xml 配置相关常量
 */
public final class ManifestConstants {

    public static final class PushPermission {
        /**
         * 小米推送接收权限
         */
        public static final String PUSH_RECEIVE_PERMISSION = BuildConfig.APPLICATION_ID + ".permission.MIPUSH_RECEIVE";
    }
}
