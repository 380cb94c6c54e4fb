/*
 * Runs ListItemClickListener1's take handling, then logs the view click through ActionLogger in
 * that fixed order.
 */
package com.ss.android.ugc.live.tools.music.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ListItemClickLancet1 {
    public static void onClickView(ListItemClickListener1 onClickListener, View view) {
        onClickListener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
