package com.ss.android.ugc.live.shortvideo;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.ss.android.ugc.live.shortvideo";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "hypstar";
    public static final boolean BUILD_FULL = false;
    public static final boolean PLUGIN_MODE = false;
    public static final boolean i18n = true;
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
