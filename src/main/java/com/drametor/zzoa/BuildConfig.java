package com.drametor.zzoa;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.drametor.zzoa";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20240124;
  public static final String VERSION_NAME = "1.0.4";
  public static final String AUTH_SECRET = "YOUR_AUTH_SECRET";
}
