/*
 * Calls an ensure listener's dispatchEnsureClick first and then logs the same view click through
 * ActionLogger.
 */
package com.ss.android.ugc.live.tools.album.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class EnsureClickLancet {
  public static void onClickView(final EnsureClickListener ensureClickListener,final View view){
    ensureClickListener.dispatchEnsureClick(view);
    ActionLogger.onViewClick(view,false);
  }
}
