/*
 * Runs the listener's scale-layout click handler first, then logs the same view click through
 * ActionLogger.
 */
package com.ss.android.ugc.live.community;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VideoPlayFirstClickLancet {
    public static void onClickView(VideoPlayFirstClickListener target, View view) {
        target.onScaleLayoutClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
