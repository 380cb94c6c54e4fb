/*
 * Process-wide mutable static account flags; only the red-dot reject flag starts true, the others
 * false.
 */
package com.ss.android.ugc.live.account.config;

public class AccountFlags {
    public static boolean isLastRefreshNoticeFromRedPoint;

    public static boolean isNeedRejectSyncPlatformRedDot = true;

    public static boolean isNeedBindPhoneForThirdPlatUser;
}
