/*
 * Runs a cancel listener's click handling first and then records the same view click with
 * ActionLogger.
 */
package com.ss.android.ugc.live.tools.album.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CancelClickLancet {
  public static void onClickView(final CancelClickListener cancelClickListener, final View view) {
    cancelClickListener.dispatchCancelClick(view);
    ActionLogger.onViewClick(view, false);
  }
}
