/*
 * Handles a private video cover click and then logs it with ActionLogger; the click runs first, so
 * the log entry is written after the tap has been handled.
 */
package com.ss.android.ugc.live.profile.feed.privatefeed.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet {
    public static void onClickView(
            PrivateVideoClickListener privateVideoClickListener, View v) {
        privateVideoClickListener.handleOnClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
