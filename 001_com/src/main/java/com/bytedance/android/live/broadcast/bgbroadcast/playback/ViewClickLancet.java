/*
 * Static click hook for the push-URL toolbar button. CopyUrlToolbarListener.onClick passes itself
 * and the clicked view here, and control returns to its onCopyUrlClick.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.playback;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet {
    // Runs the click handler, then reports the click.
    public static void onClickView(BgBroadcastPlayer.CopyUrlToolbarListener copyUrlToolbarListener, View v) {
        copyUrlToolbarListener.onCopyUrlClick(v);
        ActionLogger.onViewClick(v, false);
    }

}
