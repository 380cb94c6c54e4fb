/*
 * Defines five launch-experiment groups. Each group builds a config whose three 0/1 flags switch
 * network dispatch, other dispatch and draw preloading. Group 1 turns all three off, groups 2 to 4
 * each turn one on, and group 5 turns all on.
 */
package com.ss.android.ugc.live.app.initialization.abtest;

import com.bytedance.dataplatform.ClientDataSource;
import com.ss.android.ugc.core.config.AppConfig2;

public class UserLaunchImproveV2ABTest extends ClientDataSource<UserLaunchImproveV2Config> {

    /**
     * Always true, so the superclass sees this source as sticky.
     */
    @Override
    public boolean isSticky() {
        return true;
    }

    /**
     * Disabled whenever AppConfig2.IS_I18N is set.
     */
    @Override
    public boolean isEnable() {
        return !AppConfig2.IS_I18N;
    }

    /**
     * Control group: every flag is 0.
     */
    public UserLaunchImproveV2Config getGroup1() {
        UserLaunchImproveV2Config config = new UserLaunchImproveV2Config();
        config.enableDispatchNetwork = 0;
        config.enableDispatchOther = 0;
        config.enablePreloadDraw = 0;
        return config;
    }

    /**
     * Only enableDispatchNetwork is set.
     */
    public UserLaunchImproveV2Config getGroup2() {
        UserLaunchImproveV2Config config = new UserLaunchImproveV2Config();
        config.enableDispatchNetwork = 1;
        config.enableDispatchOther = 0;
        config.enablePreloadDraw = 0;
        return config;
    }

    /**
     * Only enableDispatchOther is set.
     */
    public UserLaunchImproveV2Config getGroup3() {
        UserLaunchImproveV2Config config = new UserLaunchImproveV2Config();
        config.enableDispatchNetwork = 0;
        config.enableDispatchOther = 1;
        config.enablePreloadDraw = 0;
        return config;
    }

    /**
     * Only enablePreloadDraw is set.
     */
    public UserLaunchImproveV2Config getGroup4() {
        UserLaunchImproveV2Config config = new UserLaunchImproveV2Config();
        config.enableDispatchNetwork = 0;
        config.enableDispatchOther = 0;
        config.enablePreloadDraw = 1;
        return config;
    }

    /**
     * Combines groups 2, 3 and 4, with all three flags set to 1.
     */
    public UserLaunchImproveV2Config getGroup5() {
        UserLaunchImproveV2Config config = new UserLaunchImproveV2Config();
        config.enableDispatchNetwork = 1;
        config.enableDispatchOther = 1;
        config.enablePreloadDraw = 1;
        return config;
    }
}
