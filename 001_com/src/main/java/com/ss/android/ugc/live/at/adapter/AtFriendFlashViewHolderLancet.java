/*
 * Runs a FlashRankClickListener's onClickTwin handler first, then logs the click through
 * ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.at.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class AtFriendFlashViewHolderLancet {

    public static void onClickView(FlashRankClickListener flashRankClickListener, View view) {

        flashRankClickListener.onClickTwin(view);
        ActionLogger.onViewClick(view, false);
    }
}
