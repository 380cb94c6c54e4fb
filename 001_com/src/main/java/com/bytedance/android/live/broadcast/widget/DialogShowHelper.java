/*
 * Shows a dialog while ignoring any Throwable it throws, and holds a click bridge for the sticker
 * toolbar behavior that calls that behavior's twin onClick method and then logs the view click.
 */
package com.bytedance.android.live.broadcast.widget;

import android.app.Dialog;
import android.view.View;

public class DialogShowHelper {

    static void showSafely(Dialog dialog) {
        try {
            dialog.show();
        } catch (Throwable throwable) {
            //ignore error
        }
    }

    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(VideoWidget2.ToolbarStickerBehavior thz, View v) {
        thz.VideoWidget2$ToolbarStickerBehavior__onClick$___twin___(v);
        com.ss.android.ugc.core.analytics.ActionLogger.onViewClick(v, false);
    }
}
