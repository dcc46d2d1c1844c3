package com.zenrolix.androidsdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zenrolix.androidsdk";
  public static final String BUILD_TYPE = "release";
  public static final String TURN_USER = "TURN_USER_PLACEHOLDER";
  public static final String TURN_PASSWORD = "TURN_PASSWORD_PLACEHOLDER";
  public static final String VERSION_NAME = "0.24.4";
  public static final String GLIA_PREFERENCES_FILE = "com.zenrolix.androidsdk.preferences";
  public static final int API_RESPONSE_TIMEOUT_MS =  10000;
}
