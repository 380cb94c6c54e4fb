/*
 * Runs the favorite click handler first and only then records the view click with ActionLogger,
 * passing false as its flag.
 */
package com.ss.android.ugc.live.shortvideo.dialog;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FavoriteClickListenerLancet {

    private FavoriteClickListenerLancet() {
    }

    public static void onClickView(FavoriteClickListener listener, View view) {
        listener.handleFavoriteClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
