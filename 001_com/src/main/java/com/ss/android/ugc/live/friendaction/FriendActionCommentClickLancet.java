/*
 * Runs the comment click listener's handler for the view, then logs the click through
 * ActionLogger, but only after the handler returns normally.
 */
package com.ss.android.ugc.live.friendaction;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FriendActionCommentClickLancet {
    public static void onClickView(FriendActionCommentViewHolder.CommentClickListener click, View view) {
        click.FriendActionCommentViewHolder$bind$$inlined$run$lambda$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
