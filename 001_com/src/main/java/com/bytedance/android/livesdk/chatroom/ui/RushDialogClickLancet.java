package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ViewHook;

/**
 * Routes the dialog's clicks; the dialog registers itself as the listener.
 */
public class RushDialogClickLancet {
    // Handles the click in the dialog, then reports it to the click hook.
    public static void onClickView(LuckyBoxRushDialog dialog, View view) {
        dialog.handleClick(view);
        ViewHook.onViewClick(view, false);
    }
}
