/*
 * Runs a delete listener's dispatchDeleteClick first and then logs the same view click through
 * ActionLogger.onViewClick.
 */
package com.ss.android.ugc.live.tools.album.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class DeleteClickLancet {
  public static void onClickView(final DeleteClickListener deleteClickListener, final View view){
    deleteClickListener.dispatchDeleteClick(view);
    ActionLogger.onViewClick(view,false);
  }
}
