/*
 * Static wrapper that runs a JediCommentItemSecondClickHandler's twin onClick method and then
 * reports the clicked view to ActionLogger.
 */
package com.ss.android.ugc.live.detail.jedicomment.view;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class JediCommentItemSecondClickLancet {

    // Runs the original click handler, then records the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(JediCommentItemViewHolder.JediCommentItemSecondClickHandler handler, View self) {
        handler.JediCommentItemViewHolder$onViewHolderPrepared$5__onClick$___twin___(self);
        // Logging comes after the handler call, so a handler that throws leaves the click
        // unlogged.
        ActionLogger.onViewClick(self, false);
    }
}
