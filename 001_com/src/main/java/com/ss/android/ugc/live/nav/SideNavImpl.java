/*
 * Chooses side navigation only when AppInfo.I18N is false and the bottom-navigation setting equals
 * 0.
 */
package com.ss.android.ugc.live.nav;

import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.live.AppInfo;
import com.ss.android.ugc.live.setting.SettingKeys2;

public class SideNavImpl implements AdPolicy {

    @Override
    public boolean isSideNav() {
        return !AppInfo.I18N
                && SettingKeys2.BOTTOM_NAVIGATION_AB.getValue() == 0;
    }
}
