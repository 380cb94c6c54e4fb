/*
 * Runs the item listener's onClickTwin handler, then logs the same view through
 * ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.at.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class AtFriendItemClickLancet {
    public static void onClickView(AtFriendClickListener atFriendClickListener, View view) {

        atFriendClickListener.onClickTwin(view);
        ActionLogger.onViewClick(view, false);
    }
}
