/*
 * Re-exposes the launch AppBuildConfig I18N flag as a Boolean constant under this name.
 */
package com.ss.android.ugc.live.liveshortvideo_so;

public final class LiveShortVideoFlags {
    public static final Boolean I18N = com.ss.android.ugc.live.launch.AppBuildConfig.I18N;

    private LiveShortVideoFlags() {
    }
}
