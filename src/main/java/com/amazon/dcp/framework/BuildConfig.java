package com.amazon.dcp.framework;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.amazon.dcp.framework";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "fosJackson19";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "-fos-jackson-19";
    // Fields from product flavor: fos
    public static final String FLAVOR_platform = "fos";
    // Fields from product flavor: jackson19
    public static final String FLAVOR_jackson = "jackson19";
}
