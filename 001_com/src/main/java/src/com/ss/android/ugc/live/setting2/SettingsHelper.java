/*
 * Package-private static zero check, used by LONG_PRESS_DOWNLOAD_GUIDE_SHOW_TIMES.
 */
package com.ss.android.ugc.live.setting2;

public abstract class SettingsHelper {
    static Boolean isZero(Integer value) {
        return value == 0;
    }
}
