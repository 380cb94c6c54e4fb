/*
 * Runs NewMobileInputFragment's click handling and then records the click with ActionLogger;
 * NewMobileInputFragment.onClick sends every click here.
 */
package com.ss.android.ugc.livemobile.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class NewMobileInputClickLancet {
  public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(NewMobileInputFragment target, View view) {
    target.NewMobileInputFragment__onClick$___twin___(view);

    ActionLogger.onViewClick(view, false);
  }
}
