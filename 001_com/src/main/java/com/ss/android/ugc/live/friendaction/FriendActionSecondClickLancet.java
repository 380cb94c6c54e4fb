/*
 * Calls the name click listener's handler for the view, then logs the click with ActionLogger once
 * the handler returns.
 */
package com.ss.android.ugc.live.friendaction;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FriendActionSecondClickLancet {
    public static void onClickView(BaseFriendActionViewHolder.NameClickListener click, View view) {
        click.BaseFriendActionViewHolder$bind$$inlined$run$lambda$2__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
