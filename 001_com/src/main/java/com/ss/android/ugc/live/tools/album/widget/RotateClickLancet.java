/*
 * Calls a rotate listener's dispatchRotateClick first and then logs the same view click through
 * ActionLogger.
 */
package com.ss.android.ugc.live.tools.album.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class RotateClickLancet {
  public static void onClickView(final RotateClickListener listener, final View view) {
    listener.dispatchRotateClick(view);
    ActionLogger.onViewClick(view, false);
  }
}
