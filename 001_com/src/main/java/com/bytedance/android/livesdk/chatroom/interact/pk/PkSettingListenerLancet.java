/*
 * Calls PkSettingListener's handleClick, which saves the theme and closes the dialog, then logs
 * the view click through ActionLogger.
 */
package com.bytedance.android.livesdk.chatroom.interact.pk;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class PkSettingListenerLancet {

    // Lancet.
    public static void onClickView(PkSettingListener start, View v) {
        start.handleClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
