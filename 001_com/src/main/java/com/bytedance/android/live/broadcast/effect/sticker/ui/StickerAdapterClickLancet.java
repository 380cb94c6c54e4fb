/*
 * Runs the sticker row listener's handleClick, which passes the click to the adapter's
 * onItemClick, then reports the view click to ActionLogger with false.
 */
package com.bytedance.android.live.broadcast.effect.sticker.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class StickerAdapterClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(StickerItemClickListener receiver,
                                                                                         View view) {
        receiver.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
