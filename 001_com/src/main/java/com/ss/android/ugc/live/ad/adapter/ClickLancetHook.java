/*
 * Runs the ad-choice click action first, then records the view click with ActionLogger.
 */
package com.ss.android.ugc.live.ad.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickLancetHook {
  public static void onClickView(AdChoiceClickListener adChoiceClickListener, View view) {
    adChoiceClickListener.onClickDelegate(view);
    ActionLogger.onViewClick(view, false);
  }
}
