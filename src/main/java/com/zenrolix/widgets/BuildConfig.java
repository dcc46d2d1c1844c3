package com.zenrolix.widgets;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String GLIA_WIDGETS_SDK_VERSION = "1.8.1";
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE_NAME = "com.zenrolix.widgets";
  public static final String GLIA_CORE_SDK_VERSION = "0.24.4";
}
