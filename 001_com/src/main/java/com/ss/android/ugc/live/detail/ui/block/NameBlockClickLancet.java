/*
 * Calls the name-block listener's doOnClick, then records the view through ActionLogger.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class NameBlockClickLancet {
  public static void onClickView(NameBlockClickListener instance, View v) {
    instance.doOnClick(v);
    ActionLogger.onViewClick(v, false);
  }
}
