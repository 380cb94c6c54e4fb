/*
 * Holds the launch AppBuildConfig I18N flag as a Boolean constant, set when this class
 * initializes.
 */
package com.ss.android.ugc.live.liveshortvideo_so;

public final class ShortVideoBuildConfig {
    public static final Boolean I18N = com.ss.android.ugc.live.launch.AppBuildConfig.I18N;

    private ShortVideoBuildConfig() {
    }
}
