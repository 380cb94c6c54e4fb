/*
 * Runs a PkMatchInviteListener's click handling first, then reports the clicked view to
 * ActionLogger.
 */
package com.bytedance.android.livesdk.chatroom.interact.pk;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickLancet {

    // Lancet.
    public static void onClickView(PkMatchInviteListener start, View v) {
        start.handleClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
