/*
 * Runs the in-room audio toggle behavior's own click handling, then logs the view click with
 * ActionLogger; a throw from the toggle handling leaves the click unlogged.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class LinkInRoomAudioToggleClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(LinkInRoomAudioWidget.ToolbarAudioToggleBehavior toolbarAudioToggleBehavior, View view) {
        toolbarAudioToggleBehavior.LinkInRoomAudioWidget$ToolbarAudioToggleBehavior__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
