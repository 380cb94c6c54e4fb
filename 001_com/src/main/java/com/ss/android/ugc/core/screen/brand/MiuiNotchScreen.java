/*
 * Reports a notch only when a vendor integer system property equals 1; when the property is unset,
 * the default 0 means no notch.
 */
package com.ss.android.ugc.core.screen.brand;

import android.content.Context;

import com.ss.android.ugc.core.screen.DigHoleScreenChecker;
import com.ss.android.ugc.core.utils.SystemProperties;

/**
 * MIUI devices
 *
 */
public class MiuiNotchScreen implements DigHoleScreenChecker {
    @Override
    public boolean isDigHoleScreen(Context context) {
        return SystemProperties.getInt("ro.miui.notch", 0) == 1;
    }
}
