/*
 * Runs RemindFollowDialog's own click body for the clicked view, then records the click with
 * ActionLogger.onViewClick, passing false.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class RemindFollowDialogLancet {

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(RemindFollowDialog instance, View view) {
        instance.RemindFollowDialog__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
