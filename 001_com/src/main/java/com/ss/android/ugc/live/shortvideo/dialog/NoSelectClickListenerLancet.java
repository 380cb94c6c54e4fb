/*
 * Runs the dialog's no-sticker handler, which clears the current sticker choice, and then logs the
 * view click through ActionLogger.
 */
package com.ss.android.ugc.live.shortvideo.dialog;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class NoSelectClickListenerLancet {

    private NoSelectClickListenerLancet() {
    }

    public static void onClickView(StickerDialog.NoSelectClickListener listener, View view) {
        listener.onNoSelectClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
