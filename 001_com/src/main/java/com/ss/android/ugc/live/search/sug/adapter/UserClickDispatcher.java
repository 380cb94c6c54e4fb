/*
 * Runs the user suggestion's click handler first, then logs the view click through ActionLogger.
 */
package com.ss.android.ugc.live.search.sug.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class UserClickDispatcher {
    public static void onClickView(UserClickListener l, View v) {
        l.dispatchClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
