package com.bratavik.lottery.recommend.phone.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ckkj.tuijian";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "channel_ckkj_tuijian";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "2.1.0";
}
