/*
 * Handles a guide click by running the listener's delegateClick first, then logging the view click
 * through ActionLogger.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickTracer
{
    public static void trackClick(final AdActionGuideClickListener listener, final View view) {
        listener.delegateClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
