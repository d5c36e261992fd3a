package com.daldelor.dersprogramim;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.daldelor.dersprogramim";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "42.0";
    public static final int VERSION_CODE = 42;
}
