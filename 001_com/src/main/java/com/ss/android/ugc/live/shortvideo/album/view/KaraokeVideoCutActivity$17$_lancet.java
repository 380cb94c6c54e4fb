/*
 * Click wrapper for KaraokeVideoCutActivity$17. It runs the listener's own click body, then
 * records the tap on the view through ActionLogger.
 */
package com.ss.android.ugc.live.shortvideo.album.view;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class KaraokeVideoCutActivity$17$_lancet {
    private KaraokeVideoCutActivity$17$_lancet() {
    }

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(KaraokeVideoCutActivity$17 karaokeVideoCutActivity$17, View view) {
        karaokeVideoCutActivity$17.KaraokeVideoCutActivity$17__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
