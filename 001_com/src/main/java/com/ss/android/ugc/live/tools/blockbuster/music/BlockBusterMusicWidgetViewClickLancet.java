/*
 * Runs the music widget's view click handling for a view, then reports the click to ActionLogger.
 */
package com.ss.android.ugc.live.tools.blockbuster.music;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class BlockBusterMusicWidgetViewClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(BlockBusterMusicWidget$ViewClickListener listener, View view) {
        // Handling comes first, so the logged click follows the widget's own work.
        listener.BlockBusterMusicWidget$onCreate$3__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
