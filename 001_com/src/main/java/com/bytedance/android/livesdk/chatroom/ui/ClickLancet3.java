package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickLancet3 {

    // Runs the listener's own click handling, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
        StickerAdapter.StickerClickListener operation, View view) {
        operation.onStickerClick(view);
        // This logging runs even when the click changed nothing, such as a tap on the selected
        // sticker.
        ActionLogger.onViewClick(view, false);
    }

}
