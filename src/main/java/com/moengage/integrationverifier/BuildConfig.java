package com.moengage.integrationverifier;

public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE_NAME = "com.moengage.integrationverifier";
  public static final boolean DEBUG = false;
  public static final String MOENGAGE_INTEGRATION_VERIFIER_VERSION = "3.1.00";
}
