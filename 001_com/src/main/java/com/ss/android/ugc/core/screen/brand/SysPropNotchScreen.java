package com.ss.android.ugc.core.screen.brand;

import android.content.Context;

import com.ss.android.ugc.core.screen.DigHoleScreenChecker;
import com.ss.android.ugc.core.utils.SystemProperties;

/**
 * Check Notch Screen through a given system property.
 * Now support below property:
 * "persist.sys.notchui.enable"
 *
 */
public class SysPropNotchScreen implements DigHoleScreenChecker {
    public boolean isDigHoleScreen(Context context) {

        // Only exactly 1 counts as a notch; a missing property reads as 0.
        return SystemProperties.getInt("persist.sys.notchui.enable", 0) == 1;
    }
}
