/*
 * Runs the listener's click handling, then reports the same view to ActionLogger as a click.
 */
package com.ss.android.ugc.live.hashtag.union.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickListenerLancet {
    public static void onClickView(MusicUnionClickListener listener, View v) {
        listener.dispatchClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
