/*
 * Runs the music-info listener's doOnClick, then logs the clicked view through ActionLogger, in
 * that order.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MusicInfoClickLancet {
    public static void onClickView(MusicInfoClickListener instance, View v) {
        instance.doOnClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
