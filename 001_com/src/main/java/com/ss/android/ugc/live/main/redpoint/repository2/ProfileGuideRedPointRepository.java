/*
 * Shows the profile guide red point until it is clicked for the current guide config: a click
 * stores that config's id under main_profile_tab in sp_live_setting, and the point shows only
 * while the stored id differs.
 */
package com.ss.android.ugc.live.main.redpoint.repository2;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.profile.myprofile.model.MineGuideConfig;
import com.ss.android.ugc.live.setting.SettingKeys2;

public class ProfileGuideRedPointRepository extends BaseRedPointRepository {
    @Override
    public String getName() {
        return "ProfileGuideRedPointRepository";
    }

    @Override
    public void onClickRedPoint() {
        super.onClickRedPoint();
        // With no config nothing is stored, so the point stays eligible for a later config.
        MineGuideConfig config = SettingKeys2.GUIDE_SETTINGS.getValue();
        if (config != null) {
            SharedPrefHelper.from(ResourceUtils.getContext(), "sp_live_setting")
                            .putEnd("main_profile_tab", config.getId());
        }
    }

    @Override
    public boolean shouldShowRedPoint() {
        long localTabId = SharedPrefHelper.from(ResourceUtils.getContext(), "sp_live_setting")
                                          .getLong("main_profile_tab", -1L);
        MineGuideConfig config = SettingKeys2.GUIDE_SETTINGS.getValue();
        // Example: config id 5 with a stored value of -1 or 3 shows; a stored 5 hides; a config id
        // of 1 never shows. isValid runs before getId.
        return MineGuideConfig.isValid(config) && config.getId() != 1L
            && (localTabId == -1L || localTabId != config.getId());
    }
}
