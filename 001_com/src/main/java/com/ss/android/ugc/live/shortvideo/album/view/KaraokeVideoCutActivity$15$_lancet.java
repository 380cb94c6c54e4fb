/*
 * Click wrapper for KaraokeVideoCutActivity$15. It runs the listener's own click body first, then
 * reports the view to ActionLogger as a click.
 */
package com.ss.android.ugc.live.shortvideo.album.view;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class KaraokeVideoCutActivity$15$_lancet {
    private KaraokeVideoCutActivity$15$_lancet() {
    }

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(KaraokeVideoCutActivity$15 karaokeVideoCutActivity$15, View view) {
        // The body runs before logging, so a click is logged only if the body returns without
        // throwing.
        karaokeVideoCutActivity$15.KaraokeVideoCutActivity$15__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
