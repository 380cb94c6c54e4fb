/*
 * Host settings the live module reads: mobile-network play, video mix switches, a page URI and
 * debug flags. It also sets two of them: live fragment open and settings loaded.
 */
package com.ss.android.ugc.core.depend.live.config;

public interface IHSHostAppConfig {
    boolean canPlayInMobile();

    void setCanPlayInMobile(boolean canPlayInMobile);

    int enableHotsoonCityLiveVideoMix();

    boolean enableLiveVideoMixOpt();

    String fraternityPageUri();

    boolean isLivePlayFragmentOpen();

    void setLiveFragmentOpen(boolean open);

    boolean isMessageJsonPrintEnable();

    boolean isShowDebugInfo();

    boolean settingLoaded();

    void setSettingLoaded(boolean loaded);
}
