/*
 * Rule that allows the detail launch only when the AUTO_GO_DETAIL setting equals 2 and the user
 * matches neither the new-user nor the old-user experiment. The trigger value itself is checked
 * only by the base class flag test.
 */
package com.ss.android.ugc.live.main.godetail.draw;

import com.ss.android.ugc.core.a.UserExperiment;
import com.ss.android.ugc.live.setting.SettingKeys2;

public class AutoGoDetailEnabler extends BaseDetailEnabler {

    private UserExperiment experimentManager;

    private boolean isExperimentUser() {
        return this.experimentManager.matchNewUserExperiment() || this.experimentManager
            .matchOldUserExperiment();
    }

    public AutoGoDetailEnabler(UserExperiment experimentManager) {
        this.experimentManager = experimentManager;
    }

    @Override
    protected boolean isLaunchAllowed(int triggerType) {
        return SettingKeys2.AUTO_GO_DETAIL.getValue().intValue() == 2 && !isExperimentUser();
    }

}
