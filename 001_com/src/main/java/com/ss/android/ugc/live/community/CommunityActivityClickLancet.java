/*
 * Forwards a click to the listener's error-view handler first, then logs that same view click
 * through ActionLogger.
 */
package com.ss.android.ugc.live.community;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CommunityActivityClickLancet {
    public static void onClickView(CommunityActivityClickListener target, View view) {
        target.onErrorViewClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
