/*
 * Calls the listener's video-view click handler first, then records the same view click through
 * ActionLogger.
 */
package com.ss.android.ugc.live.community;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VideoPlaySecondClickLancet {
    public static void onClickView(VideoPlaySecondClickListener target, View view) {
        target.onVideoViewClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
