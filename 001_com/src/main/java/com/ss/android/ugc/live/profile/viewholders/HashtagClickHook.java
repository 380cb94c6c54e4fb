package com.ss.android.ugc.live.profile.viewholders;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class HashtagClickHook {

    /**
     * Runs the listener, then logs the click. A null listener throws, and if the listener throws,
     * nothing is logged.
     */
    public static void onClickView(View.OnClickListener listener, View view) {
        listener.onClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
