package com.raldaren.aibot;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.raldaren.aibot";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "defaultChannel";
  public static final int VERSION_CODE = 10005;
  public static final String VERSION_NAME = "1.0.1.5";
  public static final String BASE_URL = "http://service.example/";
  public static final String BUILD_TIME = "06201801";
}
