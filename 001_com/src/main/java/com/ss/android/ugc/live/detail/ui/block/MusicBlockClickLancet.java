/*
 * Lets the music-block listener handle the click first, then records the view with ActionLogger.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MusicBlockClickLancet {
    public static void onClickView(MusicBlockClickListener instance, View v) {
        instance.doOnClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
