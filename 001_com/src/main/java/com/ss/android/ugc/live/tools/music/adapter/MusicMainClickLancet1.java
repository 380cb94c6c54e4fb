/*
 * Runs MusicMainClickListener1's use handling first, then logs the view click through
 * ActionLogger.
 */
package com.ss.android.ugc.live.tools.music.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MusicMainClickLancet1 {
    public static void onClickView(MusicMainClickListener1 onClickListener, View view) {
        onClickListener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
