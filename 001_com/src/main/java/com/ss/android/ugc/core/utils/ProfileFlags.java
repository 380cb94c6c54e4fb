/*
 * Tests single bits of a profile flag integer, with bits 0 to 3 each giving one boolean. For
 * example, 5 (binary 101) sets only the red point and download delay flags.
 */
package com.ss.android.ugc.core.utils;

public class ProfileFlags {
    public static boolean isShowProfileRedPoint(int profileFlags) {
        return (profileFlags & 1) == 1;
    }

    public static boolean isShowInstallTip(int profileFlags) {
        return (profileFlags & (1 << 1)) == 1 << 1;
    }

    public static boolean isShowDownloadDelayWithWifi(int profileFlags) {
        return (profileFlags & (1 << 2)) == 1 << 2;
    }

    public static boolean isResumeOnAppLaunch(int profileFlags) {
        return (profileFlags & (1 << 3)) == 1 << 3;
    }
}
