/*
 * Runs the video-description listener's handler, then records the clicked view through
 * ActionLogger.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class VideoDescClickLancet {
    public static void onClickView(VideoDescClickListener instance, View v) {
        instance.doOnClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
