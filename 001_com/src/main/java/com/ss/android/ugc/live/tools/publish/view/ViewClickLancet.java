/*
 * Wraps the view's click handling by running the twin method first and then reporting the click to
 * ActionLogger, so logging follows the toggle logic.
 */
package com.ss.android.ugc.live.tools.publish.view;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet {

  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
      PublishSyncVigoView publishSyncVigoView, View v) {
    publishSyncVigoView.PublishSyncVigoView__onClick$___twin___(v);
    ActionLogger.onViewClick(v, false);
  }
}
