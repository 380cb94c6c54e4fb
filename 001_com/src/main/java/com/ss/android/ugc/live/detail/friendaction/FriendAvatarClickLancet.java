/*
 * Runs the friend avatar click method for the view, then reports the click to ActionLogger with
 * the flag set to false.
 */
package com.ss.android.ugc.live.detail.friendaction;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FriendAvatarClickLancet {
    public static void onClickView(FriendAvatarViewHolderClickTarget l, View view) {
        com.ss.android.ugc.live.detail.friendaction.FriendActionAvatarAdapter$FriendAvatarViewHolder$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
