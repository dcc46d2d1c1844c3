package com.solvobex.pm.internet.mobile.android.libertymutual;

/**
 * The app's build constants, which Gradle generates and this Maven build does not: the values of
 * the build this tree comes from (application id = the manifest package, version 7.11.0, as the
 * code reports it elsewhere).
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solvobex.pm.internet.mobile.android.libertymutual";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "7.11.0";
}
