package com.ss.android.ugc.live.fantasy.api;

public final class BuildConfig {
    public static final Boolean I18N = true;

    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
