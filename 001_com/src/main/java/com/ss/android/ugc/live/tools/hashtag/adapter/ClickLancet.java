/*
 * Runs a hashtag row's click handler first, then logs that view click through ActionLogger.
 */
package com.ss.android.ugc.live.tools.hashtag.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickLancet {
    public static void onClickView(HashtagClickListener listener, View view) {
        listener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
