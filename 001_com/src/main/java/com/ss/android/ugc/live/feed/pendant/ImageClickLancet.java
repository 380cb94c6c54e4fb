/*
 * Runs the image listener's handler for a tap first, then logs the tapped view through
 * ActionLogger.
 */
package com.ss.android.ugc.live.feed.pendant;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ImageClickLancet {
    public static void onClickView(PendantImageClickListener clickListener, View v) {
        clickListener.onImageClick(v);
        ActionLogger.onViewClick(v, false);
    }

}
