/*
 * Wraps a comment user-name click: the listener's twin handler calls onUserNameClick, and
 * afterwards ActionLogger records the view click.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class OuterCommentReplyClickLancet {
   // Runs the original click handler, then reports the click.
   public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(OuterCommentReplyClickListener listener, View view) {
      listener.CircleOuterCommentViewUnit$$Lambda$1__onClick$___twin___(view);
      // This line is reached only if the handler returns normally.
      ActionLogger.onViewClick(view, false);
   }
}
