package com.ss.android.ugc.live.shortvideo.bridge;

public final class BuildConfig {
    public static final Boolean I18N = com.ss.android.ugc.live.launch.AppBuildConfig.I18N;

    private BuildConfig() {
    }
}
