/*
 * Mirrors the launch package's AppBuildConfig I18N flag as a Boolean constant in this package.
 */
package com.ss.android.ugc.live.liveshortvideo_so;

public final class I18nFlags {
    public static final Boolean I18N = com.ss.android.ugc.live.launch.AppBuildConfig.I18N;

    private I18nFlags() {
    }
}
