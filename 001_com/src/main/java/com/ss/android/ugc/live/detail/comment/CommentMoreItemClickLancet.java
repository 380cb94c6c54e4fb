/*
 * Runs the listener's handleClick first and then logs the click through ActionLogger, so a handler
 * that throws skips logging.
 */
package com.ss.android.ugc.live.detail.comment;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CommentMoreItemClickLancet {
    public static void onClickView(CommentMoreItemClickListener instance, View view) {
        instance.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
