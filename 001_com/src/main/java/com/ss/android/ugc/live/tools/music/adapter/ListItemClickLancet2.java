/*
 * Runs ListItemClickListener2's pick handling, then logs the view click through ActionLogger in
 * that fixed order.
 */
package com.ss.android.ugc.live.tools.music.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ListItemClickLancet2 {
    public static void onClickView(ListItemClickListener2 onClickListener, View view) {
        onClickListener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
