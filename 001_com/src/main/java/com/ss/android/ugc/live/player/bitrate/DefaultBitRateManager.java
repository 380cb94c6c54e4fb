/*
 * Concrete bit-rate manager that builds a GearRateSelector from the default gear config and gear
 * set of each applied settings response.
 */
package com.ss.android.ugc.live.player.bitrate;

import android.content.Context;

import com.ss.android.ugc.core.depend.player.ISpeedManager;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.lib.video.bitrate.regulator.selector.GearRateSelector;
import com.ss.android.ugc.lib.video.bitrate.regulator.selector.RateSelector;

public class DefaultBitRateManager extends BitRateManager {

    public DefaultBitRateManager(Context context, ISpeedManager speedManager, ISettingService settingService) {
        super(context, speedManager);
    }

    @Override
    protected RateSelector buildRateSelector(RateSettingsResponse settingsResponse) {
        // Called by applySettings only after the response has passed its null and validity checks.
        RateSelector select = new GearRateSelector.Builder(settingsResponse.getDefaultGearConfig()).setGearSet(settingsResponse.getGearSet()).build();
        return select;
    }
}
