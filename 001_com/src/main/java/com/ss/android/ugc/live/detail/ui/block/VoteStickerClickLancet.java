/*
 * Runs the forwarding method on BottomVoteStickerClickListener for a clicked view, then records
 * that click through ActionLogger with a false flag.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VoteStickerClickLancet {

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(BottomVoteStickerClickListener voteStickerClickListener, View view) {
        voteStickerClickListener.DetailBottomActionBlock$$Lambda$56__onClick$___twin___(view);
        // The log comes after the handler, so an exception from the handler means the click is
        // never logged.
        ActionLogger.onViewClick(view, false);
    }
}
